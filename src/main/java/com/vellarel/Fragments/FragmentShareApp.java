/*
 * Shows the header and bottom player with the title "Share Our App" and marks the header inner. It
 * then fetches Const.SHARE and writes the reply's "data" string into tv_share. The share button
 * sends whatever tv_share holds at the moment of the tap through the system chooser, so a tap
 * before the reply arrives shares the layout's initial text.
 */
package com.vellarel.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vellarel.CustomView.CustomHeader;
import com.vellarel.R;
import com.vellarel.utility.Const;
import com.vellarel.utility.RestClient;

import org.json.JSONException;
import org.json.JSONObject;

/** Shows the app's link from the backend and offers it to other apps. */
public class FragmentShareApp extends Fragment {

    private Context context;
    private RelativeLayout rl_fragments_header;
    private RelativeLayout rl_fragments_bottom_player;

    public FragmentShareApp(Context context, RelativeLayout rl_fragments_header, RelativeLayout rl_fragments_bottom_player) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.rl_fragments_bottom_player = rl_fragments_bottom_player;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_share_app, container, false);
        rl_fragments_header.setVisibility(View.VISIBLE);
        rl_fragments_bottom_player.setVisibility(View.VISIBLE);
        TextView textView = rl_fragments_header.findViewById(R.id.name_fragment);
        textView.setVisibility(View.VISIBLE);
        textView.setText("Share Our App");
        CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);

        // Final so both the click listener and the REST callback can reach it; it is the only
        // place the link is kept.
        final TextView tv_share = rootView.findViewById(R.id.tv_share);
        rootView.findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, tv_share.getText().toString());
                // Started through the context given at construction; the chooser lets the user
                // pick the target app each time.
                context.startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        });
        // Registered before the request. Failures are shown as toasts by ShowsFailures, and a
        // reply without "data" is only logged, leaving tv_share unchanged.
        RestClient.setRestClientInterface(new FragmentList.ShowsFailures(context) {
            @Override
            public void onSuccess(String s) {
                try {
                    tv_share.setText(new JSONObject(s).getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        RestClient.getInstance().doGetRequest(context, Const.SHARE);
        return rootView;
    }
}
