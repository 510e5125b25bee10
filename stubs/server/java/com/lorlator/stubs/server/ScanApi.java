package com.lorlator.stubs.server;

import static com.lorlator.stubs.server.ApiHandler.loggedIn;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Parcel-scan endpoints `/api/stoPda/*` (zxing ExpressApi/ExpressApi2, Retrofit + Gson): the express
 * companies and their stores, the log-in of a courier into a store's system, checking parcels in at a
 * store, taking/signing for parcels, and the courier's check-in records.
 *
 * State: seed lists "expressCompanies" ({expressName, value, needLogin, opOrgCode: [store]}) and
 * "storeAccounts" ({userName, passWord = MD5 of the plain one, opOrgCode, expressCode}); the lists
 * "storeLogins" ({memberId, userName, opOrgCode}), "receiveRecords" ({memberId, waybillNo, createTime,
 * empCode, opOrgCode, opOrgAddress, expressType}) and "waybillStates" ({waybillNo, status, cityId,
 * signer, memberId}) grow with the requests.
 */
final class ScanApi {

    private ScanApi() {
    }

    static void register(ApiServer server) {
        // BaseListBean<ExpressCmpInfo>
        server.route("/api/stoPda/list/express", (request, state) -> ApiReply.ok(companies(state)));
        server.route("/api/stoPda/login", loggedIn(ScanApi::login));
        server.route("/api/stoPda/express", loggedIn(ScanApi::receive));
        server.route("/api/stoPda/takeOrSign", loggedIn(ScanApi::takeOrSign));
        // BaseListBean<ExpReceiveRecord>: the courier's check-ins, newest first
        server.route("/api/stoPda/list", loggedIn(ScanApi::records));
    }

    /** The companies as ExpressCmpInfo reads them (needLogin is the stand-in's own). */
    static JSONArray companies(ApiState state) {
        JSONArray list = new JSONArray();
        for (Object o : state.list("expressCompanies")) {
            JSONObject company = (JSONObject) ((JSONObject) o).clone();
            company.remove("needLogin");
            list.add(company);
        }
        return list;
    }

    /** userName, passWord (plain), opOrgCode, expressCode -> Bean; the courier is logged in there. */
    static ApiReply login(ApiRequest request, ApiState state, User user) {
        String store = request.text("opOrgCode");
        JSONObject company = company(state, request.text("expressCode"));
        if (company == null || store(company, store) == null) {
            return ApiReply.fail("门店不存在");
        }
        String account = request.text("userName");
        for (Object o : state.list("storeAccounts")) {
            JSONObject a = (JSONObject) o;
            if (account.equals(a.getString("userName")) && store.equals(a.getString("opOrgCode"))
                    && a.getString("passWord").equalsIgnoreCase(md5(request.text("passWord")))) {
                JSONObject login = new JSONObject(true);
                login.put("memberId", user.memberId);
                login.put("userName", account);
                login.put("opOrgCode", store);
                state.list("storeLogins").add(login);
                return ApiReply.ok("登录成功", null);
            }
        }
        return ApiReply.fail("账号或密码错误");
    }

    /**
     * entity.empCode, entity.waybillNo, entity.opOrgCode, entity.opOrgAddress, entity.expressType -> Bean.
     * A company that needs a login takes only an account logged in at that store by this courier; a
     * waybill is checked in once.
     */
    static ApiReply receive(ApiRequest request, ApiState state, User user) {
        String waybill = request.text("entity.waybillNo");
        String store = request.text("entity.opOrgCode");
        String empCode = request.text("entity.empCode");
        JSONObject company = company(state, request.text("entity.expressType"));
        if (company == null || store(company, store) == null) {
            return ApiReply.fail("门店不存在");
        }
        if (company.getBooleanValue("needLogin") && !loggedInAt(state, user, empCode, store)) {
            return ApiReply.fail("请先登录门店系统");
        }
        if (waybill.isEmpty()) {
            return ApiReply.fail("运单号不能为空");
        }
        for (Object o : state.list("receiveRecords")) {
            if (waybill.equals(((JSONObject) o).getString("waybillNo"))) {
                return ApiReply.fail("运单" + waybill + "已入库");
            }
        }
        JSONObject record = new JSONObject(true);
        record.put("memberId", user.memberId);
        record.put("waybillNo", waybill);
        record.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        record.put("empCode", empCode);
        record.put("opOrgCode", store);
        record.put("opOrgAddress", request.text("entity.opOrgAddress"));
        record.put("expressType", company.getString("value"));
        state.list("receiveRecords").add(record);
        return ApiReply.ok("入库成功", null);
    }

    /**
     * waybillNo, cityId, recieverSignoff -> Bean. The first call takes the parcel (取件), the second
     * signs for it (签收); a signed parcel is refused.
     */
    static ApiReply takeOrSign(ApiRequest request, ApiState state, User user) {
        String waybill = request.text("waybillNo");
        String city = request.text("cityId");
        if (waybill.isEmpty()) {
            return ApiReply.fail("运单号不能为空");
        }
        boolean knownCity = false;
        for (Object o : state.list("cities")) {
            knownCity |= city.equals(((JSONObject) o).getString("cityId"));
        }
        if (!knownCity) {
            return ApiReply.fail("不在服务城市");
        }
        JSONObject parcel = null;
        for (Object o : state.list("waybillStates")) {
            if (waybill.equals(((JSONObject) o).getString("waybillNo"))) {
                parcel = (JSONObject) o;
            }
        }
        if (parcel == null) {
            parcel = new JSONObject(true);
            parcel.put("waybillNo", waybill);
            parcel.put("status", "taken");
            parcel.put("cityId", city);
            parcel.put("memberId", user.memberId);
            state.list("waybillStates").add(parcel);
            return ApiReply.ok("运单" + waybill + "取件成功", null);
        }
        if ("signed".equals(parcel.getString("status"))) {
            return ApiReply.fail("运单" + waybill + "已签收");
        }
        parcel.put("status", "signed");
        parcel.put("signer", request.text("recieverSignoff"));
        return ApiReply.ok("运单" + waybill + "签收成功", null);
    }

    /** -> [{createTime, waybillNo}] of this courier's check-ins, newest first. */
    static ApiReply records(ApiRequest request, ApiState state, User user) {
        JSONArray list = new JSONArray();
        for (Object o : state.list("receiveRecords")) {
            JSONObject r = (JSONObject) o;
            if (user.memberId.equals(r.getString("memberId"))) {
                JSONObject row = new JSONObject(true);
                row.put("createTime", r.getString("createTime"));
                row.put("waybillNo", r.getString("waybillNo"));
                list.add(0, row);
            }
        }
        return ApiReply.ok(list);
    }

    private static boolean loggedInAt(ApiState state, User user, String account, String store) {
        for (Object o : state.list("storeLogins")) {
            JSONObject login = (JSONObject) o;
            if (user.memberId.equals(login.getString("memberId")) && account.equals(login.getString("userName"))
                    && store.equals(login.getString("opOrgCode"))) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject company(ApiState state, String value) {
        for (Object o : state.list("expressCompanies")) {
            if (value.equals(((JSONObject) o).getString("value"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONObject store(JSONObject company, String code) {
        JSONArray stores = company.getJSONArray("opOrgCode");
        for (int i = 0; stores != null && i < stores.size(); i++) {
            if (code.equals(stores.getJSONObject(i).getString("opOrgCode"))) {
                return stores.getJSONObject(i);
            }
        }
        return null;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
