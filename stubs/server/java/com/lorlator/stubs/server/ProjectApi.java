package com.lorlator.stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.YearMonth;

import static com.lorlator.stubs.server.ApiHandler.loggedIn;

/**
 * Project endpoints (hosts tasks.courier.example, tasks.example, task-api.example, ...): projects
 * open for bids in a city, the promotion banners, one project as a courier sees it, joining and
 * bidding (team principals only), the courier's joined projects and their per-region task counts
 * for a month. Seed section "projects": ProjectBean fields plus city, regions [{id, name}],
 * tasks [{regionId, daysAgo, count}] (dated relative to today) and applications
 * [{runnerId, applyStatus (0x01 joined, 0x10 bid placed), basePrice, competeWord}];
 * section "banners": [{img, url, showPosition}].
 */
final class ProjectApi {

    static final int STATUS_BIDDING = 1;
    static final int APPLY_JOINED = 0x01;
    static final int APPLY_BID = 0x10;

    private ProjectApi() {
    }

    static void register(ApiServer server) {
        server.route("/api/project/list", loggedIn(ProjectApi::biddingList));
        server.route("/api/banner/list", ProjectApi::banners);
        server.route("/api/project/view", loggedIn(ProjectApi::view));
        server.routePrefix("/api/project/details/", ProjectApi::details);
        server.route("/api/project/apply", loggedIn(ProjectApi::apply));
        server.route("/api/project/bid", loggedIn(ProjectApi::bid));
        server.routePrefix("/api/task/myTaskes/", loggedIn(ProjectApi::joinedList));
        server.route("/api/task/totalCount", loggedIn(ProjectApi::totalCount));
    }

    /** project/list?entity.city -> [ProjectBean] open for bids in the city (all cities when blank). */
    static ApiReply biddingList(ApiRequest request, ApiState state, User user) {
        String city = request.text("entity.city");
        JSONArray list = new JSONArray();
        for (Object o : state.list("projects")) {
            JSONObject project = (JSONObject) o;
            if (project.getIntValue("status") == STATUS_BIDDING
                    && (city.isEmpty() || city.equals(project.getString("city")))) {
                list.add(projectBean(state, project, user.id));
            }
        }
        return ApiReply.ok(list);
    }

    /** banner/list?showPosition -> [BannerBean {img, url}] shown at that position. */
    static ApiReply banners(ApiRequest request, ApiState state) {
        JSONArray list = new JSONArray();
        for (Object o : state.list("banners")) {
            if (((JSONObject) o).getString("showPosition").equals(request.text("showPosition"))) {
                list.add(o);
            }
        }
        return ApiReply.ok(list);
    }

    /** project/view?runnerId&amp;projectId -> ProjectBean with that courier's applyStatus and behalf. */
    static ApiReply view(ApiRequest request, ApiState state, User user) {
        JSONObject project = project(state, request.text("projectId"));
        return project == null ? ApiReply.fail("项目不存在")
                : ApiReply.ok(projectBean(state, project, request.text("runnerId")));
    }

    /** project/details/{id} -> ProjectBean (the detail page reads it as raw JSON). */
    static ApiReply details(ApiRequest request, ApiState state) {
        JSONObject project = project(state, request.tail());
        return project == null ? ApiReply.fail("项目不存在") : ApiReply.ok(projectBean(state, project, null));
    }

    /** project/apply?projectId&amp;runnerId: a team principal joins the project for the team. */
    static ApiReply apply(ApiRequest request, ApiState state, User user) {
        JSONObject project = project(state, request.text("projectId"));
        String runnerId = request.text("runnerId");
        if (project == null) {
            return ApiReply.fail("项目不存在");
        }
        if (TeamApi.ledTeam(state, runnerId) == null) {
            return ApiReply.fail("只有团队负责人可以报名");
        }
        JSONObject application = application(project, runnerId, true);
        application.put("applyStatus", application.getIntValue("applyStatus") | APPLY_JOINED);
        return ApiReply.ok("报名成功", null);
    }

    /** project/bid?projectId&amp;runnerId&amp;basePrice&amp;competeWord: a team principal's quote. */
    static ApiReply bid(ApiRequest request, ApiState state, User user) {
        JSONObject project = project(state, request.text("projectId"));
        String runnerId = request.text("runnerId");
        if (project == null || project.getIntValue("status") != STATUS_BIDDING) {
            return ApiReply.fail("该项目不在招标中");
        }
        if (TeamApi.ledTeam(state, runnerId) == null) {
            return ApiReply.fail("只有团队负责人可以报价");
        }
        int price;
        try {
            price = Integer.parseInt(request.text("basePrice"));
        } catch (NumberFormatException e) {
            price = 0;
        }
        if (price <= 0) {
            return ApiReply.fail("请输入有效基础价");
        }
        JSONObject application = application(project, runnerId, true);
        application.put("applyStatus", application.getIntValue("applyStatus") | APPLY_BID);
        application.put("basePrice", price);
        application.put("competeWord", request.text("competeWord"));
        return ApiReply.ok("报价成功", null);
    }

    /** task/myTaskes/{runnerId} -> [ProjectBean] the courier has joined. */
    static ApiReply joinedList(ApiRequest request, ApiState state, User user) {
        JSONArray list = new JSONArray();
        for (Object o : state.list("projects")) {
            JSONObject project = (JSONObject) o;
            JSONObject application = application(project, request.tail(), false);
            if (application != null && (application.getIntValue("applyStatus") & APPLY_JOINED) != 0) {
                list.add(projectBean(state, project, request.tail()));
            }
        }
        return ApiReply.ok(list);
    }

    /**
     * task/totalCount?runnerId&amp;month (yyyy-MM)&amp;projectId -> [RegionBean] of the project with
     * totalCount = tasks done in that month and todayCount = tasks done today.
     */
    static ApiReply totalCount(ApiRequest request, ApiState state, User user) {
        JSONObject project = project(state, request.text("projectId"));
        YearMonth month;
        try {
            month = YearMonth.parse(request.text("month"));
        } catch (RuntimeException e) {
            return ApiReply.fail("月份格式不正确");
        }
        if (project == null) {
            return ApiReply.fail("项目不存在");
        }
        LocalDate today = LocalDate.now();
        JSONArray list = new JSONArray();
        for (Object r : project.getJSONArray("regions")) {
            JSONObject region = (JSONObject) r;
            long total = 0;
            long todayCount = 0;
            for (Object t : project.getJSONArray("tasks")) {
                JSONObject task = (JSONObject) t;
                if (task.getLongValue("regionId") != region.getLongValue("id")) {
                    continue;
                }
                LocalDate day = today.minusDays(task.getIntValue("daysAgo"));
                if (YearMonth.from(day).equals(month)) {
                    total += task.getLongValue("count");
                }
                if (day.equals(today)) {
                    todayCount += task.getLongValue("count");
                }
            }
            JSONObject bean = new JSONObject(true);
            bean.put("id", region.getLongValue("id"));
            bean.put("name", region.getString("name"));
            bean.put("totalCount", total);
            bean.put("todayCount", todayCount);
            list.add(bean);
        }
        return ApiReply.ok(list);
    }

    private static JSONObject project(ApiState state, String id) {
        for (Object o : state.list("projects")) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONObject application(JSONObject project, String runnerId, boolean create) {
        JSONArray applications = project.getJSONArray("applications");
        for (Object o : applications) {
            if (((JSONObject) o).getString("runnerId").equals(runnerId)) {
                return (JSONObject) o;
            }
        }
        if (!create) {
            return null;
        }
        JSONObject application = new JSONObject(true);
        application.put("runnerId", runnerId);
        application.put("applyStatus", 0);
        applications.add(application);
        return application;
    }

    /**
     * The project as the app's ProjectBean; for a courier also applyStatus, applied and behalf
     * (the courier leads a team and so may join and bid).
     */
    private static JSONObject projectBean(ApiState state, JSONObject project, String runnerId) {
        JSONObject bean = new JSONObject(true);
        for (String key : project.keySet()) {
            if (!"tasks".equals(key) && !"applications".equals(key) && !"regions".equals(key)) {
                bean.put(key, project.get(key));
            }
        }
        bean.put("polygonArry", project.getJSONArray("regions"));
        if (runnerId != null) {
            JSONObject application = application(project, runnerId, false);
            int status = application == null ? 0 : application.getIntValue("applyStatus");
            bean.put("applyStatus", status);
            bean.put("applied", (status & APPLY_JOINED) != 0);
            bean.put("behalf", TeamApi.ledTeam(state, runnerId) != null);
        }
        return bean;
    }
}
