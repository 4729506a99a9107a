/*
 * Sends HTTP GET requests and JSON POST requests through one shared OkHttpClient held by a lazily
 * created WebInterface, and hands back each response body as a string whatever its status code.
 */
package com.vellarel.utility;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Blocking HTTP calls; callers run them off the main thread and get the body as text. */
public class WebInterface {

    private static WebInterface Instance;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client serves every call, so OkHttp can reuse its connection pool and threads across
     * requests.
     */
    private final OkHttpClient client = new OkHttpClient();

    public static WebInterface getInstance() {
        if (Instance == null)
            Instance = new WebInterface();
        return Instance;
    }

    public String doPostRequest(String url, String jsonBody) throws IOException {
        return execute(new Request.Builder().url(url).post(RequestBody.create(JSON, jsonBody)).build());
    }

    public String doGet(String url) throws IOException {
        return execute(new Request.Builder().url(url).build());
    }

    private String execute(Request request) throws IOException {
        // try-with-resources closes the response, which frees its connection, after the body has
        // been read fully into the string.
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        }
    }
}
