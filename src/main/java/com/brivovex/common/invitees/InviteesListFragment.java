/*
 * Full-screen list of invitees with its own toolbar. Callers create it through newInstance, which
 * stores the title and the parcelable invitee list in the fragment arguments. onCreateView binds
 * the views with ButterKnife, sets up the toolbar with that title and a home button, and fills the
 * recycler with a non-clickable InviteeAdapter. Because arguments survive fragment recreation, the
 * list is rebuilt from them each time the view is created.
 */
package com.brivovex.common.invitees;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivovex.R;
import com.brivovex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class InviteesListFragment extends Fragment {
    private static final String TITLE = "TITLE";
    private static final String INVITEES = "INVITEES";

    /**
     * Data goes in the arguments Bundle instead of constructor parameters because the platform
     * recreates fragments through the no-argument constructor.
     */
    public static InviteesListFragment newInstance(String toolbarTitle, ArrayList<InviteeItem> invitees) {
        Bundle args = new Bundle();
        args.putString(TITLE, toolbarTitle);
        args.putParcelableArrayList(INVITEES, invitees);

        InviteesListFragment fragment = new InviteesListFragment();
        fragment.setArguments(args);

        return fragment;
    }
    @Bind(R.id.invitees_recycler) RecyclerView inviteesRecycler;
    @Bind(R.id.toolbar_title_text) TextView toolbarTitle;
    @Bind(R.id.toolbar) Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is required for the fragment to receive onPrepareOptionsMenu and
        // onOptionsItemSelected, including the toolbar home button.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invitees_list, container, false);
        // Binding has to happen before any @Bind field is used below.
        ButterKnife.bind(this, view);

        Bundle args = getArguments();

        // Without arguments, the toolbar stays unconfigured and the list stays empty.
        if(args != null) {
            String title = args.getString(TITLE);
            ArrayList<InviteeItem> inviteeItems = args.getParcelableArrayList(INVITEES);

            Utils.configureToolbarWithTitleAndHome(getActivity(), toolbar, toolbarTitle, title);
            showInvitees(inviteeItems);
        }

        return view;
    }

    /**
     * Clears the options menu so no toolbar actions are shown
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home arrow acts the same as the back button.
                getActivity().onBackPressed();
                break;
            default:
                handled = false;
                break;
        }

        return handled;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding drops the view references, so the fragment does not hold the destroyed view
        // hierarchy while it sits on the back stack.
        ButterKnife.unbind(this);
    }

    private void showInvitees(List<InviteeItem> invitees) {
        // The null listener makes rows unclickable, and the two-argument constructor leaves the
        // arrow off.
        InviteeAdapter adapter = new InviteeAdapter(invitees, null);

        inviteesRecycler.setAdapter(adapter);
    }
}
