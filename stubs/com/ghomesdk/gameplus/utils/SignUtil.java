/* Stand-in for the GamePlus platform client (not served by any registry here): a small working replacement, only the members the SDK calls. */
package com.ghomesdk.gameplus.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/** MD5 signatures: of data with the key appended, and of parameters sorted by name. */
public class SignUtil {
    public static String sign(String key, String data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((data + "&key=" + key).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs "name=value&..." of the parameters sorted by name, empty values left out. */
    public static String paySign(Map<String, String> params, String key) {
        StringBuilder data = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!StringUtils.isEmpty(e.getValue())) {
                data.append(data.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        return sign(key, data.toString());
    }
}
