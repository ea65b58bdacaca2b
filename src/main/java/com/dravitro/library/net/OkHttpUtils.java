/*
 * Each builder collects a URL and parameters, and build() turns them into a GET with query
 * parameters, a form POST, or a POST with a raw body. The address always passes through route()
 * first. RequestCall.execute() sends the request on OkHttp's background threads, parses a
 * successful body through the callback, and posts either onResponse or onError to the main looper.
 * Every request shares one client.
 */
package com.dravitro.library.net;

import android.os.Handler;
import android.os.Looper;

import com.dravitro.library.net.callback.GenericsCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP client: get(), post() and postString() builders whose requests run in the background and answer
 * on the main thread. The system property {@value #BASE_URL_PROPERTY}, when set (e.g. http://127.0.0.1:8765), sends
 * every request to that base address, keeping the path and query; unset, URLs go out as written.
 */
public class OkHttpUtils {

    public static final String BASE_URL_PROPERTY = "alworld.api.base";

    /**
     * One client for every request lets connections and threads be shared across calls.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Posting through this handler makes both callback methods run on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    static String route(String url) {
        String base = System.getProperty(BASE_URL_PROPERTY);
        HttpUrl parsed = HttpUrl.parse(url.trim());
        if (base == null || base.isEmpty() || parsed == null) {
            return url.trim();
        }
        String query = parsed.encodedQuery();
        // Trailing slashes are stripped from the base because the encoded path always begins with
        // "/".
        return base.replaceAll("/+$", "") + parsed.encodedPath() + (query == null ? "" : "?" + query);
    }

    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B>> {
        protected String url;
        /**
         * Insertion order is kept when parameters are sent; adding a key twice keeps only its last
         * value.
         */
        protected final Map<String, String> params = new LinkedHashMap<>();

        public B url(String url) {
            this.url = url;
            return (B) this;
        }

        public B addParams(String key, String value) {
            params.put(key, value);
            return (B) this;
        }

        public abstract RequestCall build();
    }

    public static class GetBuilder extends Builder<GetBuilder> {
        @Override
        public RequestCall build() {
            // HttpUrl.get() throws IllegalArgumentException for a routed address that is not a
            // valid http or https URL. Parameters are appended in insertion order and encoded by
            // addQueryParameter.
            HttpUrl.Builder builder = HttpUrl.get(route(url)).newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
            return new RequestCall(new Request.Builder().url(builder.build()).get().build());
        }
    }

    public static class PostFormBuilder extends Builder<PostFormBuilder> {
        @Override
        public RequestCall build() {
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                // A null value is sent as an empty field.
                body.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            return new RequestCall(new Request.Builder().url(route(url)).post(body.build()).build());
        }
    }

    public static class PostStringBuilder extends Builder<PostStringBuilder> {
        private String content = "";
        /**
         * With no content() or mediaType() call, the body is empty plain text in UTF-8.
         */
        private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");

        public PostStringBuilder content(String content) {
            this.content = content;
            return this;
        }

        public PostStringBuilder mediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        @Override
        public RequestCall build() {
            return new RequestCall(new Request.Builder().url(route(url))
                    .post(RequestBody.create(mediaType, content)).build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        public <T> void execute(final GenericsCallback<T> callback) {
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    // The id passed to the callback is always 0.
                    MAIN.post(() -> callback.onError(call, e, 0));
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try {
                        // A non-2xx status is turned into an IOException such as "HTTP 404", so it
                        // reaches onError like a network failure.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        // Parsing runs on the background thread, and only the finished bean is
                        // posted to the main thread. A parse exception is also routed to onError.
                        final T bean = callback.parseNetworkResponse(response.body().string());
                        MAIN.post(() -> callback.onResponse(bean, 0));
                    } catch (final Exception e) {
                        MAIN.post(() -> callback.onError(call, e, 0));
                    } finally {
                        // The response is closed in every case, after the body has been read or on
                        // failure.
                        response.close();
                    }
                }
            });
        }
    }
}
