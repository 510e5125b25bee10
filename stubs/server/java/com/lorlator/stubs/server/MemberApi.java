package com.lorlator.stubs.server;

import static com.lorlator.stubs.server.ApiHandler.loggedIn;

/**
 * Member endpoints (host member.courier.example and its variants): log in, register with an SMS
 * code, reset a forgotten password, change the password, user info, avatar upload.
 * Passwords arrive MD5-hashed by the app and are compared as such.
 */
final class MemberApi {

    private MemberApi() {
    }

    static void register(ApiServer server) {
        server.route("/login", MemberApi::login);
        server.route("/register/sms/code", (request, state) -> sendCode(request, state, false));
        server.route("/register", MemberApi::registerUser);
        server.route("/forgetPsw/sms/code", (request, state) -> sendCode(request, state, true));
        server.route("/forgetPsw", MemberApi::forgetPassword);
        server.route("/modifyPsw", loggedIn(MemberApi::modifyPassword));
        server.route("/memberInfo", loggedIn((request, state, user) -> ApiReply.ok(user.toBean(request.ticket()))));
        server.route("/avatar", loggedIn(MemberApi::avatar));
    }

    /** username (phone), password (MD5) -> JsonBean&lt;UserBean&gt; with a new ticket. */
    static ApiReply login(ApiRequest request, ApiState state) {
        User user = state.userByMobile(request.text("username"));
        if (user == null || !user.password.equalsIgnoreCase(request.text("password"))) {
            // LoginActivity counts wrong passwords by this exact message
            return ApiReply.fail("用户名或密码不正确");
        }
        return ApiReply.ok("登录成功", user.toBean(state.openSession(user)));
    }

    /** mobileNo -> Bean; a code for a new phone (register) or a known one (password reset). */
    static ApiReply sendCode(ApiRequest request, ApiState state, boolean forReset) {
        String phone = request.text("mobileNo");
        if (!phone.matches("1\\d{10}")) {
            return ApiReply.fail("手机号码格式不正确");
        }
        boolean known = state.userByMobile(phone) != null;
        if (forReset && !known) {
            return ApiReply.fail("该手机号尚未注册");
        }
        if (!forReset && known) {
            return ApiReply.fail("该手机号已注册");
        }
        state.newSmsCode(phone);
        return ApiReply.ok("验证码已发送", null);
    }

    /** mobileNo, password (MD5), validCode, name, gender, channel -> JsonBean&lt;UserBean&gt; with a ticket. */
    static ApiReply registerUser(ApiRequest request, ApiState state) {
        String phone = request.text("mobileNo");
        if (state.userByMobile(phone) != null) {
            return ApiReply.fail("该手机号已注册");
        }
        if (request.text("password").isEmpty()) {
            return ApiReply.fail("请输入密码");
        }
        if (!state.takeSmsCode(phone, request.text("validCode"))) {
            return ApiReply.fail("验证码错误");
        }
        int gender = "2".equals(request.text("gender")) ? 2 : 1;
        User user = state.addUser(phone, request.text("password"), request.text("name"), gender,
                request.text("channel"));
        return ApiReply.ok("注册成功", user.toBean(state.openSession(user)));
    }

    /** mobileNo, newPsw (MD5), validCode -> Bean; the old sessions end. */
    static ApiReply forgetPassword(ApiRequest request, ApiState state) {
        String phone = request.text("mobileNo");
        User user = state.userByMobile(phone);
        if (user == null) {
            return ApiReply.fail("该手机号尚未注册");
        }
        if (request.text("newPsw").isEmpty()) {
            return ApiReply.fail("请输入新密码");
        }
        if (!state.takeSmsCode(phone, request.text("validCode"))) {
            return ApiReply.fail("验证码错误");
        }
        user.password = request.text("newPsw");
        state.closeSessions(user);
        return ApiReply.ok("密码重置成功", null);
    }

    /** oldPsw, newPsw (both MD5; names chosen like forgetPsw's, no caller yet) -> Bean. */
    static ApiReply modifyPassword(ApiRequest request, ApiState state, User user) {
        if (!user.password.equalsIgnoreCase(request.text("oldPsw"))) {
            return ApiReply.fail("原密码不正确");
        }
        if (request.text("newPsw").isEmpty()) {
            return ApiReply.fail("请输入新密码");
        }
        user.password = request.text("newPsw");
        return ApiReply.ok("密码修改成功", null);
    }

    /** multipart file "avatar" -> Bean with data = the stored path (shown under IMAGE_ADDR). */
    static ApiReply avatar(ApiRequest request, ApiState state, User user) {
        ApiRequest.Upload file = request.file("avatar");
        if (file == null || file.data.length == 0) {
            return ApiReply.fail("请选择头像图片");
        }
        user.avatar = state.storeUpload("avatar", file);
        return ApiReply.ok("上传成功", user.avatar);
    }
}
