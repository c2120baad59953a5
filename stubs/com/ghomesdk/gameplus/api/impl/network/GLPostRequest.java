/* Stand-in for the GamePlus platform client (not served by any registry here): a small working replacement, only the members the SDK calls. */
package com.ghomesdk.gameplus.api.impl.network;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A form POST to the GHome server, with the signature in the "sign" header. The JSON answer
 * {code, message, data} comes as a map of strings: onSuccess when code is "0", else onFailure
 * (network errors too); both on the main thread.
 */
public abstract class GLPostRequest {
    private final String url;
    private final String content;
    private final String sign;

    public GLPostRequest(String url, String content, String sign) {
        this.url = url;
        this.content = content;
        this.sign = sign;
    }

    protected abstract void onSuccess(Map<?, ?> map);

    protected abstract void onFailure(Map<?, ?> map);

    /** Runs the request on the calling (background) thread and posts the answer to the main thread. */
    void execute() {
        Map<String, String> answer = new HashMap<>();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            connection.setRequestProperty("sign", sign == null ? "" : sign);
            try (OutputStream out = connection.getOutputStream()) {
                out.write((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                in.transferTo(body);
            }
            JSONObject json = new JSONObject(body.toString("UTF-8"));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                answer.put(key, json.optString(key));
            }
        } catch (Exception e) {
            answer.put("code", "-1");
            answer.put("message", "network error: " + e.getMessage());
        }
        final boolean success = "0".equals(answer.get("code"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    onSuccess(answer);
                } else {
                    onFailure(answer);
                }
            }
        });
    }
}
