/*
 * Lists the friend positions given at creation, or leaves the views as the layout declares them
 * when there are none. newInstance puts the array into the arguments. onCreateView binds the
 * views, subscribes to EventBus and calls showFriends, which reads the arguments back into a list
 * and sets a LiveFriendsAdapter. Tapping a row makes the adapter post a click event, which this
 * fragment handles by calling the activity's back press. onDestroyView unbinds the views and
 * unsubscribes.
 */
package com.brivovex.post_login.live_map.live_friends;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivovex.R;
import com.brivovex.api.api_models.live_map.FriendPosition;
import com.brivovex.utils.event_bus.LiveFriendItemClickEvent;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiveFriendsListFragment extends Fragment {

    private static final String FRIEND_POSITIONS = "FRIEND_POSITIONS";
    @Bind(R.id.live_friends_recycler)
    RecyclerView liveFriendsRecycler;
    @Bind(R.id.no_one_text)
    TextView noOneText;

    /**
     * The array is stored as a Parcelable array in the arguments, so it survives when the fragment
     * is recreated.
     */
    public static LiveFriendsListFragment newInstance(FriendPosition[] friendPositions) {
        Bundle args = new Bundle();
        args.putParcelableArray(FRIEND_POSITIONS, friendPositions);
        LiveFriendsListFragment fragment = new LiveFriendsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_friends_list, container, false);
        ButterKnife.bind(this, view);
        // Registered with each view, as onDestroyView unregisters.
        EventBus.getDefault().register(this);

        showFriends();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onLiveFriendItemClickEvent(LiveFriendItemClickEvent event) {
        // Any other subscriber to the same event gets it too; here the tap closes this list.
        getActivity().onBackPressed();
    }

    private List<FriendPosition> getFriendPositions() {
        Bundle args = getArguments();
        if (args != null) {
            Parcelable[] parcelables = args.getParcelableArray(FRIEND_POSITIONS);
            // After a restore, the array may come back as a plain Parcelable[], which cannot be
            // cast directly; copyOf builds a typed FriendPosition[] instead.
            FriendPosition[] fpArray = parcelables == null ? null
                    : Arrays.copyOf(parcelables, parcelables.length, FriendPosition[].class);
            if (fpArray != null) {
                // Arrays.asList gives a fixed-size list backed by a copy of the argument array.
                return Arrays.asList(fpArray);
            }
        }
        // Returned when there are no arguments or no stored array; showFriends treats this like an
        // empty list.
        return null;
    }

    private void showFriends() {
        List<FriendPosition> friendPositions = getFriendPositions();
        // For a null or empty list, no adapter is set and neither view's visibility is changed.
        if (friendPositions != null && !friendPositions.isEmpty()) {
            noOneText.setVisibility(View.GONE);
            liveFriendsRecycler.setVisibility(View.VISIBLE);

            LiveFriendsAdapter adapter = new LiveFriendsAdapter(getContext(), friendPositions);
            liveFriendsRecycler.setAdapter(adapter);
        }
    }
}
