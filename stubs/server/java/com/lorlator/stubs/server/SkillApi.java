package com.lorlator.stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Base64;

import static com.lorlator.stubs.server.ApiHandler.loggedIn;

/**
 * Skill endpoints (hosts tasks.example, api.example, renwu.courier.example, ...): the skills a
 * courier can pick, a courier's own skills, adding several at once, saving one skill's work
 * type/days/hours, text and certificate images (Base64 body parameters img1..img4, kept as
 * uploads and served back under the path returned), deleting one. Seed sections "skills":
 * [{skillId, name, icon}] and "memberSkills": [{id, memberId, skillId, workType, workDate,
 * workTime, explainText, certificateImgArray}].
 */
final class SkillApi {

    /** The host the certificate images are served back under (any host reaches the stand-in). */
    static final String IMAGE_HOST = "http://static.courier.example";

    private SkillApi() {
    }

    static void register(ApiServer server) {
        server.route("/api/skill/list", (request, state) -> ApiReply.ok(state.list("skills")));
        server.route("/api/skill/memberSkill/list", loggedIn(SkillApi::memberSkills));
        server.route("/api/skill/memberSkill/batchAdd", loggedIn(SkillApi::batchAdd));
        server.route("/api/skill/memberSkill/save", loggedIn(SkillApi::save));
        server.route("/api/skill/memberSkill/delete", loggedIn(SkillApi::delete));
    }

    /** memberSkill/list?memberId -> [SkillBean] with the skill's name and icon. */
    static ApiReply memberSkills(ApiRequest request, ApiState state, User user) {
        JSONArray list = new JSONArray();
        for (Object o : state.list("memberSkills")) {
            JSONObject owned = (JSONObject) o;
            if (owned.getString("memberId").equals(request.text("memberId"))) {
                JSONObject bean = new JSONObject(true);
                bean.putAll(owned);
                JSONObject skill = skill(state, owned.getIntValue("skillId"));
                bean.put("name", skill == null ? "" : skill.getString("name"));
                bean.put("icon", skill == null ? "" : skill.getString("icon"));
                list.add(bean);
            }
        }
        return ApiReply.ok(list);
    }

    /** memberSkill/batchAdd?memberId&amp;skillIds ("1,3" or "[1,3]"): adds the skills not owned yet. */
    static ApiReply batchAdd(ApiRequest request, ApiState state, User user) {
        String memberId = request.text("memberId");
        String ids = request.text("skillIds").replace("[", "").replace("]", "");
        int added = 0;
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            int skillId = Integer.parseInt(id.trim());
            if (skill(state, skillId) == null) {
                return ApiReply.fail("技能不存在");
            }
            if (owned(state, memberId, skillId) == null) {
                JSONObject owned = new JSONObject(true);
                owned.put("id", Integer.parseInt(state.newId()));
                owned.put("memberId", Integer.parseInt(memberId));
                owned.put("skillId", skillId);
                owned.put("workType", 0);
                owned.put("workDate", 0);
                owned.put("workTime", "");
                owned.put("explainText", "");
                owned.put("certificateImgArray", new JSONArray());
                state.list("memberSkills").add(owned);
                added++;
            }
        }
        return added == 0 ? ApiReply.fail("请选择新的技能") : ApiReply.ok("添加成功", null);
    }

    /**
     * memberSkill/save?entity.memberId&amp;entity.skillId&amp;entity.explainText&amp;entity.workType
     * &amp;entity.workDate&amp;entity.workTime, body img1..img4 (Base64): the form is the skill's whole
     * state, so the images sent replace the old ones.
     */
    static ApiReply save(ApiRequest request, ApiState state, User user) {
        JSONObject owned = owned(state, request.text("entity.memberId"),
                Integer.parseInt(request.text("entity.skillId")));
        if (owned == null) {
            return ApiReply.fail("未添加该技能");
        }
        owned.put("explainText", request.text("entity.explainText"));
        owned.put("workType", Integer.parseInt(request.text("entity.workType")));
        owned.put("workDate", Integer.parseInt(request.text("entity.workDate")));
        owned.put("workTime", request.text("entity.workTime"));
        JSONArray images = new JSONArray();
        for (int i = 1; i <= 4; i++) {
            String data = request.param("img" + i);
            if (data != null && !data.isEmpty()) {
                byte[] bytes = Base64.getMimeDecoder().decode(data);
                images.add(IMAGE_HOST + state.storeUpload("skill",
                        new ApiRequest.Upload("img" + i + ".jpg", "image/jpeg", bytes)));
            }
        }
        owned.put("certificateImgArray", images);
        return ApiReply.ok("保存成功", null);
    }

    /** memberSkill/delete?skillId&amp;memberId: the courier drops the skill. */
    static ApiReply delete(ApiRequest request, ApiState state, User user) {
        JSONObject owned = owned(state, request.text("memberId"), Integer.parseInt(request.text("skillId")));
        if (owned == null) {
            return ApiReply.fail("未添加该技能");
        }
        state.list("memberSkills").remove(owned);
        return ApiReply.ok("删除成功", null);
    }

    private static JSONObject skill(ApiState state, int skillId) {
        for (Object o : state.list("skills")) {
            if (((JSONObject) o).getIntValue("skillId") == skillId) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONObject owned(ApiState state, String memberId, int skillId) {
        for (Object o : state.list("memberSkills")) {
            JSONObject owned = (JSONObject) o;
            if (owned.getString("memberId").equals(memberId) && owned.getIntValue("skillId") == skillId) {
                return owned;
            }
        }
        return null;
    }
}
