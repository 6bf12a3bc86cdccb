/*
 * Robolectric UI tests for messaging: the inbox and follows tabs, greetings, one-to-one chat,
 * images, voice, burn-after-reading messages, gifts, quiz-style question bubbles, the new-member
 * guide and notification settings. Each test seeds data through the API with call as one member,
 * logs in as another, then drives real activities by clicks, touch events and injected activity
 * results. The screens are never trusted alone: most tests finish by reading the server back
 * (inbox, thread, following list) to prove the change was stored. The helpers share one rule about
 * started activities: nextStarted consumes the application's queue, so intents must be read in the
 * order the clicks produced them.
 */
package com.app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.app.activity.CropActivity;
import com.app.message.chat.ChatPresenter;
import com.app.model.bean.LoginB;
import com.app.model.bean.RegisterB;
import com.app.model.bean.SendMessageB;
import com.app.model.entity.RequestForm;
import com.app.model.entity.UserStatus;
import com.app.model.protocol.FollowersP;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.GreetP;
import com.app.model.protocol.MessageP;
import com.app.model.protocol.MessageUsersP;
import com.app.model.protocol.SendMessageP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.MessageItemB;
import com.app.model.protocol.bean.MessageUserB;
import com.app.net.ServiceFactory;
import com.app.resources.Resources2;
import com.app.ui.PagedListAdapter;
import com.dalvenia.main.AppTestCase;
import com.dalvenia.main.R;
import com.dalvenia.main.activity.ChatActivity;
import com.dalvenia.main.activity.ConcernedActivity;
import com.dalvenia.main.activity.GiftReceiveActivity;
import com.dalvenia.main.activity.GiftShopActivity;
import com.dalvenia.main.activity.GreetMessageActivity;
import com.dalvenia.main.activity.ImgBurnActivity;
import com.dalvenia.main.activity.MessageActivity;
import com.dalvenia.main.activity.UserMessageActivity;
import com.dalvenia.main.activity.VisitorActivity;
import com.dalvenia.main.activity.WebActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshSwipeListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Tests rely on login order: whichever member logged in last is the one whose send, follow or
 * screen the following steps use, so the recipient is usually created first to get her uid and
 * then logged back in.
 */
public class MessagingTest extends AppTestCase {

    /**
     * Sends a plain text message from the current session through the API and discards the reply;
     * the UI is not involved, so it only seeds the server.
     */
    private void send(String uid, String text) throws Exception {
        SendMessageB msg = new SendMessageB();
        msg.setUid(uid);
        msg.setContent(text);
        msg.setContent_type("text");
        this.<SendMessageP>call(cb -> ServiceFactory.api().sendMessage(msg, cb));
    }

    /**
     * Reads the current member's conversation list with a null first argument; tests use both its
     * rows and its total unread count.
     */
    private MessageUsersP inbox() throws Exception {
        return call(cb -> ServiceFactory.api().getMessageUsers(null, cb));
    }

    /**
     * With a null intent an explicit intent for the class is built, so the activity gets no
     * extras. setup() runs create, start, resume and makes the window visible, so views exist and
     * any loading those callbacks start has begun on return.
     */
    private static <A extends Activity> A start(Class<A> type, Intent intent) {
        if (intent == null) {
            intent = new Intent(RuntimeEnvironment.getApplication(), type);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so a second call yields the next one
     * or null; checks that must not consume use peekNextStartedActivity instead.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The app's adapter under the list's header and swipe-menu wrappers. */
    @SuppressWarnings("unchecked")
    private static <T extends PagedListAdapter<?>> T adapterOf(ListView list) {
        // Peels off every wrapper layer, for example a header adapter around a swipe adapter
        // around the app's adapter. A null adapter returns null. The cast is checked against
        // PagedListAdapter, so any other innermost type throws ClassCastException here.
        ListAdapter a = list.getAdapter();
        while (a instanceof WrapperListAdapter) {
            a = ((WrapperListAdapter) a).getWrappedAdapter();
        }
        return (T) a;
    }

    /**
     * Fails with NullPointerException if the id is absent from that view tree, and with
     * ClassCastException if it is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The laid-out row view at the list position, scrolled into view. */
    private static View rowAt(ListView list, int listPosition) {
        // setSelection only requests the scroll; idling the main looper runs the layout pass so
        // the row's child view exists. The child index is relative to the first visible row: list
        // position 5 with position 3 first visible gives child 2.
        list.setSelection(listPosition);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return list.getChildAt(listPosition - list.getFirstVisiblePosition());
    }

    /** Swipes the list row at the adapter position to the left and taps its menu button. */
    private static void swipeMenu(ListView list, int position, int button) {
        // Adapter positions exclude headers, so they are shifted into list positions: with one
        // header, adapter row 1 is list row 2.
        View row = rowAt(list, position + list.getHeaderViewsCount());
        // Touches go through the row's vertical centre so every event stays inside that row.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN at x 300, MOVE to x 100 after 50 ms and UP 10 ms later make a 200-pixel leftward
        // drag that opens the row's swipe menu. The code then takes the row's second child as the
        // menu and clicks its button child at the given index; an index with no child yields null
        // and a NullPointerException.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, y, 0));
        ((ViewGroup) ((ViewGroup) row).getChildAt(1)).getChildAt(button).performClick();
    }

    private ListView inboxList(MessageActivity activity) {
        // The swipe widget wraps the real ListView; the inner list is what adapterOf, rowAt and
        // swipeMenu work on.
        return ((PullToRefreshSwipeListView) activity.findViewById(Resources2.Id.prl_widget_message)).getListView();
    }

    @Test
    public void inboxListsConversationsAndTheFollowsTab() throws Exception {
        LoginB her = member(0, "收件人");
        UserDetailP she = login(her);
        // The sender logs in after the recipient, so both the message and the follow come from the
        // sender.
        login(member(1, "发件人"));
        send(she.getUid(), "你好");
        this.<GeneralResultP>call(cb -> ServiceFactory.api().followUser(she.getUid(), cb));
        MessageActivity mine = start(MessageActivity.class, null);
        ListView list = inboxList(mine);
        PagedListAdapter<?> conversations = adapterOf(list);
        // Two rows for one conversation: the conversation sits at index 1, and every inbox test
        // reads its data from that index.
        waitFor(() -> conversations.getCount() == 2);
        // The follows radio button swaps the list's adapter, so it is fetched again; the earlier
        // reference would still hold conversations.
        mine.findViewById(Resources2.Id.rdBtn_widget_message_follows).performClick();
        PagedListAdapter<?> follows = adapterOf(list);
        waitFor(() -> follows.getCount() == 2);
        // A null convertView makes the adapter inflate a fresh row, so the text is read without
        // scrolling the list.
        assertTrue(text(follows.getView(1, null, list), Resources2.Id.txt_widget_message_follow_info).startsWith("收件人"));

        login(her);
        // A new activity instance is needed because the first one loaded the sender's inbox.
        MessageActivity activity = start(MessageActivity.class, null);
        PagedListAdapter<?> adapter = adapterOf(inboxList(activity));
        waitFor(() -> adapter.getCount() == 2);
        View row = adapter.getView(1, null, inboxList(activity));
        assertEquals("发件人", text(row, Resources2.Id.txt_widget_message_users_nickname));
        assertEquals("你好", text(row, Resources2.Id.txt_widget_message_users_info));
    }

    @Test
    public void swipeDeleteRemovesTheConversationOnTheServer() throws Exception {
        LoginB her = member(0, "删会话");
        UserDetailP she = login(her);
        UserDetailP he = login(member(1, "来信"));
        send(she.getUid(), "在吗");
        login(her);
        MessageActivity activity = start(MessageActivity.class, null);
        ListView list = inboxList(activity);
        PagedListAdapter<?> adapter = adapterOf(list);
        // Two rows means the seeded conversation is present at index 1 before the swipe.
        waitFor(() -> adapter.getCount() == 2);
        // Taps the second menu button on the conversation row; the count drops at once, before any
        // server reply.
        swipeMenu(list, 1, 1);
        assertEquals(1, adapter.getCount());
        // The server list ends empty while the adapter still has one row, so the row left over is
        // not a server conversation.
        waitFor(() -> inbox().getList().isEmpty());

        // The follow is made after the screen loaded, so the follows list picks it up only when
        // the tab is clicked and loads.
        this.<GeneralResultP>call(cb -> ServiceFactory.api().followUser(he.getUid(), cb));
        activity.findViewById(Resources2.Id.rdBtn_widget_message_follows).performClick();
        PagedListAdapter<?> follows = adapterOf(list);
        waitFor(() -> follows.getCount() == 2);
        swipeMenu(list, 1, 1);
        assertEquals(1, follows.getCount());
        // The swipe delete on the follows tab must also reach the server: the following list
        // becomes empty.
        waitFor(() -> this.<FollowersP>call(cb -> ServiceFactory.api().getFollowing(null, cb)).getList().isEmpty());
    }

    @Test
    public void ignoreAllClearsUnreadAndCountersOpenTheirPages() throws Exception {
        LoginB her = member(0, "全部已读");
        UserDetailP she = login(her);
        login(member(1, "未读"));
        send(she.getUid(), "一");
        login(her);
        // One unread message exists before any screen is opened, so the later drop to zero is
        // caused by the top-left button.
        assertEquals(1, inbox().getTotal_unaccepted_num());
        MessageActivity activity = start(MessageActivity.class, null);
        PagedListAdapter<?> adapter = adapterOf(inboxList(activity));
        waitFor(() -> adapter.getCount() == 2);
        activity.findViewById(R.id.btn_top_left).performClick();
        waitFor(() -> inbox().getTotal_unaccepted_num() == 0);

        // Each click is followed by its own nextStarted, so the visitors page and the followers
        // page are matched to the right counter.
        activity.findViewById(Resources2.Id.linear_action_lookme).performClick();
        assertEquals(VisitorActivity.class.getName(), nextStarted().getComponent().getClassName());
        activity.findViewById(Resources2.Id.linear_action_followeme).performClick();
        assertEquals(ConcernedActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private void greet(String uid) throws Exception {
        // Sends a greeting with an empty second argument; unlike send, it produces the greetings
        // group row in the recipient's inbox.
        this.<GreetP>call(cb -> ServiceFactory.api().sendGreet(uid, "", cb));
    }

    /** Taps the list row at the adapter position as a finger would. */
    private static void tapRow(ListView list, int position) {
        // Converts to a header-inclusive position, scrolls the row into view and calls
        // performItemClick with the row view and the adapter's id, so the list's item-click
        // listener sees what a real tap would give it.
        int listPosition = position + list.getHeaderViewsCount();
        View row = rowAt(list, listPosition);
        list.performItemClick(row, listPosition, list.getItemIdAtPosition(listPosition));
    }

    /** Hands the pull-to-refresh list a pull from its top (true) or bottom, as the library does at the end of a drag. */
    @SuppressWarnings("unchecked")
    private static void pull(PullToRefreshBase<ListView> ptr, boolean fromTop) throws Exception {
        // Reads the library's private listener field by reflection and calls it directly, so the
        // refresh starts synchronously with no touch events. If no OnRefreshListener2 was set, the
        // field is null and the call throws NullPointerException.
        java.lang.reflect.Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2<ListView> l = (PullToRefreshBase.OnRefreshListener2<ListView>) f.get(ptr);
        if (fromTop) {
            l.onPullDownToRefresh(ptr);
        } else {
            l.onPullUpToRefresh(ptr);
        }
    }

    /**
     * The presenter's message page is null until the first load completes, so waiting for it makes
     * the following exact count check reliable instead of racing the load.
     */
    private ChatActivity openChat(Intent intent, int messages) throws Exception {
        ChatActivity chat = start(ChatActivity.class, intent);
        PagedListAdapter<?> adapter = adapterOf(chatList(chat).getRefreshableView());
        waitFor(() -> presenter(chat).getMessagePage() != null);
        assertEquals(messages, adapter.getCount());
        return chat;
    }

    private static ChatPresenter presenter(ChatActivity chat) {
        // The chat widget is cast to MessageChatWidget and its presenter to ChatPresenter; either
        // cast fails if the layout holds another type.
        return (ChatPresenter) ((MessageChatWidget) chat.findViewById(R.id.widget_chat)).getPresenter();
    }

    /** The chat intent the navigator builds for a profile's "message" (uid only). */
    private static Intent chatWith(String uid) {
        // Only the uid is set, and the app's router builds the intent, so the test opens chats the
        // way a profile does. If the router starts nothing the result is null, and start then
        // opens the chat with a bare intent.
        UserStatus form = new UserStatus();
        form.setUid(uid);
        ServiceFactory.appContext().getRouter().openUserPage(form);
        return nextStarted();
    }

    private static PullToRefreshListView chatList(ChatActivity chat) {
        return (PullToRefreshListView) chat.findViewById(R.id.prl_message_chat);
    }

    private static MessageItemB bubble(ChatActivity chat, int position) {
        // Positions are adapter positions, with no header offset, unlike tapRow and swipeMenu.
        return (MessageItemB) adapterOf(chatList(chat).getRefreshableView()).getItem(position);
    }

    @Test
    public void greetingsGroupOpensTheGreetListAndAGreetOpensTheChat() throws Exception {
        LoginB her = member(0, "被招呼");
        UserDetailP she = login(her);
        UserDetailP he = login(member(1, "打招呼的"));
        greet(she.getUid());
        login(her);
        MessageActivity inbox = start(MessageActivity.class, null);
        ListView list = inboxList(inbox);
        PagedListAdapter<?> adapter = adapterOf(list);
        // One greeting gives exactly one row, the greetings group, with an unread count of 1.
        waitFor(() -> adapter.getCount() == 1);
        assertEquals(1, ((MessageUserB) adapter.getItem(0)).getUnaccepted_num());
        tapRow(list, 0);
        Intent greets = nextStarted();
        assertEquals(GreetMessageActivity.class.getName(), greets.getComponent().getClassName());

        GreetMessageActivity activity = start(GreetMessageActivity.class, greets);
        ListView greetList = ((PullToRefreshListView) activity.findViewById(Resources2.Id.prl_widget_greet_message))
                .getRefreshableView();
        PagedListAdapter<?> greetAdapter = adapterOf(greetList);
        waitFor(() -> greetAdapter.getCount() == 1);
        View row = greetAdapter.getView(0, null, greetList);
        assertEquals("打招呼的", text(row, Resources2.Id.txt_widget_message_users_nickname));
        // The click goes to the row's inner layout, not to the list item, so it exercises that
        // layout's own click handler.
        row.findViewById(Resources2.Id.layout_widget_message_user).performClick();
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries the greeter as a UserStatus under the "param" extra.
        assertEquals(he.getUid(), ((UserStatus) chat.getSerializableExtra("param")).getUid());
    }

    @Test
    public void chatFromAnInboxRowShowsTheHistoryOldestFirst() throws Exception {
        LoginB her = member(0, "聊天记录");
        UserDetailP she = login(her);
        LoginB him = member(1, "老朋友");
        UserDetailP he = login(him);
        // He writes first, then she replies, so the thread holds two messages with hers last.
        send(she.getUid(), "第一句");
        login(her);
        send(he.getUid(), "第二句");
        MessageActivity inbox = start(MessageActivity.class, null);
        ListView list = inboxList(inbox);
        PagedListAdapter<?> adapter = adapterOf(list);
        waitFor(() -> adapter.getCount() == 2);
        // Only his message counts as unread for her; her own reply does not.
        assertEquals(1, inbox().getTotal_unaccepted_num());
        tapRow(list, 1);

        // Opening the chat marks the thread read, which brings the total unread count to zero.
        ChatActivity chat = openChat(nextStarted(), 2);
        assertEquals(0, inbox().getTotal_unaccepted_num());
        assertEquals("老朋友", ((TextView) chat.findViewById(R.id.txt_top_center)).getText().toString());
        assertEquals("第一句", bubble(chat, 0).getContent());
        assertEquals("第二句", bubble(chat, 1).getContent());
        // Oldest first: index 1 is her reply, flagged as her own.
        assertTrue(bubble(chat, 1).is_self());
        // A pull from the top asks for older messages; with the whole history already loaded, the
        // chat shows the chat_last toast.
        pull(chatList(chat), true);
        waitFor(() -> chat.getString(R.string.chat_last).equals(toast()));
    }

    @Test
    public void chatOpenedByUidAfterAnotherChatTalksToThatMember() throws Exception {
        UserDetailP first = login(member(1, "先聊的"));
        UserDetailP second = login(member(1, "后聊的"));
        LoginB me = member(0, "我");
        UserDetailP mine = login(me);
        // Uses the uid-and-password login overload to switch back to the first member, who was
        // created before the others.
        login(first.getUid(), first.getPassword());
        send(mine.getUid(), "先打个招呼");
        login(me);
        MessageActivity inbox = start(MessageActivity.class, null);
        ListView list = inboxList(inbox);
        // adapterOf is re-read on each poll, since the list's adapter is not captured in this
        // test.
        waitFor(() -> adapterOf(list).getCount() == 2);
        tapRow(list, 1);
        openChat(nextStarted(), 1);

        // A second chat opened by uid must start empty, which shows the first chat's messages and
        // partner did not carry over.
        ChatActivity chat = openChat(chatWith(second.getUid()), 0);
        ((EditText) chat.findViewById(R.id.edtTxt_face_moji_content)).setText("给后聊的");
        chat.findViewById(R.id.btn_face_moji_send).performClick();
        waitFor(() -> thread(second.getUid()).getList().size() == 1);
        // The first partner's thread is unchanged at one message, so the text went only to the
        // second partner.
        assertEquals(1, thread(first.getUid()).getList().size());
    }

    @Test
    public void sendTextThenTheFeeGuideLeadsToThePayPage() throws Exception {
        LoginB him = member(1, "收信");
        UserDetailP he = login(him);
        UserDetailP she = login(member(0, "写信"));
        ChatActivity chat = openChat(chatWith(he.getUid()), 0);
        EditText input = (EditText) chat.findViewById(R.id.edtTxt_face_moji_content);
        input.setText("晚上好");
        chat.findViewById(R.id.btn_face_moji_send).performClick();
        // The bubble shows the text before the server answers; its chat_id stays null until the
        // send is confirmed.
        assertEquals("晚上好", bubble(chat, 0).getContent());
        waitFor(() -> bubble(chat, 0).getChat_id() != null);
        // Runs for i from 1 to 9, so nine API messages plus the one sent through the screen make
        // ten stored messages.
        for (int i = 1; i < 10; i++) {
            send(he.getUid(), "第" + i + "条");
        }
        input.setText("还在吗");
        chat.findViewById(R.id.btn_face_moji_send).performClick();
        // The next send from the screen shows the payment dialog instead of sending.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay_ok).performClick();
        Intent pay = nextStarted();
        assertEquals(WebActivity.class.getName(), pay.getComponent().getClassName());
        // The pay page receives a RequestForm under "param" whose URL names the fee type.
        assertTrue(((RequestForm) pay.getSerializableExtra("param")).getUrl().contains("fee_type=vip"));
        // After the dialog has been shown once, a blocked send opens the pay page directly; the
        // dialog count must stay the same.
        int dialogs = ShadowDialog.getShownDialogs().size();
        input.setText("再问一次");
        chat.findViewById(R.id.btn_face_moji_send).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(WebActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        login(him);
        // Read from his side, the thread holds exactly ten messages, so neither blocked send was
        // stored. The first text is at the last index, which means getMessages lists newest first.
        MessageP thread = call(cb -> ServiceFactory.api().getMessages(null, she.getUid(), cb));
        assertEquals(10, thread.getList().size());
        assertEquals("晚上好", thread.getList().get(thread.getList().size() - 1).getContent());
    }

    /** A small picture file, as a gallery would hand it over. */
    private static java.io.File picture() throws Exception {
        // Each call writes a new 8 by 8 JPEG at quality 90 to the default temp directory and
        // returns that file.
        java.io.File file = java.io.File.createTempFile("photo", ".jpg");
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void sendImagesFromTheAlbumAndTheCamera() throws Exception {
        LoginB him = member(1, "看图");
        UserDetailP he = login(him);
        UserDetailP she = login(member(0, "发图"));
        ChatActivity unpaid = openChat(chatWith(he.getUid()), 0);
        unpaid.findViewById(R.id.iv_action_album).performClick();
        // Without coins or a subscription the album button starts no picker and shows the pay
        // prompt dialog instead.
        assertNull("a new member meets the pay prompt", shadowOf(unpaid).getNextStartedActivity());
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txt_vipserver_power)
                .contains("使用此服务需开通包月写信或购买红豆"));
        // A fresh chat is opened after the coins are granted, rather than reusing the first one.
        server.giveCoins(she.getUid(), 10);
        ChatActivity chat = openChat(chatWith(he.getUid()), 0);
        // The more-actions button must reveal the panel that holds the album and camera buttons.
        chat.findViewById(R.id.btn_fase_moji_more_action).performClick();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.layout_face_moji).getVisibility());

        chat.findViewById(R.id.iv_action_album).performClick();
        Intent album = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // receiveResult routes the result back to the chat's onActivityResult with a file URI, as
        // a gallery would.
        shadowOf(chat).receiveResult(album, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture())));
        // The content becomes an http URL only after the upload completes, so this waits for the
        // upload, not just the bubble.
        waitFor(() -> bubble(chat, 0).getContent().startsWith("http"));

        chat.findViewById(R.id.iv_action_photo).performClick();
        Intent camera = shadowOf(chat).getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result carries a small bitmap under "data"; the chat answers it by starting
        // CropActivity, whose result supplies the file path under EXTRA_PATH.
        Intent shot = new Intent().putExtra("data", android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888));
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, shot);
        Intent crop = shadowOf(chat).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        shadowOf(chat).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(CropActivity.EXTRA_PATH, picture().getPath()));
        waitFor(() -> adapterOf(chatList(chat).getRefreshableView()).getCount() == 2 && bubble(chat, 1).getContent().startsWith("http"));

        login(him);
        MessageP thread = call(cb -> ServiceFactory.api().getMessages(null, she.getUid(), cb));
        assertEquals(2, thread.getList().size());
        // Two images reach the server; the list's first entry is checked for the image type.
        assertEquals("image", thread.getList().get(0).getContent_type());
    }

    /** Holds the voice button as a finger would; ends with a slide up (cancel) or a release. */
    private static void holdVoice(View button, long millis, boolean slideUp) throws Exception {
        // All events share the down time t, and y 5 lies inside the button.
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 5, 0));
        // Both the main looper's clock and real time advance by the hold, so main-thread timers
        // and wall-clock timing both see the full duration.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        Thread.sleep(millis);
        long now = SystemClock.uptimeMillis();
        if (slideUp) {
            // y -300 is far above the button, which makes the release count as a slide-up cancel.
            button.dispatchTouchEvent(MotionEvent.obtain(t, now, MotionEvent.ACTION_MOVE, 10, -300, 0));
        }
        button.dispatchTouchEvent(MotionEvent.obtain(t, now, MotionEvent.ACTION_UP, 10, slideUp ? -300 : 5, 0));
        // After release the looper gets 300 ms and real time 600 ms, so the recording can stop and
        // its send can begin before the caller starts polling.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        Thread.sleep(600);
    }

    @Test
    public void voiceRecordedSentAndPlayedAndACancelledTakeIsDropped() throws Exception {
        LoginB him = member(1, "听语音");
        UserDetailP he = login(him);
        UserDetailP she = login(member(0, "说话"));
        server.giveCoins(she.getUid(), 10);
        ChatActivity chat = openChat(chatWith(he.getUid()), 0);
        View voice = chat.findViewById(R.id.iv_action_sound);
        // A 3000 ms cancelled hold, then a 1500 ms released hold: only the second should produce a
        // message.
        holdVoice(voice, 3000, true);
        holdVoice(voice, 1500, false);
        waitFor(() -> adapterOf(chatList(chat).getRefreshableView()).getCount() == 1
                && bubble(chat, 0).getContent().startsWith("http"));
        MessageItemB sound = bubble(chat, 0);
        assertEquals("sound", sound.getContent_type());
        // The 1.5-second take is reported with a duration of 1.
        assertEquals(1, sound.getDuration());
        // the cancelled take is not part of the file sent: about 1.5 s of frames, not 4.5 s
        int bytes = new java.net.URL(sound.getContent()).openStream().readAllBytes().length;
        // The upper bound is 104 times 60 times 2, which is 12480 bytes.
        assertTrue(bytes > 0 && bytes < 104 * 60 * 2);

        // Registers a 1000 ms duration with no preparation delay for the uploaded URL, so
        // Robolectric's shadow media player can prepare and play that source.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
                org.robolectric.shadows.util.DataSource.toDataSource(sound.getContent()),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        ListView list = chatList(chat).getRefreshableView();
        // The bubble is inflated fresh, and the same view is checked after the click, so its
        // background animation is the one that playback started.
        View bubbleView = adapterOf(list).getView(0, null, list);
        bubbleView.findViewById(R.id.layut_chat_item_sound).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(((android.graphics.drawable.AnimationDrawable) bubbleView
                .findViewById(R.id.txt_message_chat_content).getBackground()).isRunning());

        login(him);
        MessageP thread = call(cb -> ServiceFactory.api().getMessages(null, she.getUid(), cb));
        // Only one voice message reaches the server, so the cancelled take was not sent
        // separately.
        assertEquals(1, thread.getList().size());
    }

    /**
     * Like send, but with any content type, which lets tests seed burn messages without the
     * screen.
     */
    private void sendTyped(String uid, String type, String text) throws Exception {
        SendMessageB msg = new SendMessageB();
        msg.setUid(uid);
        msg.setContent(text);
        msg.setContent_type(type);
        this.<SendMessageP>call(cb -> ServiceFactory.api().sendMessage(msg, cb));
    }

    /**
     * Reads the thread between the current member and the given uid; tests call it after switching
     * login to check the other side.
     */
    private MessageP thread(String uid) throws Exception {
        return call(cb -> ServiceFactory.api().getMessages(null, uid, cb));
    }

    @Test
    public void burnAfterReadingImageAndTextAreDeletedOnceViewed() throws Exception {
        LoginB him = member(1, "阅后");
        UserDetailP he = login(him);
        UserDetailP she = login(member(0, "即焚"));
        server.giveCoins(she.getUid(), 10);
        ChatActivity mine = openChat(chatWith(he.getUid()), 0);
        // The burn button opens the album picker, and the picked image is sent as a burn image.
        mine.findViewById(R.id.btn_fase_moji_burn).performClick();
        Intent album = shadowOf(mine).getNextStartedActivity();
        shadowOf(mine).receiveResult(album, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture())));
        // Waiting for chat_id makes sure the image is stored before the login switches.
        waitFor(() -> bubble(mine, 0).getChat_id() != null);
        assertEquals("image_burn", bubble(mine, 0).getContent_type());
        sendTyped(he.getUid(), "text_burn", "只看一次");

        login(him);
        // He sees three messages, and the burn image is at index 0.
        ChatActivity chat = openChat(chatWith(she.getUid()), 3);
        ListView list = chatList(chat).getRefreshableView();
        adapterOf(list).getView(0, null, list).findViewById(R.id.img_message_chat_content).performClick();
        Intent burn = nextStarted();
        assertEquals(ImgBurnActivity.class.getName(), burn.getComponent().getClassName());
        ImgBurnActivity viewer = start(ImgBurnActivity.class, burn);
        View widget = viewer.findViewById(R.id.widget_imgburn);
        long t = SystemClock.uptimeMillis();
        // The image shows only while held: after 2500 ms of pressing, the cover view is gone.
        widget.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2500));
        assertEquals(View.GONE, viewer.findViewById(R.id.imgView_wall).getVisibility());
        // Releasing finishes the viewer, and the server thread from her drops to one message, the
        // burn text.
        widget.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(viewer.isFinishing());
        waitFor(() -> thread(she.getUid()).getList().size() == 1);

        // The page object is compared by identity: the CHAT_REFRESH broadcast must make the
        // presenter load a new page.
        Object loaded = presenter(chat).getMessagePage();
        android.support.v4.content.LocalBroadcastManager.getInstance(chat).sendBroadcast(new Intent("CHAT_REFRESH"));
        waitFor(() -> presenter(chat).getMessagePage() != loaded);
        assertEquals("text_burn", bubble(chat, 0).getContent_type());
        TextView text = (TextView) adapterOf(list).getView(0, null, list).findViewById(R.id.txt_message_chat_content);
        // After the reload the burn text still shows its placeholder, so the reveal is not
        // triggered by loading.
        assertEquals("a reload keeps it hidden until tapped", "点击查看icon", text.getText().toString());
        text.performClick();
        assertEquals("只看一次", text.getText().toString());
        // Eleven seconds after the tap the text is deleted on the server, leaving the thread
        // empty.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
        waitFor(() -> thread(she.getUid()).getList().isEmpty());
    }

    /**
     * Sends a gift message with an id and quantity and no text; the sender needs coins, which the
     * tests grant first.
     */
    private void sendGift(String uid, int giftId, int quantity) throws Exception {
        SendMessageB msg = new SendMessageB();
        msg.setUid(uid);
        msg.setContent_type("gift");
        msg.setGift_id(giftId);
        msg.setQuantity(quantity);
        this.<SendMessageP>call(cb -> ServiceFactory.api().sendMessage(msg, cb));
    }

    @Test
    public void deleteOneMessageFromTheLongPressMenu() throws Exception {
        LoginB her = member(0, "删一条");
        UserDetailP she = login(her);
        UserDetailP he = login(member(1, "两句话"));
        send(she.getUid(), "留着");
        send(she.getUid(), "删掉");
        login(her);
        ChatActivity chat = openChat(chatWith(he.getUid()), 2);
        ListView list = chatList(chat).getRefreshableView();
        // Long-pressing the second bubble's text opens a menu dialog, and its first item deletes
        // that message.
        adapterOf(list).getView(1, null, list).findViewById(R.id.txt_message_chat_content).performLongClick();
        // performItemClick with position 0 triggers the dialog list's item-click listener as a tap
        // on the first item would.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        assertEquals(1, adapterOf(list).getCount());
        assertEquals("留着", bubble(chat, 0).getContent());
        // The deletion reaches the server: her thread with him keeps one message.
        waitFor(() -> thread(he.getUid()).getList().size() == 1);
    }

    @Test
    public void giftInChatIsUnpackedAndSentBack() throws Exception {
        LoginB her = member(0, "收礼");
        UserDetailP she = login(her);
        UserDetailP he = login(member(1, "送礼"));
        // Both members get 2 coins: he pays for the gift of quantity 2, and she later sends 2
        // back.
        server.giveCoins(he.getUid(), 2);
        server.giveCoins(she.getUid(), 2);
        sendGift(she.getUid(), 1, 2);
        login(her);
        ChatActivity chat = openChat(chatWith(he.getUid()), 1);
        ListView list = chatList(chat).getRefreshableView();
        View gift = adapterOf(list).getView(0, null, list);
        // Tapping the gift animation and then advancing 900 ms unpacks the gift and shows its
        // quantity.
        gift.findViewById(R.id.iv_message_gift_anim).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(900));
        assertEquals("x2", text(gift, R.id.tv_message_gift_count));
        // The unpack flag is stored on the server's newest entry.
        waitFor(() -> thread(he.getUid()).getList().get(0).isUnpack());

        ChatActivity again = openChat(chatWith(he.getUid()), 1);
        ListView list2 = chatList(again).getRefreshableView();
        adapterOf(list2).getView(0, null, list2).findViewById(R.id.iv_message_gift).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // One tap of the plus button sets the count to 2, matching her 2 coins.
        dialog.findViewById(R.id.btn_jia).performClick();
        assertEquals("2", text(dialog.getWindow().getDecorView(), R.id.txt_dialog_num));
        dialog.findViewById(R.id.dialog_btn_send).performClick();
        // The return gift appears as a second bubble and as his newest entry, her own, with
        // quantity 2.
        waitFor(() -> adapterOf(list2).getCount() == 2);
        MessageP back = thread(he.getUid());
        assertEquals("gift", back.getList().get(0).getContent_type());
        assertTrue(back.getList().get(0).is_self());
        assertEquals(2, back.getList().get(0).getQuantity());
    }

    @Test
    public void giftShopFromChatSendsAGift() throws Exception {
        LoginB him = member(1, "礼物店");
        UserDetailP he = login(him);
        UserDetailP she = login(member(0, "买礼物"));
        ChatActivity chat = openChat(chatWith(he.getUid()), 0);
        chat.findViewById(R.id.iv_action_gift).performClick();
        Intent shopIntent = nextStarted();
        assertEquals(GiftShopActivity.class.getName(), shopIntent.getComponent().getClassName());
        GiftShopActivity shop = start(GiftShopActivity.class, shopIntent);
        android.widget.GridView grid = ((com.handmark.pulltorefresh.library.PullToRefreshGridView) shop
                .findViewById(R.id.prl_widget_gift)).getRefreshableView();
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        // She has no coins, so the shop's balance starts with 0.
        assertTrue(text(shop.findViewById(R.id.widget_giftshop), R.id.txt_money).startsWith("0"));
        grid.getAdapter().getView(0, null, grid).performClick();
        // The first send is refused with the insufficient-coins toast, and the dialog stays open.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_send).performClick();
        waitFor(() -> "金币不足，充值后才能送出礼物".equals(toast()));
        server.giveCoins(she.getUid(), 1);
        // After one coin is granted, the same dialog's send succeeds.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_send).performClick();
        waitFor(() -> "礼物已送出".equals(toast()));

        login(him);
        MessageP got = thread(she.getUid());
        assertEquals(1, got.getList().size());
        assertEquals("gift", got.getList().get(0).getContent_type());
    }

    @Test
    public void myGiftsListsReceivedAndSentAndGivesBack() throws Exception {
        LoginB her = member(0, "我的礼物");
        UserDetailP she = login(her);
        UserDetailP he = login(member(1, "常送礼"));
        // He spends 3 coins on gift 1 times 3 to her; she then sends gift 2 times 1 to him, so
        // each list has one row.
        server.giveCoins(he.getUid(), 3);
        server.giveCoins(she.getUid(), 5);
        sendGift(she.getUid(), 1, 3);
        login(her);
        sendGift(he.getUid(), 2, 1);
        GiftReceiveActivity mine = start(GiftReceiveActivity.class, null);
        ListView list = ((PullToRefreshListView) mine.findViewById(R.id.prl_receive_gift)).getRefreshableView();
        waitFor(() -> adapterOf(list).getCount() == 1);
        View received = adapterOf(list).getView(0, null, list);
        assertEquals("常送礼", text(received, R.id.tv_username));
        assertEquals("x3", text(received, R.id.tv_item_gift_count));
        // The received summary ends with the total of 3.
        assertTrue(text(mine.findViewById(R.id.widget_giftreceive), R.id.tv_receive).endsWith("3个"));
        // The give-back button opens the shop aimed at the sender, passed as UserStatus under
        // "param".
        received.findViewById(R.id.btn_present).performClick();
        Intent shop = nextStarted();
        assertEquals(GiftShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(he.getUid(), ((UserStatus) shop.getSerializableExtra("param")).getUid());

        mine.findViewById(R.id.rb_gift_send).performClick();
        // The sent tab swaps the adapter, so the wait also checks the adapter type; the received
        // adapter's single row would otherwise pass the count check at once.
        waitFor(() -> adapterOf(list) instanceof com.app.giftreceive.GiftSendAdapter && adapterOf(list).getCount() == 1);
        assertTrue(text(adapterOf(list).getView(0, null, list), R.id.tv_item_gift_count).equals("x1"));
    }

    /** The bubble view of the first message of that content type. */
    private static View bubbleView(ChatActivity chat, String contentType) {
        // Scans bubbles oldest first and inflates the first match fresh; if none matches, it fails
        // the test with the missing type in the message.
        ListView list = chatList(chat).getRefreshableView();
        PagedListAdapter<?> adapter = adapterOf(list);
        for (int i = 0; i < adapter.getCount(); i++) {
            if (contentType.equals(bubble(chat, i).getContent_type())) {
                return adapter.getView(i, null, list);
            }
        }
        throw new AssertionError("no " + contentType + " bubble");
    }

    @Test
    public void quickReplyAndFateQuestionsFromChat() throws Exception {
        LoginB him = member(1, "答题");
        UserDetailP he = login(him);
        UserDetailP she = login(member(0, "出题"));
        // Her quiz answers are {1:11, 2:21, 3:31}, submitted before she greets him.
        java.util.HashMap<Integer, Integer> mine = new java.util.HashMap<Integer, Integer>();
        mine.put(1, 11);
        mine.put(2, 21);
        mine.put(3, 31);
        this.<com.app.model.protocol.YfQuestionP>call(cb -> ServiceFactory.api().submitYfQuestion(mine, "", cb));
        greet(he.getUid());
        // The greeting is his only message, and the button on her side opens the splash page.
        ChatActivity his = openChat(chatWith(he.getUid()), 1);
        his.findViewById(R.id.iv_action_zxh).performClick();
        // peekNextStartedActivity waits without consuming, and nextStarted then takes that same
        // intent.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(com.dalvenia.main.activity.YFSplashActivity.class.getName(), nextStarted().getComponent().getClassName());

        login(him);
        // On his side three bubbles are present, including a question bubble with answer choices.
        ChatActivity chat = openChat(chatWith(she.getUid()), 3);
        ListView answers = (ListView) bubbleView(chat, "text_question").findViewById(R.id.listview_msgitem_answer);
        // Tapping the first answer adds messages: her thread grows to three, with a fixed reply
        // text newest at index 0 and no answers on the entry at index 2.
        answers.getAdapter().getView(0, null, answers).performClick();
        waitFor(() -> thread(she.getUid()).getList().size() == 3);
        assertEquals("好呀，认识一下", thread(she.getUid()).getList().get(0).getContent());
        assertEquals(null, thread(she.getUid()).getList().get(2).getAnswers());

        // Before he answers, the match bubble opens the answer page.
        bubbleView(chat, "yf_match").performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(com.dalvenia.main.activity.YfAnswerActivity.class.getName(), nextStarted().getComponent().getClassName());

        String qid = bubble(chat, 1).getQid();
        // His answers match hers on questions 1 and 3 and differ on question 2 (22 against 21).
        java.util.HashMap<Integer, Integer> given = new java.util.HashMap<Integer, Integer>();
        given.put(1, 11);
        given.put(2, 22);
        given.put(3, 31);
        this.<com.app.model.protocol.Yf_YuanFensP>call(cb -> ServiceFactory.api().submitYfAnswers(she.getUid(), qid, given, cb));
        // After answering, the chat has five bubbles and the match bubble opens the score page
        // instead.
        ChatActivity after = openChat(chatWith(she.getUid()), 5);
        bubbleView(after, "yf_match").performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(com.dalvenia.main.activity.YfScoreActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void maleGuideLeadsThroughNicknameAndAvatarPages() throws Exception {
        LoginB her = member(0, "女方");
        UserDetailP she = login(her);
        login(member(1, "新来的"));
        // A first chat from this new member shows one bubble with a guide button.
        ChatActivity chat = openChat(chatWith(she.getUid()), 1);
        ListView list = chatList(chat).getRefreshableView();
        adapterOf(list).getView(0, null, list).findViewById(R.id.btn_message_chat_guide).performClick();
        Intent nicknamePage = nextStarted();
        assertEquals(com.dalvenia.main.activity.UserChangeNicknameActivity.class.getName(),
                nicknamePage.getComponent().getClassName());

        // Saving a nickname moves the guide on to the avatar upload page.
        Activity nickname = start(com.dalvenia.main.activity.UserChangeNicknameActivity.class, nicknamePage);
        ((EditText) nickname.findViewById(R.id.edittxt_user_info_new_nickname)).setText("阿远");
        nickname.findViewById(R.id.btn_user_center_info_nickname).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(com.dalvenia.main.activity.UploadavatarActivity.class.getName(),
                nextStarted().getComponent().getClassName());

        // Reopening the chat shows no guide message and shows the input bar.
        ChatActivity back = openChat(chatWith(she.getUid()), 0);
        assertEquals(View.VISIBLE, back.findViewById(R.id.layout_chat_input).getVisibility());
    }

    @Test
    public void notificationSwitchesAreKeptInTheSystemSettings() throws Exception {
        login(member(0, "免打扰"));
        // The router, not an explicit intent, opens the settings page.
        ServiceFactory.appContext().getRouter().openMessagesPage();
        Intent page = nextStarted();
        assertEquals(UserMessageActivity.class.getName(), page.getComponent().getClassName());
        // The controller is kept so the activity can be taken through pause, stop and destroy.
        org.robolectric.android.controller.ActivityController<UserMessageActivity> controller =
                Robolectric.buildActivity(UserMessageActivity.class, page).setup();
        android.widget.CompoundButton sound = (android.widget.CompoundButton) controller.get()
                .findViewById(R.id.settingmessage_switchbutton_sounds);
        android.widget.CompoundButton vibrate = (android.widget.CompoundButton) controller.get()
                .findViewById(R.id.settingmessage_switchbutton_shok);
        // Both switches are recorded first; only sound is toggled, so vibrate must come back
        // unchanged.
        boolean wasSound = sound.isChecked();
        boolean wasVibrate = vibrate.isChecked();
        sound.performClick();
        controller.pause().stop().destroy();

        // After startApp, the stored system config holds the flipped sound flag and the original
        // vibrate flag.
        startApp();
        assertEquals(!wasSound, com.app.model.UserManager.getInstance().loadSysConfig().isSound());
        assertEquals(wasVibrate, com.app.model.UserManager.getInstance().loadSysConfig().isVibrate());
        // A new activity from the same intent must show the flipped switch, read back from
        // storage.
        UserMessageActivity again = start(UserMessageActivity.class, page);
        assertEquals(!wasSound, ((android.widget.CompoundButton) again
                .findViewById(R.id.settingmessage_switchbutton_sounds)).isChecked());
    }
}
