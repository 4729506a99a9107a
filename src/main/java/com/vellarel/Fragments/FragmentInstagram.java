/*
 * Shows a social page in a WebView. The link comes from Prefs under prefKey, so no network request
 * is made here. pageTitle is written to both the shared header and the layout's own title. isOuter
 * picks the outer or inner header form. The player button asks HomeActivity to show the player,
 * and the menu button swaps this page for FragmentSocialMedia. pageTitle and prefKey are read only
 * while the view is built, so changing them has effect only before onCreateView runs.
 */
package com.vellarel.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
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
import com.vellarel.utility.Prefs;
import com.vellarel.utility.RestClient;

public class FragmentInstagram extends Fragment

{


    RestClient restClient;

    private View rootView;

    private DrawerLayout drawerLayout;

    private WebView webView;

    private Toolbar toolbar;


    private ProgressDialog mProgressDialog;

    private String link;
    private String fb;
    private Context context;
    private RelativeLayout rl_fragments_header;
    private boolean isOuter = false;
    private String title_insta;
    /** The page's title and the pref that holds its link; the other social pages set their own. */
    String pageTitle = "Instagram", prefKey = "insta";


    /**
     * isOuter is read only in onCreateView, where it chooses CustomHeader.setOuterFragment over
     * setInnerFragment.
     */
    public FragmentInstagram(Context context, RelativeLayout rl_fragments_header, boolean isOuter, String title_insta) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.isOuter = isOuter;
        this.title_insta = title_insta;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        /**** Setting Layout ****/
        rootView = inflater.inflate(R.layout.fragment_webview, container, false);


        // The shared header gets the same pageTitle as tv_title in this fragment's layout.
        TextView textView = rl_fragments_header.findViewById(R.id.name_fragment);
        textView.setVisibility(View.VISIBLE);
        textView.setText(pageTitle);

        ImageView imageView = rl_fragments_header.findViewById(R.id.logo);
        imageView.setVisibility(View.VISIBLE);

        if (isOuter) {

            CustomHeader.setOuterFragment(getActivity(), rl_fragments_header);
        } else {
            CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);
        }
        init();

        listner();
        return rootView;
    }

    private void init() {
        Button btn_player = rootView.findViewById(R.id.btn_player);
        btn_player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HomeActivity.visiblePlayer();

            }
        });

        Button btn_menu = rootView.findViewById(R.id.btn_menu);
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Replaces this page under the tag "more" without adding to the back stack, so
                // Back from the menu does not return here.
                pushInnerFragment(new FragmentSocialMedia(context, rl_fragments_header), "more", false);
            }
        });

        TextView tv_title = rootView.findViewById(R.id.tv_title);

        tv_title.setText(pageTitle);

        webView = rootView.findViewById(R.id.webView);

        // If the pref was never stored, the default "" is returned and passed straight to
        // startWebView.
        String link = Prefs.getPrefInstance().getValue(context, prefKey, "");
        Log.i("mytag", "Link : " + link);
        startWebView(link);
    }


    /**
     * Swaps the fragment in container R.id.fragment. The swap goes onto the back stack only when
     * addBack is true. commit() schedules the transaction and throws IllegalStateException if the
     * host state has already been saved.
     */
    private void pushInnerFragment(Fragment fragment, String tag, boolean addBack) {

        FragmentManager fm = getFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.fragment, fragment, tag);
        if (addBack) {
            fragmentTransaction.addToBackStack(tag);
        }
        fragmentTransaction.commit();
    }

    private void startWebView(String link) {

        // Returning true after calling loadUrl keeps every tapped link inside this WebView and
        // loads it exactly once.
        webView.setWebViewClient(new WebViewClient() {
            ProgressDialog progressDialog;


            //If you will not use this method url links are opeen in new brower not in webview
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });


        // Images and JavaScript are enabled before loadUrl, so they apply to the first page as
        // well.
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setJavaScriptEnabled(true);

        //load from url
        webView.loadUrl(link);

    }

    private void listner() {

    }

}
