/*
 * Shows one block of profile text fetched from the server in a single TextView. onCreateView
 * inflates the layout and styles the shared header as inner or outer according to isOuter. init
 * then finds tv_profile before initRestClient starts the request, because the success callback
 * writes into that view. A progress dialog stays up until one of the three callbacks dismisses it.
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
import com.vellarel.R;
import com.vellarel.utility.RestClient;
import com.vellarel.utility.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMission extends Fragment {
    private View rootView;
    private Context context;
    private TextView tv_profile;
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private Boolean isOuter = false;
    private ProgressDialog mProgressDialog;
    private boolean delay;
    RestClient restClient;
    RelativeLayout rl_fragments_header;

    /**
     * Keeps the context used for the dialog, the toast and the request, and the header view that
     * onCreateView restyles.
     */
    public FragmentMission(Context context, RelativeLayout rl_fragments_header, boolean isOuter) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.isOuter = isOuter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dj_profile, container, false);

        // True gives the outer header style and false the inner one; FragmentMore opens this
        // screen with false.
        if (isOuter){
            CustomHeader.setOuterFragment(getActivity(), rl_fragments_header);
        }else {
            CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);
        }

        init();

        return rootView;
    }

    private void init() {

        tv_profile = (TextView) rootView.findViewById(R.id.tv_profile);

        initRestClient();

    }

    private void initRestClient() {

        // Shown before the request goes out. The back key can cancel it, but touches outside it
        // cannot.
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage("Loading");
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();

        restClient = RestClient.getInstance();

        // The listener is registered before doGetRequest, so the response is handled by these
        // callbacks, and each of them dismisses the dialog.
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String data) {
                mProgressDialog.dismiss();


                JSONObject jsonObjectResponse = null;

                try {

                    jsonObjectResponse = new JSONObject(data);

                    // Expects a JSON object with a string under "data". A malformed body or a
                    // missing key throws JSONException, which is only printed, so the text view
                    // keeps its old contents.
                    tv_profile.setText(jsonObjectResponse.getString("data"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(String status) {
                // Failures close the dialog without telling the user; only network errors show
                // their status as a toast.
                mProgressDialog.dismiss();
            }

            @Override
            public void onNetworkError(String status) {
                Utils.getInstance().toast(context,status);
                 mProgressDialog.dismiss();
            }
        });

        String url = "http://mobileapps.example/app/api/Pages/profile";

        restClient.doGetRequest(context,url);
    }


}
