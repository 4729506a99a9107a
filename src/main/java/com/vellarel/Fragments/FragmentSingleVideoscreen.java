/*
 * Shows one web page in a WebView beneath a shared header bar that the host activity owns. The
 * constructor stores the host context, the header view, the outer or inner styling choice, a title
 * and the address. onCreateView inflates the layout and has CustomHeader style the header. init
 * then writes the title into both the header and the page's own title view and starts loading the
 * address. Taps on links inside the page load into the same WebView, and onDestroyView hands the
 * task field and progress dialog to Utils.endLoad.
 */
package com.vellarel.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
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

public class FragmentSingleVideoscreen  extends Fragment {
    private View rootView;
    private Context context;
    private RelativeLayout rl_fragments_header;
    private WebView webView;
    RestClient restClient;
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private ProgressDialog mProgressDialog;
    /** The load in progress, ended with the view. */
    private AsyncTask<Void, Void, String> task;
    private String fb;
    private String title_web;
    private String status;
    private String link;
    private boolean isOuter = false;

    /**
     * Keeps the caller's context and header view as fields; onCreateView and init read them later,
     * so they must be set before the fragment is shown.
     */
    public FragmentSingleVideoscreen(Context context, RelativeLayout toolbar, boolean isOuter, String title, String link) {
        this.context = context;
        this.rl_fragments_header = toolbar;
        this.isOuter = isOuter;
        title_web = title;
        this.link = link;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_webview, container, false);
        // Runs before init, so the visibility changes init makes to the header, its name text and
        // its logo take effect after whatever CustomHeader did to them.
        if(isOuter){
            CustomHeader.setOuterFragment(getActivity(), rl_fragments_header);
        }else{
            CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);
        }
        init();
        listner();
        return rootView;
    }

    private void init() {
        rl_fragments_header.setVisibility(View.VISIBLE);
        // Both lookups search the shared header rather than rootView, so the header layout must
        // contain name_fragment and logo views.
        TextView textView = (TextView) rl_fragments_header.findViewById(R.id.name_fragment);
        ImageView imageView = (ImageView) rl_fragments_header.findViewById(R.id.logo);
        textView.setVisibility(View.VISIBLE);
        // The typeface is loaded from assets every time the view is created; createFromAsset
        // throws if font/font.ttf is not in the assets.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "font/font.ttf");
        textView.setTypeface(font);
        textView.setText(title_web);
        imageView.setVisibility(View.VISIBLE);
        TextView textView_title_web = (TextView) rootView.findViewById(R.id.tv_title);
        textView_title_web.setText(title_web);
        // webView has to be looked up before startWebView runs, because startWebView dereferences
        // the field straight away.
        webView = (WebView) rootView.findViewById(R.id.webView);
        startWebView(link);
    }

    private void initRestClient() {
        task = new AsyncTask<Void, Void, String>(){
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
                String responce = null;
                try {
                    JSONObject obj = new JSONObject();
                    responce = WebInterface.getInstance().doPostRequest("http://backend.example/service/api/videos", obj.toString());
                    Log.i("mytag", "Response : " + responce);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.i("mytag", " Final Response : " + responce);
                return responce;
            }

            @Override
            protected void onPostExecute(String responce) {
                super.onPostExecute(responce);
                mProgressDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(responce);

                    String status = object.getString("status");
                    if(status.equals("1")){

                        JSONArray jsonArray = object.getJSONArray("data");
                        for(int j =0;j<jsonArray.length();j++){
                            JSONObject jsonObject = jsonArray.optJSONObject(j);
                            String id = jsonObject.getString("ID").toString();
                            String name = jsonObject.getString("name").toString();
                            String videoLink = jsonObject.getString("link").toString();
                            String status1 = jsonObject.getString("status").toString();
                            if(id.equals("1")){
                                link = videoLink;
                                Log.i("mytag", "Link : " + link);
                                startWebView(link);
                            }

                        }
                    }


                } catch (Exception e) {

                }
            }
        }.execute();
    }

    /**
     * Installs the client first and applies the settings next, so the first page loaded by loadUrl
     * already runs with images and JavaScript enabled.
     */
    private void startWebView(String link) {

        //Create new class for doing a WebView.
        webView.setWebViewClient(new WebViewClient() {

            ProgressDialog progressDialog;

            //If you will not use this method url links are opeen in new brower not in webview
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning true after loading the URL here means the system does not pass the
                // link to another app, so every navigation stays in this view.
                view.loadUrl(url);

                return true;
            }




        });

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(link);

    }


    private void listner() {
    }

    /**
     * task is only assigned inside initRestClient, so it can still be null here, and
     * mProgressDialog is null unless a load has shown it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Utils.getInstance().endLoad(task, mProgressDialog);
    }
}
