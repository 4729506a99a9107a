/*
 * Shows privacy text fetched from the server in one TextView. init finds the view, and
 * initRestClient shows a loading dialog, registers callbacks with RestClient, then starts a GET
 * request. A successful reply is parsed with Gson into GsonProfilePojo, and its data field becomes
 * the text. Every callback path dismisses the dialog.
 */
package com.vellarel.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.vellarel.CustomView.CustomHeader;
import com.vellarel.Model.GsonProfilePojo;
import com.vellarel.R;
import com.vellarel.utility.RestClient;
import com.vellarel.utility.Utils;
import com.google.gson.Gson;

public class FragmentPrivacyDJ extends Fragment {
    private View rootView;
    private TextView tv_t_and_c;
    private Context context;
    private RelativeLayout rl_fragments_header;
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private ProgressDialog mProgressDialog;
    RestClient restClient;

    public FragmentPrivacyDJ(Context context, RelativeLayout rl_fragments_header) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tandc, container, false);
        CustomHeader.setInnerFragment(getActivity(),rl_fragments_header);
        init();
        return rootView;
    }

    private void init() {
        tv_t_and_c = (TextView) rootView.findViewById(R.id.tv_profile);
        initRestClient();
    }

    private void initRestClient(){
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage("Loading");
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();

        restClient = RestClient.getInstance();
        // The callback is registered through a static setter on RestClient rather than on the
        // instance, and it must be in place before doGetRequest below starts the request.
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String response) {

                // The whole reply is mapped onto GsonProfilePojo, and only its data field is
                // shown. The dialog is dismissed after the text is set.
                GsonProfilePojo gsonProfilePojo = new Gson().fromJson(response, GsonProfilePojo.class);
                Utils.getInstance().d(gsonProfilePojo.getData());
                tv_t_and_c.setText(gsonProfilePojo.getData());
                mProgressDialog.dismiss();
            }

            @Override
            public void onFail(String response) {
                // A failed reply only closes the dialog, so the text view stays empty and no
                // message is shown.
                mProgressDialog.dismiss();
            }

            @Override
            public void onNetworkError(String message) {
                // Network errors are the only path that tells the user anything, through a toast
                // carrying the message RestClient supplies.
                Utils.getInstance().toast(context,message);
                mProgressDialog.dismiss();
            }
        });
        restClient.doGetRequest(context,"http://music-api.example/radioapp/api/Pages/privacy");
    }

    private void listner() {
    }
}
