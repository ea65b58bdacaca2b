package com.dravitro.library.net.callback;

import com.dravitro.library.net.JsonGenericsSerializator;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

/** Callback of a request whose body is parsed into T, the type argument of the (anonymous) subclass. */
public abstract class GenericsCallback<T> {

    private final JsonGenericsSerializator serializator;

    public GenericsCallback(JsonGenericsSerializator serializator) {
        this.serializator = serializator;
    }

    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(String body) {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return serializator.transform(body, (Class<T>) type);
    }

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
