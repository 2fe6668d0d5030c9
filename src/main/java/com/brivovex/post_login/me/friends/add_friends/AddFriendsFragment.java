/*
 * Screen where the user types a handle, searches for it and adds the match as a friend. A click on
 * find passes a non-empty handle to the presenter, which runs the search and add requests. When
 * the presenter reports onFriendAdded, or when the arrow is clicked, the screen hides the keyboard
 * and backs out.
 */
package com.brivovex.post_login.me.friends.add_friends;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovex.R;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseFragment;

public class AddFriendsFragment extends ApiBaseFragment<AddFriendsView, AddFriendsPresenter> implements
        AddFriendsView {
    @Bind(R.id.find_friend_edit)
    EditText findFriendEdit;

    public static AddFriendsFragment newInstance() {
        return new AddFriendsFragment();
    }

    @Override
    public AddFriendsPresenter createPresenter() {
        return new AddFriendsPresenter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_friends, container, false);
        // Binding right after inflation sets findFriendEdit and the click listeners before the
        // user can interact with the view.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick(R.id.arrow)
    void onClick() {
        finishFragment();
    }

    @OnClick(R.id.find_friend)
    void onClickFindFriend() {
        String handle = findFriendEdit.getText().toString();
        // Empty text sends no request. The text is not trimmed, so a handle of only spaces is
        // still searched.
        if (!handle.isEmpty()) {
            presenter.searchHandle(handle);
        }
    }

    @Override
    public void onFriendAdded() {
        finishFragment();
    }


    // Hides the soft keyboard, then leaves the screen.
    private void finishFragment() {
        // The keyboard can be hidden only through the window token of a focused view; with no view
        // in focus that step is skipped.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // The screen is closed through the activity's back handling, as if the user had pressed
        // back.
        getActivity().onBackPressed();
    }
}
