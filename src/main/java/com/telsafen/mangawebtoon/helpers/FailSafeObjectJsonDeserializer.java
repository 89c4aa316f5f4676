/*
 * Gson deserializer that parses each element with a new Gson into the requested type and returns
 * null instead of throwing when parsing fails. A Map<String, String> target also accepts the map
 * sent as a JSON string.
 */
package com.telsafen.mangawebtoon.helpers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Objects;

public class FailSafeObjectJsonDeserializer<T> implements JsonDeserializer {

    private final Class targetType;

    public FailSafeObjectJsonDeserializer(Class targetType) {
        this.targetType = targetType;
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // For a JsonObject element any parse failure yields null without logging.
        if (json instanceof JsonObject) {
            try {
                return new Gson().fromJson(json.toString(), typeOfT);
            } catch (Exception ex) {
                return null;
            }
        }
        try {
            Type mapType = new TypeToken<Map<String, String>>() {}.getType();
            // A string map may arrive encoded as a JSON string value
            if (Objects.equals(typeOfT, mapType)) {
                // A string element holding "{\"a\":\"b\"}" has its text parsed as JSON, giving the
                // map a → b.
                return new Gson().fromJson(json.getAsString(), mapType);
            }
            // Arrays and primitives are parsed directly; any failure prints the stack trace and
            // yields null.
            return new Gson().fromJson(json.toString(), typeOfT);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
