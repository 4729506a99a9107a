/*
 * Fetches a sponsor list from the server and shows it in a RecyclerView, with a menu button that
 * replaces this screen with FragmentMore. onCreateView inflates the layout and puts the shared
 * header into outer or inner mode. init then wires the list and the button and calls getsponsor,
 * whose AsyncTask fetches on a background thread and fills arrayList and the adapter on the UI
 * thread. The dialog and task are kept in fields so onDestroyView can pass both to Utils.endLoad
 * when the view goes away.
 */
package com.vellarel.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellarel.Adapter.AdapterSponsor;
import com.vellarel.CustomView.CustomHeader;
import com.vellarel.Model.MoreSlider;
import com.vellarel.R;
import com.vellarel.utility.Utils;
import com.vellarel.utility.WebInterface;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentSponsor extends Fragment {

    private RecyclerView rv_sponsor;

    private Button btn_menu;
    private RelativeLayout rl_fragments, rl_player, rl_fragments_header;

    private AdapterSponsor adapterSponsor;

    private ProgressDialog mProgressDialog;
    /** The load in progress, ended with the view. */
    private AsyncTask<Void, Void, String> task;

    private Context context;
    private FragmentManager fm;
    /**
     * Chooses between CustomHeader.setOuterFragment and setInnerFragment; the constructor takes a
     * Boolean that is unboxed here, so passing null throws a NullPointerException.
     */
    private boolean isOuter = false;
    private boolean isFragmentLoaded = false;
    private View rootView;
    /**
     * Replaced with a fresh list on every getsponsor call, so a recreated view does not add
     * entries on top of those from an earlier load.
     */
    private ArrayList<MoreSlider> arrayList = new ArrayList<>();

    public FragmentSponsor(Context context, RelativeLayout rl_fragments_header, Boolean isOuter) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.isOuter = isOuter;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_sponsor, container, false);
        if (isOuter) {
            CustomHeader.setOuterFragment(getActivity(), rl_fragments_header);
        } else {
            CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);
        }
        init();
        return rootView;
    }

    private void init() {
        rv_sponsor = (RecyclerView) rootView.findViewById(R.id.rv_sponsor);

        // A RecyclerView lays out nothing until it has a layout manager, so this is set before the
        // adapter arrives.
        rv_sponsor.setLayoutManager(new LinearLayoutManager(context));
        btn_menu = rootView.findViewById(R.id.btn_menu);
        listener();
        // Called last so rv_sponsor already exists when onPostExecute sets the adapter on it.
        getsponsor();
    }

    private void listener() {
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // isAdd is false, so the switch to FragmentMore is not recorded on the back stack.
                pushFragment(new FragmentMore(context, rl_fragments_header, true), "more", false);

            }
        });
    }

    private void getsponsor() {
        arrayList = new ArrayList<>();
        task = new AsyncTask<Void, Void, String>() {
            String response = null;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setIndeterminate(true);
                // Back dismisses the dialog, but that alone does not cancel the background
                // request, which still reaches onPostExecute.
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    // An IOException leaves response null, and that null is what onPostExecute
                    // receives.
                    response = WebInterface.getInstance()
                            .doGet("http://api.example/app/api/Pages/sponser_list");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Log.d("mytag", "In Sponsor Tab Response : " + response);
                return response;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                // Dismissed before parsing so the dialog closes even when the response cannot be
                // parsed.
                mProgressDialog.dismiss();

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The response must hold a top-level "data" array whose elements each have
                    // "name", "main_image" and "id". If any element lacks one of them, getString
                    // throws and the catch below stops the whole parse, so no adapter is set, not
                    // even for the entries read before it.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject newobject = jsonArray.getJSONObject(i);
                        String name = newobject.getString("name").toString();
                        String main_image = newobject.getString("main_image").toString();
                        String id = newobject.getString("id").toString();
                        // MoreSlider takes its arguments as image, name, id, which is not the
                        // order the fields are read in.
                        arrayList.add(new MoreSlider(main_image, name, id));

                    }

                    // Built once after the loop, so the list appears all at once or not at all.
                    adapterSponsor = new AdapterSponsor(arrayList, context, getFragmentManager(), rl_fragments_header);
                    rv_sponsor.setAdapter(adapterSponsor);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    private void pushFragment(Fragment fragment, String tag, boolean isAdd) {
        isFragmentLoaded = true;
        this.fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Swaps whatever sits in the R.id.fragment container for the new fragment under the given
        // tag.
        ft.replace(R.id.fragment, fragment, tag);

        // Popping with a null name and POP_BACK_STACK_INCLUSIVE clears every back stack entry. The
        // pop is queued before the commit below, so it runs first and the new screen starts with
        // an empty stack.
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        if (isAdd)
            ft.addToBackStack(tag);

        // Unlike commit, this does not throw if the activity has already saved its state; a
        // transaction made then may be lost when the state is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Utils.getInstance().endLoad(task, mProgressDialog);
    }
}
