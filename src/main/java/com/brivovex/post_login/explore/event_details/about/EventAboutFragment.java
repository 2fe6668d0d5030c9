/*
 * Shows one event's title, times, description, optional website link and a short preview of its
 * attendees, and lets the event's owner delete it. newInstance stores the event and attendee
 * response in the arguments, and onCreate reads them back and builds the full invitee list.
 * onCreateView binds views, sets up the toolbar and schedules the preview, then onViewCreated
 * fills in the text fields. A confirmed delete goes through EventAboutPresenter, whose success
 * callback onEventDeleted posts a bus event and steps back. The event is read without null checks,
 * so the fragment must be created through newInstance.
 */
package com.brivovex.post_login.explore.event_details.about;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovex.R;
import com.brivovex.api.api_models.explore.Attendee;
import com.brivovex.api.api_models.explore.AttendeesResponse;
import com.brivovex.api.api_models.explore.Event;
import com.brivovex.api.api_models.onboard.phone_verification.UserInfo;
import com.brivovex.api.client.default_listeners.DefaultErrorListener;
import com.brivovex.api.client.default_listeners.DefaultProgressListener;
import com.brivovex.common.invitees.InviteeAdapter;
import com.brivovex.common.invitees.InviteeHelper;
import com.brivovex.common.invitees.InviteeItem;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseFragment;
import com.brivovex.post_login.MainRootBaseFragment;
import com.brivovex.utils.DateUtils;
import com.brivovex.utils.DialogUtils;
import com.brivovex.utils.Utils;
import com.brivovex.utils.event_bus.BrivovexDeletedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class EventAboutFragment extends ApiBaseFragment<EventAboutView, EventAboutPresenter> implements EventAboutView, InviteeAdapter.ItemClickListener {

    /**
     * Argument keys, shared by newInstance when writing and onCreate when reading.
     */
    private static final String EVENT = "EVENT";
    private static final String ATTENDEES = "ATTENDEES";

    private Event event;
    private AttendeesResponse attendees;
    /**
     * Holds every invitee, attendees first and then communities, and is handed to the full invitee
     * list screen.
     */
    private ArrayList<InviteeItem> inviteeItems;

    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null on unbind, so they are
     * usable only while the view exists.
     */
    @Bind(R.id.event_about_toolbar)     View toolbarLayout;
    @Bind(R.id.toolbar)                 Toolbar toolbar;
    @Bind(R.id.title_text)              TextView titleText;
    @Bind(R.id.start_time_text)         TextView startTimeText;
    @Bind(R.id.end_time_text)           TextView endTimeText;
    @Bind(R.id.description_text)        TextView descriptionText;
    @Bind(R.id.description_delim_line)  View descriptionDelimLine;
    @Bind(R.id.website_button)          Button websiteButton;
    @Bind(R.id.invitees_recycler)       RecyclerView inviteesRecycler;
    @Bind(R.id.delete_event_button)     Button deleteEventButton;

    public static EventAboutFragment newInstance(Event event, AttendeesResponse attendees) {
        Bundle b = new Bundle();
        // Parcels.wrap turns the model objects into Parcelables that the Bundle can store and that
        // survive the fragment being recreated.
        b.putParcelable(EVENT, Parcels.wrap(event));
        b.putParcelable(ATTENDEES, Parcels.wrap(attendees));

        EventAboutFragment f = new EventAboutFragment();
        f.setArguments(b);

        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getArguments();
        if (b != null) {
            event = Parcels.unwrap(b.getParcelable(EVENT));
            attendees = Parcels.unwrap(b.getParcelable(ATTENDEES));

            // Capacity is the total attendee count, and users are added before communities, so
            // list order follows that split.
            inviteeItems = new ArrayList<>(attendees.getAllAttendeesCount());
            inviteeItems.addAll(InviteeHelper.fromAttendeeList(attendees.getAttendees()));
            inviteeItems.addAll(InviteeHelper.fromCommunityList(attendees.getCommunities()));
        }

        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_about, container, false);
        // Binding has to come before configureToolbar and showEventInvitees, since both use bound
        // fields.
        ButterKnife.bind(this, view);

        configureToolbar();
        showEventInvitees(attendees);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView has bound the views, so init can write to them.
        init();
    }

    @NonNull
    @Override
    public EventAboutPresenter createPresenter() {
        return new EventAboutPresenter(
                new DefaultProgressListener(getActivity()),
                new DefaultErrorListener(getActivity()));
    }

    @OnClick(R.id.website_button)
    void onWebsiteButtonClick() {
        // Reached only when a website exists, because init hides this button for a null or empty
        // link.
        Utils.openUrl(getActivity(), event.getMicroSite());
    }

    @OnClick(R.id.invitees_layout)
    void onInviteesClick() {
        // Needs the parent fragment to be a MainRootBaseFragment, since Class.cast throws
        // ClassCastException otherwise, and it passes the full list, not the five-item preview.
        MainRootBaseFragment.class.cast(getParentFragment()).openInviteesList(getString(R.string.event_invitees), inviteeItems);
    }

    @Override
    public void onItemClick(InviteeItem invitee) {
        // Tapping any preview row opens the whole list, not the tapped invitee.
        onInviteesClick();
    }

    @OnClick(R.id.delete_event_button)
    void onDeleteEventButtonClick() {
        DialogUtils.showAlertDialog(getActivity(), R.string.delete_event, R.string.are_you_sure_delete_event, R.string.yes, R.string.no, (dialog, which) -> {
            // The request is sent only from the dialog callback, with the event's id.
            presenter.deleteEvent(event.getBrivovexId());
        });
    }

    @Override
    public void onEventDeleted() {
        // Other subscribers are told before this screen is left.
        EventBus.getDefault().post(new BrivovexDeletedEvent());

        getActivity().onBackPressed();
        // Back is pressed twice in a row, so two back steps are taken, not one.
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls inviteesRecycler, which the delayed preview task relies on to skip work.
        ButterKnife.unbind(this);
    }

    private void configureToolbar() {
        // The host must be an AppCompatActivity, or this cast throws.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> {
            getActivity().onBackPressed();
        });
        toolbar.setTitle(event.getBrivovexName());
    }

    private void init() {
        String title = event.getBrivovexName();
        // The pattern gives 12-hour time, AM/PM and month/day with no year, so 14:05 on 7 March
        // reads 02:05 PM 03/07.
        String startTime = DateUtils.format(event.getStartDate(), "hh:mm a MM/dd");
        String endTime = DateUtils.format(event.getEndDate(), "hh:mm a MM/dd");
        String description = event.getDescription();
        String website = event.getMicroSite();

        titleText.setText(title);
        startTimeText.setText(startTime);
        endTimeText.setText(endTime);
        descriptionText.setText(description);

        // A null or empty link hides both the website button and the line above it.
        if (website == null || website.isEmpty()) {
            descriptionDelimLine.setVisibility(View.GONE);
            websiteButton.setVisibility(View.GONE);
        }

        long currentUserId = UserInfo.restore().getAppUserId();
        long eventOwnerId = event.getOwnerId();

        // The delete button is shown only to the event's owner; otherwise it keeps the visibility
        // the layout gives it.
        if (currentUserId == eventOwnerId) {
            deleteEventButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null input leaves the recycler empty; only user attendees are previewed, never communities.
     */
    private void showEventInvitees(AttendeesResponse inviteesList) {
        if (inviteesList != null) {
            // Preview only the first five attendees
            List<InviteeItem> inviteeItems = new ArrayList<>(5);

            int attendeeListSize = inviteesList.getAttendees().size();
            // Takes the smaller of five and the list size, so 3 attendees give 3 rows and 8 give
            // 5.
            for (int i=0; i<5 && i<attendeeListSize; i++) {
                Attendee attendee = inviteesList.getAttendees().get(i);
                InviteeItem user = new InviteeItem(
                        attendee.getAppUserID(),
                        attendee.getDisplayName(),
                        attendee.getHandle(),
                        null,
                        InviteeItem.Type.USER);
                inviteeItems.add(user);
            }

            // The view may already be unbound when the delayed task runs
            new Handler().postDelayed(() -> {
                if (inviteesRecycler != null) {
                    // This local inviteeItems hides the field of the same name, so the adapter
                    // gets only the preview, while row taps still open the full field list.
                    InviteeAdapter adapter = new InviteeAdapter(inviteeItems, this, true);
                    inviteesRecycler.setAdapter(adapter);
                }
            }, 2000);

        }
    }

}
