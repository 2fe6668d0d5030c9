/*
 * Shows the device contacts from ContactsManager in a checkable, searchable list and invites the
 * checked ones through the presenter. Each edit of the search box runs the adapter's filter, which
 * swaps the rows shown. The invite button collects the checked numbers from the adapter, wraps
 * them in an InvitePhoneBody and passes that to the presenter. When the presenter reports back
 * through inviteContactCompleted, every check is cleared, so the next invite starts with nothing
 * selected.
 */
package com.brivovex.post_login.me.friends.contacts_list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovex.R;
import com.brivovex.api.api_models.frineds.InvitePhoneBody;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseFragment;
import com.brivovex.post_login.me.friends.contacts_list.adapter.ContactsListAdapter;
import com.brivovex.utils.contacts_helpers.ContactsManager;

import java.util.ArrayList;

/**
 * The phone's contacts with checkboxes and a search over their names. Invite sends the first
 * number of each checked contact an invitation to the app.
 */
public class ContactsListFragment extends ApiBaseFragment<ContactsListView, ContactsListPresenter>
        implements ContactsListView {

    /**
     * Filled by ButterKnife.bind in onCreateView and null before then, like searchEdit below.
     */
    @Bind(R.id.contacts_rv) RecyclerView recyclerView;
    @Bind(R.id.search_edit) EditText searchEdit;

    /**
     * Built in onCreateView. The text watcher, the invite click and inviteContactCompleted all use
     * it, so none of them may run before the view exists.
     */
    private ContactsListAdapter adapter;

    public static ContactsListFragment newInstance() {
        return new ContactsListFragment();
    }

    @Override
    public ContactsListPresenter createPresenter() {
        return new ContactsListPresenter(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_contacts_list, container, false);
        // Binding has to come before the adapter and watcher setup below, because both use the
        // bound views.
        ButterKnife.bind(this, rootView);
        // A copy, because the adapter refills its list in place when filtering.
        adapter = new ContactsListAdapter(getActivity(), new ArrayList<>(ContactsManager.getInstance().getContacts()));
        recyclerView.setAdapter(adapter);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each keystroke starts a new filter pass; the adapter
                // shows the matches once the filter publishes them.
                adapter.getFilter().filter(s);
            }
        });
        return rootView;
    }

    @OnClick(R.id.invite_button)
    void onClickInvite() {
        ArrayList<String> numbers = adapter.getCheckedContactsNumbers();
        // Nothing checked sends nothing.
        if (!numbers.isEmpty()) {
            presenter.sendInvitePhoneContacts(InvitePhoneBody.newInstance(numbers));
        }
    }

    @Override
    public void inviteContactCompleted() {
        // Called once the presenter reports the invite done; clearing the checks means a second
        // tap on invite sends nothing until contacts are checked again.
        adapter.unselectAll();
    }
}
