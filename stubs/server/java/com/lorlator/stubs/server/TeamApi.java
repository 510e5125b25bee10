package com.lorlator.stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static com.lorlator.stubs.server.ApiHandler.loggedIn;

/**
 * Team endpoints (task host renwu.courier.example and its variants: tasks.courier-app.example,
 * task-api.example, api.example): whether a courier leads or belongs to a team, the team's
 * regions, joining with an invitation code, the member list, a member's regions, adding and
 * removing members. Seed section "teams": {id (= principal's user id, shown as code "G"+id),
 * principalId, name, regions [{id, name}], members [{memberId, regions [region ids]}]}.
 * The app sends the member concerned as runnerId and the acting principal as memberId.
 */
final class TeamApi {

    private TeamApi() {
    }

    static void register(ApiServer server) {
        server.routePrefix("/api/project/isPrincipal/", loggedIn(TeamApi::isPrincipal));
        server.routePrefix("/api/team/teamWork/", loggedIn(TeamApi::teamRegions));
        server.route("/api/team/member", loggedIn(TeamApi::join));
        server.route("/api/team/allMemberies", loggedIn(TeamApi::allMembers));
        server.route("/api/team/allAreaMember", loggedIn(TeamApi::regionMembers));
        server.routePrefix("/api/team/information/", loggedIn(TeamApi::memberInfo));
        server.route("/api/team/informationAllArea", loggedIn(TeamApi::teamRegionsOfRunner));
        server.route("/api/team/informationUpdate", loggedIn(TeamApi::updateRegions));
        server.route("/api/team/informationDelete", loggedIn(TeamApi::removeFromTeam));
        server.route("/api/team/deleteArea", loggedIn(TeamApi::removeFromRegion));
        server.routePrefix("/api/team/search/", loggedIn(TeamApi::search));
        server.route("/api/team/append", loggedIn((request, state, user) -> append(request, state, false)));
        server.route("/api/team/appendArea", loggedIn((request, state, user) -> append(request, state, true)));
        server.route("/api/team/areaMember", loggedIn(TeamApi::areaMembers));
    }

    /** project/isPrincipal/{courierId} -> CourierBehalf {flag: leads a team, id: team id or -1}. */
    static ApiReply isPrincipal(ApiRequest request, ApiState state, User user) {
        JSONObject team = teamOf(state, request.tail());
        JSONObject behalf = new JSONObject(true);
        behalf.put("flag", team != null && request.tail().equals(team.getString("principalId")));
        behalf.put("id", team == null ? -1L : team.getLongValue("id"));
        return ApiReply.ok(behalf);
    }

    /** team/teamWork/{courierId} -> [RegionBean] of the courier's team (empty without a team). */
    static ApiReply teamRegions(ApiRequest request, ApiState state, User user) {
        JSONObject team = teamOf(state, request.tail());
        return ApiReply.ok(team == null ? new JSONArray() : team.getJSONArray("regions"));
    }

    /** team/informationAllArea?runnerId -> [RegionBean] of that courier's team. */
    static ApiReply teamRegionsOfRunner(ApiRequest request, ApiState state, User user) {
        JSONObject team = teamOf(state, request.text("runnerId"));
        return ApiReply.ok(team == null ? new JSONArray() : team.getJSONArray("regions"));
    }

    /** team/member?runnerId&amp;verificationCode: joins the team whose code ("G"+id) is given. */
    static ApiReply join(ApiRequest request, ApiState state, User user) {
        String runnerId = request.text("runnerId");
        String code = request.text("verificationCode");
        if (code.toUpperCase().startsWith("G")) {
            code = code.substring(1);
        }
        JSONObject team = null;
        for (Object o : state.list("teams")) {
            if (((JSONObject) o).getString("id").equals(code)) {
                team = (JSONObject) o;
            }
        }
        if (team == null) {
            return ApiReply.fail("邀请码无效");
        }
        if (teamOf(state, runnerId) != null) {
            return ApiReply.fail("您已加入团队");
        }
        addMember(team, runnerId);
        return ApiReply.ok("已加入团队" + team.getString("name"), null);
    }

    /** team/allMemberies?runnerId -> [MemberBean] of the courier's team. */
    static ApiReply allMembers(ApiRequest request, ApiState state, User user) {
        JSONObject team = teamOf(state, request.text("runnerId"));
        JSONArray members = new JSONArray();
        if (team != null) {
            for (Object o : team.getJSONArray("members")) {
                members.add(memberBean(state, team, (JSONObject) o));
            }
        }
        return ApiReply.ok(members);
    }

    /** team/allAreaMember?deliveryId&amp;runnerId -> [MemberBean] delivering in that region. */
    static ApiReply regionMembers(ApiRequest request, ApiState state, User user) {
        return ApiReply.ok(membersInRegion(state, teamOf(state, request.text("runnerId")), request.text("deliveryId")));
    }

    /** team/areaMember?runnerId&amp;deliveryId -> MemberListTeamRegion {membersInTeam, membersInRegion}. */
    static ApiReply areaMembers(ApiRequest request, ApiState state, User user) {
        JSONObject team = teamOf(state, request.text("runnerId"));
        if (team == null) {
            return ApiReply.fail("您还未加入任何团队");
        }
        JSONArray inTeam = new JSONArray();
        for (Object o : team.getJSONArray("members")) {
            inTeam.add(memberBean(state, team, (JSONObject) o));
        }
        JSONObject lists = new JSONObject(true);
        lists.put("membersInTeam", inTeam);
        lists.put("membersInRegion", membersInRegion(state, team, request.text("deliveryId")));
        return ApiReply.ok(lists);
    }

    /** team/information/{id} -> MemberBean with the regions the member delivers in. */
    static ApiReply memberInfo(ApiRequest request, ApiState state, User user) {
        User member = state.userById(request.tail());
        if (member == null) {
            return ApiReply.fail("成员不存在");
        }
        JSONObject team = teamOf(state, member.id);
        return ApiReply.ok(memberBean(member, team, team == null ? null : membership(team, member.id)));
    }

    /** team/search/{phone} -> MemberBean of the courier with that phone. */
    static ApiReply search(ApiRequest request, ApiState state, User user) {
        User found = state.userByMobile(request.tail());
        if (found == null) {
            return ApiReply.fail("未找到该手机号的骑手");
        }
        JSONObject team = teamOf(state, found.id);
        return ApiReply.ok(memberBean(found, team, team == null ? null : membership(team, found.id)));
    }

    /**
     * team/append?runnerId&amp;memberId (principal): adds the courier to the principal's team;
     * appendArea also gives the member the region deliveryId.
     */
    static ApiReply append(ApiRequest request, ApiState state, boolean withRegion) {
        JSONObject team = ledTeam(state, request.text("memberId"));
        String runnerId = request.text("runnerId");
        if (team == null) {
            return ApiReply.fail("只有团队负责人可以添加成员");
        }
        if (state.userById(runnerId) == null) {
            return ApiReply.fail("成员不存在");
        }
        JSONObject member = membership(team, runnerId);
        if (member == null) {
            if (teamOf(state, runnerId) != null) {
                return ApiReply.fail("该骑手已加入其他团队");
            }
            if (!withRegion) {
                addMember(team, runnerId);
                return ApiReply.ok("添加成功", null);
            }
            member = addMember(team, runnerId);
        } else if (!withRegion) {
            return ApiReply.fail("该骑手已是团队成员");
        }
        long regionId = Long.parseLong(request.text("deliveryId"));
        if (indexOf(member.getJSONArray("regions"), regionId) < 0) {
            member.getJSONArray("regions").add(regionId);
        }
        return ApiReply.ok("添加成功", null);
    }

    /** team/informationUpdate?polyGonIds&amp;runnerId&amp;memberId (principal): sets a member's regions. */
    static ApiReply updateRegions(ApiRequest request, ApiState state, User user) {
        JSONObject team = ledTeam(state, request.text("memberId"));
        JSONObject member = team == null ? null : membership(team, request.text("runnerId"));
        if (member == null) {
            return ApiReply.fail("无权修改该成员");
        }
        JSONArray regions = new JSONArray();
        for (String id : request.text("polyGonIds").split(",")) {
            if (!id.trim().isEmpty() && region(team, Long.parseLong(id.trim())) != null) {
                regions.add(Long.parseLong(id.trim()));
            }
        }
        member.put("regions", regions);
        return ApiReply.ok("修改成功", null);
    }

    /** team/informationDelete?runnerId&amp;memberId (principal): removes a member from the team. */
    static ApiReply removeFromTeam(ApiRequest request, ApiState state, User user) {
        JSONObject team = ledTeam(state, request.text("memberId"));
        String runnerId = request.text("runnerId");
        JSONObject member = team == null ? null : membership(team, runnerId);
        if (member == null || runnerId.equals(team.getString("principalId"))) {
            return ApiReply.fail("无权删除该成员");
        }
        team.getJSONArray("members").remove(member);
        return ApiReply.ok("删除成功", null);
    }

    /** team/deleteArea?runnerId&amp;memberId (principal)&amp;deliveryId: takes a region from a member. */
    static ApiReply removeFromRegion(ApiRequest request, ApiState state, User user) {
        JSONObject team = ledTeam(state, request.text("memberId"));
        JSONObject member = team == null ? null : membership(team, request.text("runnerId"));
        if (member == null) {
            return ApiReply.fail("无权修改该成员");
        }
        JSONArray regions = member.getJSONArray("regions");
        int index = indexOf(regions, Long.parseLong(request.text("deliveryId")));
        if (index >= 0) {
            regions.remove(index);
        }
        return ApiReply.ok("已移出该区域", null);
    }

    /** The team the user leads or belongs to; null without one. */
    static JSONObject teamOf(ApiState state, String userId) {
        for (Object o : state.list("teams")) {
            JSONObject team = (JSONObject) o;
            if (membership(team, userId) != null) {
                return team;
            }
        }
        return null;
    }

    /** The team the user leads; null when the user leads none. */
    static JSONObject ledTeam(ApiState state, String userId) {
        JSONObject team = teamOf(state, userId);
        return team != null && team.getString("principalId").equals(userId) ? team : null;
    }

    private static JSONObject membership(JSONObject team, String userId) {
        for (Object o : team.getJSONArray("members")) {
            if (((JSONObject) o).getString("memberId").equals(userId)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONObject addMember(JSONObject team, String userId) {
        JSONObject member = new JSONObject(true);
        member.put("memberId", userId);
        member.put("regions", new JSONArray());
        team.getJSONArray("members").add(member);
        return member;
    }

    private static JSONObject region(JSONObject team, long id) {
        for (Object o : team.getJSONArray("regions")) {
            if (((JSONObject) o).getLongValue("id") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Position of a region id in a member's list (seed ids read as Integer, added ones as Long). */
    private static int indexOf(JSONArray regionIds, long id) {
        for (int i = 0; i < regionIds.size(); i++) {
            if (((Number) regionIds.get(i)).longValue() == id) {
                return i;
            }
        }
        return -1;
    }

    private static JSONArray membersInRegion(ApiState state, JSONObject team, String regionId) {
        JSONArray members = new JSONArray();
        if (team != null) {
            for (Object o : team.getJSONArray("members")) {
                JSONObject member = (JSONObject) o;
                if (!regionId.isEmpty() && indexOf(member.getJSONArray("regions"), Long.parseLong(regionId)) >= 0) {
                    members.add(memberBean(state, team, member));
                }
            }
        }
        return members;
    }

    /** A team member as the app's MemberBean {id, name, mobile, avatar, deliveryArray}. */
    private static JSONObject memberBean(ApiState state, JSONObject team, JSONObject membership) {
        return memberBean(state.userById(membership == null ? null : membership.getString("memberId")), team, membership);
    }

    private static JSONObject memberBean(User user, JSONObject team, JSONObject membership) {
        JSONObject bean = new JSONObject(true);
        if (user == null) {
            return bean;
        }
        bean.put("id", Long.parseLong(user.id));
        bean.put("name", user.name);
        bean.put("mobile", user.mobile);
        bean.put("avatar", user.avatar);
        JSONArray regions = new JSONArray();
        if (membership != null) {
            for (Object r : membership.getJSONArray("regions")) {
                JSONObject region = region(team, ((Number) r).longValue());
                if (region != null) {
                    regions.add(region);
                }
            }
        }
        bean.put("deliveryArray", regions);
        return bean;
    }
}
