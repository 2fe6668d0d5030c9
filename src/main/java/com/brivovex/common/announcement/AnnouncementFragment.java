/*
 * Shows announcements in a RecyclerView with a search box that filters the adapter as the user
 * types. Its arguments carry either a wrapped list or a single id. onViewCreated shows the list
 * directly, or asks the presenter to load the one announcement, whose result arrives in
 * onAnnouncementLoaded. Both paths go through showAnnouncements, which builds a new adapter and
 * applies the text already in the search box.
 */
package com.brivovex.common.announcement;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivovex.R;
import com.brivovex.api.api_models.Announcement;
import com.brivovex.api.client.default_listeners.DefaultErrorListener;
import com.brivovex.api.client.default_listeners.DefaultProgressListener;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseFragment;

import java.util.Collections;
import java.util.List;

import org.parceler.Parcels;

/**
 * Lists announcements, pinned first, with a title filter. Opened either with the list a details
 * screen already loaded, or with one announcement id (push or notification), which is fetched.
 */
public class AnnouncementFragment extends ApiBaseFragment<AnnouncementView, AnnouncementPresenter> implements AnnouncementView {

    /**
     * Argument keys: exactly one of the two is set, depending on which newInstance built the
     * fragment.
     */
    private static final String ANNOUNCEMENTS = "ANNOUNCEMENTS";
    private static final String ANNOUNCEMENT_ID = "ANNOUNCEMENT_ID";

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.search_edit) EditText searchEdit;
    @Bind(R.id.announcements_recycler) RecyclerView announcementsRecycler;

    private List<Announcement> announcements;
    private long announcementId;
    private AnnouncementsAdapter adapter;

    public static AnnouncementFragment newInstance(List<Announcement> announcements) {
        Bundle args = new Bundle();
        args.putParcelable(ANNOUNCEMENTS, Parcels.wrap(announcements));
        AnnouncementFragment fragment = new AnnouncementFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static AnnouncementFragment newInstance(long announcementId) {
        Bundle args = new Bundle();
        args.putLong(ANNOUNCEMENT_ID, announcementId);
        AnnouncementFragment fragment = new AnnouncementFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment was built from an id, the key is absent and this yields null, which
        // sends onViewCreated down the fetch path.
        announcements = Parcels.unwrap(getArguments().getParcelable(ANNOUNCEMENTS));
        // getLong gives 0 when the key is absent, as on the list path, where the value is never
        // used.
        announcementId = getArguments().getLong(ANNOUNCEMENT_ID);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_announcements, container, false);
        ButterKnife.bind(this, view);
        toolbar.setTitle(R.string.announcements);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // The toolbar's back arrow behaves like the system back key.
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The adapter exists only once announcements are shown, so text typed earlier
                // stays in the box and is applied by showAnnouncements later.
                if (adapter != null) {
                    adapter.setFilter(s.toString());
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (announcements != null) {
            showAnnouncements(announcements);
        } else {
            // The answer comes back through onAnnouncementLoaded; failures go to the error
            // listener built in createPresenter.
            presenter.getAnnouncement(announcementId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds in onDestroyView because the fragment can outlive its views, for example in the
        // back stack.
        ButterKnife.unbind(this);
    }

    @NonNull
    @Override
    public AnnouncementPresenter createPresenter() {
        // Both listeners use the activity: a spinner dialog while the fetch runs and an alert if
        // it fails.
        return new AnnouncementPresenter(new DefaultProgressListener(getActivity()), new DefaultErrorListener(getActivity()));
    }

    @Override
    public void onAnnouncementLoaded(Announcement announcement) {
        // The fetched announcement is shown as a one-item list, reusing the list path.
        showAnnouncements(Collections.singletonList(announcement));
    }

    private void showAnnouncements(List<Announcement> announcements) {
        adapter = new AnnouncementsAdapter(announcements);
        // Carries over text typed before the adapter existed; for example, "sale" typed during the
        // fetch filters the new adapter at once.
        adapter.setFilter(searchEdit.getText().toString());
        announcementsRecycler.setAdapter(adapter);
    }
}
