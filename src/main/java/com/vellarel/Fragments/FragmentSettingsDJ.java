/*
 * A settings menu whose five rows open further screens. onCreateView finds the activity's bottom
 * player view and sets the inner header, init finds the rows, and listner attaches the clicks.
 * Each click builds the target fragment with the stored context and header and hands it to
 * pushFragment. pushFragment replaces the activity's fragment container and records the step on
 * the back stack.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vellarel.CustomView.CustomHeader;
import com.vellarel.R;
import com.vellarel.utility.RestClient;

public class FragmentSettingsDJ extends Fragment {
    private View rootView;
    private TextView tv_t_and_c, tv_privacy, tv_support, tv_development, tv_use_app;
    RestClient restClient;
    private Context context;
    private RelativeLayout rl_fragments_header;

    public FragmentSettingsDJ(Context context, RelativeLayout rl_fragments_header) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;

    }

    /**
     * Looked up in the activity's layout rather than this fragment's, and passed only to
     * FragmentSupportDJ.
     */
    RelativeLayout rl_fragments_bottom_player;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sttings_dj, container, false);
        rl_fragments_bottom_player = getActivity().findViewById(R.id.rl_fragments_bottom_player);
        CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);

        init();
        listner();
        return rootView;
    }

    private void init() {
        tv_t_and_c = (TextView) rootView.findViewById(R.id.tv_settings_1);
        tv_privacy = (TextView) rootView.findViewById(R.id.tv_settings_2);
        tv_support = (TextView) rootView.findViewById(R.id.tv_settings_3);
        tv_development = (TextView) rootView.findViewById(R.id.tv_settings_4);
        tv_use_app = (TextView) rootView.findViewById(R.id.tv_settings_5);
    }

    private void listner() {
        tv_t_and_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title string serves both as the fragment tag and as the back stack entry
                // name.
                pushFragment(new FragmentTandC(context, rl_fragments_header), "Terms and Conditions", true);
            }
        });
        tv_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pushFragment(new FragmentPrivacyDJ(context, rl_fragments_header), "Privacy Policy", true);
            }
        });
        tv_support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pushFragment(new FragmentSupportDJ(context, rl_fragments_header, rl_fragments_bottom_player), "Support", true);
            }
        });
        // This row has a listener with an empty body, so tapping it changes nothing.
        tv_development.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        tv_use_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pushFragment(new FragmentHowUseApp(context, rl_fragments_header), "HOW TO USE THIS APP", true);
            }
        });
    }

    /**
     * When isRemove is true, the transaction joins the back stack, so Back returns to this menu.
     * Every caller here passes true.
     */
    private void pushFragment(Fragment fragment, String tag, boolean isRemove) {

        FragmentManager manager = getFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // Replaces whatever fragment sits in the container with the id fragment, removing this
        // menu's view until Back pops the entry.
        ft.replace(R.id.fragment, fragment, tag);

        if (isRemove) {
            ft.addToBackStack(tag);
        }
        // The commit is allowed even after the activity has saved its state. In that case, the
        // change can be lost if the activity is later restored.
        ft.commitAllowingStateLoss();
    }

}
