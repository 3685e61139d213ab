/*
 * Parses JSON text with one shared Gson instance: stringToObject for a single object, and
 * stringToList for a list whose element type is given at run time.
 */
package com.calvotra.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * json 解析 (Gson)
 */
public class JsonUtil {

    private static Gson gson = new Gson();

    public static <T> T stringToObject(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static <T> List<T> stringToList(String json, Class<T> cls) {
        // TypeToken builds List of cls at run time; a plain List.class would leave the elements as
        // generic maps.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }
}
