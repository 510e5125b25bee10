/*
 * Robolectric tests of the team screens, driven against an in-process API server held by a JUnit
 * rule. Every test logs in as the team principal (member 10001 of team G10001), opens a screen
 * directly or through the intent a previous screen started, waits with await for its asynchronous
 * loads, and simulates taps and confirmations. Changes are checked in two places: the activity's
 * result code and the first team record in the server state, read through team(). Team G10001
 * starts with two members, 10001 and 10002, and member 10003 is in no team.
 */
package com.lorlator.runner.ui.courier_manager;

import static com.lorlator.runner.ui.Screens.await;
import static com.lorlator.runner.ui.Screens.confirmDialog;
import static com.lorlator.runner.ui.Screens.count;
import static com.lorlator.runner.ui.Screens.loggedIn;
import static com.lorlator.runner.ui.Screens.row;
import static com.lorlator.runner.ui.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.R;
import com.lorlator.runner.bean.MemberBean;
import com.lorlator.runner.bean.RegionBean;
import com.lorlator.runner.binding.ItemBranchDistrictLayoutBinding;
import com.lorlator.runner.widget.tag_group.TagFlowLayout;
import com.lorlator.stubs.server.ApiServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The team jobs against the API stand-in (team G10001: principal 10001 张伟, mobile 13800000000,
 * member 10002 李娜; 10003 in no team): the team and its regions, its members, adding a member,
 * picking a member's regions, removing a member.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamScreensTest {

    /**
     * A new rule per test method, since JUnit creates a fresh test-class instance for each.
     */
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void teamPageShowsCodeAndRegionsAndARegionOpensItsMembers() throws Exception {
        loggedIn(api, "13800000000");
        // Built with no extras, unlike the skill tests, and still expected to show the team's code
        // and region list.
        final Activity community = Robolectric.buildActivity(CommunityActivity.class).setup().get();
        final ListView regions = (ListView) community.findViewById(R.id.lv_projects_items);
        // The team's three regions arrive asynchronously.
        await(() -> count(regions) == 3);

        assertEquals("G10001", ((TextView) community.findViewById(R.id.tv_code_team)).getText().toString());
        // The join button must stay hidden for a member who is already in team G10001.
        assertEquals(View.GONE, community.findViewById(R.id.btn_join).getVisibility());
        // The click goes to the inner team_item_layout view rather than the row itself, since that
        // child is the view that opens the members screen.
        row(regions, 1).findViewById(R.id.team_item_layout).performClick();
        Intent members = shadowOf(community).getNextStartedActivity();
        assertEquals(MembersActivity.class.getName(), members.getComponent().getClassName());
        // The second region row carries its RegionBean in the started intent.
        assertEquals("徐汇区徐家汇", ((RegionBean) members.getSerializableExtra("regionBean")).getName());
    }

    @Test
    public void principalSeesMembersAndOpensOnesInfo() throws Exception {
        loggedIn(api, "13800000000");
        // Marks the user as a courier manager, which the info page's remove/modify bar depends on
        // below.
        HorseApplication.getInstance().setCourierManager(true);
        Activity members = start(MembersActivity.class,
                new Intent().putExtra("fromCode", MembersActivity.CODE_FROM_ALLMEMBERS));
        final ListView list = (ListView) members.findViewById(R.id.lv_memebers);
        // Two members: the principal first, then member 10002.
        await(() -> count(list) == 2);

        // Row 1 is member 10002; its inner member_item_layout view starts the info screen.
        row(list, 1).findViewById(R.id.member_item_layout).performClick();
        Intent info = shadowOf(members).getNextStartedActivity();
        // The member is passed as a long id, so it is read with getLongExtra.
        assertEquals(10002L, info.getLongExtra("courierId", 0));
        // The captured intent is replayed to open the info screen the click would have opened.
        final Activity page = start(MemberInfoActivity.class, info);
        // The nickname appears only once the member's data has loaded.
        await(() -> "李娜".equals(((TextView) page.findViewById(R.id.nick_member)).getText().toString()));
        assertEquals("13800000001", ((TextView) page.findViewById(R.id.phone_member)).getText().toString());
        TagFlowLayout tags = (TagFlowLayout) page.findViewById(R.id.tags_district);
        // The first district tag is the member's one region.
        assertEquals("徐汇区漕河泾", ((TextView) tags.getChildAt(0)).getText().toString());
        // The bar is visible because the manager flag was set above.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_remove_modify_bar).getVisibility());
    }

    @Test
    public void principalAddsACourierFoundByPhone() throws Exception {
        loggedIn(api, "13800000000");
        final Activity add = start(AddMemberActivity.class,
                new Intent().putExtra("fromCode", AddMemberActivity.CODE_FROM_ALLMEMBERS));
        ((EditText) add.findViewById(R.id.et_member_info)).setText("13900000002");
        // The search button is expected to be enabled once the phone field has text.
        assertTrue(add.findViewById(R.id.btn_search_member).isEnabled());
        add.findViewById(R.id.btn_search_member).performClick();
        final ListView found = (ListView) add.findViewById(R.id.list_view_members);
        // Exactly one courier matches the searched number.
        await(() -> count(found) == 1);

        // The add button in the found row leads to a confirm dialog, and only the confirm sends
        // the request.
        row(found, 0).findViewById(R.id.btn_member_add).performClick();
        confirmDialog();
        await(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The new member is appended as the third entry, with memberId stored as a string.
        assertEquals("10003", team().getJSONArray("members").getJSONObject(2).getString("memberId"));
    }

    @Test
    public void principalPicksAMembersRegions() throws Exception {
        loggedIn(api, "13800000000");
        // A member whose one delivery region, 31010401, is already selected when the picker opens.
        MemberBean lina = new MemberBean();
        lina.setId(10002);
        RegionBean caohejing = new RegionBean();
        caohejing.setId(31010401);
        lina.setDeliveryArray(new ArrayList<>(Arrays.asList(caohejing)));
        final Activity select = start(DistrictSelectActivity.class,
                new Intent().putExtra("PartnerBean", lina));
        final ListView list = (ListView) select.findViewById(R.id.lv_content_area);
        await(() -> count(list) == 3);
        Button confirm = (Button) select.findViewById(R.id.confirm_district_select);
        // The button text counts the selected regions: the preset region gives 1.
        assertEquals("确认(1)", confirm.getText().toString());

        // The row's data binding gives the inner layout that toggles the region.
        ItemBranchDistrictLayoutBinding xujiahui = DataBindingUtil.getBinding(row(list, 1));
        xujiahui.selectBranchDistrict.rootLayout.performClick();
        // Selecting the second region raises the count from 1 to 2.
        assertEquals("确认(2)", confirm.getText().toString());
        confirm.performClick();
        await(select::isFinishing);
        // The member's regions are saved as a JSON array string holding both ids, preset first.
        assertEquals("[31010401,31010402]", team().getJSONArray("members").getJSONObject(1).getString("regions"));
    }

    @Test
    public void principalRemovesAMemberFromTheTeam() throws Exception {
        loggedIn(api, "13800000000");
        // Opened directly with the extras the member list passes, so the remove button is
        // available.
        final Activity page = start(MemberInfoActivity.class, new Intent()
                .putExtra("fromCode", MemberInfoActivity.CODE_FROM_ALLMEMBERS)
                .putExtra("courierId", 10002L).putExtra("courierBehalf", true));
        await(() -> "李娜".equals(((TextView) page.findViewById(R.id.nick_member)).getText().toString()));

        page.findViewById(R.id.bt_remove_member).performClick();
        confirmDialog();
        await(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Only the principal is left after the removal.
        assertEquals(1, team().getJSONArray("members").size());
    }

    /**
     * The first team in the server state, the team G10001 these tests change.
     */
    private JSONObject team() {
        return api.server().state().list("teams").getJSONObject(0);
    }
}
