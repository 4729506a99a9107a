/*
 * Shows the sound link that FragmentSocialMedia saved in Prefs under "sound", loaded in a WebView
 * under the shared header. Two buttons sit alongside it: one calls HomeActivity.visiblePlayer, and
 * the other replaces this screen with a new FragmentSocialMedia built with only the header. The
 * link is read from Prefs rather than passed in, so it is whatever the last successful social list
 * load stored. If nothing was stored, the empty default is used.
 */
package com.vellarel.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.vellarel.Activites.HomeActivity;
import com.vellarel.CustomView.CustomHeader;
import com.vellarel.R;
import com.vellarel.utility.Prefs;
import com.vellarel.utility.RestClient;

public class FragmentSoundCloud extends Fragment {
    private View rootView;
    private Context context;
    private RelativeLayout rl_fragments_header;
    private WebView webView;
    RestClient restClient;
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private ProgressDialog mProgressDialog;
    private String fb,title_sound,link;
    private boolean isOuter = false;

    public FragmentSoundCloud(Context context, RelativeLayout toolbar, boolean isOuter, String title) {
        this.context = context;
        this.rl_fragments_header = toolbar;
        this.isOuter = isOuter;
        title_sound = title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_webview, container, false);
        // The header title is fixed text and ignores the title passed to the constructor; it is
        // set before CustomHeader styles the header.
        TextView textView_title = (TextView) rl_fragments_header.findViewById(R.id.name_fragment);
        textView_title.setText("Sound Cloud");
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
        Button btnPlayer = (Button) rootView.findViewById(R.id.btn_player);
        btnPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.visiblePlayer();
            }
        });
        Button btnMenu = (Button) rootView.findViewById(R.id.btn_menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built with the two-argument constructor, so the social list skips the bottom
                // player.
                FragmentSocialMedia fragmentSocialMedia = new FragmentSocialMedia(context, rl_fragments_header);
                // Not added to the back stack, so the back button cannot undo this replace to
                // return to the sound screen.
                pushInnerFragment(fragmentSocialMedia,"more",false);
            }
        });
        TextView textView_title = (TextView) rootView.findViewById(R.id.tv_title);
        textView_title.setText("Sound Cloud");
        webView = (WebView) rootView.findViewById(R.id.webView);
        // The same Prefs lookup is done twice, once to log it and once to load it; both use the
        // "sound" key and default.
        Log.i("mytag", "Link : " + Prefs.getPrefInstance().getValue(context,"sound",""));
        startWebView(Prefs.getPrefInstance().getValue(context,"sound",""));
    }
    //push fragment
    private void pushInnerFragment(Fragment fragment, String tag, boolean addTobackstack) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.fragment, fragment, tag);
        if (addTobackstack)
            ft.addToBackStack(tag);
        ft.commit();
    }


    /**
     * Works the same way as the page loader in FragmentSingleVideoscreen: links open in this same
     * view, and images and JavaScript are enabled before the first load.
     */
    private void startWebView(String link) {

        //Create new class for doing a WebView.
        webView.setWebViewClient(new WebViewClient() {

            ProgressDialog progressDialog;

            //If you will not use this method url links are opeen in new brower not in webview
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning true keeps the navigation in this WebView instead of letting the
                // system open the link in another app.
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
}
