/*
 * Runs one HTTP request per call on an AsyncTask and reports the outcome through a single listener
 * stored in a static field. Callers register the listener with setRestClientInterface, then call
 * doPostRequest or doGetRequest; the network call goes through WebInterface on a background
 * thread, and the reply is classified on the main thread into onSuccess, onFail or onNetworkError.
 * Because the listener is static and shared, setting a new one replaces the old, and requests
 * still in flight report to whichever listener is current when they finish.
 */
package com.vellarel.utility;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class RestClient {

    /**
     * Created lazily on the first getInstance call; the instance itself holds no per-request
     * state.
     */
    private static RestClient Instance;
    public static getRestClientInterface getRestClientInterface;

    public static RestClient getInstance() {
        if (Instance==null)
            Instance=new RestClient();
        return Instance;
    }

    public void doPostRequest(Context context, final String url, final String json) {
        Utils.getInstance().d("Json"+json);
        // Connectivity is checked before any task is created; when offline, the listener hears
        // onNetworkError at once, synchronously inside this call, and no request is sent.
        if (Utils.getInstance().isConnectivity(context)){
            // AsyncTask runs doInBackground off the main thread and onPostExecute back on it, so
            // every listener callback from a completed request arrives on the main thread.
            new AsyncTask<Void, Void, String>() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(Void... voids) {

                    // Stays null if WebInterface throws IOException, so a transport failure
                    // reaches the listener as onFail("Response Null") rather than as a network
                    // error.
                    String content = null;
                    try {
                        content = WebInterface.getInstance().doPostRequest(url, json);
                    } catch (IOException e) {
                        e.printStackTrace();

                    }
                    return content;

                }

                @Override
                protected void onPostExecute(String s) {
                    super.onPostExecute(s);
                    // The listener is read when the task finishes, not when it started; if none is
                    // registered, the result is discarded without being logged.
                    if (getRestClientInterface!=null){
                        if (s!=null){
                            Utils.getInstance().d("Response"+s);

                            try {
                                JSONObject jsonObject=new JSONObject(s);
                                // Success only when status is the string "1"; any other value
                                // passes msg to onFail. Non-JSON, or a missing status or msg,
                                // is reported to onFail as "Invalid Response".
                                if(jsonObject.getString("status").equals("1")){
                                    getRestClientInterface.onSuccess(s);
                                }else {
                                    getRestClientInterface.onFail(jsonObject.getString("msg"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                getRestClientInterface.onFail("Invalid Response");
                            }

                        }else {
                            getRestClientInterface.onFail("Response Null");
                        }
                    }

                }
            }.execute();

        }else {
            getRestClientInterface.onNetworkError("No Internet Connection");
        }
    }

    /**
     * Same flow and reply classification as doPostRequest, but with a GET and no request body, and
     * nothing is logged before sending.
     */
    public void doGetRequest(Context context, final String url) {

        if (Utils.getInstance().isConnectivity(context)){
            new AsyncTask<Void, Void, String>() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(Void... voids) {

                    String content = null;
                    try {
                        content = WebInterface.getInstance().doGet(url);
                    } catch (IOException e) {
                        e.printStackTrace();

                    }
                    return content;

                }

                @Override
                protected void onPostExecute(String s) {
                    super.onPostExecute(s);
                    if (getRestClientInterface!=null){
                        if (s!=null){
                            Utils.getInstance().d("Response"+s);

                            try {
                                JSONObject jsonObject=new JSONObject(s);
                                if(jsonObject.getString("status").equals("1")){
                                    getRestClientInterface.onSuccess(s);
                                }else {
                                    getRestClientInterface.onFail(jsonObject.getString("msg"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                getRestClientInterface.onFail("Invalid Response");
                            }

                        }else {
                            getRestClientInterface.onFail("Response Null");
                        }
                    }

                }
            }.execute();

        }else {
            getRestClientInterface.onNetworkError("No Internet Connection");
        }
    }

    public static void setRestClientInterface(getRestClientInterface restClientInterface) {
        getRestClientInterface = restClientInterface;
    }

    /**
     * onNetworkError fires only for a failed connectivity check; onFail gets a null reply,
     * non-JSON, or the server msg when status is not "1"; onSuccess receives the raw response
     * text.
     */
    public interface getRestClientInterface{
        public void onSuccess(String s);
        public void  onNetworkError(String s);
        public void  onFail(String s);

    }
}
