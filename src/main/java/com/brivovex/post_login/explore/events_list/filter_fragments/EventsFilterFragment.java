/*
 * Shows a screen for narrowing an events list: a header with three checkboxes (near me, joined, my
 * events) above an expandable list with one group of communities. The events, the communities and
 * the saved EventMainChecker arrive in the argument Bundle as Parceler wrappers and are unwrapped
 * in onCreate. onViewCreated builds the header, copies the saved flags into the checkboxes and
 * sets up the list. Filter picks the matching events, posts them on the EventBus and saves the
 * checkbox state; Clear posts the full list and resets every flag. Both actions then go back.
 */
package com.brivovex.post_login.explore.events_list.filter_fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovex.R;
import com.brivovex.api.api_models.explore.Community;
import com.brivovex.api.api_models.explore.Event;
import com.brivovex.common.BrivoVexLog;
import com.brivovex.custom_views.AnimatedExpandableListView;
import com.brivovex.post_login.MainRootBaseFragment;
import com.brivovex.post_login.recent_notifications.manager.RecentNotificationsManager;
import com.brivovex.utils.DialogUtils;
import com.brivovex.utils.event_bus.EventsListUpdateEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

import rx.Observable;

/**
 * Fragment used for filtering the events list by communities, joined events, my events or events
 * near me
 */
public class EventsFilterFragment extends Fragment {

  public static final String TAG = "EventsFilterFragment";
  private static final String EVENTS_CHECKER = "events_checker";
  private static final String COMMUNITIES_LIST = "communities_list";
  private static final String EVENTS_LIST = "events_list";
  /**
   * The isChecked flags on these Community objects serve as the community selection: filtering
   * reads them and clearChecks resets them.
   */
  List<Community> communities;
  List<Event> events;
  /**
   * Copied into the checkboxes when the view opens, and written back from them only after a filter
   * that finds events.
   */
  EventMainChecker mainChecker;
  EventsFilterAdapter eventsFilterAdapter;
  FilterHeaderViewHolder holder;

  @Bind(R.id.filter_button)
  Button filterBtn;

  @Bind(R.id.clear_button)
  Button clearBtn;

  @Bind(R.id.header_toolbar_recent_notifications)
  protected ImageButton headerToolbarRecentNotifications;

  @Bind(R.id.filter_list_view)
  AnimatedExpandableListView filterListView;

  @Bind(R.id.toolbar)
  Toolbar toolbar;

  public EventsFilterFragment() {
    // Required empty public constructor
  }

  /**
   * Use this factory method to create a new instance of this fragment using the provided
   * parameters.
   */
  public static EventsFilterFragment newInstance(List<Event> events, List<Community> communities,
      EventMainChecker mainChecker) {
    Bundle args = new Bundle();
    // Each value is wrapped with Parceler so it fits in the Bundle; onCreate unwraps them under
    // the same keys.
    args.putParcelable(COMMUNITIES_LIST, Parcels.wrap(communities));
    args.putParcelable(EVENTS_LIST, Parcels.wrap(events));
    args.putParcelable(EVENTS_CHECKER, Parcels.wrap(mainChecker));
    EventsFilterFragment fragment = new EventsFilterFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // With no arguments, all three fields stay null, and the view and filter code reads them
    // without checks, so create the fragment through newInstance.
    if (getArguments() != null) {
      communities = Parcels.unwrap(getArguments().getParcelable(COMMUNITIES_LIST));
      events = Parcels.unwrap(getArguments().getParcelable(EVENTS_LIST));
      mainChecker = Parcels.unwrap(getArguments().getParcelable(EVENTS_CHECKER));
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_event_filter, container, false);
    // Binding here fills the @Bind fields and attaches the click handlers that onViewCreated and
    // the buttons rely on.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = LayoutInflater.from(getActivity());
    // The header must exist before setUpChecks, which reads holder's checkboxes; false means
    // mainChecker's flags are loaded into the boxes.
    configureHeader(inflater);
    setUpChecks(false);
    super.onViewCreated(view, savedInstanceState);
    headerToolbarRecentNotifications.setVisibility(View.VISIBLE);
    // Joined to the unread badge and the notifications screen, as in CommunitiesFilterFragment.
    RecentNotificationsManager.getInstance().addToolbarItem(headerToolbarRecentNotifications, v -> {
      if (getParentFragment() instanceof MainRootBaseFragment) {
        ((MainRootBaseFragment) getParentFragment()).openRecentNotifications();
      }
    });
    List<FilterGroup> filterGroups = new ArrayList<>();
    filterGroups.add(new FilterGroup(communities, getString(R.string.in_my_communities)));
    eventsFilterAdapter = new EventsFilterAdapter(getActivity(), filterGroups);
    filterListView.setAdapter(eventsFilterAdapter);
    // Handling group taps here and returning true replaces the list's default expand and collapse
    // with the animated versions.
    filterListView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
      if (filterListView.isGroupExpanded(groupPosition)) {
        filterListView.collapseGroupWithAnimation(groupPosition);
      } else {
        filterListView.expandGroupWithAnimation(groupPosition);
      }
      return true;
    });
  }

  private void configureHeader(LayoutInflater inflater) {
    View header = inflater.inflate(R.layout.filter_header, null);
    holder = new FilterHeaderViewHolder(header);
    // The close button goes back without filtering, so the posted list and the saved flags stay as
    // they were.
    header.findViewById(R.id.close_button).setOnClickListener(v -> getActivity().onBackPressed());
    filterListView.addHeaderView(header);
  }

  private void tagFilterEvent() {
    // Builds a label from the checked boxes in a fixed order, for example "Near Me, My Events"
    // when those two are checked. With none checked it is empty, and community choices are never
    // included.
    StringBuilder listOfFilters = new StringBuilder();

    if (holder.nearMe.isChecked()) {
      listOfFilters.append("Near Me");
    }
    if (holder.joined.isChecked()) {
      listOfFilters.append(listOfFilters.length() > 0 ? ", " : "").append("Joined Events");
    }
    if (holder.myEvents.isChecked()) {
      listOfFilters.append(listOfFilters.length() > 0 ? ", " : "").append("My Events");
    }

    Map<String, String> attr = new HashMap<>();
    attr.put("Filters", listOfFilters.toString());
    BrivoVexLog.tagEvent("Home Communities - Filtered Communities", attr);
  }

  /**
   * Method that is filtering events depending which checkboxes were pressed
   */
  private void filterEvents() {
    tagFilterEvent();
    if (isOneSelected()) {
      List<Event> changingEvents = new ArrayList<>();
      // Observable.from with a plain subscribe and no schedulers runs on this thread, so
      // changingEvents is complete once subscribe returns.
      Observable.from(events)
          .filter(event -> {
            // The criteria are combined with OR. With only joined checked and community 7
            // selected, an event the user has not joined still passes if it was published to group
            // 7.
            if ((holder.nearMe.isChecked() && event.isExplore()) ||
                (holder.joined.isChecked() && event.isJoined()) ||
                (holder.myEvents.isChecked() && event.isUserCreated())) {
              return true;
            }
            return isEventInSelectedCommunities(event);
          })
          .doOnNext(changingEvents::add)
          .subscribe();

      // When nothing matches, a no-results alert is shown and the full list is restored, clearing
      // all flags as Clear does.
      if (changingEvents.isEmpty()) {
        DialogUtils.showAlertDialog(getActivity(), R.string.no_results,
            R.string.filter_no_result_message);
        resetEventsList();
      } else {
        EventBus.getDefault().post(new EventsListUpdateEvent(new ArrayList<>(changingEvents)));
        // True copies the checkboxes into mainChecker, so the choices are restored the next time
        // the screen opens.
        setUpChecks(true);
      }
    } else {
      // With nothing selected, no filtering is done and the full list is posted.
      resetEventsList();
    }
    // Every path, including the no-results alert, leaves the screen afterwards.
    getActivity().onBackPressed();
  }

  private void clearFilter() {
    resetEventsList();
    getActivity().onBackPressed();
  }

  /**
   * from sets the direction: true saves the checkboxes into mainChecker, and false loads
   * mainChecker into the checkboxes.
   */
  private void setUpChecks(boolean from) {
    if (from) {
      mainChecker.setChecks(holder.nearMe.isChecked(), holder.joined.isChecked(),
          holder.myEvents.isChecked());
    } else {
      holder.nearMe.setChecked(mainChecker.isNearMe());
      holder.joined.setChecked(mainChecker.isJoined());
      holder.myEvents.setChecked(mainChecker.isMyEvents());
    }
  }

  @OnClick(R.id.filter_button)
  public void filterButtonClick() {
    filterEvents();
  }

  @OnClick(R.id.clear_button)
  public void onClearClick() {
    clearFilter();
    BrivoVexLog.tagEvent("Home Event - Cleared Filters");
  }

  /**
   * Method that is returning true only if one of checkboxes is checked or any community from list
   */
  private boolean isOneSelected() {
    // True when any checkbox is on or at least one community is checked.
    return holder.nearMe.isChecked() || holder.joined.isChecked() || holder.myEvents.isChecked() || !nothingSelected();
  }

  /**
   * Resets the saved flags and the community marks but not the checkbox views.
   */
  private void clearChecks() {
    mainChecker.clearChecks();
    for (Community community : communities) {
      community.setChecked(false);
    }
  }

  private void resetEventsList() {
    // The full list is posted as a new ArrayList, so a receiver that changes it does not change
    // events.
    EventBus.getDefault().post(new EventsListUpdateEvent(new ArrayList<>(events)));
    clearChecks();
  }

  private boolean nothingSelected() {
    for (Community community : communities) {
      if (community.isChecked()) return false;
    }
    return true;
  }

  private List<Long> getSelectedUserGroupIds() {
    List<Long> userGroupIds = new ArrayList<>();
    for (Community community : communities) {
      if (community.isChecked()) {
        userGroupIds.add(community.getUserGroupID());
      }
    }
    return userGroupIds;
  }

  private boolean isEventInSelectedCommunities(Event event) {
    // The selected-id list is rebuilt for each published id. An event with no published ids never
    // matches a community.
    for (Long id : event.getPublishedGroupIds()) {
      if (getSelectedUserGroupIds().contains(id)) {
        return true;
      }
    }
    return false;
  }

  static class FilterHeaderViewHolder {
    @Bind(R.id.first_check)
    CheckBox nearMe;

    @Bind(R.id.second_check)
    CheckBox joined;

    @Bind(R.id.third_check)
    CheckBox myEvents;

    Context context;

    public FilterHeaderViewHolder(View rootView) {
      // Binding must come before setText, because it is what fills the three checkbox fields.
      ButterKnife.bind(this, rootView);
      this.context = rootView.getContext();
      nearMe.setText(context.getString(R.string.near_me));
      joined.setText(context.getString(R.string.joined_events));
      myEvents.setText(context.getString(R.string.my_events));
    }
  }
}
