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
import com.vellarel.Adapter.AdapterDjMixesAllAlbums;
import com.vellarel.Adapter.AdapterFeaturedArtist;
import com.vellarel.Adapter.AdapterFeaturingDjs;
import com.vellarel.CustomView.CustomHeader;
import com.vellarel.Model.GsonDJMixesAllAlbumData;
import com.vellarel.Model.GsonFeaturingDjs2;
import com.vellarel.R;
import com.vellarel.utility.Const;
import com.vellarel.utility.RestClient;
import com.vellarel.utility.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The list menu's featured DJs, featured artists or DJ mix albums, whichever url is given. A DJ
 * or an artist opens its songs; a mix album lists its songs in the same list.
 */
public class FragmentFeatured extends Fragment {

    private Context context;
    private RelativeLayout rl_fragments_header;
    private String title, url;

    public FragmentFeatured(Context context, RelativeLayout rl_fragments_header, String title, String url) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.title = title;
        this.url = url;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list, container, false);
        rl_fragments_header.setVisibility(View.VISIBLE);
        TextView textView = rl_fragments_header.findViewById(R.id.name_fragment);
        textView.setVisibility(View.VISIBLE);
        textView.setText(title);
        CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);

        final RecyclerView rv_list = rootView.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String s) {
                try {
                    String data = new JSONObject(s).getString("data");
                    if (url.equals(Const.GET_DJ_MIXES_ALL_ALBUMS)) {
                        ArrayList<GsonDJMixesAllAlbumData> albums = new Gson().fromJson(data, new TypeToken<ArrayList<GsonDJMixesAllAlbumData>>() {
                        }.getType());
                        rv_list.setAdapter(new AdapterDjMixesAllAlbums(context, albums, getFragmentManager(), rv_list, null));
                        return;
                    }
                    ArrayList<GsonFeaturingDjs2> people = new Gson().fromJson(data, new TypeToken<ArrayList<GsonFeaturingDjs2>>() {
                    }.getType());
                    rv_list.setAdapter(url.equals(Const.GET_FEATURING_DJS)
                            ? new AdapterFeaturingDjs(context, people, getFragmentManager(), rl_fragments_header)
                            : new AdapterFeaturedArtist(context, people, getFragmentManager(), rl_fragments_header));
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
        RestClient.getInstance().doGetRequest(context, url);
        return rootView;
    }
}
