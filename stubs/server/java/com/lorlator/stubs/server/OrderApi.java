package com.lorlator.stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.lorlator.stubs.server.ApiHandler.loggedIn;

/**
 * Order endpoints (task hosts tasks/task/renwu.courier.example, runner.courier.example,
 * api.delivery.example and the variants written at the call sites): orders near the courier,
 * grabbing one (receive), pickup (takeOrder), signing, the courier's orders by tab, history by
 * month (paged), month counts and the status timeline.
 *
 * Orders are the seed's "orders" section (OrderBean fields). Fields of the stand-in only:
 * runnerId (the courier holding the order), apptInDays / apptHour (a reserved order's appointment,
 * days from today), doneMonthsAgo (when a finished/cancelled/error order ended) and timeline; they
 * are turned into times when first read and never sent. Status: 1 waiting, 2 taken (to pick up),
 * 3 picked up (to sign), 12/13 the same for store orders, 5 cancelled, 6 error, 7 signed.
 * A negative rateTime marks a reserved order.
 */
final class OrderApi {

    static final int WAITING = 1;
    static final int TAKEN = 2;
    static final int ON_THE_WAY = 3;
    static final int CANCELLED = 5;
    static final int ERROR = 6;
    static final int SIGNED = 7;
    /** Radius of "near me" (findCircleNear), km. */
    static final double NEAR_KM = 10;
    private static final long DAY = 24L * 3600 * 1000;
    private static final String[] INTERNAL = {"runnerId", "apptInDays", "apptHour", "doneMonthsAgo", "doneAt", "timeline"};

    private OrderApi() {
    }

    static void register(ApiServer server) {
        // BaseListBean<BidOrderBean> (BidOrderFragment: lon, lat, page)
        server.route("/api/runner/order/findCircleNear", OrderApi::nearby);
        // JsonListBean<OrderBean> (OrderReceiveFragment: cityId, distance, page.size, page.cur)
        server.route("/order/list", OrderApi::cityList);
        // Bean (BidOrderAdapter, LorlatorMainAcceptClickListener: orderNo)
        server.route("/api/order/receive", loggedIn(OrderApi::receive));
        // Bean (MyOrderAdapter lading: orderNo)
        server.route("/api/order/takeOrder", loggedIn(OrderApi::take));
        // Bean (MyOrderAdapter: orderNo, code)
        server.route("/api/order/signOrder", loggedIn(OrderApi::sign));
        // JsonBean<MyOrderListBean> / JsonListBean<OrderBean> (MyOrderFragment, OrderHistoryFragment:
        // q.day, q.month, runingId, page); /order/query is OrderManagerActivity's older path
        server.route("/api/runner/order/query", loggedIn(OrderApi::query));
        server.route("/order/query", loggedIn(OrderApi::query));
        // PageData<OrderStaticByMonthBean> (OrderHistoryFragment: status)
        server.route("/order/countMonth", loggedIn(OrderApi::countMonth));
        // JsonBean<OrderStatusListbean> (OrderStatusFragment: /order/timeline/{orderNo})
        server.routePrefix("/order/timeline/", OrderApi::timeline);
    }

    /** Waiting orders within NEAR_KM of lon/lat, nearest first, as BidOrderBean. */
    static ApiReply nearby(ApiRequest request, ApiState state) {
        double lon = number(request.param("lon"));
        double lat = number(request.param("lat"));
        List<JSONObject> near = new ArrayList<>();
        for (JSONObject order : orders(state)) {
            if (isWaiting(order) && km(order.getJSONObject("from"), lon, lat) <= NEAR_KM) {
                near.add(order);
            }
        }
        near.sort((a, b) -> Double.compare(km(a.getJSONObject("from"), lon, lat), km(b.getJSONObject("from"), lon, lat)));
        JSONArray beans = new JSONArray();
        for (JSONObject order : page(near, request)) {
            JSONObject from = order.getJSONObject("from");
            JSONObject to = order.getJSONObject("to");
            JSONObject bean = new JSONObject(true);
            bean.put("orderNo", order.getString("orderNo"));
            bean.put("fromDetails", from.getString("address") + from.getString("details"));
            bean.put("fromDistance", round(km(from, lon, lat)));
            bean.put("toDetails", to.getString("address") + to.getString("details"));
            bean.put("toDistance", round(km(from, to)));
            bean.put("remark", order.getString("remark"));
            bean.put("rateTime", order.getIntValue("rateTime"));
            JSONObject delivery = order.getJSONObject("delivery");
            bean.put("commission", delivery == null ? 0 : delivery.getIntValue("commission"));
            bean.put("goodsType", order.getIntValue("goodsType"));
            bean.put("goodsTypeText", order.getString("goodsTypeText"));
            bean.put("orderTypeText", order.getString("orderTypeText"));
            bean.put("payStatus", order.getIntValue("payStatus"));
            beans.add(bean);
        }
        return ApiReply.ok(beans);
    }

    /** Waiting orders of a city (all cities without cityId), one page, as OrderBean. */
    static ApiReply cityList(ApiRequest request, ApiState state) {
        String cityId = request.text("cityId");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject order : orders(state)) {
            if (isWaiting(order) && (cityId.isEmpty() || cityId.equals(order.getString("cityId")))) {
                found.add(order);
            }
        }
        return ApiReply.ok(pageData(found, request, number(request.param("lon")), number(request.param("lat"))));
    }

    /** Grabs a waiting order for the courier; one already taken is refused with the reason. */
    static ApiReply receive(ApiRequest request, ApiState state, User user) {
        JSONObject order = find(state, request.text("orderNo"));
        if (order == null) {
            return ApiReply.fail("订单不存在");
        }
        if (!isWaiting(order)) {
            return ApiReply.fail(user.id.equals(order.getString("runnerId")) ? "您已接过该订单" : "手慢了，订单已被其他跑客抢走");
        }
        order.put("runnerId", user.id);
        order.put("runnerName", user.name);
        order.put("runnerMobile", user.mobile);
        order.put("status", TAKEN);
        order.put("takeTime", time(System.currentTimeMillis()));
        event(order, TAKEN, "已接单", "跑客" + user.name + "已接单，请尽快提货");
        return ApiReply.ok("接单成功", null);
    }

    /** The courier has picked up an order of his: 2 -> 3 (12 -> 13). */
    static ApiReply take(ApiRequest request, ApiState state, User user) {
        JSONObject order = mine(state, request.text("orderNo"), user);
        if (order == null || order.getIntValue("status") % 10 != TAKEN) {
            return ApiReply.fail("订单状态已变化，请刷新后再试");
        }
        startDelivery(order);
        return ApiReply.ok("提货成功", null);
    }

    /** An order to pick up goes out for delivery: 2 -> 3 (12 -> 13). */
    static void startDelivery(JSONObject order) {
        order.put("status", order.getIntValue("status") + 1);
        event(order, ON_THE_WAY, "配送中", "跑客已提货，正在配送");
    }

    /** Signs an order on its way: 3/13 -> 7; an order with a sign code needs that code. */
    static ApiReply sign(ApiRequest request, ApiState state, User user) {
        JSONObject order = mine(state, request.text("orderNo"), user);
        if (order == null || order.getIntValue("status") % 10 != ON_THE_WAY) {
            return ApiReply.fail("订单状态已变化，请刷新后再试");
        }
        String signCode = order.getString("signCode");
        if (signCode != null && !signCode.isEmpty() && !signCode.equals(request.text("code"))) {
            return ApiReply.fail("签收码不正确");
        }
        long now = System.currentTimeMillis();
        order.put("status", SIGNED);
        order.put("doneAt", now);
        order.put("finishTime", time(now));
        event(order, SIGNED, "已送达", "订单已签收");
        return ApiReply.ok("签收成功", null);
    }

    /**
     * The courier's orders of one tab (q.day): 1-3 reserved orders whose appointment is today,
     * tomorrow, the day after; 4 to pick up; 5 to sign; 6 signed, 7 cancelled, 8 error (of the
     * month q.month, yyyy-MM, when given). data = {result, page, extra}: extra carries the tab
     * counts (receiving, waitSign, dayOrAfter, today, tomorrow, theDayAfterTomorrow).
     */
    static ApiReply query(ApiRequest request, ApiState state, User user) {
        int day = (int) number(request.param("q.day"));
        String month = request.text("q.month");
        List<JSONObject> found = new ArrayList<>();
        int[] counts = new int[6];
        for (JSONObject order : orders(state)) {
            if (!user.id.equals(order.getString("runnerId"))) {
                continue;
            }
            int tab = tab(order);
            if (tab >= 1 && tab <= 5) {
                counts[tab]++;
            }
            if (day == tab && (day < 6 || month.isEmpty() || month.equals(month(order.getLongValue("doneAt"))))) {
                found.add(order);
            }
        }
        if (day >= 6) {
            found.sort((a, b) -> Long.compare(b.getLongValue("doneAt"), a.getLongValue("doneAt")));
        }
        JSONObject data = pageData(found, request, number(request.param("lon")), number(request.param("lat")));
        JSONObject extra = new JSONObject(true);
        extra.put("receiving", counts[4]);
        extra.put("waitSign", counts[5]);
        extra.put("dayOrAfter", counts[1] + counts[2] + counts[3]);
        extra.put("today", counts[1]);
        extra.put("tomorrow", counts[2]);
        extra.put("theDayAfterTomorrow", counts[3]);
        data.put("extra", extra);
        return ApiReply.ok(data);
    }

    /** PageData: data = [{year, month, staticMonth}], per month, newest first, how many of the courier's orders ended with the status. */
    static ApiReply countMonth(ApiRequest request, ApiState state, User user) {
        int status = (int) number(request.param("status"));
        Map<String, Integer> months = new LinkedHashMap<>();
        List<JSONObject> ended = new ArrayList<>();
        for (JSONObject order : orders(state)) {
            if (user.id.equals(order.getString("runnerId")) && order.getIntValue("status") == status) {
                ended.add(order);
            }
        }
        ended.sort((a, b) -> Long.compare(b.getLongValue("doneAt"), a.getLongValue("doneAt")));
        for (JSONObject order : ended) {
            months.merge(month(order.getLongValue("doneAt")), 1, Integer::sum);
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Integer> e : months.entrySet()) {
            JSONObject bean = new JSONObject(true);
            bean.put("year", Integer.parseInt(e.getKey().substring(0, 4)));
            bean.put("month", Integer.parseInt(e.getKey().substring(5)));
            bean.put("staticMonth", e.getValue());
            list.add(bean);
        }
        return ApiReply.ok(list);
    }

    /** The order's status history, newest first ("404" for an unknown order). */
    static ApiReply timeline(ApiRequest request, ApiState state) {
        JSONObject order = find(state, request.tail());
        if (order == null) {
            return ApiReply.fail("404", "订单不存在");
        }
        JSONArray items = new JSONArray();
        JSONArray timeline = order.getJSONArray("timeline");
        for (int i = timeline.size() - 1; i >= 0; i--) {
            items.add(timeline.get(i));
        }
        JSONObject bean = new JSONObject(true);
        for (String key : new String[]{"orderNo", "orderType", "orderTypeText", "goodsType", "goodsTypeText", "rateTime"}) {
            bean.put(key, order.get(key));
        }
        bean.put("data", items);
        return ApiReply.ok(bean);
    }

    // ------------------------------------------------------------------ state

    /** The seed's orders, their relative times turned into times on first read. */
    static List<JSONObject> orders(ApiState state) {
        List<JSONObject> orders = new ArrayList<>();
        for (Object o : state.list("orders")) {
            JSONObject order = (JSONObject) o;
            if (!order.containsKey("timeline")) {
                prepare(order);
            }
            orders.add(order);
        }
        return orders;
    }

    static JSONObject find(ApiState state, String orderNo) {
        for (JSONObject order : orders(state)) {
            if (order.getString("orderNo").equals(orderNo)) {
                return order;
            }
        }
        return null;
    }

    private static JSONObject mine(ApiState state, String orderNo, User user) {
        JSONObject order = find(state, orderNo);
        return order != null && user.id.equals(order.getString("runnerId")) ? order : null;
    }

    private static boolean isWaiting(JSONObject order) {
        return order.getIntValue("status") == WAITING && order.getString("runnerId") == null;
    }

    /** The tab of a courier's order: 1-3 reserved by appointment day, 4 to pick up, 5 to sign, 6-8 history. */
    private static int tab(JSONObject order) {
        int status = order.getIntValue("status");
        switch (status) {
            case SIGNED:
                return 6;
            case CANCELLED:
                return 7;
            case ERROR:
                return 8;
            default:
                break;
        }
        if (status % 10 != TAKEN && status % 10 != ON_THE_WAY) {
            return 0;
        }
        if (order.getIntValue("rateTime") >= 0) {
            return status % 10 == TAKEN ? 4 : 5;
        }
        long days = Math.floorDiv(order.getJSONObject("from").getLongValue("apptStartDate") - startOfToday(), DAY);
        return days >= 0 && days <= 2 ? (int) days + 1 : 0;
    }

    private static void prepare(JSONObject order) {
        long now = System.currentTimeMillis();
        long start = order.containsKey("apptInDays")
                ? startOfToday() + order.getIntValue("apptInDays") * DAY + order.getIntValue("apptHour") * 3600000L
                : now + 1800000L;
        for (String side : new String[]{"from", "to"}) {
            JSONObject location = order.getJSONObject(side);
            location.put("apptStartDate", start);
            location.put("apptEndDate", start + 3600000L);
        }
        order.put("arrivalTime", start + 3600000L);
        long created = now - 3600000L;
        if (order.containsKey("doneMonthsAgo")) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MONTH, -order.getIntValue("doneMonthsAgo"));
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.HOUR_OF_DAY, 12);
            order.put("doneAt", c.getTimeInMillis());
            order.put("finishTime", time(c.getTimeInMillis()));
            created = c.getTimeInMillis() - 3600000L;
        }
        order.put("createTime", time(created));
        order.put("timeline", new JSONArray());
        int status = order.getIntValue("status");
        event(order, WAITING, "等待接单", "订单已发布", created);
        if (status != WAITING) {
            event(order, TAKEN, "已接单", "跑客已接单", created + 60000);
        }
        if (status % 10 == ON_THE_WAY || status == SIGNED) {
            event(order, ON_THE_WAY, "配送中", "跑客已提货，正在配送", created + 120000);
        }
        if (status == SIGNED || status == CANCELLED || status == ERROR) {
            String title = status == SIGNED ? "已送达" : status == CANCELLED ? "已取消" : "异常订单";
            event(order, status, title, title, order.getLongValue("doneAt"));
        }
    }

    private static void event(JSONObject order, int status, String title, String content) {
        event(order, status, title, content, System.currentTimeMillis());
    }

    private static void event(JSONObject order, int status, String title, String content, long at) {
        JSONObject item = new JSONObject(true);
        item.put("title", title);
        item.put("content", content);
        item.put("createTime", at);
        item.put("status", status);
        order.getJSONArray("timeline").add(item);
    }

    // ------------------------------------------------------------------ replies

    /** One page of orders as the app reads them: {result, page{cur, size, total, totalPage}}. */
    private static JSONObject pageData(List<JSONObject> orders, ApiRequest request, double lon, double lat) {
        JSONArray result = new JSONArray();
        for (JSONObject order : page(orders, request)) {
            JSONObject bean = new JSONObject(true);
            for (Map.Entry<String, Object> e : order.entrySet()) {
                bean.put(e.getKey(), e.getValue());
            }
            for (String key : INTERNAL) {
                bean.remove(key);
            }
            JSONObject from = order.getJSONObject("from");
            bean.put("distance", round(km(from, order.getJSONObject("to"))));
            if (lon != 0 || lat != 0) {
                bean.put("fromDistance", round(km(from, lon, lat)));
                bean.put("currDistance", String.valueOf(round(km(from, lon, lat))));
            }
            result.add(bean);
        }
        int size = size(request);
        JSONObject page = new JSONObject(true);
        page.put("cur", cur(request));
        page.put("size", size);
        page.put("total", orders.size());
        page.put("totalPage", (orders.size() + size - 1) / size);
        JSONObject data = new JSONObject(true);
        data.put("result", result);
        data.put("page", page);
        return data;
    }

    /** The page asked for: page.cur/page.size (list bases) or page (BindListFragment, 10 a page). */
    private static List<JSONObject> page(List<JSONObject> all, ApiRequest request) {
        int size = size(request);
        int from = Math.min(all.size(), (cur(request) - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static int cur(ApiRequest request) {
        String cur = request.param("page.cur") != null ? request.param("page.cur") : request.param("page");
        return Math.max(1, (int) number(cur));
    }

    private static int size(ApiRequest request) {
        int size = (int) number(request.param("page.size"));
        return size > 0 ? size : 10;
    }

    // ------------------------------------------------------------------ helpers

    private static double number(String text) {
        try {
            return text == null || text.trim().isEmpty() ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Great-circle distance in km from a location's coordinates [lon, lat] to lon/lat. */
    private static double km(JSONObject location, double lon, double lat) {
        JSONArray c = location == null ? null : location.getJSONArray("coordinates");
        if (c == null || c.size() < 2) {
            return 0;
        }
        double dLat = Math.toRadians(lat - c.getDoubleValue(1));
        double dLon = Math.toRadians(lon - c.getDoubleValue(0));
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(c.getDoubleValue(1))) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double km(JSONObject from, JSONObject to) {
        JSONArray c = to == null ? null : to.getJSONArray("coordinates");
        return c == null || c.size() < 2 ? 0 : km(from, c.getDoubleValue(0), c.getDoubleValue(1));
    }

    private static double round(double km) {
        return Math.round(km * 100) / 100.0;
    }

    private static long startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static String month(long millis) {
        return new SimpleDateFormat("yyyy-MM").format(new Date(millis));
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(millis));
    }
}
