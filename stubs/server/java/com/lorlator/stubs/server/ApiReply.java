package com.lorlator.stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A reply of the API stand-in: mostly the envelope the app's beans parse,
 * {"code":"200","msg":"...","data":...} (codes are strings), sent with HTTP status 200;
 * or raw bytes (uploaded files).
 */
public final class ApiReply {
    final int status;
    final String contentType;
    final byte[] body;

    private ApiReply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** Success with data (a bean-shaped object, a list, or null). */
    public static ApiReply ok(Object data) {
        return envelope("200", "操作成功", data);
    }

    /** Success with a message of its own. */
    public static ApiReply ok(String msg, Object data) {
        return envelope("200", msg, data);
    }

    /** A refusal: a non-200 code and the message the app shows. */
    public static ApiReply fail(String code, String msg) {
        return envelope(code, msg, null);
    }

    /** A refusal with code "400". */
    public static ApiReply fail(String msg) {
        return fail("400", msg);
    }

    /** No session for the request's ticket. */
    public static ApiReply notLoggedIn() {
        return fail("401", "登录已失效，请重新登录");
    }

    public static ApiReply envelope(String code, String msg, Object data) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("code", code);
        json.put("msg", msg);
        json.put("data", data);
        byte[] body = JSON.toJSONString(json, SerializerFeature.DisableCircularReferenceDetect)
                .getBytes(StandardCharsets.UTF_8);
        return new ApiReply(200, "application/json;charset=UTF-8", body);
    }

    /** Raw bytes with their content type and an HTTP status. */
    public static ApiReply raw(int status, String contentType, byte[] body) {
        return new ApiReply(status, contentType, body);
    }

    /** The body as text (for logs and tests). */
    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }
}
