/*
 * Builds one shared Retrofit client whose OkHttp stack logs every request and response body and
 * stamps each request with agent, language, sign, ticket and cache headers. getInstance creates
 * the client on its first valid call and fixes the base URL then; later calls only replace the
 * stored Context, which the header code reads for app data, the device id, the saved ticket and
 * network state. Services come from create, and every call made through them passes the logging
 * interceptor, then HeaderInterceptor, before reaching the network.
 */
package com.lorlator.runner.applib.c;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import com.lorlator.runner.applib.AppLike;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 设置ApiClient的baseUrl必须在程序最开始的时候
 */
public class ApiClient {
    /**
     * Shared by all callers; set by the first valid getInstance call and never replaced
     * afterwards.
     */
    private static ApiClient instance;
    /**
     * Last ticket read from preferences; written by both getTicket and the header interceptor.
     */
    private String ticket;
    private Context context;
    private Retrofit retrofit;

    /**
     * 单例模式  构造应该调用一次
     */
    public static ApiClient getInstance(String baseUrl, Context con) {
        // A null Context or empty URL returns null without creating the instance or changing its
        // Context.
        if (con == null || TextUtils.isEmpty(baseUrl)) {
            return null;
        }
        // Only the first successful call builds Retrofit, so a base URL passed on a later call is
        // ignored.
        if (instance == null) {
            instance = new ApiClient();
            instance.initRetrofit(baseUrl);
        }
        // Set on every call, so the most recent Context is the one the header code uses.
        instance.context = con;
        return instance;
    }

    public static String md5(String string) {
        char hexDigits[] = {'0', '1', '2', '3', '4',
                '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            byte[] btInput = string.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得密文
            byte[] md = mdInst.digest();
            // 把密文转换成十六进制的字符串形式
            int j = md.length;
            // Two hex characters per digest byte, so a 16-byte MD5 digest becomes 32 characters.
            char str[] = new char[j * 2];
            int k = 0;
            for (byte byte0 : md) {
                // High nibble first: byte 0xA7 (stored as -89) promoted to int, shifted right
                // unsigned by 4 and masked gives 0xA, so 'a'; the low nibble 7 then gives '7'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str).toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when hashing throws, so callers can receive null.
        return null;
    }

    public static boolean isNetworkAvailable(Context context) {
        try {
            if (context != null) {
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(context.CONNECTIVITY_SERVICE);
                // No active network gives null, which counts as unavailable; any exception above
                // also ends in false.
                NetworkInfo ni = cm.getActiveNetworkInfo();
                if (ni != null && ni.isConnected()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private void initRetrofit(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    private HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.i("HTTP", "retrofitBack = " + message);
            }
        });
        // BODY logs headers and full bodies of both requests and responses.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }

    /**
     * 得到一个业务处理实体
     */
    public <S> S create(Class<S> service) {
        return retrofit.create(service);
    }

    /**
     * 得到一个Http处理实体
     */
    public OkHttpClient getHttpClient() {
        // Each call builds a new client with fresh interceptors; nothing is cached here.
        return buildHttpClient();
    }

    public OkHttpClient buildHttpClient() {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder().readTimeout(20, TimeUnit.SECONDS).connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS);
            // Added before the header interceptor, so the logged request does not yet carry the
            // headers HeaderInterceptor adds.
            builder.addInterceptor(createLoggingInterceptor());
            HeaderInterceptor headerInterceptor = new HeaderInterceptor();
            builder.addInterceptor(headerInterceptor);
            return builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    protected String getAgentHeader() {
        AppLike app = (AppLike) context.getApplicationContext();
        StringBuilder sb = new StringBuilder();
        // Fields are joined with ';': a fixed R, version, latitude, longitude, device id, then a
        // fixed 2; the three app fields are left out when there is no app object.
        sb.append("R").append(";");
        if (app != null) {
            sb.append(app.getVersion()).append(";");
            sb.append(app.getLatitude()).append(";");
            sb.append(app.getLongitude()).append(";");
        }
        sb.append(getDeviceId2()).append(";").append("2");
        return sb.toString();
    }

    public String getDeviceId2() {
        // Requires the application context to be an AppLike, as the other header methods do, or
        // the cast throws.
        TelephonyManager tm = (TelephonyManager) ((AppLike) context.getApplicationContext()).getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    /**
     * The ticket of the current session, read from preferences each time (it changes with every
     * log-in and is cleared on log-out).
     */
    public String getTicket() {
        // A missing key yields the empty string.
        ticket = PreferenceManager.getDefaultSharedPreferences(context).getString("ticket_key", "");
        return ticket;
    }

    public String getSign() {
        AppLike app = (AppLike) context.getApplicationContext();
        String token = getTicket();
        if (TextUtils.isEmpty(token)) {
            token = "";
        }
        // The sign is the MD5 of the agent header, the channel and the ticket joined with no
        // separator; getAgentHeader is called again here, separately from the G-Agent header.
        String src = getAgentHeader() + app.getChannel() + token;
        return md5(src);
    }

    public String getAcceptLanguage() {
        return "zh-CN";
    }

    class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request.Builder b = chain.request().newBuilder();
            b.addHeader("G-Agent", getAgentHeader());
            b.addHeader("Accept-Language", getAcceptLanguage());
            b.addHeader("sign", getSign());
            // Read again so the ticket header follows the current preference value; an empty
            // ticket sends no ticket header.
            ticket = getTicket();
            if (!TextUtils.isEmpty(ticket)) {
                b.addHeader("ticket", ticket);
            }

            // Online, cached responses up to 60 s old are accepted; offline, only the cache is
            // used, accepting entries up to 2,419,200 s (28 days) stale.
            if (isNetworkAvailable(context) == true) {
                int maxAge = 60; // read from cache for 60 s
                b.addHeader("Cache-Control",
                        "public, max-age=" + maxAge);
            } else {
                int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale
                b.addHeader("Cache-Control",
                        "public, only-if-cached, max-stale=" + maxStale);
            }
            Response response = null;
            // On an I/O failure the error is printed and passed on to the caller.
            try {
                // A failure is printed and rethrown, so the caller's error handling still runs.
                response = chain.proceed(b.build());
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
            return response;
        }
    }
}
