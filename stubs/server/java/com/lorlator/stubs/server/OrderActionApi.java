package com.lorlator.stubs.server;

import static com.lorlator.stubs.server.ApiHandler.loggedIn;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * What the courier does on an order he holds (order detail screens): give it back (cancel), report a
 * fault on it, comment on it, enter the Cainiao pickup code and price, count the laundry and have
 * its bill worked out and saved.
 *
 * State: the orders of OrderApi (found by orderNo; "runnerId" is the courier who holds it, status
 * as there; "jingxi" its premium-wash items [{code, name, price, num, unit}]); the seed
 * list "laundryItems" ({service: wash|iron, code, name, price in fen, unit}) is the price list of
 * the laundry services; comments go to "orderComments". Prices are in fen.
 */
final class OrderActionApi {
    private OrderActionApi() {
    }

    static void register(ApiServer server) {
        // CancelOrderActivity: orderNo, reason -> OrderBean
        server.route("/order/unReceive", loggedIn(OrderActionApi::cancel));
        // OrderErrorReportActivity: orderNo, remark -> Bean
        server.route("/api/runner/order/updateByOrderNo", loggedIn(OrderActionApi::reportError));
        // OrderCommentActivity: entity.orderNo/star/lableText/explainText -> Bean; details -> OrderCommentBean
        server.route("/api/orderCommon/insert", loggedIn(OrderActionApi::comment));
        server.routePrefix("/api/orderCommon/details/", loggedIn(OrderActionApi::commentDetails));
        // SignRcCodeActivity: orderNo, thirdPrice (fen), thirdTakeCode -> Bean
        server.route("/order/cainiaoTakeCode", loggedIn(OrderActionApi::takeCode));
        // LaundryStatisticsActivity / BillActivity
        server.route("/order/goodsType/config", loggedIn(OrderActionApi::laundryConfig));
        server.route("/order/goodsType/price", loggedIn(OrderActionApi::laundryPrice));
        server.route("/order/goodsType/save", loggedIn(OrderActionApi::laundrySave));
    }

    /** The order with that number (as OrderApi keeps it); null if none. */
    static JSONObject order(ApiState state, String orderNo) {
        return orderNo == null ? null : OrderApi.find(state, orderNo);
    }

    /** Adds a step to the order's status timeline (OrderApi's /order/timeline). */
    private static void event(JSONObject order, int status, String title, String content) {
        JSONObject item = new JSONObject(true);
        item.put("title", title);
        item.put("content", content);
        item.put("createTime", System.currentTimeMillis());
        item.put("status", status);
        order.getJSONArray("timeline").add(item);
    }

    /** The order if the user holds it (an order without runnerId is held by nobody). */
    private static JSONObject held(ApiState state, User user, String orderNo) {
        JSONObject order = order(state, orderNo);
        return order != null && user.id.equals(order.getString("runnerId")) ? order : null;
    }

    static ApiReply cancel(ApiRequest request, ApiState state, User user) {
        JSONObject order = held(state, user, request.text("orderNo"));
        if (order == null) {
            return ApiReply.fail("404", "该订单不存在");
        }
        if (request.text("reason").isEmpty()) {
            return ApiReply.fail("请选择取消订单理由");
        }
        order.remove("runnerId");
        order.remove("runnerName");
        order.remove("runnerMobile");
        order.put("status", OrderApi.WAITING);
        order.put("cancelReason", request.text("reason"));
        event(order, OrderApi.WAITING, "跑客取消接单", request.text("reason"));
        return ApiReply.ok("取消成功", order);
    }

    static ApiReply reportError(ApiRequest request, ApiState state, User user) {
        JSONObject order = held(state, user, request.text("orderNo"));
        if (order == null) {
            return ApiReply.fail("404", "该订单不存在");
        }
        if (request.text("remark").isEmpty()) {
            return ApiReply.fail("异常原因不能为空");
        }
        order.put("errorRemark", request.text("remark"));
        order.put("status", OrderApi.ERROR);
        order.put("doneAt", System.currentTimeMillis());
        event(order, OrderApi.ERROR, "异常订单", request.text("remark"));
        return ApiReply.ok("提交成功", null);
    }

    static ApiReply comment(ApiRequest request, ApiState state, User user) {
        String orderNo = request.text("entity.orderNo");
        if (held(state, user, orderNo) == null) {
            return ApiReply.fail("404", "该订单不存在");
        }
        if (findComment(state, orderNo) != null) {
            return ApiReply.fail("该订单已评价");
        }
        float star;
        try {
            star = Float.parseFloat(request.text("entity.star"));
        } catch (NumberFormatException e) {
            star = 0;
        }
        if (star < 1 || star > 5) {
            return ApiReply.fail("评分须在1到5星之间");
        }
        JSONObject comment = new JSONObject(true);
        comment.put("orderNo", orderNo);
        comment.put("tid", 1);
        comment.put("star", star);
        comment.put("lableText", request.text("entity.lableText"));
        comment.put("explainText", request.text("entity.explainText"));
        state.list("orderComments").add(comment);
        return ApiReply.ok("评价成功", null);
    }

    static ApiReply commentDetails(ApiRequest request, ApiState state, User user) {
        JSONObject comment = findComment(state, request.tail());
        return comment == null ? ApiReply.fail("404", "该订单还没有评价") : ApiReply.ok(comment);
    }

    private static JSONObject findComment(ApiState state, String orderNo) {
        for (Object o : state.list("orderComments")) {
            if (orderNo.equals(((JSONObject) o).getString("orderNo"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    static ApiReply takeCode(ApiRequest request, ApiState state, User user) {
        JSONObject order = held(state, user, request.text("orderNo"));
        if (order == null) {
            return ApiReply.fail("404", "该订单不存在");
        }
        long price;
        try {
            price = Long.parseLong(request.text("thirdPrice"));
        } catch (NumberFormatException e) {
            price = 0;
        }
        if (price <= 0 || request.text("thirdTakeCode").isEmpty()) {
            return ApiReply.fail("请填写取件码和价格");
        }
        order.put("thirdPrice", price);
        order.put("thirdTakeCode", request.text("thirdTakeCode"));
        return ApiReply.ok("提交成功", null);
    }

    /** orderNo, goodsType -> DeliveryProperty: the price list, and the order's premium-wash items. */
    static ApiReply laundryConfig(ApiRequest request, ApiState state, User user) {
        JSONObject order = held(state, user, request.text("orderNo"));
        if (order == null) {
            return ApiReply.fail("404", "该订单不存在");
        }
        JSONObject property = new JSONObject(true);
        property.put("orderNo", order.getString("orderNo"));
        property.put("goodsType", order.getIntValue("goodsType"));
        property.put("wash", items(state, "wash"));
        property.put("iron", items(state, "iron"));
        property.put("jingxi", order.getJSONArray("jingxi") == null ? new JSONArray() : order.getJSONArray("jingxi"));
        return ApiReply.ok(property);
    }

    private static JSONArray items(ApiState state, String service) {
        JSONArray list = new JSONArray();
        for (Object o : state.list("laundryItems")) {
            JSONObject item = (JSONObject) o;
            if (service.equals(item.getString("service"))) {
                JSONObject sku = (JSONObject) item.clone();
                sku.remove("service");
                sku.put("num", 0);
                list.add(sku);
            }
        }
        return list;
    }

    /**
     * orderNo, goodsType, wash[i]/iron[i]/jingxi[i].code and .num -> DeliveryPriceBean: the sum of
     * the counted items (premium-wash items at their counts in the order when none are sent), less
     * the order's "discount"; kept on the order as its bill.
     */
    static ApiReply laundryPrice(ApiRequest request, ApiState state, User user) {
        JSONObject order = held(state, user, request.text("orderNo"));
        if (order == null) {
            return ApiReply.fail("404", "该订单不存在");
        }
        if (PayApi.isPaid(state, order.getString("orderNo"))) {
            return ApiReply.fail("订单已经支付");
        }
        long price = sum(request, state, order, "wash") + sum(request, state, order, "iron")
                + sum(request, state, order, "jingxi");
        if (price <= 0) {
            return ApiReply.fail("请先输入数量");
        }
        return ApiReply.ok(bill(order, price));
    }

    /** orderNo, goodsType, wash[i].code/num -> the wash counts of the bill are saved on the order. */
    static ApiReply laundrySave(ApiRequest request, ApiState state, User user) {
        JSONObject order = held(state, user, request.text("orderNo"));
        if (order == null) {
            return ApiReply.fail("404", "该订单不存在");
        }
        if (sum(request, state, order, "wash") <= 0) {
            return ApiReply.fail("请先填写数量");
        }
        JSONObject counts = new JSONObject(true);
        for (String name : request.params().keySet()) {
            if (name.startsWith("wash[") && name.endsWith("].code")) {
                counts.put(request.text(name), Integer.parseInt(request.text(name.replace(".code", ".num"))));
            }
        }
        order.put("washCounts", counts);
        return ApiReply.ok(null);
    }

    private static JSONObject bill(JSONObject order, long price) {
        long discount = Math.min(order.getLongValue("discount"), price);
        order.put("price", price);
        order.put("discountPrice", price - discount);
        JSONObject bean = new JSONObject(true);
        bean.put("orderNo", order.getString("orderNo"));
        bean.put("goodsType", order.getIntValue("goodsType"));
        bean.put("price", price);
        bean.put("discountPrice", price - discount);
        bean.put("payStatus", order.getIntValue("payStatus"));
        return bean;
    }

    /** Price of the items of one service sent as type[i].code / type[i].num, at the list prices. */
    private static long sum(ApiRequest request, ApiState state, JSONObject order, String service) {
        JSONArray prices = "jingxi".equals(service) ? order.getJSONArray("jingxi") : items(state, service);
        if (prices == null) {
            return 0;
        }
        long total = 0;
        boolean sent = false;
        for (String name : request.params().keySet()) {
            if (name.startsWith(service + "[") && name.endsWith("].code")) {
                sent = true;
                int num;
                try {
                    num = Integer.parseInt(request.text(name.replace(".code", ".num")));
                } catch (NumberFormatException e) {
                    num = 0;
                }
                JSONObject sku = sku(prices, request.text(name));
                if (sku != null && num > 0) {
                    total += sku.getLongValue("price") * num;
                }
            }
        }
        if (!sent && "jingxi".equals(service)) {
            for (Object o : prices) {
                total += ((JSONObject) o).getLongValue("price") * ((JSONObject) o).getIntValue("num");
            }
        }
        return total;
    }

    private static JSONObject sku(JSONArray prices, String code) {
        for (Object o : prices) {
            if (code.equals(((JSONObject) o).getString("code"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }
}
