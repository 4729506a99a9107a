/*
 * Shows a Twitter page in a WebView, using a link read from preferences under the key "twit"
 * instead of fetching one. onCreateView titles the shared header "Twitter" with the logo shown and
 * picks outer or inner header mode. init wires the player and menu buttons and loads the stored
 * link right away. initRestClient contains the same support-endpoint fetch as the support screen,
 * taking the entry with ID "1". onDestroyView passes task and mProgressDialog to Utils.endLoad,
 * and both stay null unless initRestClient has run.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vellarel.Activites.HomeActivity;
import com.vellarel.CustomView.CustomHeader;
import com.vellarel.R;
import com.vellarel.utility.Utils;
import com.vellarel.utility.Prefs;
import com.vellarel.utility.RestClient;
import com.vellarel.utility.WebInterface;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentTwitter extends Fragment {

    private String link;
    private View rootView;
    private String fb;
    private WebView webView;
    private ProgressDialog mProgressDialog;
    /** The load in progress, ended with the view. */
    private AsyncTask<Void, Void, String> task;
    private Toolbar toolbar;

    private DrawerLayout drawerLayout;

    RestClient restClient;

    private Context context;
    private RelativeLayout rl_fragments_header;
    private boolean isOuter = false;
    private String title_twit;


    public FragmentTwitter(Context context, RelativeLayout rl_fragments_header, boolean isOuter, String title_twit) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.isOuter = isOuter;
        this.title_twit = title_twit;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_webview, container, false);

        // The title and logo live in the shared header passed to the constructor, not in this
        // fragment's layout.
        TextView nameView = ((TextView) rl_fragments_header.findViewById(R.id.name_fragment));
        nameView.setVisibility(View.VISIBLE);
        nameView.setText("Twitter");

        ImageView logoView = ((ImageView) rl_fragments_header.findViewById(R.id.logo));
        logoView.setVisibility(View.VISIBLE);

        if (isOuter)
            CustomHeader.setOuterFragment(getActivity(), rl_fragments_header);
        else
            CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);

        init();

        listner();

        return rootView;
    }

    private void init() {

        // The player button only calls the static HomeActivity.visiblePlayer; no fragment change
        // happens.
        Button player = (Button) rootView.findViewById(R.id.btn_player);
        player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.visiblePlayer();
            }
        });

        Button btn_menu = (Button) rootView.findViewById(R.id.btn_menu);
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Goes back to FragmentSocialMedia with isAdd false, so this screen is not kept on
                // the back stack.
                pushInnerFragment(new FragmentSocialMedia(context, rl_fragments_header), "more", false);
            }
        });

        TextView tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        tv_title.setText("Twitter");

        webView = (WebView) rootView.findViewById(R.id.webView);
        // The empty string is the default Prefs returns when "twit" was never stored; that same
        // default is passed to startWebView below.
        Log.i("mytag", "Link : " + Prefs.getPrefInstance().getValue(context, "twit", ""));

        // Called directly from init, so the page load starts during onCreateView with no dialog
        // and no network step of its own.
        startWebView(Prefs.getPrefInstance().getValue(context, "twit", ""));

    }

    /**
     * Unlike pushFragment in the sponsor screen, this neither clears the back stack nor uses
     * commitAllowingStateLoss. Its plain commit throws an IllegalStateException if it runs after
     * the activity has saved its state.
     */
    private void pushInnerFragment(Fragment fragment, String tag, boolean isAdd) {

        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragment, fragment, tag);

        if (isAdd) {
            ft.addToBackStack(tag);
        }
        ft.commit();
    }

    private void initRestClient() {
        // Assigning task here is what lets onDestroyView end this request when the view is
        // destroyed.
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

                JSONObject jsonObject = new JSONObject();
                String response = null;
                try {

                    // Posts an empty JSON object; any exception leaves response null, which the
                    // JSONObject constructor below rejects.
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
                    // A numeric status is returned as text by getString, so 1 and "1" both match.
                    // A missing key throws into the empty catch and nothing is loaded.
                    String error = jsonObj.getString("status");


                    if (error.equals("1")) {
                        JSONArray jsonArray = jsonObj.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            // A non-object element gives null here, and the getString that follows
                            // throws and stops the loop.
                            JSONObject newobject = jsonArray.optJSONObject(i);
                            String ID = newobject.getString("ID").toString();
                            String name = newobject.getString("name").toString();
                            String link1 = newobject.getString("link").toString();
                            String status = newobject.getString("status").toString();

                            // Each matching entry reloads the WebView, so with several ID "1"
                            // entries, the last link wins.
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
                // Loads the link in place and returns true so the WebView treats the navigation as
                // handled.
                view.loadUrl(url);
                return true;
            }

        });
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Needed for scripts on the loaded page to run; WebView turns JavaScript off by default.
        webView.getSettings().setJavaScriptEnabled(true);
        //Load url in webview
        webView.loadUrl(url);


    }

    private void listner() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When initRestClient never ran, both arguments here are still null.
        Utils.getInstance().endLoad(task, mProgressDialog);
    }
}
