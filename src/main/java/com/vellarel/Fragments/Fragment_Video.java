package com.vellarel.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellarel.Adapter.AdapterVideoMovies;
import com.vellarel.CustomView.CustomHeader;
import com.vellarel.Model.PojoVideoMovies;
import com.vellarel.R;
import com.vellarel.utility.Const;
import com.vellarel.utility.RestClient;
import com.vellarel.utility.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/** The videos list; a row opens the video. */
public class Fragment_Video extends Fragment {

    private Context context;
    private RelativeLayout rl_fragments_header;
    private RelativeLayout rl_fragments_bottom_player;

    public Fragment_Video(Context context, RelativeLayout rl_fragments_header, RelativeLayout rl_fragments_bottom_player) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.rl_fragments_bottom_player = rl_fragments_bottom_player;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list, container, false);
        rl_fragments_header.setVisibility(View.VISIBLE);
        rl_fragments_bottom_player.setVisibility(View.VISIBLE);
        TextView textView = rl_fragments_header.findViewById(R.id.name_fragment);
        textView.setVisibility(View.VISIBLE);
        textView.setText("Videos");
        CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);

        final RecyclerView rv_list = rootView.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String s) {
                try {
                    ArrayList<PojoVideoMovies> videos = new Gson().fromJson(new JSONObject(s).getString("data"), new TypeToken<ArrayList<PojoVideoMovies>>() {
                    }.getType());
                    rv_list.setAdapter(new AdapterVideoMovies(context, videos, getFragmentManager(), rl_fragments_header));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetworkError(String s) {
                Utils.getInstance().toast(context, s);
            }

            @Override
            public void onFail(String s) {
                Utils.getInstance().toast(context, s);
            }
        });
        RestClient.getInstance().doGetRequest(context, Const.VIDEO);
        return rootView;
    }
}
