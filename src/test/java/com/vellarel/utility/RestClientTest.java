/*
 * Drives the RestClient singleton against the local server and checks which callback fires. Each
 * test installs a listener that appends the callback's tag and string to a shared buffer, then
 * fires a GET or a POST. It pumps the main looper until the buffer is filled, and the assertions
 * read that text.
 */
package com.vellarel.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.Backend;

/** RestClient's three outcomes, through WebInterface, over http and https. */
@RunWith(RobolectricTestRunner.class)
public class RestClientTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit 4 makes a new instance for every test, so this buffer starts empty in each one.
     */
    private final StringBuilder heard = new StringBuilder();

    @BeforeClass
    public static void startBackend() throws Exception {
        // The server's state is cleared once per class, because start returns the same server that
        // earlier classes in this JVM used.
        Backend.start().reset();
    }

    private String request(String url, String json) {
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String s) {
                heard.append("success ").append(s);
            }

            @Override
            public void onNetworkError(String s) {
                heard.append("network ").append(s);
            }

            @Override
            public void onFail(String s) {
                heard.append("fail ").append(s);
            }
        });
        // A null json selects a GET; anything else is posted as the body.
        if (json == null)
            RestClient.getInstance().doGetRequest(context, url);
        else
            RestClient.getInstance().doPostRequest(context, url, json);
        // The loop stops as soon as any callback writes. It gives up after 500 rounds of about 30
        // ms real time each, returning an empty string that fails the assertions.
        for (int i = 0; i < 500 && heard.length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // The real sleep gives the network thread time to work; the looper idle then runs
                // any callback posted to the main thread.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return heard.toString();
    }

    @Test
    public void aGoodAnswerOverHttpReachesOnSuccess() throws Exception {
        String heard = request("http://musicapp.example/api/add_user", "{\"u_id\":\"device-9\",\"device\":\"android\"}");
        assertTrue(heard, heard.startsWith("success "));
        // Index 8 skips the "success " prefix, which is eight characters long.
        assertEquals("1", new JSONObject(heard.substring(8)).getString("status"));
    }

    @Test
    public void aGoodAnswerOverHttpsReachesOnSuccess() throws Exception {
        String heard = request("https://api.example/djapp/api/biography", null);
        assertEquals("Started spinning records in 2005 and never stopped.",
                new JSONObject(heard.substring(8)).getJSONObject("data").getString("text"));
    }

    @Test
    public void statusZeroShowsItsMessageThroughOnFail() {
        // An empty body has no u_id, so the server answers status 0 with that message; the "fail "
        // prefix shows that RestClient hands msg to onFail.
        assertEquals("fail u_id is missing", request("http://musicapp.example/api/add_user", "{}"));
    }

    @Test
    public void noServerGivesResponseNull() {
        // The server listens only on ports 80 and 443, so connecting to 81 fails; this surfaces
        // through onFail with "Response Null", not through onNetworkError.
        assertEquals("fail Response Null", request("http://musicapp.example:81/api/add_user", "{}"));
    }
}
