/*
 * Shows a help page in an embedded browser: as the view is built, a background POST fetches a JSON
 * list of pages, and the entry whose ID is "3" has its link loaded into the WebView. The request
 * runs in an AsyncTask that shows a "Loading" dialog before it starts and dismisses it when the
 * reply arrives. The task and that dialog are kept in fields so that onDestroyView can pass both
 * to Utils.endLoad. startWebView configures the WebView and loads the chosen link.
 */
package com.vellarel.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.vellarel.CustomView.CustomHeader;
import com.vellarel.R;
import com.vellarel.utility.Utils;
import com.vellarel.utility.RestClient;
import com.vellarel.utility.WebInterface;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentHowUseApp extends Fragment

{


    RestClient restClient;

    private View rootView;

    private DrawerLayout drawerLayout;

    private WebView webView;

    private Toolbar toolbar;


    private ProgressDialog mProgressDialog;
    /** The load in progress, ended with the view. */
    private AsyncTask<Void, Void, String> task;

    private String link;
    private Context context;
    private RelativeLayout rl_fragments_header;


    /**
     * Keeps the host's context and shared header container; onCreateView later switches that
     * header to its inner-page form.
     */
    public FragmentHowUseApp(Context context, RelativeLayout rl_fragments_header) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        /**** Setting Layout ****/
        rootView = inflater.inflate(R.layout.fragment_webview, container, false);
        CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);
        init();
        listner();
        return rootView;
    }

    private void init() {


        // The request starts before the WebView is looked up. This works because execute() returns
        // at once and onPostExecute runs later on the main thread, after init has finished and
        // webView is set.
        initRestClient();

        webView = rootView.findViewById(R.id.webView);
    }

    private void initRestClient() {

        // Kept in task so onDestroyView can hand it to Utils.endLoad; execute() runs onPreExecute
        // synchronously on the calling thread before returning.
        task = new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                // progressbar
                super.onPreExecute();
                // Back can cancel the dialog (cancelable), but a touch outside it cannot.
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {

                // An empty JSONObject serialises to "{}", so the POST body carries no parameters.
                JSONObject jsonObject = new JSONObject();
                String response = null;
                // Any exception from the request is only printed, so response stays null and null
                // is returned to onPostExecute.
                try {

                    response = WebInterface.getInstance().doPostRequest("http://musicapp.example/api/Pages/how", jsonObject.toString());
                    Log.i("mytag", "Response : " + response);


                } catch (Exception e) {
                    e.printStackTrace();
                }

                Log.i("mytag", " Final Response : " + response);
                return response;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                // Dismissed before parsing, so the dialog closes whether or not the reply can be
                // used.
                mProgressDialog.dismiss();

                try {

                    // A null or non-JSON result throws here, and the empty catch below ends the
                    // method with the WebView left unloaded.
                    JSONObject jobject = new JSONObject(result);
                    String status = jobject.getString("status");
                    if (status.equals("1")) {


                        JSONArray jsonArray = jobject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {

                            // optJSONObject gives null for a non-object entry, and getString
                            // throws on a missing key; either one stops the whole loop through the
                            // catch.
                            JSONObject jobj = jsonArray.optJSONObject(i);
                            String id = jobj.getString("ID").toString();
                            String name = jobj.getString("name").toString();
                            String link = jobj.getString("link").toString();
                            String linkstatus = jobj.getString("status").toString();

                            // Only the ID "3" entry is loaded. For data
                            // [{ID:"1",…},{ID:"3",link:L}], only L is loaded. If several entries
                            // have ID "3", each calls startWebView and the last one wins.
                            if (id.equals("3")) {

                                FragmentHowUseApp.this.link = link;

                                Log.i("mytag", "Link : " + FragmentHowUseApp.this.link);
                                startWebView(FragmentHowUseApp.this.link);
                            }

                        }

                    }

                } catch (Exception e) {

                }


            }
        }.execute();
    }

    private void startWebView(String link) {

        // Returning true after calling loadUrl itself tells the WebView the navigation is handled,
        // so each tapped URL loads once, inside this view.
        webView.setWebViewClient(new WebViewClient() {
            ProgressDialog progressDialog;


            //If you will not use this method url links are opeen in new brower not in webview
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });


        // All settings are applied before loadUrl so that the first page already loads with images
        // and JavaScript on.
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setJavaScriptEnabled(true);

        //load from url
        webView.loadUrl(link);

    }

    private void listner() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Because onPreExecute ran inside execute(), both task and mProgressDialog are already set
        // when the view is destroyed.
        Utils.getInstance().endLoad(task, mProgressDialog);
    }
}
