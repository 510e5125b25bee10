/*
 * Robolectric tests that drive the skill screens against an in-process API server held by a JUnit
 * rule, checking both what the views show and what the server's state records. Each test logs in,
 * starts a screen through Screens.start or openSkills, waits with await for the asynchronous
 * loads, then simulates taps. Where a test changes data, it reads the server's memberSkills list
 * through memberSkills to confirm the change reached the server, not just the screen.
 */
package com.lorlator.runner.ui.courier_manager;

import static com.lorlator.runner.ui.Screens.await;
import static com.lorlator.runner.ui.Screens.confirmDialog;
import static com.lorlator.runner.ui.Screens.count;
import static com.lorlator.runner.ui.Screens.loggedIn;
import static com.lorlator.runner.ui.Screens.row;
import static com.lorlator.runner.ui.Screens.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorlator.runner.R;
import com.lorlator.runner.bean.SkillBean;
import com.lorlator.runner.widget.tag_group.TagFlowLayout;
import com.lorlator.stubs.server.ApiRequest;
import com.lorlator.stubs.server.ApiServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * The skill jobs against the API stand-in (10001, mobile 13800000000, has skills 1 生鲜配送 and
 * 4 餐饮外卖): listing them (a row opens its description), adding new ones, describing one with a
 * certificate image, deleting one.
 */
@RunWith(RobolectricTestRunner.class)
public class SkillScreensTest {

    /**
     * JUnit builds a new test-class instance per test method, so each test gets its own rule
     * object; login and every state check go through it.
     */
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void mySkillsAreListedAndOneOpensItsDescription() throws Exception {
        loggedIn(api, "13800000000");
        Activity community = openSkills();
        ListView list = (ListView) community.findViewById(R.id.lv_fragment_items);

        // Index 1 is the second of the two skills openSkills waited for, so the adapter's order
        // must put this skill second.
        assertEquals("餐饮外卖", ((SkillBean) list.getAdapter().getItem(1)).getName());
        // Clicking the row starts the description screen, so the started intent is read from the
        // activity's shadow instead of from a live activity.
        row(list, 1).performClick();
        Intent desc = shadowOf(community).getNextStartedActivity();
        assertEquals(SkillDescActivity.class.getName(), desc.getComponent().getClassName());
        // The whole SkillBean travels as a serializable extra; id 4 ties the clicked row to the
        // skill named above.
        assertEquals(4, ((SkillBean) desc.getSerializableExtra("skillSelected")).getSkillId());
    }

    @Test
    public void longPressDeletesASkill() throws Exception {
        loggedIn(api, "13800000000");
        Activity community = openSkills();
        final ListView list = (ListView) community.findViewById(R.id.lv_fragment_items);

        // The long press only asks for confirmation; the delete goes out after confirmDialog taps
        // the dialog's confirm button.
        row(list, 0).performLongClick();
        confirmDialog();
        // The list drops from two rows to one only after the server answers, hence the wait before
        // asserting.
        await(() -> count(list) == 1);
        assertEquals("餐饮外卖", ((SkillBean) list.getAdapter().getItem(0)).getName());
        // The server side is checked too: one skill is left in memberSkills.
        assertEquals(1, memberSkills().size());
    }

    @Test
    public void newSkillsArePickedAndAdded() throws Exception {
        loggedIn(api, "13800000000");
        // historySkillIdArray is a JSON array string of the ids the member already holds, here
        // both listed skills.
        final Activity add = start(AddSkillActivity.class, new Intent()
                .putExtra("previousIndex", 2).putExtra("historySkillIdArray", "[1,4]"));
        final TagFlowLayout tags = (TagFlowLayout) add.findViewById(R.id.tags_skill);
        // The tags come from an asynchronous load, so the test waits until three are laid out.
        await(() -> tags.getChildCount() == 3);
        assertEquals("同城快递", ((TextView) tags.getChildAt(0)).getText().toString());

        tags.getChildAt(0).performClick();
        tags.getChildAt(2).performClick();
        add.findViewById(R.id.btn_submit_skills).performClick();
        await(add::isFinishing);
        assertEquals(MySkillStackFragment.RESULT_CODE_SKILLS_CHANGED, shadowOf(add).getResultCode());
        // Two held skills plus two picks make four entries; the last, at index 3, must be skill 5.
        assertEquals(5, memberSkills().getJSONObject(3).getIntValue("skillId"));
    }

    @Test
    public void skillIsDescribedWithACertificateImage() throws Exception {
        loggedIn(api, "13800000000");
        SkillBean skill = new SkillBean();
        skill.setSkillId(4);
        skill.setMemberId(10001);
        skill.setName("餐饮外卖");
        final Activity desc = start(SkillDescActivity.class,
                new Intent().putExtra(SkillDescFragment.KEY_SERIALIZABLE_SKILL, skill));
        assertEquals("餐饮外卖", ((TextView) desc.findViewById(R.id.tv_name_skill)).getText().toString());

        ((EditText) desc.findViewById(R.id.et_skill_desc_input)).setText("五年外卖骑手");
        // Writes seven known bytes to a cache file, which is later compared byte for byte with
        // what the server stored.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cert.jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Files.write(photo.toPath(), bytes);
        SkillDescFragment form = (SkillDescFragment) ((SkillDescActivity) desc).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_content);
        // toPickupImg(0) is called before the simulated result, as a tap on the first image slot
        // would be; calling onActivityResult directly skips the real picker and crop screens.
        form.toPickupImg(0);
        // the crop screen's answer (FLAG_MODIFY_FINISH) with the cropped file
        form.onActivityResult(27, Activity.RESULT_OK, new Intent().putExtra("path", photo.getPath()));
        desc.findViewById(R.id.btn_sunmit_skill_desc_data).performClick();
        await(desc::isFinishing);

        JSONObject saved = memberSkills().getJSONObject(1);
        assertEquals("五年外卖骑手", saved.getString("explainText"));
        JSONArray images = saved.getJSONArray("certificateImgArray");
        assertEquals(1, images.size());
        // The saved image URL is the static host plus an upload path; cutting that prefix off
        // leaves the path the server's state keys the upload by.
        String path = images.getString(0).substring("http://static.courier.example".length());
        ApiRequest.Upload upload = api.server().state().upload(path);
        // Equal bytes show the file was uploaded unchanged.
        assertArrayEquals(bytes, upload.data);
    }

    /**
     * Shared setup of the listing and deletion tests: opens the community screen on its skills
     * page and waits until both of the member's skills are listed.
     */
    private Activity openSkills() throws Exception {
        Activity community = start(CommunityActivity.class,
                new Intent().putExtra(CommunityActivity.EXTRA_PAGE_INDEX, CommunityActivity.PAGE_SKILLS));
        final ListView list = (ListView) community.findViewById(R.id.lv_fragment_items);
        await(() -> count(list) == 2);
        return community;
    }

    /**
     * The server's current memberSkills list, read after each change.
     */
    private JSONArray memberSkills() {
        return api.server().state().list("memberSkills");
    }
}
