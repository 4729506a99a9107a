/*
 * Shows the user's notifications in a list. On view creation it shows the shared header and bottom
 * player and titles the header "Notifications". It then starts an AsyncTask GET, but only if the
 * network check passes; otherwise it shows a toast. The JSON reply is parsed into messageList,
 * which is bound to the RecyclerView through a new InboxAdapter. The task and its progress dialog
 * live in fields so that onDestroyView can pass them to Utils.endLoad.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellarel.Adapter.InboxAdapter;
import com.vellarel.CustomView.CustomHeader;
import com.vellarel.Model.GsonInboxPojo;
import com.vellarel.R;
import com.vellarel.utility.Utils;
import com.vellarel.utility.CheckNetwork;
import com.vellarel.utility.RestClient;
import com.vellarel.utility.WebInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentInbox extends Fragment

{


    private LinearLayout ll_header;

    private InboxAdapter adapter;

    RestClient restClient;

    private View rootView;

    private DrawerLayout drawerLayout;


    private Toolbar toolbar;

    private RecyclerView rv_inbox;


    private FragmentManager fm;
    private ProgressDialog mProgressDialog;
    /** The load in progress, ended with the view. */
    private AsyncTask<Void, Void, String> task;

    private ArrayList<GsonInboxPojo> messageList = new ArrayList<GsonInboxPojo>();
    private Context context;
    private RelativeLayout rl_fragments_header;
    private RelativeLayout rl_fragments_bottom_player;

    /**
     * The header and player containers belong to the host. This fragment only changes their
     * visibility and the header's text, font and logo.
     */
    public FragmentInbox(Context context, RelativeLayout rl_fragments_header, RelativeLayout rl_fragments_bottom_player) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.rl_fragments_bottom_player = rl_fragments_bottom_player;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        /**** Setting Layout ****/
        rootView = inflater.inflate(R.layout.fragment_inbox, container, false);
        rl_fragments_header.setVisibility(View.VISIBLE);
        rl_fragments_bottom_player.setVisibility(View.VISIBLE);
        TextView textView = rl_fragments_header.findViewById(R.id.name_fragment);
        textView.setVisibility(View.VISIBLE);
        // The typeface is loaded from assets each time the view is created. createFromAsset throws
        // a RuntimeException if the font file is missing.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/font.ttf");
        textView.setTypeface(typeface);
        textView.setText("Notifications");
        ImageView imageView = rl_fragments_header.findViewById(R.id.logo);
        imageView.setVisibility(View.VISIBLE);

        CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);


        init();

        return rootView;
    }

    private void init() {


        rv_inbox = rootView.findViewById(R.id.rv_inbox);
        // Tells the RecyclerView that changes to its items never change its own size, so it can
        // skip re-measuring itself.
        rv_inbox.setHasFixedSize(true);
        rv_inbox.setLayoutManager(new LinearLayoutManager(context));

        // When offline, no task is created, so task and mProgressDialog stay null and
        // onDestroyView passes them on as null.
        if (CheckNetwork.isInternetAvailable(context)) {
            initRestClient();
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }

    private void initRestClient() {

        task = new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                // progressbar
                super.onPreExecute();
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {

                JSONObject jsonObject = new JSONObject();
                String response = null;
                try {

                    // A plain GET with no body; the notifications come only from this endpoint's
                    // reply.
                    response = WebInterface.getInstance().doGet("http://musicapp.example/api/notifications");
                    Log.i("mytag", "Response : " + response);


                } catch (Exception e) {
                    e.printStackTrace();
                }

                Log.i("mytag", " Final Response : " + response);
                return response;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                // Runs before any parsing, so every outcome, including a null result, closes the
                // dialog.
                mProgressDialog.dismiss();

                try {

                    Log.i("mytag", "Post Inbox Response : " + result);


                    // A null or malformed result throws into the empty catch below, leaving the
                    // list unchanged and showing nothing to the user.
                    JSONObject jobject = new JSONObject(result);
                    int status = jobject.getInt("status");
                    // msg is read before status is checked, so a reply without "msg" throws into
                    // the catch even when status is 1.
                    String msg = jobject.getString("msg");
                    if (status == 1) {


                        JSONArray jsonArray = jobject.getJSONArray("data");
                        // A view made again by Back reloads the list from the start.
                        messageList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {

                            // Each entry needs an int notification_id, a message and a created_at.
                            // One bad entry stops the loop before the adapter is set. For example,
                            // with three entries where the second has no message, the list keeps
                            // the first item, but nothing new is bound.
                            JSONObject jobj = jsonArray.optJSONObject(i);
                            int notification_id = jobj.getInt("notification_id");
                            String message = jobj.getString("message");
                            String created_at = jobj.getString("created_at");
                            messageList.add(new GsonInboxPojo(notification_id, message, created_at));


                        }

                        Log.i("mytag", "Array List size  : " + messageList.size());

                        // A fresh adapter is built on each load but shares the same messageList,
                        // so the cleared-and-refilled list is what it shows.
                        adapter = new InboxAdapter(context, messageList, getFragmentManager(), ll_header, toolbar, drawerLayout);
                        rv_inbox.setAdapter(adapter);


                    } else {

                        mProgressDialog.dismiss();
                        // For a non-1 status, the server's msg text is shown as a long toast
                        // instead of a list.
                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {

                }


            }
        }.execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Because onPreExecute ran inside execute(), both fields are set here whenever a load was
        // started.
        Utils.getInstance().endLoad(task, mProgressDialog);
    }
}
