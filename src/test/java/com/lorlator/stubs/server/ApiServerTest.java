package com.lorlator.stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Rule;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;

/**
 * The API stand-in answers through the JVM's proxy setting, as the app's client will reach it.
 * (Plain JUnit: no Android code runs here.)
 */
public class ApiServerTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    /** POSTs a urlencoded form to an app URL and returns the parsed envelope. */
    private static JSONObject post(String url, String form, String ticket) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        c.setRequestProperty("ticket", ticket);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            for (int b; (b = in.read()) >= 0; ) {
                body.write(b);
            }
        }
        return JSON.parseObject(body.toString("UTF-8"));
    }

    @Test
    public void loginRightGivesTicketOfUserAndWrongIsRefused() throws Exception {
        // 123456 hashed as the app's Md5Utils does
        JSONObject ok = post("http://member.app.example/login",
                "username=13800000000&password=e10adc3949ba59abbe56e057f20f883e", "");
        assertEquals("200", ok.getString("code"));
        String ticket = ok.getJSONObject("data").getString("ticket");
        JSONObject info = post("http://member.courier.example/memberInfo", "", ticket);
        assertEquals("13800000000", info.getJSONObject("data").getString("mobile"));

        JSONObject wrong = post("http://member.app.example/login",
                "username=13800000000&password=0123456789abcdef0123456789abcdef", "");
        assertEquals("用户名或密码不正确", wrong.getString("msg"));
        assertEquals("401", post("http://member.courier.example/memberInfo", "", "nope").getString("code"));
    }

    @Test
    public void registerNeedsTheSmsCodeSent() throws Exception {
        String form = "mobileNo=13700000009&password=e10adc3949ba59abbe56e057f20f883e&name=x&gender=1&channel=";
        post("http://member.courier.example/register/sms/code", "mobileNo=13700000009", "");
        assertEquals("验证码错误", post("http://member.courier.example/register", form + "&validCode=x", "").getString("msg"));

        String code = api.server().smsCode("13700000009");
        assertEquals("200", post("http://member.courier.example/register", form + "&validCode=" + code, "").getString("code"));
        assertEquals("200", post("http://member.courier.example/login",
                "username=13700000009&password=e10adc3949ba59abbe56e057f20f883e", "").getString("code"));
    }
}
