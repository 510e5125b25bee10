package com.lorlator.runner.ui.courier_manager;

import static com.lorlator.runner.ui.courier_manager.Screens.confirmDialog;
import static com.lorlator.runner.ui.courier_manager.Screens.count;
import static com.lorlator.runner.ui.courier_manager.Screens.login;
import static com.lorlator.runner.ui.courier_manager.Screens.row;
import static com.lorlator.runner.ui.courier_manager.Screens.waitFor;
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
import com.lorlator.runner.R;
import com.lorlator.runner.bean.MemberBean;
import com.lorlator.runner.bean.RegionBean;
import com.lorlator.runner.binding.ItemBranchDistrictLayoutBinding;
import com.lorlator.runner.widget.tag_group.TagFlowLayout;
import com.lorlator.stubs.server.ApiServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The team jobs against the API stand-in (team G10001: principal 10001 张伟, member 10002 李娜;
 * 10003 in no team): the team and its regions, its members, adding a member, picking a member's
 * regions, removing a member.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamScreensTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Before
    public void freshDialog() {
        com.lorlator.runner.ui.Screens.forgetSharedDialog();
    }

    @Test
    public void teamPageShowsCodeAndRegionsAndARegionOpensItsMembers() throws Exception {
        login(api, "10001");
        final Activity community = Robolectric.buildActivity(CommunityActivity.class).setup().get();
        final ListView regions = (ListView) community.findViewById(R.id.lv_projects_items);
        waitFor(() -> count(regions) == 3);

        assertEquals("G10001", ((TextView) community.findViewById(R.id.tv_code_team)).getText().toString());
        assertEquals(View.GONE, community.findViewById(R.id.btn_join).getVisibility());
        row(regions, 1).findViewById(R.id.team_item_layout).performClick();
        Intent members = shadowOf(community).getNextStartedActivity();
        assertEquals(MembersActivity.class.getName(), members.getComponent().getClassName());
        assertEquals("徐汇区徐家汇", ((RegionBean) members.getSerializableExtra("regionBean")).getName());
    }

    @Test
    public void principalSeesMembersAndOpensOnesInfo() throws Exception {
        login(api, "10001").setCourierManager(true);
        Activity members = Robolectric.buildActivity(MembersActivity.class,
                new Intent().putExtra("fromCode", MembersActivity.CODE_FROM_ALLMEMBERS)).setup().get();
        final ListView list = (ListView) members.findViewById(R.id.lv_memebers);
        waitFor(() -> count(list) == 2);

        row(list, 1).findViewById(R.id.member_item_layout).performClick();
        Intent info = shadowOf(members).getNextStartedActivity();
        assertEquals(10002L, info.getLongExtra("courierId", 0));
        final Activity page = Robolectric.buildActivity(MemberInfoActivity.class, info).setup().get();
        waitFor(() -> "李娜".equals(((TextView) page.findViewById(R.id.nick_member)).getText().toString()));
        assertEquals("13800000001", ((TextView) page.findViewById(R.id.phone_member)).getText().toString());
        TagFlowLayout tags = (TagFlowLayout) page.findViewById(R.id.tags_district);
        assertEquals("徐汇区漕河泾", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_remove_modify_bar).getVisibility());
    }

    @Test
    public void principalAddsACourierFoundByPhone() throws Exception {
        login(api, "10001");
        final Activity add = Robolectric.buildActivity(AddMemberActivity.class,
                new Intent().putExtra("fromCode", AddMemberActivity.CODE_FROM_ALLMEMBERS)).setup().get();
        ((EditText) add.findViewById(R.id.et_member_info)).setText("13900000002");
        assertTrue(add.findViewById(R.id.btn_search_member).isEnabled());
        add.findViewById(R.id.btn_search_member).performClick();
        final ListView found = (ListView) add.findViewById(R.id.list_view_members);
        waitFor(() -> count(found) == 1);

        row(found, 0).findViewById(R.id.btn_member_add).performClick();
        confirmDialog();
        waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertEquals("10003", team().getJSONArray("members").getJSONObject(2).getString("memberId"));
    }

    @Test
    public void principalPicksAMembersRegions() throws Exception {
        login(api, "10001");
        MemberBean lina = new MemberBean();
        lina.setId(10002);
        RegionBean caohejing = new RegionBean();
        caohejing.setId(31010401);
        lina.setDeliveryArray(new ArrayList<>(Arrays.asList(caohejing)));
        final Activity select = Robolectric.buildActivity(DistrictSelectActivity.class,
                new Intent().putExtra("PartnerBean", lina)).setup().get();
        final ListView list = (ListView) select.findViewById(R.id.lv_content_area);
        waitFor(() -> count(list) == 3);
        Button confirm = (Button) select.findViewById(R.id.confirm_district_select);
        assertEquals("确认(1)", confirm.getText().toString());

        ItemBranchDistrictLayoutBinding xujiahui = DataBindingUtil.getBinding(row(list, 1));
        xujiahui.selectBranchDistrict.rootLayout.performClick();
        assertEquals("确认(2)", confirm.getText().toString());
        confirm.performClick();
        waitFor(select::isFinishing);
        assertEquals("[31010401,31010402]", team().getJSONArray("members").getJSONObject(1).getString("regions"));
    }

    @Test
    public void principalRemovesAMemberFromTheTeam() throws Exception {
        login(api, "10001");
        final Activity page = Robolectric.buildActivity(MemberInfoActivity.class, new Intent()
                .putExtra("fromCode", MemberInfoActivity.CODE_FROM_ALLMEMBERS)
                .putExtra("courierId", 10002L).putExtra("courierBehalf", true)).setup().get();
        waitFor(() -> "李娜".equals(((TextView) page.findViewById(R.id.nick_member)).getText().toString()));

        page.findViewById(R.id.bt_remove_member).performClick();
        confirmDialog();
        waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(1, team().getJSONArray("members").size());
    }

    private JSONObject team() {
        return api.server().state().list("teams").getJSONObject(0);
    }
}
