/* Stand-in for the GamePlus platform client (not served by any registry here): a small working replacement, only the members the SDK calls. */
package com.ghomesdk.gameplus.utils;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class JsonUtils {
    /** A new bean whose String fields take the JSON object's values of the same names. */
    public static <T> T bindData(String json, Class<T> type) throws Exception {
        JSONObject object = new JSONObject(json);
        T bean = type.getDeclaredConstructor().newInstance();
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || !object.has(field.getName())) {
                continue;
            }
            field.setAccessible(true);
            field.set(bean, object.getString(field.getName()));
        }
        return bean;
    }
}
