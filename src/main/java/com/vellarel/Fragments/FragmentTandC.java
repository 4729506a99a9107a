/*
 * Fetches the terms and conditions text with a GET request and shows it under a fixed title. init
 * sets the title and calls initRestClient, which shows a progress dialog and then registers a
 * callback through RestClient's static setter. It only sends the request after that callback is in
 * place. Success parses the body with Gson and puts its data field into the text view. Success,
 * failure and network error all dismiss the dialog; a network error also shows a toast.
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

import androidx.fragment.app.Fragment;

import com.vellarel.CustomView.CustomHeader;
import com.vellarel.Model.GsonProfilePojo;
import com.vellarel.R;
import com.vellarel.utility.RestClient;
import com.vellarel.utility.Utils;
import com.google.gson.Gson;

public class FragmentTandC extends Fragment {


private TextView tv_t_and_c, tv_title;

private RelativeLayout rl_fragments_header;

private ProgressDialog mProgressDialog;
private Context context;

private View rootView;
RestClient restClient;

public FragmentTandC(Context context, RelativeLayout rl_fragments_header) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;

        }

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tandc, container, false);


        CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);

        init();

        return rootView;
        }

private void init() {

            // The layout reuses the tv_profile id for the terms text.
            tv_t_and_c = (TextView)rootView.findViewById(R.id.tv_profile);
            tv_title = (TextView) rootView.findViewById(R.id.tv_title);
            tv_title.setText("TERMS AND CONDITIONS");
            initRestClient();
        }

private void initRestClient() {
        {
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage("Loading");
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
        restClient = RestClient.getInstance();
        // Registered before doGetRequest so the callback is in place when the response comes back.
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
@Override
        public void onSuccess(String message) {
                        // The body must be JSON that Gson can map onto GsonProfilePojo; its data
                        // value becomes the displayed text.
                        GsonProfilePojo gsonProfilepojo = new Gson().fromJson(message,GsonProfilePojo.class);
                        Utils.getInstance().d(gsonProfilepojo.getData());
                        tv_t_and_c.setText(gsonProfilepojo.getData());

                        mProgressDialog.dismiss();
                        }

@Override
        public void onFail(String message) {
                        // On failure the text view keeps whatever the layout gave it; only the
                        // dialog is closed.
                        mProgressDialog.dismiss();
                        }

@Override
        public void onNetworkError(String message) {
                        Utils.getInstance().toast(context,message);
                        mProgressDialog.dismiss();
                        }});
        restClient.doGetRequest(context, "http://api.example/app/api/Pages/terms");
        }
        }

        }
