/*
 * Shows one sponsor's details: its logo, its address, a scrollable description and a vertical list
 * of further images. The sponsor id and title come from the constructor, and isOutside picks
 * between the outer and inner header styles. When the view is created, an AsyncTask posts the id.
 * The reply then fills the text views, loads the logo and binds AdapterImagesSponsorSlider to the
 * images it lists.
 */
package com.vellarel.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellarel.Adapter.AdapterImagesSponsorSlider;
import com.vellarel.CustomView.CustomHeader;
import com.vellarel.Model.MoreSlider;
import com.vellarel.R;
import com.vellarel.utility.Utils;
import com.vellarel.utility.WebInterface;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentSingleSponsor extends Fragment {
    private Context context;
    private View rootView;
    private RecyclerView rv_single_sponsor;
    private ProgressDialog mProgressDialog;
    /** The load in progress, ended with the view. */
    private AsyncTask<Void, Void, String> task;
    private ImageView iv_main_logo;
    private Button btn_menu;
    private AdapterImagesSponsorSlider adapter;
    private String ID,title;
    private ArrayList<MoreSlider> arrayList = new ArrayList<>();
    private TextView tv_address_one, tv_address_two,tv_title_sponsor;
    private RelativeLayout rl_fragments_header;
    private  boolean isOuter = false;

    /**
     * This constructor leaves ID and title null. org.json drops a null value on put, so the
     * request body is an empty object and the title view shows nothing.
     */
    public FragmentSingleSponsor(Context context, RelativeLayout rl_fragments_header,boolean isOutside) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.isOuter = isOutside;
    }
    /**
     * Keeps the sponsor id for the request and the title shown above the details.
     */
    public FragmentSingleSponsor(Context context, RelativeLayout rl_fragments_header,boolean isOutside, String id, String title) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.ID = id;
        this.title = title;
        this.isOuter = isOutside;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_single_sponsor, container, false);

        // The outer and inner styles set up the shared header bar differently, and the choice is
        // fixed at construction.
        if (isOuter){
            CustomHeader.setOuterFragment(getActivity(), rl_fragments_header);
        }else {
            CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);
        }
        init();

        return rootView;
    }

    private void init() {

        rv_single_sponsor = rootView.findViewById(R.id.rv_inside_image);
        rv_single_sponsor.setLayoutManager(new LinearLayoutManager(context));

        tv_address_one = rootView.findViewById(R.id.tv_address);
        tv_address_two = rootView.findViewById(R.id.tv_add_two);
        tv_title_sponsor = rootView.findViewById(R.id.tv_title_sponsor);
        tv_title_sponsor.setText(title);
        // The description view scrolls within its own bounds, so long text does not push the
        // layout.
        tv_address_two.setMovementMethod(new ScrollingMovementMethod());
        iv_main_logo = rootView.findViewById(R.id.iv_image_main);
        btn_menu = rootView.findViewById(R.id.btn_menu);

        getData();

    }

    private void getData() {

        // A new list is made on each load, so a view rebuilt by Back does not repeat images.
        arrayList = new ArrayList<>();
        task = new AsyncTask<Void, Void, String>() {

            // response lives in the task, so doInBackground can still return it after an
            // IOException, when it stays null.
            String response = null;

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
                try {
                    try {
                        jsonObject.put("id", ID);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    response = WebInterface.getInstance().doPostRequest("http://musicapp.example/api/Pages/sponser_details", jsonObject.toString());
                } catch (IOException e) {
                    e.printStackTrace();

                }

                Log.d("mytag", "In Sponsor single Tab Response : " + response);
                return response;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // The dialog is dismissed before parsing, so it closes on failure too.
                mProgressDialog.dismiss();


                try {

                    // A null reply throws here and is only logged, so the fields stay empty.
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("status").equals("1")) {

                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        String address = jsonObject1.getString("address");
                        String description = jsonObject1.getString("description");
                        String sponsor_image = jsonObject1.getString("logo");
                        // The logo URL is handed to Utils.loadGlide together with iv_main_logo.
                        Utils.getInstance().loadGlide(context, iv_main_logo, sponsor_image);

                        tv_address_one.setText(address);
                        tv_address_two.setText(description);

                        // inner_images is read from the top level of the reply, beside data rather
                        // than inside it; each entry is one image string wrapped in a MoreSlider.
                        JSONArray jsonArray = jsonObject.getJSONArray("inner_images");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            String image = jsonArray.getString(i);
                            arrayList.add(new MoreSlider(image));
                        }

                        // The adapter is bound only after every image is added, so a bad entry
                        // that throws leaves the list unbound.
                        adapter = new AdapterImagesSponsorSlider(context, arrayList);
                        rv_single_sponsor.setAdapter(adapter);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Utils.getInstance().endLoad(task, mProgressDialog);
    }
}
