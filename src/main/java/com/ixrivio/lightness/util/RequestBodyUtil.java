/*
 * Serializes a parameter map to JSON with Gson and wraps it as an OkHttp request body typed as
 * UTF-8 JSON.
 */
package com.ixrivio.lightness.util;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodyUtil {

    public static RequestBody getRequestBody(Map<String, Object> paramsMap) {
        Gson gson = new Gson();
        String json = gson.toJson(paramsMap);
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
    }
}
