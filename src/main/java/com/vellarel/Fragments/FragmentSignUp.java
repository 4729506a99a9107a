/*
 * Shows the header and bottom player, titles the header "Sign Up", tags it outer or inner from
 * isOuter, then wires the submit button to VarifyData. VarifyData checks the fields in order and
 * calls submitData only when all of them pass. submitData registers a REST listener, builds the
 * JSON body and posts it to Const.CONTACT_US. On success the server's "msg" is shown as a toast
 * and the three fields are cleared for the next entry.
 */
package com.vellarel.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vellarel.CustomView.CustomHeader;
import com.vellarel.R;
import com.vellarel.utility.Const;
import com.vellarel.utility.Prefs;
import com.vellarel.utility.RestClient;
import com.vellarel.utility.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/** The VIP list sign-up: name, e-mail and phone, sent with the device's u_id. */
public class FragmentSignUp extends Fragment {

    private Context context;
    private RelativeLayout rl_fragments_header;
    private RelativeLayout rl_fragments_bottom_player;
    /**
     * True tags the header "Outer", so back from this screen returns to the player instead of
     * popping the back stack.
     */
    private boolean isOuter;
    /**
     * Assigned in onCreateView and read later by VarifyData and the success callback, so those
     * must not run before the view exists.
     */
    private EditText et_name, et_email, et_phone;

    public FragmentSignUp(Context context, RelativeLayout rl_fragments_header, boolean isOuter, RelativeLayout rl_fragments_bottom_player) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.isOuter = isOuter;
        this.rl_fragments_bottom_player = rl_fragments_bottom_player;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sign_up, container, false);
        rl_fragments_header.setVisibility(View.VISIBLE);
        rl_fragments_bottom_player.setVisibility(View.VISIBLE);
        TextView textView = rl_fragments_header.findViewById(R.id.name_fragment);
        textView.setVisibility(View.VISIBLE);
        textView.setText("Sign Up");
        if (isOuter) {
            CustomHeader.setOuterFragment(getActivity(), rl_fragments_header);
        } else {
            CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);
        }
        et_name = rootView.findViewById(R.id.et_name);
        et_email = rootView.findViewById(R.id.et_email);
        et_phone = rootView.findViewById(R.id.et_phone);
        rootView.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VarifyData();
            }
        });
        return rootView;
    }

    /** Sends only when every field is filled and the e-mail is valid; otherwise marks the first failing field. */
    private void VarifyData() {
        String name = et_name.getText().toString();
        String email = et_email.getText().toString();
        String phone = et_phone.getText().toString();
        // Only the first failing check is marked; for example, a blank name with a bad e-mail
        // shows the name error alone. A name made only of spaces passes, because isEmpty does not
        // trim.
        if (name.isEmpty()) {
            et_name.setError("Please Enter Full Name");
            et_name.requestFocus();
        } else if (!Utils.getInstance().isValidEmail(email)) {
            et_email.setError("Please Enter valid Email");
            et_email.requestFocus();
        } else if (phone.isEmpty()) {
            et_phone.setError("Please Enter Phone Number");
            et_phone.requestFocus();
        } else {
            submitData(name, email, phone);
        }
    }

    private void submitData(String name, String email, String phone) {
        // Set before the POST. The fields are cleared only when the reply holds "msg", so a
        // JSONException leaves the entered text in place.
        RestClient.setRestClientInterface(new FragmentList.ShowsFailures(context) {
            @Override
            public void onSuccess(String s) {
                try {
                    Utils.getInstance().toast(context, new JSONObject(s).getString("msg"));
                    et_name.getText().clear();
                    et_email.getText().clear();
                    et_phone.getText().clear();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        JSONObject jsonObject = new JSONObject();
        try {
            // Reads the stored "user_id" and sends an empty string when none has been saved.
            jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
            jsonObject.put("name", name);
            jsonObject.put("email", email);
            // The phone goes under the key "mob_no". A JSONException while building the body is
            // only logged, and whatever was put so far is still posted.
            jsonObject.put("mob_no", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RestClient.getInstance().doPostRequest(context, Const.CONTACT_US, jsonObject.toString());
    }
}
