package com.lorlator.stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * What the API stand-in knows, in memory, seeded from its data file: users, sessions (tickets),
 * SMS codes, uploaded files, cities and the area tree; the seed's other sections (orders, teams,
 * projects, skills, accounts, messages, ...) are kept as JSON lists under their names for the
 * endpoints that use them.
 */
public final class ApiState {
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> sessions = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new LinkedHashMap<>();
    final Map<String, ApiRequest.Upload> uploads = new LinkedHashMap<>();
    final Map<String, JSONArray> lists = new LinkedHashMap<>();
    private final Random random = new Random();
    private long nextId = 10001;

    /** Reads the seed file (JSON object; see stubs/server/README.md). */
    public static ApiState load(Path seedFile) throws IOException {
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8));
        ApiState state = new ApiState();
        for (String key : seed.keySet()) {
            Object section = seed.get(key);
            if ("users".equals(key)) {
                for (Object o : (JSONArray) section) {
                    state.putUser(((JSONObject) o).toJavaObject(User.class));
                }
            } else if (section instanceof JSONArray) {
                state.lists.put(key, (JSONArray) section);
            }
        }
        return state;
    }

    /** A seed list by name ("cities", "regions", "orders", ...); created empty when absent. */
    public JSONArray list(String name) {
        JSONArray list = lists.get(name);
        if (list == null) {
            list = new JSONArray();
            lists.put(name, list);
        }
        return list;
    }

    /** A new numeric id, above every seeded user id. */
    public String newId() {
        return String.valueOf(nextId++);
    }

    private void putUser(User user) {
        users.put(user.id, user);
        try {
            nextId = Math.max(nextId, Long.parseLong(user.id) + 1);
        } catch (NumberFormatException ignored) {
            // non-numeric seed ids leave the counter alone
        }
    }

    public User userById(String id) {
        return id == null ? null : users.get(id);
    }

    public User userByMobile(String mobile) {
        for (User user : users.values()) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    /** The user of a session ticket; null for a missing or unknown ticket. */
    public User userByTicket(String ticket) {
        return ticket == null ? null : userById(sessions.get(ticket));
    }

    /** Creates a user; the caller has checked the mobile is free. */
    public User addUser(String mobile, String passwordMd5, String name, int gender, String channel) {
        User user = new User();
        user.id = newId();
        user.memberId = user.id;
        user.username = mobile;
        user.mobile = mobile;
        user.password = passwordMd5;
        user.name = name;
        user.gender = gender;
        user.channel = channel;
        putUser(user);
        return user;
    }

    /** Opens a session for the user and returns its ticket. */
    public String openSession(User user) {
        String ticket = UUID.randomUUID().toString().replace("-", "");
        sessions.put(ticket, user.id);
        return ticket;
    }

    /** Ends every session of the user (after a password change). */
    public void closeSessions(User user) {
        sessions.values().removeIf(user.id::equals);
    }

    /** Makes, keeps and returns a new 6-digit SMS code for the phone (replacing an older one). */
    public String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** The last SMS code sent to the phone and not used yet; null if none. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True if the code is the phone's pending one; a matching code is used up. */
    public boolean takeSmsCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    /** Keeps an uploaded file and returns its path (served back by the server under any host). */
    public String storeUpload(String kind, ApiRequest.Upload upload) {
        String name = upload.fileName == null ? "" : upload.fileName.replaceAll("[^A-Za-z0-9._-]", "");
        String path = "/upload/" + kind + "/" + (uploads.size() + 1) + "_" + (name.isEmpty() ? "file" : name);
        uploads.put(path, upload);
        return path;
    }

    public ApiRequest.Upload upload(String path) {
        return uploads.get(path);
    }
}
