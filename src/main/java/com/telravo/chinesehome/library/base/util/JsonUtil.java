/*
 * Parses a JSON string into an instance of the given class with one shared Jackson ObjectMapper,
 * created on first use; any failure is printed and null returned.
 */
package com.telravo.chinesehome.library.base.util;

import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonUtil {


    public static ObjectMapper objectMapper;

    public static <T> T stringToJson(String jsonStr, Class<T> valueType) {
        if (objectMapper == null) {
            objectMapper = new ObjectMapper();
        }
        T result = null;
        try {
            result = objectMapper.readValue(jsonStr, valueType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
