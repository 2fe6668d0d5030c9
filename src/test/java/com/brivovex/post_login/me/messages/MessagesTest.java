/*
 * Exercises messaging against the web service. Conversations are seeded by logging in as other
 * users and blocking on MBApi calls; then the app is opened as Alice and driven through the inbox,
 * a chat, the new message list and push-opened chats. Each check on the screen is paired with a
 * query back to the service: chatWith for direct chats, and for event and community chats, the
 * Supplier passed to chatFromPush. The tall 400x1000dp window gives the lists room, since rowNames
 * and the child-count checks read only laid-out rows.
 */
package com.brivovex.post_login.me.messages;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.brivovex.R;
import com.brivovex.TestSupport;
import com.brivovex.api.MBApi;
import com.brivovex.api.api_models.messages.Conversation;
import com.brivovex.api.api_models.messages.Message;
import com.brivovex.api.api_models.messages.SendGroupMessageBody;
import com.brivovex.api.api_models.messages.SendMessageAppUserIDBody;
import com.brivovex.api.api_models.messages.SendMessageBody;
import com.brivovex.post_login.MainActivity;
import com.brivovex.post_login.me.MeScreens;
import com.brivovex.post_login.me.home.MeFragment;
import com.brivovex.post_login.me.messages.inbox_list.InboxFragment;
import com.brivovex.post_login.me.messages.message_list.MessageFragment;
import com.brivovex.post_login.me.messages.new_message_list.NewMessageFragment;
import com.brivovex.utils.Credentials;
import com.brivovex.utils.push.PushHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;

/**
 * The inbox, a reply in a direct chat (empty text is not sent), a new message to a friend,
 * and the event and community chats their pushes open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class MessagesTest {

    @Before
    public void setUp() {
        TestSupport.resetServer();
        // Singletons are replaced before the test as well, because the seeding below uses MBApi
        // and Credentials before any screen opens.
        MeScreens.newProcess();
    }

    /** The app's singletons outlive the test: leave the next test a new process's. */
    @After
    public void tearDown() {
        MeScreens.newProcess();
    }

    @Test
    public void aliceRepliesToBobFromTheInboxAndWritesToCarol() {
        TestSupport.logIn("2125550102");
        // Logging in switches the session the message is sent with; the recipient is app user "1",
        // whose inbox later lists both chats.
        MBApi.getInstance().startConversation(SendMessageAppUserIDBody.newInstance("1", "Lunch today?")).toBlocking().first();
        TestSupport.logIn("2125550103");
        // Carol writes after Bob, so hers is the newest conversation when the inbox first loads.
        MBApi.getInstance().startConversation(SendMessageAppUserIDBody.newInstance("1", "Running tonight?")).toBlocking().first();

        MainActivity activity = MeScreens.openMe("2125550101");
        MeScreens.tap(MeScreens.waitFor(activity, MeFragment.class), R.id.messages_text);
        InboxFragment inbox = MeScreens.waitFor(activity, InboxFragment.class);
        TestSupport.waitUntil(() -> MeScreens.find(inbox.getView(), "Bob Brown") != null, 10000);
        // Newest first: Carol's later message puts her row above Bob's.
        assertEquals(Arrays.asList("Carol Chen", "Bob Brown"), rowNames(inbox));

        MeScreens.tap(inbox.getView(), "Bob Brown");
        MessageFragment chat = MeScreens.waitFor(activity, MessageFragment.class);
        TestSupport.waitUntil(() -> MeScreens.find(chat.getView(), "Lunch today?") != null, 10000);
        // Tapped with the text box still empty; after idling, the service still holds only Bob's
        // message, so nothing was sent.
        MeScreens.tap(chat, R.id.send_bt);
        TestSupport.idle(500);
        assertEquals(1, bobsChat().size());
        MeScreens.<EditText>view(chat, R.id.send_message_edit).setText("Noon works");
        MeScreens.tap(chat, R.id.send_bt);
        TestSupport.waitUntil(() -> bobsChat().size() == 2, 10000);
        assertEquals("Noon works", bobsChat().get(1).getMessageText());
        // The chat's own list shows both messages, not only the service.
        assertEquals(2, MeScreens.<RecyclerView>view(chat, R.id.message_rv).getAdapter().getItemCount());

        // Leaving the chat tells the inbox to reload: Bob's chat is now the latest.
        MeScreens.tap(chat, R.id.arrow);
        MeScreens.waitFor(activity, InboxFragment.class);
        // Polled because the inbox reloads asynchronously after the chat closes; the order flips
        // once Alice's reply makes Bob's chat the newest.
        TestSupport.waitUntil(() -> rowNames(inbox).equals(Arrays.asList("Bob Brown", "Carol Chen")), 10000);

        MeScreens.tap(inbox, R.id.new_message_button);
        NewMessageFragment pick = MeScreens.waitFor(activity, NewMessageFragment.class);
        // Picking Carol opens the existing conversation, which is why the thread checked below
        // starts with her earlier message.
        MeScreens.tap(pick.getView(), "Carol Chen");
        MessageFragment carol = MeScreens.waitFor(activity, MessageFragment.class);
        MeScreens.<EditText>view(carol, R.id.send_message_edit).setText("Yes, at seven");
        MeScreens.tap(carol, R.id.send_bt);
        TestSupport.waitUntil(() -> MeScreens.find(carol.getView(), "Yes, at seven") != null, 10000);
        List<Message> thread = chatWith("Carol Chen");
        // Joined into one string so a single assertion checks both texts and their order: her
        // message first, Alice's reply second.
        assertEquals("Running tonight? Yes, at seven", thread.get(0).getMessageText() + " " + thread.get(1).getMessageText());
    }

    @Test
    public void theEventAndCommunityPushesOpenTheirChatsWhereAliceSendsTwoAndRefreshesToBobsReply() {
        // Bob's session id is kept, because chatFromPush logs in as Alice and each reply sets
        // Bob's session on its body explicitly.
        String bob = TestSupport.logIn("2125550102").getSessionId();
        // The push payload names event 201, the same id the supplier reads back from the service.
        chatFromPush("{\"BrivovexID\":\"201\",\"ConvoID\":\"0\"}", "Night Run", () -> MBApi.getInstance()
                .getBrivovexConversation(Credentials.getInstanse().getSessionID(), 201).toBlocking().first().getItem().getMessages(), () -> {
            SendMessageBody reply = SendMessageBody.newInstance(201, 201, "See you there");
            reply.setSessionID(bob);
            MBApi.getInstance().sendBrivoVexMessage(reply).toBlocking().first();
        });
        // The community push uses id 101, matching both the group-messages query and Bob's reply.
        chatFromPush("{\"CommunityID\":\"101\",\"ConvoID\":\"0\"}", "Midtown Runners", () -> MBApi.getInstance()
                .getGroupMessages("101", Credentials.getInstanse().getSessionID()).toBlocking().first().getItem().getMessages(), () -> {
            SendGroupMessageBody reply = SendGroupMessageBody.newInstance(101, "See you there");
            reply.setSessionID(bob);
            MBApi.getInstance().sendGroupMessage(reply).toBlocking().first();
        });
    }

    /**
     * Opens the app from the push, checks the chat's name, sends two messages into the empty chat,
     * then Bob replies and the refresh button shows his reply.
     */
    private static void chatFromPush(String push, String name, Supplier<List<Message>> stored, Runnable bobReplies) {
        // Logged in last, so both the launched app and the suppliers, which read Credentials, use
        // Alice's session.
        TestSupport.logIn("2125550101");
        Intent open = new Intent().putExtra(PushHelper.DATA, push);
        // Launching with the push payload as the PushHelper.DATA extra opens straight into the
        // chat it names.
        MainActivity activity = (MainActivity) TestSupport.launch(open);
        MessageFragment chat = MeScreens.waitFor(activity, MessageFragment.class);
        TestSupport.waitUntil(() -> MeScreens.find(chat.getView(), name) != null, 10000);
        // Both messages are sent back to back without waiting; the wait after the loop checks the
        // service holds both and in sending order.
        for (String text : new String[]{"On my way", "Five minutes"}) {
            MeScreens.<EditText>view(chat, R.id.send_message_edit).setText(text);
            MeScreens.tap(chat, R.id.send_bt);
        }
        TestSupport.waitUntil(() -> stored.get().size() == 2, 10000);
        assertEquals("Five minutes", stored.get().get(1).getMessageText());
        // Child count counts laid-out rows, so exactly two messages are on screen.
        assertEquals(2, MeScreens.<RecyclerView>view(chat, R.id.message_rv).getChildCount());

        // Bob's reply is sent through the service, outside the app; the refresh tap follows, then
        // the wait for his text.
        bobReplies.run();
        MeScreens.tap(chat, R.id.refresh_img);
        TestSupport.waitUntil(() -> MeScreens.find(chat.getView(), "See you there") != null, 10000);
    }

    private static List<String> rowNames(InboxFragment inbox) {
        RecyclerView rv = MeScreens.view(inbox, R.id.inbox_rv);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Reads each laid-out row's name in child order, which is the top-to-bottom order the
            // order assertions compare.
            names.add(((android.widget.TextView) rv.getChildAt(i).findViewById(R.id.full_name_text)).getText().toString());
        }
        return names;
    }

    private static List<Message> bobsChat() {
        return chatWith("Bob Brown");
    }

    /** The messages the web service holds in Alice's direct chat with this friend. */
    private static List<Message> chatWith(String name) {
        // Uses whatever session Credentials holds, which is Alice's once the app has been opened
        // as her.
        String session = Credentials.getInstanse().getSessionID();
        for (Conversation c : MBApi.getInstance().getInboxList(session).toBlocking().first().getItem()) {
            // The first conversation with a matching display name wins; when none matches, the
            // empty list returned below keeps the size checks polling.
            if (name.equals(c.getDisplayName())) {
                return MBApi.getInstance().getConversation(session, c.getConvoID()).toBlocking().first().getItem().getMessages();
            }
        }
        return new ArrayList<>();
    }
}
