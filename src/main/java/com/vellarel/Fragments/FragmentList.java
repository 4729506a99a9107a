/*
 * Sets up the shared header with the given title in inner back mode, registers a RestClient
 * listener, then starts a GET to the url. The reply's "data" string is parsed into a typed list
 * and wrapped in the adapter that the url selects. The listener is installed through a static
 * setter before the request starts, so the reply goes to whichever screen registered last.
 * ShowsFailures gives the other screens here the same toasts on failure, and list turns a JSON
 * array string into an ArrayList of any model class.
 */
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
import com.vellarel.Adapter.AdapterEventsDJ;
import com.vellarel.Adapter.AdapterFeaturedArtist;
import com.vellarel.Adapter.AdapterFeaturingDjs;
import com.vellarel.Adapter.AdapterVideoMovies;
import com.vellarel.CustomView.CustomHeader;
import com.vellarel.Model.GsonDJMixesAllAlbumData;
import com.vellarel.Model.GsonFeaturingDjs2;
import com.vellarel.Model.GsonGetEvents2;
import com.vellarel.Model.PojoVideoMovies;
import com.vellarel.R;
import com.vellarel.utility.Const;
import com.vellarel.utility.RestClient;
import com.vellarel.utility.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A list from the backend, by the url given: events, videos, featured DJs, featured artists or
 * DJ mix albums, each shown by its adapter. A mix album lists its songs in the same list.
 */
public class FragmentList extends Fragment {

    /**
     * Given at construction; used for the layout manager, the request and every adapter.
     */
    private Context context;
    private RelativeLayout rl_fragments_header;
    /**
     * The url both picks the request and is the switch key in adapter, so it must equal one of the
     * Const values to get its own adapter.
     */
    private String title, url;

    public FragmentList(Context context, RelativeLayout rl_fragments_header, String title, String url) {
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
        // Registered before the request starts. Only onSuccess is defined here; failures go to the
        // toasts in ShowsFailures.
        RestClient.setRestClientInterface(new ShowsFailures(context) {
            @Override
            public void onSuccess(String s) {
                try {
                    // Parses the envelope, then parses its "data" value again. If the reply has no
                    // "data", the JSONException is only logged, no adapter is set and the list
                    // stays empty.
                    rv_list.setAdapter(adapter(new JSONObject(s).getString("data"), rv_list));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        RestClient.getInstance().doGetRequest(context, url);
        return rootView;
    }

    private RecyclerView.Adapter<?> adapter(String data, RecyclerView rv_list) {
        // Any url other than the four listed falls through to AdapterFeaturedArtist with the
        // featured-DJ model.
        switch (url) {
            case Const.EVENTS:
                return new AdapterEventsDJ(context, list(data, GsonGetEvents2.class), getFragmentManager(), rl_fragments_header);
            case Const.VIDEO:
                return new AdapterVideoMovies(context, list(data, PojoVideoMovies.class), getFragmentManager(), rl_fragments_header);
            case Const.GET_DJ_MIXES_ALL_ALBUMS:
                // Only this adapter is given rv_list itself, with null as its last argument.
                return new AdapterDjMixesAllAlbums(context, list(data, GsonDJMixesAllAlbumData.class), getFragmentManager(), rv_list, null);
            case Const.GET_FEATURING_DJS:
                return new AdapterFeaturingDjs(context, list(data, GsonFeaturingDjs2.class), getFragmentManager(), rl_fragments_header);
            default:
                return new AdapterFeaturedArtist(context, list(data, GsonFeaturingDjs2.class), getFragmentManager(), rl_fragments_header);
        }
    }

    /** A listener that shows a failed or unreachable request's message; the screens here handle the answer. */
    abstract static class ShowsFailures implements RestClient.getRestClientInterface {

        private final Context context;

        ShowsFailures(Context context) {
            this.context = context;
        }

        @Override
        public void onNetworkError(String s) {
            Utils.getInstance().toast(context, s);
        }

        @Override
        public void onFail(String s) {
            Utils.getInstance().toast(context, s);
        }
    }

    private static <T> ArrayList<T> list(String data, Class<T> type) {
        // Builds the ArrayList<T> type at runtime, because a plain ArrayList.class would give Gson
        // untyped maps. For example, list(data, PojoVideoMovies.class) yields PojoVideoMovies
        // elements. A JSON null gives null.
        return new Gson().fromJson(data, TypeToken.getParameterized(ArrayList.class, type).getType());
    }
}
