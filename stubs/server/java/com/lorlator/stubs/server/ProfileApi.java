package com.lorlator.stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;

import static com.lorlator.stubs.server.ApiHandler.loggedIn;

/**
 * Profile endpoints (member host and its variants): name and home address, real-name
 * certification with its photos (apply/*), the health certificate, and the monthly reward
 * history. Certifications and health certificates are kept in memory per user (lists
 * "applications", "healthCerts"); the reward history is the seed section "rewards"
 * {memberId, yearStr, monthStr, orderMoney (fen), orderCount}.
 */
final class ProfileApi {

    private ProfileApi() {
    }

    static void register(ApiServer server) {
        server.route("/modifyName", loggedIn(ProfileApi::modifyName));
        server.route("/modifyAddress", loggedIn(ProfileApi::modifyAddress));
        server.route("/apply/info", loggedIn((request, state, user) -> ApiReply.ok(byMember(state, "applications", user))));
        server.route("/apply/add", loggedIn((request, state, user) -> apply(request, state, user, true)));
        server.route("/apply/edit", loggedIn((request, state, user) -> apply(request, state, user, false)));
        server.route("/apply/hcInfo", loggedIn((request, state, user) -> ApiReply.ok(byMember(state, "healthCerts", user))));
        server.route("/apply/addHc", loggedIn(ProfileApi::addHealthCert));
        server.route("/order/rewardHistory", loggedIn(ProfileApi::rewardHistory));
    }

    /** name -> UserBean with the new name. */
    static ApiReply modifyName(ApiRequest request, ApiState state, User user) {
        String name = request.text("name");
        if (name.isEmpty()) {
            return ApiReply.fail("请输入您的名字");
        }
        user.name = name;
        return ApiReply.ok("修改成功", user.toBean(null));
    }

    /** ownCityId (a district code of the area tree), address -> Bean. */
    static ApiReply modifyAddress(ApiRequest request, ApiState state, User user) {
        String code = request.text("ownCityId");
        if (!areaKnown(state.list("regions"), code)) {
            return ApiReply.fail("请选择区域");
        }
        if (request.text("address").isEmpty()) {
            return ApiReply.fail("详细地址不能为空");
        }
        user.ownCityId = code;
        user.address = request.text("address");
        return ApiReply.ok("保存成功", null);
    }

    private static boolean areaKnown(JSONArray regions, String code) {
        if (regions == null || code.isEmpty()) {
            return false;
        }
        for (Object o : regions) {
            JSONObject region = (JSONObject) o;
            if (code.equals(region.getString("code")) || areaKnown(region.getJSONArray("children"), code)) {
                return true;
            }
        }
        return false;
    }

    /** The entry of a per-user list for the user; null if none. */
    static JSONObject byMember(ApiState state, String list, User user) {
        for (Object o : state.list(list)) {
            if (user.id.equals(((JSONObject) o).getString("memberId"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /**
     * apply/add (first time: all four photos) or apply/edit (an earlier application; photos sent
     * replace theirs): name, idCardNo, city, mobile, accountType; files avatar, idCardImg1 (upper
     * body), idCardImg2 (ID front), idCardImg3 (ID back). The user is then under review (21).
     */
    static ApiReply apply(ApiRequest request, ApiState state, User user, boolean first) {
        JSONObject application = byMember(state, "applications", user);
        if (first && application != null) {
            return ApiReply.fail("已提交过认证资料");
        }
        if (!first && application == null) {
            return ApiReply.fail("尚未提交认证资料");
        }
        if (request.text("name").isEmpty() || !request.text("idCardNo").matches("\\d{17}[\\dXx]|\\d{15}")) {
            return ApiReply.fail("请填写真实姓名和正确的身份证号");
        }
        String[] parts = {"avatar", "idCardImg1", "idCardImg2", "idCardImg3"};
        for (String part : parts) {
            if (first && (request.file(part) == null || request.file(part).data.length == 0)) {
                return ApiReply.fail("请上传头像、上半身照和身份证正反面照片");
            }
        }
        if (application == null) {
            application = new JSONObject(true);
            application.put("id", state.newId());
            application.put("memberId", user.id);
            application.put("idCardImg", new JSONObject(true));
            application.put("createTime", String.valueOf(System.currentTimeMillis()));
            state.list("applications").add(application);
        }
        application.put("name", request.text("name"));
        application.put("idCardNo", request.text("idCardNo"));
        application.put("mobile", request.text("mobile").isEmpty() ? user.mobile : request.text("mobile"));
        application.put("city", request.text("city"));
        application.put("accountType", request.text("accountType").isEmpty() ? 1 : Integer.parseInt(request.text("accountType")));
        JSONObject images = application.getJSONObject("idCardImg");
        for (int i = 0; i < parts.length; i++) {
            ApiRequest.Upload file = request.file(parts[i]);
            if (file != null && file.data.length > 0) {
                String path = state.storeUpload("cert", file);
                if (i == 0) {
                    application.put("avatar", path);
                    user.avatar = path;
                } else {
                    images.put("img" + i, path);
                }
            }
        }
        application.put("lastUpdateTime", String.valueOf(System.currentTimeMillis()));
        application.put("auditStatus", 21);
        user.auditStatus = 21;
        user.name = request.text("name");
        return ApiReply.ok("提交成功", null);
    }

    /** issueDate (yyyy-MM-dd or yyyy-MM), file hcImg -> Bean; apply/hcInfo then gives HealthBean {img, issueDate}. */
    static ApiReply addHealthCert(ApiRequest request, ApiState state, User user) {
        long issueDate;
        try {
            String text = request.text("issueDate");
            issueDate = new SimpleDateFormat(text.length() > 7 ? "yyyy-MM-dd" : "yyyy-MM").parse(text).getTime();
        } catch (ParseException e) {
            return ApiReply.fail("请填写健康证发证日期");
        }
        ApiRequest.Upload file = request.file("hcImg");
        if (file == null || file.data.length == 0) {
            return ApiReply.fail("请上传健康证正面照");
        }
        JSONObject cert = byMember(state, "healthCerts", user);
        if (cert == null) {
            cert = new JSONObject(true);
            cert.put("memberId", user.id);
            state.list("healthCerts").add(cert);
        }
        cert.put("img", state.storeUpload("health", file));
        cert.put("issueDate", issueDate);
        return ApiReply.ok("提交成功", null);
    }

    /** -> [StatisticsBean {yearStr, monthStr, orderMoney (fen), orderCount}] of the user, newest month first. */
    static ApiReply rewardHistory(ApiRequest request, ApiState state, User user) {
        JSONArray months = new JSONArray();
        for (Object o : state.list("rewards")) {
            if (user.id.equals(((JSONObject) o).getString("memberId"))) {
                months.add(o);
            }
        }
        months.sort(Comparator.comparing((Object o) -> ((JSONObject) o).getString("yearStr") + ((JSONObject) o).getString("monthStr")).reversed());
        return ApiReply.ok(months);
    }
}
