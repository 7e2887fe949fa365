package com.syvavel.supersdk.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;

import org.json.JSONException;

/**
 * JSON text to objects (Gson); a malformed text is reported as a JSONException.
 */
public class JSONHelper {

    public static <T> T parseObject(String json, Class<T> clazz) throws JSONException {
        try {
            return new Gson().fromJson(json, clazz);
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        }
    }

    /**
     * For example parseCollection("[{...}]", ArrayList.class, PlugnConfig.class) gives an
     * ArrayList of PlugnConfig.
     */
    public static <T> Collection<T> parseCollection(String json, Class<? extends Collection> collectionClass, Class<T> clazz) throws JSONException {
        try {
            return new Gson().fromJson(json, TypeToken.getParameterized(collectionClass, clazz).getType());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        }
    }
}
