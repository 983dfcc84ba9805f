package com.ixrivio.lightness.util;

import com.google.gson.Gson;

import java.util.Map;

import q9.d0_2;
import q9.x_2;

public class RequestBodyUtil {

    /**
     * Gson leaves out map entries whose value is null.
     */
    public static d0_2 getRequestBody(Map<String, Object> paramsMap) {
        Gson gson = new Gson();
        // The whole map becomes one JSON object.
        String json = gson.toJson(paramsMap);
        return d0_2.create(x_2.c("application/json;charset=utf-8"), json);
    }
}
