package com.dravitro.library.net;

import com.google.gson.Gson;

/** Turns a response body into the callback's bean. */
public class JsonGenericsSerializator {

    private final Gson gson = new Gson();

    public <T> T transform(String response, Class<T> classOfT) {
        return gson.fromJson(response, classOfT);
    }
}
