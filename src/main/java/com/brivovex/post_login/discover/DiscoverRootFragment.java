/*
 * Hosts the discover tab by inflating a layout that holds a child container. Once the view exists,
 * it places a new SearchFragment in that container through the child fragment manager. The
 * container id reaches the base class through getContainerLayoutId.
 */
package com.brivovex.post_login.discover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivovex.R;
import com.brivovex.post_login.MainRootBaseFragment;
import com.brivovex.post_login.discover.search.SearchFragment;
import com.brivovex.utils.FragmentFunction;
import com.brivovex.utils.Utils;

public class DiscoverRootFragment extends MainRootBaseFragment {

    public static DiscoverRootFragment newInstance() {
        return new DiscoverRootFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discover_root, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs on every view creation, so each rebuild puts a new SearchFragment into the
        // container.
        openSearch();
    }

    @Override
    protected int getContainerLayoutId() {
        return R.id.discover_root_container;
    }

    public void openSearch() {
        // Uses a replace, with the SEARCH constant's name as the fragment tag, so the child can
        // later be looked up by that tag.
        Utils.changeFragment(SearchFragment.newInstance(), getChildFragmentManager(), false, false, getContainerLayoutId(), FragmentFunction.Replace, DiscoverChild.SEARCH.toString());
    }
}
