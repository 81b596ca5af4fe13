package com.priroria.wb.milian;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.priroria.wb.common.util.Tools;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubserver.ApiServer;

/**
 * Sets up users on the API stand-in over plain HTTP, the way a user who went through the sign-in
 * screens before would stand, and stores their uid and token as the app does.
 */
final class Accounts {

    /** A tiny valid PNG (1x1) to upload as an avatar. */
    static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private Accounts() {
    }

    /** Signs phone in by SMS code and stores uid, token and IM user sig; returns the uid. */
    static String signedIn(ApiServer server, String phone) {
        call(server, "Login.GetCode", "mobile", phone);
        JsonObject login = call(server, "Login.UserLogin", "user_login", phone, "code", server.lastCode(phone), "source", "1")
                .getAsJsonArray().get(0).getAsJsonObject();
        Tools.saveUid(login.get("id").getAsString());
        Tools.saveToken(login.get("token").getAsString());
        Tools.getSpUtils().put("txImUserSign", login.get("usersig").getAsString());
        return login.get("id").getAsString();
    }

    /** A signed-in user whose basic profile and checked avatar are on the server. */
    static String registered(ApiServer server, String phone) throws Exception {
        String uid = signedIn(server, phone);
        String url = upload(server, "png", PNG);
        call(server, "User.RegUpdateInfo", "uid", uid, "token", Tools.getToken(), "avatar", url, "name", "小明",
                "sex", "1", "birthday", "2000-01-01", "needs", "交友");
        return uid;
    }

    /** Puts bytes into the COS stand-in (a PNG also passes the image check) and returns their URL. */
    static String upload(ApiServer server, String ext, byte[] bytes) throws Exception {
        JsonObject keys = call(server, "Upload.GetCosTempKeys").getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonObject("tempKeys");
        String url = server.baseUrl() + "cos/" + keys.get("bucket").getAsString() + "/client/f" + System.nanoTime() + "." + ext;
        HttpURLConnection put = (HttpURLConnection) new URL(url).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.setRequestProperty("x-cos-security-token", keys.get("sessionToken").getAsString());
        try (OutputStream out = put.getOutputStream()) {
            out.write(bytes);
        }
        assertEquals(200, put.getResponseCode());
        if (ext.equals("png")) {
            call(server, "Upload.CheckImage", "url", url, "type", "0");
        }
        return url;
    }

    /** Posts a service with the given field pairs and returns data.info, failing on any error. */
    static JsonElement call(ApiServer server, String service, String... fields) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "appapi/?service=" + service).openConnection();
            post.setRequestMethod("POST");
            post.setDoOutput(true);
            post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = post.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = post.getInputStream()) {
                in.transferTo(bytes);
            }
            JsonObject data = JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject().getAsJsonObject("data");
            assertEquals(service + ": " + data, 0, data.get("code").getAsInt());
            return data.get("info");
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
}
