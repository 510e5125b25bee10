package com.lorlator.stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static com.lorlator.stubs.server.ApiHandler.loggedIn;

/**
 * Message centre (msg/query on the member host and its variants). Seed section "messages":
 * {memberId ("*" = everyone), tag ("notice" or "event"), mt (type: 36 order, 50 team),
 * ct (creation time, ms), msg, params (JSON text, e.g. {"orderNo": ...})}.
 */
final class MessageApi {

    private MessageApi() {
    }

    static void register(ApiServer server) {
        server.route("/msg/query", loggedIn(MessageApi::query));
    }

    /** q.tag, page.cur, page.size -> {result: [MessageCenterBean] newest first, page}. */
    static ApiReply query(ApiRequest request, ApiState state, User user) {
        JSONArray mine = new JSONArray();
        for (Object o : state.list("messages")) {
            JSONObject message = (JSONObject) o;
            String to = message.getString("memberId");
            if (request.text("q.tag").equals(message.getString("tag")) && ("*".equals(to) || user.id.equals(to))) {
                mine.add(message);
            }
        }
        mine.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("ct"), ((JSONObject) a).getLongValue("ct")));
        int cur = Math.max(1, number(request.text("page.cur"), 1));
        int size = Math.max(1, number(request.text("page.size"), 10));
        JSONArray result = new JSONArray();
        for (int i = (cur - 1) * size; i < Math.min(mine.size(), cur * size); i++) {
            result.add(mine.get(i));
        }
        JSONObject page = new JSONObject(true);
        page.put("cur", cur);
        page.put("size", size);
        page.put("total", mine.size());
        page.put("totalPage", (mine.size() + size - 1) / size);
        JSONObject data = new JSONObject(true);
        data.put("result", result);
        data.put("page", page);
        return ApiReply.ok(data);
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
