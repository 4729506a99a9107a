/*
 * Shows the biography screen: it turns on the shared header and bottom player bars, titles the
 * header, and loads the biography text into tv_more. When the device is online, getdata starts a
 * background GET of the biography endpoint. A progress dialog covers the load and is dismissed
 * when the result arrives. The task and the dialog are kept in fields so onDestroyView can end
 * both if the view goes away first.
 */
package com.vellarel.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.vellarel.CustomView.CustomHeader;
import com.vellarel.R;
import com.vellarel.utility.CheckNetwork;
import com.vellarel.utility.Utils;
import com.vellarel.utility.WebInterface;

import org.json.JSONObject;

public class FragmentBio extends Fragment {
    private View rootView;
    private Context context;
    private TextView tv_more;
    private ProgressDialog mProgressDialog;
    /** The load in progress, ended with the view. */
    private AsyncTask<Void, Void, String> task;

    private RelativeLayout rl_fragments_bottom_player, rl_fragments_header;

    /**
     * The two bars belong to the host screen and are shared with other fragments, so this fragment
     * sets their visibility again each time its view is created.
     */
    public FragmentBio(Context context, RelativeLayout rl_fragments_header, RelativeLayout rl_fragments_bottom_player) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.rl_fragments_bottom_player = rl_fragments_bottom_player;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_biography, container, false);
        rl_fragments_header.setVisibility(View.VISIBLE);
        rl_fragments_bottom_player.setVisibility(View.VISIBLE);

        // Sets the header up for an inner screen before its title and logo views are looked up and
        // shown.
        CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);
        TextView name_fragment = rl_fragments_header.findViewById(R.id.name_fragment);
        name_fragment.setVisibility(View.VISIBLE);
        name_fragment.setText("Biography");
        ImageView logo = rl_fragments_header.findViewById(R.id.logo);
        logo.setVisibility(View.VISIBLE);

        init();
        listner();
        return rootView;
    }

    private void init() {
        tv_more = rootView.findViewById(R.id.tv_more);
        // When there is no connection, only a toast is shown; no task is started, so task stays
        // null and tv_more keeps its layout text.
        if (CheckNetwork.isInternetAvailable(context)) { //returns true if internet available
            getdata();
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs the GET off the main thread. The dialog is shown before the request and dismissed in
     * onPostExecute whatever the result, or with the view.
     */
    public void getdata() {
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

                String url = "https://api.example/djapp/api/biography";
                // Stays null when doGet throws, and that null then reaches onPostExecute.
                String response = null;
                try {
                    response = WebInterface.getInstance().doGet(url);
                    Utils.getInstance().d("response : " + response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return response;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // The dialog is dismissed before parsing, so it closes even when the response
                // cannot be read.
                mProgressDialog.dismiss();
                try {
                    // A null or non-JSON response, or one without data.text, throws inside this
                    // try and is caught, which leaves tv_more as it was. The expected shape is
                    // {"data":{"text":"..."}}.
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject data = jsonObject.getJSONObject("data");
                    String text = data.getString("text");
                    tv_more.setText(text);

                } catch (Exception e) {

                }
            }
        }.execute();
    }

    private void listner() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hands the running load and its dialog to Utils to be ended along with the view. task is
        // null here when no load was started, for example when the device was offline.
        Utils.getInstance().endLoad(task, mProgressDialog);
    }
}
