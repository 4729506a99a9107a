/*
 * Shows a fixed list of menu titles in a RecyclerView and opens a screen for the tapped one. init
 * builds the title list and gives the same list to the adapter. listner adds a touch listener that
 * reads the tapped title back from that list and switches on its text. pushInnerFragment then
 * swaps the chosen fragment into the activity's R.id.fragment container and puts it on the back
 * stack. onCreateView always gives the header the outer style and looks up the activity's player
 * panes so they can be passed on to child screens.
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
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellarel.Activites.HomeActivity;
import com.vellarel.Adapter.AdapterMore;
import com.vellarel.CustomView.CustomHeader;
import com.vellarel.CustomView.RecyclerItemClickListener;
import com.vellarel.Model.More;
import com.vellarel.R;
import com.vellarel.utility.Const;

import java.util.ArrayList;

public class FragmentMore extends Fragment {

    private View rootView;
    private Context context;
    private RelativeLayout rel_more;
    private ArrayList<More> moreArrayList;
    private TextView tv_more;
    private RecyclerView rv_more;
    private RelativeLayout rl_player, rl_fragments_header;
    private RelativeLayout rl_fragments_bottom_player;
    private RelativeLayout rl_fragments;
    private Boolean isouter = false;


    /**
     * The header view given here is restyled by onCreateView and passed on to every child screen.
     */
    public FragmentMore(Context context, RelativeLayout rl_fragments_header, boolean isouter) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.isouter = isouter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_more, container, false);
        // Always the outer style, whatever isouter holds.
        CustomHeader.setOuterFragment(getActivity(), rl_fragments_header);
        // The screens opened from here take the home screen's panes.
        rl_player = rl_fragments = getActivity().findViewById(R.id.rl_fragments);
        // Passed on to the inbox, sign-up and booking screens.
        rl_fragments_bottom_player = getActivity().findViewById(R.id.rl_fragments_bottom_player);

        init();
        listner();

        return rootView;


    }

    private void init() {

        rv_more = (RecyclerView) rootView.findViewById(R.id.rv_more);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        rv_more.setLayoutManager(llm);
        // One row for each title that the switch below opens something for.
        moreArrayList = new ArrayList<>();
        for (String title : new String[]{"Mission", "Featured Djs", "Featured Artist", "DJ Mixes", "On Air Live Radio", "Sponsor", "Music Player",
                "UStream Live Video", "Settings", "Inbox(Notification)", "Vip List (Sign in)", "Bookings"})
            moreArrayList.add(new More(title));
        // The adapter and the click handler index the same list, so row positions and titles stay
        // aligned. Reordering the array is fine as long as each title still matches its case text
        // exactly.
        rv_more.setAdapter(new AdapterMore(moreArrayList));

    }

    private void listner() {

        rv_more.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row position indexes moreArrayList directly. For example, tapping row 0
                // gives "Mission", which opens FragmentMission with isOuter false, so that screen
                // gets the inner header.
                String data = moreArrayList.get(position).getTitle();

                RelativeLayout rl_main=(RelativeLayout) view.findViewById(R.id.rl_main);
                // Marks the tapped row's rl_main as pressed, as touch feedback.
                rl_main.setPressed(true);

                // Entries without a case, or with an empty one, do nothing
                switch (data) {
                    case "Mission":
                        pushInnerFragment(new FragmentMission(context, rl_fragments_header, false), "Mixes", true);
                        break;
                    case "Music Genres":
                        break;
                    case "Featured Djs":
                        // The three list entries build the same FragmentList and differ only in
                        // the title and the Const value passed.
                        pushInnerFragment(new FragmentList(context, rl_fragments_header, data, Const.GET_FEATURING_DJS), "Featured Djs", true);
                        break;
                    case "Featured Artist":
                        pushInnerFragment(new FragmentList(context, rl_fragments_header, data, Const.GET_FEATURING_ARTIST), "Featured Artist", true);
                        break;
                    case "DJ Mixes":
                        pushInnerFragment(new FragmentList(context, rl_fragments_header, data, Const.GET_DJ_MIXES_ALL_ALBUMS), "DJ Mixes", true);
                        break;
                    case "On Air Live Radio":
                        pushInnerFragment(new FragmentRadio(context, rl_fragments_header, rl_player, rl_fragments), "On Air Live Radio", true);
                        break;
                    case "My Favourites":

                        break;
                    case "My Playlist":

                        break;
                    case "Sponsor":
                        pushInnerFragment(new FragmentSponsor(context, rl_fragments_header,false), "Sponsor", true);

                        break;
                    case "Music Player":
                        // Shows the player through HomeActivity's static method rather than a
                        // transaction, so nothing is added to the back stack.
                        HomeActivity.visiblePlayer();
                        break;
                    case "UStream Live Video": {
                        pushInnerFragment(new FragmentVideos(context, rl_fragments_header), "UStream Live Video", true);
                    }
                    break;
                    case "Settings":
                        pushInnerFragment(new FragmentSettingsDJ(context, rl_fragments_header), "settings", true);
                        break;
                    case "Inbox(Notification)":
                        pushInnerFragment(new FragmentInbox(context, rl_fragments_header, rl_fragments_bottom_player), "Notification", true);
                        break;
                    case "Social Media":
                        break;

                    case "Vip List (Sign in)":

                        pushInnerFragment(new FragmentSignUp(context, rl_fragments_header, false,rl_fragments_bottom_player), "signup", true);
                        break;
                    case "Bookings":

                        pushInnerFragment(new FragmentBooking(context, rl_fragments_header, rl_fragments_bottom_player), "socialMedia", true);
                        break;
                    case "Media Gallery":
                        break;
                }

            }
        }));

    }


    /**
     * Replaces whatever fills R.id.fragment and tags the new fragment with title. When
     * isAddToBackStack is true, as at every call here, the back-stack entry gets the same name, so
     * Back pops it and this menu returns.
     */
    private void pushInnerFragment(Fragment fragment, String title, boolean isAddToBackStack) {

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment, fragment, title);
        if (isAddToBackStack) {
            fragmentTransaction.addToBackStack(title);

        }
        fragmentTransaction.commit();

    }

}
