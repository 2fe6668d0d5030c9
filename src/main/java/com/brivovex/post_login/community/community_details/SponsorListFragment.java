/*
 * Shows a list of sponsor ads passed in through the fragment arguments and hands any tapped ad to
 * the parent fragment. newInstance wraps the list with Parceler and onCreate unwraps it.
 * onCreateView binds the views and gives the list to the adapter, with this fragment as its click
 * listener. The bound fields are cleared again in onDestroyView.
 */
package com.brivovex.post_login.community.community_details;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivovex.R;
import com.brivovex.api.api_models.communities.NativeAd;
import com.brivovex.post_login.MainRootBaseFragment;

import java.util.List;

import org.parceler.Parcels;

/**
 * Lists the sponsors of a community or event. A tap opens the ad as the details screens do: reach
 * ads on the map, the others by their link.
 */
public class SponsorListFragment extends Fragment implements NativeAdClickListener {

    private static final String SPONSORS = "SPONSORS";

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.sponsors_recycler) RecyclerView sponsorsRecycler;

    private List<NativeAd> sponsors;

    public static SponsorListFragment newInstance(List<NativeAd> sponsors) {
        Bundle args = new Bundle();
        args.putParcelable(SPONSORS, Parcels.wrap(sponsors));
        SponsorListFragment fragment = new SponsorListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments that newInstance sets, so the fragment has to be created through
        // newInstance.
        sponsors = Parcels.unwrap(getArguments().getParcelable(SPONSORS));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sponsor_list, container, false);
        // Binding has to come before the toolbar and recycler are used below, because those fields
        // are null until it runs.
        ButterKnife.bind(this, view);
        toolbar.setTitle(R.string.sponsor_info);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
        sponsorsRecycler.setAdapter(new SponsorListAdapter(sponsors, this));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * The parent must be a MainRootBaseFragment or this cast throws, so this fragment has to be
     * shown inside one.
     */
    @Override
    public void onNativeAdClick(NativeAd nativeAd) {
        ((MainRootBaseFragment) getParentFragment()).openNativeAd(nativeAd);
    }
}
