/*
 * Gson adapter that writes booleans as 1 or 0 and reads them leniently from numbers, strings or
 * JSON booleans, falling back to false.
 */
package com.selvaren.yuezhan.models;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.selvaren.yuezhan.utils.StringUtil;

import java.lang.reflect.Type;

public class BooleanSerializer implements JsonDeserializer<Boolean>, JsonSerializer<Boolean> {

    @Override
    public JsonElement serialize(Boolean src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src ? 1 : 0);
    }

    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Boolean result;
        try {
            // Only the number 1 or the string "1" read as true here; 2 or 0 give false. A JSON
            // true fails getAsInt and moves on to the string branch.
            result = json.getAsInt() == 1;
        } catch (Exception e) {
            try {
                result = StringUtil.boolValue(json.getAsString());
            } catch (Exception ex) {
                try {
                    // Reached only when StringUtil.boolValue throws on the string form.
                    result = json.getAsBoolean();
                } catch (Exception exc) {
                    // Anything unreadable, such as an object or array, becomes false rather than
                    // failing the parse.
                    result = false;
                }
            }
        }
        return result;
    }
}
