package com.brivovex.post_login.explore.events_list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovex.R;
import com.brivovex.common.BrivoVexLog;
import com.brivovex.post_login.community.create_community.CreateCommunityActivity;
import com.brivovex.post_login.MainActivity;
import com.brivovex.post_login.brivovex.CreateBrivovexActivity;

/**
 * UI class that represents screen where you can choose what type of thing you want to create, event or community
 */
public class EventCommunityCreateFragment extends Fragment {

    public static final String TAG = "EventCommunityCreateFragment";

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.community_create_btn)
    Button communityCreateBtn;
    @Bind(R.id.event_create_btn)
    Button eventCreateBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_event_community,
                container, false);
        // Binding has to come before configureToolbar(), because the toolbar field stays null
        // until ButterKnife fills it.
        ButterKnife.bind(this, view);
        configureToolbar();

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();

        // This is tagged on every resume, so it fires again when returning from either create
        // screen.
        BrivoVexLog.tagScreen("Home - Create");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone, so the fragment holds no destroyed
        // views.
        ButterKnife.unbind(this);
    }

    /**
     * Configure all Ui elements for basic Toolbar on screen
     */
    private void configureToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // The back arrow goes through the activity's own back handling rather than popping the
        // fragment here.
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
    }

    /**
     * Handle click on the Event create button and start CreateBrivovexActivity
     */
    @OnClick(R.id.event_create_btn)
    public void onCreateEventClick() {
        Intent createBrivoVex = new Intent(getActivity(), CreateBrivovexActivity.class);
        // Started by the activity, whose onActivityResult switches to the ME tab after creating.
        getActivity().startActivityForResult(createBrivoVex, MainActivity.CREATE_BRIVOVEX_REQUEST);

        // Analytics is tagged after the create screen is started, which is why the event says
        // "Will Create".
        BrivoVexLog.tagEvent("Home - Will Create Event");
    }

    /**
     * Handle click on the Community create button and start CreateCommunityActivity
     */
    @OnClick(R.id.community_create_btn)
    public void onCreateCommunityClick(){
        startActivity(new Intent(getActivity(), CreateCommunityActivity.class));

        BrivoVexLog.tagEvent("Home - Will Create Community");
    }
}
