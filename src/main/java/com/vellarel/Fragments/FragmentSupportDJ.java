/*
 * Shows a support page in a WebView. It posts an empty JSON object to the support endpoint and
 * loads the link of the entry whose ID is "1". onCreateView makes both the shared header and the
 * bottom player visible, switches the header to inner mode with the logo in place of the title,
 * and calls init. init starts the request and looks up the WebView. The AsyncTask runs the request
 * on a background thread, and its UI-thread result step calls startWebView. The dialog and task
 * are fields so onDestroyView can pass both to Utils.endLoad.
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class FragmentSupportDJ extends Fragment {

    private String link;
    private View rootView;
    private WebView webView;
    private Toolbar toolbar;
    private RelativeLayout rel_header;

    private DrawerLayout drawerLayout;

    RestClient restClient;

    private ProgressDialog mProgressDialog;
    /** The load in progress, ended with the view. */
    private AsyncTask<Void, Void, String> task;
    private Context context;
    private RelativeLayout rl_fragments_header, rl_fragments_bottom_player;


    public FragmentSupportDJ(Context context, RelativeLayout rl_fragments_header, RelativeLayout rl_fragments_bottom_player) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.rl_fragments_bottom_player = rl_fragments_bottom_player;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_webview, container, false);

        // Both are shown here whatever state the previous screen left them in.
        rl_fragments_header.setVisibility(View.VISIBLE);
        rl_fragments_bottom_player.setVisibility(View.VISIBLE);

        CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);

        // In inner mode this screen shows the logo instead of a text title.
        TextView nameView = ((TextView) rl_fragments_header.findViewById(R.id.name_fragment));
        nameView.setVisibility(View.GONE);

        ImageView logoView = ((ImageView) rl_fragments_header.findViewById(R.id.logo));
        logoView.setVisibility(View.VISIBLE);

        init();
        listner();

        return rootView;
    }

    private void init() {
        // The request is started before webView is found. This still works because execute only
        // queues the task: onPostExecute runs on the UI thread after onCreateView has returned, by
        // which time webView is assigned.
        initRestClient();
        webView = (WebView) rootView.findViewById(R.id.webView);
        rel_header = (RelativeLayout) rootView.findViewById(R.id.rl_fragments_header);
        // The layout's own header is hidden because the shared rl_fragments_header passed in is
        // used instead.
        rel_header.setVisibility(View.GONE);

    }

    private void initRestClient() {
        task = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {

                // Empty, so the POST body is just an empty JSON object.
                JSONObject jsonObject = new JSONObject();
                String response = null;
                try {

                    // Any exception, including a failed connection, leaves response null for
                    // onPostExecute.
                    response = WebInterface.getInstance().doPostRequest("http://api.example/app/api/Pages/support", jsonObject.toString());
                    Log.i("mytag", "Response : " + response);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                Log.i("mytag", " Final Response : " + response);
                return response;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                mProgressDialog.dismiss();
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    // getString turns a numeric status into text as well, so both 1 and "1" pass
                    // the check below. A missing "status" key throws, and the empty catch stops
                    // processing without loading anything.
                    String error = jsonObj.getString("status");

                    if (error.equals("1")) {
                        JSONArray jsonArray = jsonObj.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            // optJSONObject returns null for an element that is not an object; the
                            // getString call on it then throws and ends the loop.
                            JSONObject newobject = jsonArray.optJSONObject(i);
                            // All four keys must be present in every entry up to the match, or
                            // getString throws and the page is never loaded.
                            String ID = newobject.getString("ID");
                            String name = newobject.getString("name");
                            String link1 = newobject.getString("link");
                            String status = newobject.getString("status");

                            // Every entry with ID "1" triggers a load, so if several match, the
                            // last one's link is the page that stays.
                            if (ID.equals("1")) {
                                link = link1;
                                Log.i("mytag", "Link : " + link);
                                startWebView(link);
                            }
                        }

                    }

                } catch (Exception ex) {

                }

            }
        }.execute();


    }

    private void startWebView(String url) {

        //Create new webviewclient
        webView.setWebViewClient(new WebViewClient() {
            ProgressDialog progressDialog;

            //Without this method url links are opened in a new browser, not in the webview
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The WebView loads the link itself and returns true to show the navigation is
                // handled, so the page stays inside this fragment.
                view.loadUrl(url);
                return true;
            }

        });
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Scripts on the loaded page need this to run; the WebView disables JavaScript by default.
        webView.getSettings().setJavaScriptEnabled(true);
        //Load url in webview
        webView.loadUrl(url);


    }

    private void listner() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // task and mProgressDialog are handed over here because the AsyncTask can outlive the view
        // it updates.
        Utils.getInstance().endLoad(task, mProgressDialog);
    }
}
