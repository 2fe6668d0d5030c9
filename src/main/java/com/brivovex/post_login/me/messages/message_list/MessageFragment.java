/*
 * Shows one chat's messages and lets the user send new ones. The target comes from a
 * MessagesFragmentInfo passed in the arguments. Its chat type picks the presenter load in
 * onViewCreated and decides whether sending starts a conversation. Presenter results come back
 * through the MessageView callbacks into MessageAdapter. While started, the fragment listens on
 * the default EventBus. A received event or a completed send marks the inbox stale, and an
 * UpdateInboxEvent is then posted when the view is destroyed.
 */
package com.brivovex.post_login.me.messages.message_list;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovex.R;
import com.brivovex.api.api_models.messages.Message;
import com.brivovex.api.api_models.messages.SendMessageAppUserIDBody;
import com.brivovex.api.api_models.messages.SendMessageResponse;
import com.brivovex.api.client.custom_loader_listeners.CustomViewProgressListener;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseFragment;
import com.brivovex.post_login.me.messages.message_list.adapter.MessageAdapter;
import com.brivovex.utils.event_bus.MessageReceivedEvent;
import com.brivovex.utils.event_bus.UpdateInboxEvent;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

public class MessageFragment extends ApiBaseFragment<MessageView, MessagePresenter> implements MessageView {

    @Bind(R.id.message_rv)
    RecyclerView recyclerView;
    @Bind(R.id.user_name_text)
    TextView userNameText;
    @Bind(R.id.send_message_edit)
    EditText messageEdit;
    @Bind(R.id.loader_1_layout)
    View customProgress;

    /**
     * Bundle key for the wrapped MessagesFragmentInfo; newInstance writes it and onCreate reads it
     * back.
     */
    public final static String MSF_FRAGMENT_INFO_KEY = "MessageFragmentInfokey";

    private MessagesFragmentInfo fragmentInfo;
    private MessageAdapter adapter;
    private StickyRecyclerHeadersDecoration headersDecoration;
    /**
     * Set once a message arrives or a send completes, and checked in onDestroyView.
     */
    private boolean needUpdateInbox = false;

    @Override
    public MessagePresenter createPresenter() {

        return new MessagePresenter(getActivity());
    }



    public static MessageFragment newInstance(MessagesFragmentInfo fragmentInfo){

        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putParcelable(MSF_FRAGMENT_INFO_KEY, Parcels.wrap(fragmentInfo));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentInfo = Parcels.unwrap(getArguments().getParcelable(MSF_FRAGMENT_INFO_KEY));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v =  inflater.inflate(R.layout.fragment_message, container, false);
        ButterKnife.bind(this, v);


        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        userNameText.setText(fragmentInfo.getChatHeader());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new MessageAdapter(getActivity(), new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // Types 2, 3 and 4 each use a different presenter load, and type 3 passes the target id as
        // a string. Any other type, such as 1, loads nothing here.
        if (fragmentInfo.getChatType() == 2)
            presenter.getConversation(new CustomViewProgressListener(customProgress), fragmentInfo.getTargetId());

        else if (fragmentInfo.getChatType() == 3)
            presenter.getGroupMessages(new CustomViewProgressListener(customProgress), String.valueOf(fragmentInfo.getTargetId()));

        else if (fragmentInfo.getChatType() == 4)
            presenter.getBrivovexMessages(new CustomViewProgressListener(customProgress), fragmentInfo.getTargetId());
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registering in onStart and unregistering in onStop limits message events to while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {

        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if(needUpdateInbox)
            EventBus.getDefault().post(new UpdateInboxEvent());
    }

    @OnClick(R.id.arrow)
    void onClickBack() {

        // Hides the soft keyboard using the focused view's window token before leaving; with
        // nothing focused there is no keyboard to hide.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        getActivity().onBackPressed();
    }

    @Subscribe
    public void onEvnet(MessageReceivedEvent event){

        // Set before refreshing, so the inbox reloads on exit whatever the refresh result.
        needUpdateInbox = true;
        presenter.refresh(fragmentInfo.getChatType(), fragmentInfo.getTargetId());
    }

    @OnClick(R.id.refresh_img)
    void onClickRefresh(){

        presenter.refresh(fragmentInfo.getChatType(), fragmentInfo.getTargetId());
    }

    @OnClick(R.id.send_bt)
    void onClickSend() {

        String message = messageEdit.getText().toString();
        // Empty input sends nothing and leaves the field as it is; whitespace-only text is not
        // empty and is sent.
        if (!messageEdit.getText().toString().isEmpty()) {

            // Type 1 addresses a user by app user id through startConversation and adds nothing
            // locally. Other types send to the target id and show the message at once.
            if(fragmentInfo.getChatType() == 1){

                SendMessageAppUserIDBody body = SendMessageAppUserIDBody.newInstance(fragmentInfo.getAppUserId(), message);
                presenter.startConversation(new CustomViewProgressListener(customProgress), body);
            }
            else {
                Message newMessage = Message.newInstance(message);
                presenter.setMessageImage(newMessage);
                presenter.sendMessage(fragmentInfo.getTargetId(), message, fragmentInfo.getChatType());

                if(adapter != null){

                    // The message is appended without waiting for the send result, and the list
                    // scrolls to the position the adapter reports for it.
                    int pos = adapter.onNewItemAdded(newMessage);
                    recyclerView.scrollToPosition(pos);
                }
            }

            messageEdit.setText("");
        }
    }


    @Override
    public void onLoadCompleted(SendMessageResponse sendMessageResponse) {

        // For type 2 the header keeps the chat header from fragmentInfo; other types show the
        // conversation name from the response.
        if(fragmentInfo.getChatType() != 2)
            userNameText.setText(sendMessageResponse.getConvoName());
        setupAdapter(sendMessageResponse.getMessages());
    }


    @Override
    public void onSendCompleted() {

        needUpdateInbox = true;
    }

    @Override
    public void onMessageUpdated(Message message) {

        adapter.onItemUpdated(message);
    }

    private void setupAdapter(List<Message>messages){

        adapter.onNewListAdded(messages);
        recyclerView.scrollToPosition(messages.size()-1);

        // The sticky header decoration is created only on the first load and reused by later
        // loads. The full refresh after adding it redraws current rows with the decoration in
        // place.
        if(headersDecoration == null){

            headersDecoration = new StickyRecyclerHeadersDecoration(adapter);
            recyclerView.addItemDecoration(headersDecoration);
            adapter.notifyDataSetChanged();
        }
    }
}
