/*
 * Shows a videos page in a WebView. It posts an empty JSON object to the videos endpoint and loads
 * the link of the entry whose ID is "2". onCreateView switches the shared header to inner mode and
 * hides both its title and its logo. It then calls init, which finds the WebView, before getdata
 * starts the AsyncTask. The request runs on a background thread; parsing and startWebView run on
 * the UI thread after the dialog is dismissed. The dialog and task are fields so onDestroyView can
 * pass both to Utils.endLoad.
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

import androidx.fragment.app.Fragment;

import com.vellarel.CustomView.CustomHeader;
import com.vellarel.R;
import com.vellarel.utility.Utils;
import com.vellarel.utility.WebInterface;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentVideos extends Fragment {
    private View rootView;
    private ProgressDialog mProgressDialog;
    /** The load in progress, ended with the view. */
    private AsyncTask<Void, Void, String> task;

    private WebView webView;
    private String link;
    private Context context;
    private RelativeLayout rl_fragments_header;

    public FragmentVideos(Context context, RelativeLayout rl_fragments_header) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_video_new, container, false);

        CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);



        TextView nameView = ((TextView) rl_fragments_header.findViewById(R.id.name_fragment));
        // Unlike the support and Twitter screens, both the title and the logo are hidden here.
        nameView.setVisibility(View.GONE);

        ImageView logoView = ((ImageView) rl_fragments_header.findViewById(R.id.logo));
        logoView.setVisibility(View.GONE);


        init();
        // Runs after init so webView is assigned before onPostExecute calls startWebView on it.
        getdata();

        listner();
        return rootView;
    }

    private void init() {
        webView = (WebView) rootView.findViewById(R.id.webView);

    }

    private void getdata() {

        task = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setIndeterminate(true);
                // Indeterminate because the request reports no progress; the dialog only marks
                // that a load is under way.
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {

                JSONObject jsonObject = new JSONObject();
                String response = null;
                try {
                    // Any exception, including a failed connection, leaves response null for
                    // onPostExecute.
                    response = WebInterface.getInstance().doPostRequest("http://api.example/app/api/videos", jsonObject.toString());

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

                // Closed before parsing so it goes away even when the result is null or malformed.
                mProgressDialog.dismiss();
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    // getString also turns a numeric status into text, so 1 and "1" both pass the
                    // check below. A missing "status" key throws into the empty catch and nothing
                    // is loaded.
                    String error = jsonObj.getString("status");


                    if (error.equals("1")) {
                        JSONArray jsonArray = jsonObj.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            // A non-object element yields null here, and the getString calls that
                            // follow throw and end the loop.
                            JSONObject newobject = jsonArray.optJSONObject(i);
                            String ID = newobject.getString("ID").toString();
                            String name = newobject.getString("name").toString();
                            String link1 = newobject.getString("link").toString();
                            String status = newobject.getString("status").toString();

                            // Only entries with ID "2" are loaded, while the support and Twitter
                            // screens take "1". If several entries match, each one reloads the
                            // WebView and the last one stays.
                            if (ID.equals("2")) {
                                link = link1;
                                Log.i("mytag", "Video Link : " + link);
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
                // The link opens in this same WebView, and returning true marks the navigation as
                // handled.
                view.loadUrl(url);
                return true;
            }

        });
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Turned on so scripts on the loaded page can run; WebView leaves JavaScript off unless it
        // is enabled.
        webView.getSettings().setJavaScriptEnabled(true);
        //Load url in webview
        webView.loadUrl(url);
    }

    private void listner() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The AsyncTask can finish after the view is gone, so the task and the dialog are handed
        // to Utils.endLoad here.
        Utils.getInstance().endLoad(task, mProgressDialog);
    }
}
