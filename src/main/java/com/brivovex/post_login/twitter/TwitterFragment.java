/*
 * Shows an English-language tweet search for the tag carried in the fragment's arguments.
 * newInstance wraps a TwitterFragmentInfo into the argument bundle and onCreate unwraps it, so
 * onCreateView depends on onCreate having run first. onCreateView binds the views, then either
 * shows the empty message at once for an empty tag, or builds a search timeline adapter whose
 * first data change hides the loader, with a five-second fallback that swaps in the empty message.
 * The options menu's add item opens a tweet composer prefilled with the same tag, and
 * onDestroyView unbinds the views that pending callbacks null-check.
 */
package com.brivovex.post_login.twitter;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivovex.R;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;
import com.twitter.sdk.android.tweetui.SearchTimeline;
import com.twitter.sdk.android.tweetui.TweetTimelineListAdapter;

import org.parceler.Parcels;

public class TwitterFragment extends ListFragment {

    public static final String TAG = "TwitterFragment";

    // Argument bundle keys
	public static final String TWIT_FRAGMENT_INFO_KEY = "TwitterFragmentInfokey";
	
	// UI references
	@Bind(R.id.loader_1_layout) View customProgress;
	@Bind(R.id.no_tweet) TextView noTweet;
	@Bind(R.id.toolbar) Toolbar toolbar;
	
	/**
	 * Set in onCreate from the argument bundle and null before that, so every method reading it
	 * assumes onCreate has run.
	 */
	private TwitterFragmentInfo fragmentInfo;

    /**
     * Use this rather than the bare constructor: onCreate reads the info back from the arguments
     * under this key.
     */
    public static TwitterFragment newInstance(TwitterFragmentInfo info) {
        TwitterFragment fragment = new TwitterFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(TWIT_FRAGMENT_INFO_KEY, Parcels.wrap(info));
        fragment.setArguments(arguments);
        return fragment;
    }
    
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires the fragment to have been built through newInstance; otherwise there is no
		// argument to unwrap.
		fragmentInfo = Parcels.unwrap(getArguments().getParcelable(TWIT_FRAGMENT_INFO_KEY));
        // Without this the two options-menu callbacks below are never called for this fragment.
        setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Use onCreateView to binding XML data into view list
		View rootView = inflater.inflate(R.layout.fragment_twitter, container, false);
        ButterKnife.bind(this, rootView);
        
        // An empty tag gives nothing to search, so the loader is hidden and the empty message is
        // shown straight away.
        if (fragmentInfo.twitterTag.isEmpty()) {
    		customProgress.setVisibility(View.GONE);
        	noTweet.setVisibility(View.VISIBLE);
        } else {
        	customProgress.setVisibility(View.VISIBLE);
        	
        	SearchTimeline searchTimeline = new SearchTimeline.Builder()
    			.query(fragmentInfo.twitterTag)
    			.languageCode("en")
    			.build();
	        final TweetTimelineListAdapter adapter = new TweetTimelineListAdapter.Builder(getActivity())
                    .setTimeline(searchTimeline)
                    .build();
	        // The first change or invalidation of the adapter's data hides the loader; the null
	        // checks cover callbacks that arrive after onDestroyView has unbound the views.
	        adapter.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					super.onChanged();
					if (customProgress != null) {
						customProgress.setVisibility(View.GONE);
					}
				}
				@Override
				public void onInvalidated() {
					super.onInvalidated();
					if (customProgress != null) {
						customProgress.setVisibility(View.GONE);
					}
				}
			});
	        setListAdapter(adapter);
	        
	        // Show the empty message if nothing has loaded after a while
	        new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// After 5000 ms, a loader that is still visible means no data change arrived,
					// so the empty message replaces it; if the observer already hid the loader,
					// nothing happens.
					if (customProgress != null && customProgress.getVisibility() == View.VISIBLE) {
						customProgress.setVisibility(View.GONE);
						noTweet.setVisibility(View.VISIBLE);
					}
				}
			}, 5000);
        }
		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs after onCreateView, so the toolbar field is already bound.
		configureToolbar();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing first leaves only the menu_social items in the menu.
		menu.clear();
		inflater.inflate(R.menu.menu_social, menu);
	}
	
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		
		// A menu without the add item is left alone.
		MenuItem addItem = menu.findItem(R.id.item_add_tweet);
		if (addItem != null) {
			addItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
	                // The composer starts with the same tag this list searches for.
	                final TweetComposer.Builder builder = new TweetComposer.Builder(getActivity())
	                	.text(fragmentInfo.twitterTag);
	                builder.show();
					return true;
				}
			});
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clear all butter knife view
		ButterKnife.unbind(this);
	}

	/**
	 * Makes the fragment's toolbar the activity's action bar, so the host has to be an
	 * AppCompatActivity; back navigation is handed to the activity's own back handling.
	 */
	private void configureToolbar() {
		// Toolbar initial state
    	((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    	toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
   	 	toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
   	 	
   	 	toolbar.setTitle(R.string.social_title);
	}
}
