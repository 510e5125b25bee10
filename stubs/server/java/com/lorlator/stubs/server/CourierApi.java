package com.lorlator.stubs.server;

import static com.lorlator.stubs.server.ApiHandler.loggedIn;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The courier's own status (hosts renwu/runner.courier.example and their variants): the
 * online/offline switch of the "Me" tab, and the order counts its card shows (today and total).
 */
final class CourierApi {

    /** The date part of an order's time text ("2016/11/8 07:41:38", "2024-05-01 10:00"). */
    private static final Pattern DATE = Pattern.compile("(\\d{4})[-/](\\d{1,2})[-/](\\d{1,2})");

    private CourierApi() {
    }

    static void register(ApiServer server) {
        // /api/member/runner/{true|false} (ApiConfig.COURIER_ONLINE_CHANGE) -> Bean
        server.routePrefix("/api/member/runner/", loggedIn(CourierApi::switchOnline));
        // StaticBean {today, total: OrderCountBean {orderCount, orderMoney}} (ApiConfig.USER_STATISTICS)
        server.route("/order/getStatistics", loggedIn(CourierApi::statistics));
    }

    static ApiReply switchOnline(ApiRequest request, ApiState state, User user) {
        if (!"true".equals(request.tail()) && !"false".equals(request.tail())) {
            return ApiReply.fail("参数错误");
        }
        user.online = Boolean.parseBoolean(request.tail());
        return ApiReply.ok(user.online ? "已上线" : "已下线", null);
    }

    /**
     * Counts the orders the user holds (runnerId): all of them, and those taken today
     * (takeTime, else createTime); money is the sum of totalMoney.
     */
    static ApiReply statistics(ApiRequest request, ApiState state, User user) {
        LocalDate today = LocalDate.now();
        long totalCount = 0, totalMoney = 0, todayCount = 0, todayMoney = 0;
        for (Object o : state.list("orders")) {
            JSONObject order = (JSONObject) o;
            if (!user.id.equals(order.getString("runnerId"))) {
                continue;
            }
            long money = order.getLongValue("totalMoney");
            totalCount++;
            totalMoney += money;
            String time = order.getString("takeTime");
            if (time == null || time.isEmpty()) {
                time = order.getString("createTime");
            }
            Matcher m = DATE.matcher(time == null ? "" : time);
            if (m.find() && today.equals(LocalDate.of(Integer.parseInt(m.group(1)),
                    Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))))) {
                todayCount++;
                todayMoney += money;
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("today", count(todayCount, todayMoney));
        data.put("total", count(totalCount, totalMoney));
        return ApiReply.ok(data);
    }

    private static JSONObject count(long orderCount, long orderMoney) {
        JSONObject count = new JSONObject(true);
        count.put("orderCount", orderCount);
        count.put("orderMoney", orderMoney);
        return count;
    }
}
