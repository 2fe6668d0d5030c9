/*
 * Lists the user's conversations and keeps them current. Once the view exists, it builds the
 * adapter over the fragment's own conversations list and asks the presenter for the inbox, showing
 * the custom progress layout during that first load. Later reloads come from an UpdateInboxEvent
 * on the EventBus while the fragment is started, and they show no progress. Results arrive through
 * onLoadCompleted, which refills the shared list in place, and through onConversationUpdated for
 * single rows. Navigation to a conversation or to the friend picker goes through the parent
 * fragment, which must be a MainRootBaseFragment.
 */
package com.brivovex.post_login.me.messages.inbox_list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovex.R;
import com.brivovex.api.api_models.messages.Conversation;
import com.brivovex.api.client.custom_loader_listeners.CustomViewProgressListener;
import com.brivovex.api.client.dummy_listeners.DummyProgressListener;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseFragment;
import com.brivovex.post_login.MainRootBaseFragment;
import com.brivovex.post_login.me.messages.inbox_list.adapter.InboxAdapter;
import com.brivovex.utils.event_bus.UpdateInboxEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The user's conversations. A row opens that conversation; the new-message button opens the
 * friend picker. The list reloads when a chat left behind reports new messages.
 */
public class InboxFragment extends ApiBaseFragment<InboxListView, InboxPresenter>
        implements InboxListView, InboxAdapter.ConversationClickListener {

    @Bind(R.id.inbox_rv) RecyclerView recyclerView;
    @Bind(R.id.loader_1_layout) View customProgress;

    /**
     * The adapter keeps this same list, so a reload refills it in place.
     */
    private List<Conversation> conversations = new ArrayList<>();
    private InboxAdapter adapter;

    public static InboxFragment newInstance() {
        return new InboxFragment();
    }

    @Override
    public InboxPresenter createPresenter() {
        return new InboxPresenter(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_inbox, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter has to exist before the load request below, because onLoadCompleted notifies
        // it.
        adapter = new InboxAdapter(this, conversations);
        recyclerView.setAdapter(adapter);
        // Only this first load drives customProgress while the request runs.
        presenter.getInboxList(new CustomViewProgressListener(customProgress));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so events posted while the fragment is
        // stopped are not received, and reloads happen only while it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onEvent(UpdateInboxEvent event) {
        // Reloads with a listener that drives no progress view, so the current list stays on
        // screen during the refresh.
        presenter.getInboxList(new DummyProgressListener());
    }

    @OnClick(R.id.arrow)
    void onClickBack() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.new_message_button)
    void onClickNewMessage() {
        ((MainRootBaseFragment) getParentFragment()).openManageNewMessages();
    }

    @Override
    public void onLoadCompleted(List<Conversation> conversations) {
        // The list is cleared and refilled rather than replaced, so the adapter keeps the same
        // list object; assigning a new list would leave the adapter showing the old one.
        this.conversations.clear();
        this.conversations.addAll(conversations);
        adapter.onNewListAdded();
    }

    @Override
    public void onConversationUpdated(Conversation conversation) {
        adapter.onItemUpdated(conversation);
    }

    @Override
    public void onConversationClick(String displayName, long conversationID) {
        ((MainRootBaseFragment) getParentFragment()).openManageMessages(displayName, conversationID);
    }
}
