package com.lorlator.stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * City endpoints (task host renwu.courier.example and its variants): the cities the service runs
 * in, and the province/city/district tree of area codes.
 */
final class CityApi {

    private CityApi() {
    }

    static void register(ApiServer server) {
        // BaseListBean<CityBean>: [{cityId, cityName}] (CityChooseActivity, CityUtils, RunnerService)
        server.route("/api/baseData/city/list", (request, state) -> ApiReply.ok(state.list("cities")));
        // BaseListBean<AddrPrefixProvinceBean> (CityDataService, AddressEditActivity, UserInfoEditActivity)
        server.route("/api/CityDictDesc/getCity", (request, state) -> ApiReply.ok(areaTree(state.list("regions"), 0, null)));
    }

    /**
     * The seed's regions {code, name, children} as the app's AddrPrefix*Bean nodes:
     * {id, parentId, type (1 province, 2 city, 3 district), dictDesc, dictDescId, childList}.
     */
    static JSONArray areaTree(JSONArray regions, int level, String parentCode) {
        JSONArray nodes = new JSONArray();
        if (regions == null) {
            return nodes;
        }
        for (Object o : regions) {
            JSONObject region = (JSONObject) o;
            String code = region.getString("code");
            JSONObject node = new JSONObject(true);
            node.put("id", code);
            node.put("parentId", parentCode == null ? 0 : parentCode);
            node.put("type", String.valueOf(level + 1));
            node.put("dictDesc", region.getString("name"));
            node.put("dictDescId", code);
            if (level < 2) {
                node.put("childList", areaTree(region.getJSONArray("children"), level + 1, code));
            }
            nodes.add(node);
        }
        return nodes;
    }
}
