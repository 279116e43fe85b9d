/*
 * A subclass builds its view by returning createChatView from onCreateView. onActivityCreated then
 * runs initChatView, which reads the arguments, opens or creates the conversation, records the
 * other user's profile and registers the SDK listener, and then runs onViewReady, which fills the
 * list. The shown messages are a copy of the conversation's messages, rebuilt whole by
 * reloadMessages on every arrival, send, clear and resume. Typed text goes to the listener's
 * sendTextMessage when a listener is set, otherwise to sendText. The listener registered in
 * initChatView is removed in onDestroy.
 */
package com.bralerel.android_vip.common.im.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.im.ImManager;
import com.bralerel.android_vip.common.im.UserProfileManager;
import com.bralerel.android_vip.common.im.utils.MessageContentUtils;
import com.bralerel.android_vip.common.im.widget.menu.InputMenuProvider;
import com.bralerel.android_vip.common.widget.dialog.MaterialDialog;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-to-one chat with the user in the "userId" argument ("managerNickName" and "managerAva"
 * are the other user's nickname and avatar): the messages, oldest first, and a field to send text.
 * A ChatEventListener set by the subclass decorates, vets and reports outgoing messages. A long
 * press on a message offers to copy it: the subclass hears onActivityResult(14, 1) with
 * selectedMessage set.
 */
public class ChatBaseFragment extends Fragment {

    /** Request code of the copy offer on a long-pressed message; result 1 means copy. */
    protected static final int REQUEST_MESSAGE_MENU = 14;

    /**
     * Read from the arguments in initChatView; any message whose sender differs from it counts as
     * the user's own.
     */
    protected String userId;
    protected String nickName;
    protected String avatarUrl;
    protected EMConversation conversation;
    /**
     * The message last long-pressed; it is set before the copy offer opens, so it is current when
     * onActivityResult(14, 1) arrives.
     */
    protected EMMessage selectedMessage;
    protected ClipboardManager clipboardManager;
    protected View settingButton;
    protected TextView titleView;
    protected ListView messageList;
    protected EditText inputView;

    /**
     * Copied from createChatView; when true, each row starts with the sender's name and a
     * full-width colon.
     */
    private boolean showUserNick;
    private ChatEventListener chatEventListener;
    /**
     * Filled only when a ChatEventListener is set before onActivityCreated, because initChatView
     * asks for it once.
     */
    private InputMenuProvider inputMenu;
    /**
     * Snapshot of the conversation's messages that the adapter reads; reloadMessages replaces its
     * whole content, so the adapter and the click and long-press handlers index the same list.
     */
    private final List<EMMessage> messages = new ArrayList<>();

    private final BaseAdapter messageAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are plain TextViews, so a recycled view is reused as is and only new ones get
            // padding: 10 dp, for example 30 px at density 3.
            TextView row = (TextView) convertView;
            if (row == null) {
                int pad = (int) (10 * parent.getResources().getDisplayMetrics().density);
                row = new TextView(parent.getContext());
                row.setPadding(pad, pad, pad, pad);
            }
            EMMessage message = messages.get(position);
            // Any message not sent by userId counts as the user's own and is aligned to the end.
            boolean mine = !userId.equals(message.getFrom());
            String text = MessageContentUtils.getMessageDigest(message, parent.getContext());
            row.setGravity(mine ? Gravity.END : Gravity.START);
            row.setText(showUserNick ? senderName(mine) + "：" + text : text);
            return row;
        }
    };

    /**
     * SDK callbacks may arrive off the main thread, so each one that touches views or the list
     * posts its work through runOnUi; read, delivered and recalled events change nothing here.
     */
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(final List<EMMessage> received) {
            // Any arrival triggers a reload, but only this conversation is read back, so messages
            // from other chats do not appear here; the reload also marks this chat's messages
            // read.
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    reloadMessages();
                }
            });
        }

        @Override
        public void onCmdMessageReceived(final List<EMMessage> received) {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    ChatBaseFragment.this.onCmdMessageReceived(received);
                }
            });
        }

        @Override
        public void onMessageRead(List<EMMessage> list) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> list) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> list) {
        }

        @Override
        public void onMessageChanged(final EMMessage message, Object change) {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    // The listener hears of the status change before the rows are redrawn; the
                    // list itself is not reloaded.
                    if (chatEventListener != null) chatEventListener.onMessageStatusChanged(message);
                    messageAdapter.notifyDataSetChanged();
                }
            });
        }
    };

    /**
     * Builds the chat screen: a title bar (back, the other user's name, a settings button), the
     * messages and the input bar. showUserNick puts the sender's name before each message.
     */
    protected View createChatView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, boolean showUserNick) {
        // Stored before any row is drawn, because getView reads it.
        this.showUserNick = showUserNick;
        Context context = inflater.getContext();
        // 12 dp in pixels, for example 36 at density 3; the input bar uses half of it for its top
        // and bottom padding.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setPadding(pad, pad, pad, pad);
        TextView back = new TextView(context);
        back.setText(R.string.title_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackPressed();
            }
        });
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        TextView setting = new TextView(context);
        setting.setText(R.string.setting_title);
        settingButton = setting;
        titleBar.addView(back);
        // The title has zero width and weight 1, so it fills the space between the back and
        // settings labels.
        titleBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(setting);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageList = new ListView(context);
        messageList.setDivider(null);
        messageList.setAdapter(messageAdapter);
        messageList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press, so the item click below does not also
                // fire.
                showMessageMenu(messages.get(position));
                return true;
            }
        });
        messageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EMMessage message = messages.get(position);
                // Only taps on the other user's messages open a profile, and only when a listener
                // is set.
                if (chatEventListener != null && userId.equals(message.getFrom())) {
                    chatEventListener.openUserDetail(userId);
                }
            }
        });
        // Height 0 with weight 1 makes the list take whatever space the title and input bars
        // leave.
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(context);
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        inputBar.setPadding(pad, pad / 2, pad, pad / 2);
        inputView = new EditText(context);
        TextView send = new TextView(context);
        send.setText(R.string.share_send);
        send.setPadding(pad, pad, 0, pad);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = inputView.getText().toString();
                // Blank or whitespace-only text is not sent; otherwise the untrimmed text goes
                // out, and the field is cleared before sending.
                if (TextUtils.isEmpty(content.trim())) return;
                inputView.setText("");
                // A set listener takes over sending entirely; sendText runs here only when there
                // is no listener.
                if (chatEventListener != null) {
                    chatEventListener.sendTextMessage(content);
                } else {
                    sendText(content);
                }
            }
        });
        inputBar.addView(inputView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        inputBar.addView(send);
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initChatView must create the conversation before onViewReady reloads
        // messages from it. Both need titleView and messageList, so the subclass's onCreateView
        // must have returned createChatView.
        initChatView();
        onViewReady();
    }

    /** Reads the arguments and opens the conversation with the other user. */
    protected void initChatView() {
        Bundle args = getArguments();
        if (args != null) {
            userId = args.getString("userId");
            nickName = args.getString("managerNickName");
            avatarUrl = args.getString("managerAva");
        }
        clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The final true makes the SDK create an empty conversation when none exists yet, so
        // conversation is set from here on.
        conversation = EMClient.getInstance().chatManager().getConversation(userId, EMConversation.EMConversationType.Chat, true);
        UserProfileManager profiles = ImManager.getInstance().getProfileManager();
        // setUser skips null values, so missing arguments keep any nickname or avatar already
        // known for this user.
        if (profiles != null) profiles.setUser(userId, nickName, avatarUrl);
        titleView.setText(TextUtils.isEmpty(nickName) ? userId : nickName);
        // Asked once here; a listener set later gets no createInputMenu call.
        if (chatEventListener != null) inputMenu = chatEventListener.createInputMenu();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    /** The screen is set up: shows the messages, newest at the bottom. */
    protected void onViewReady() {
        reloadMessages();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until initChatView has set conversation; on first show this reloads again right
        // after onViewReady.
        if (conversation != null) reloadMessages();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initChatView; without it the SDK would keep calling into
        // a destroyed fragment.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDestroy();
    }

    /** Command messages carry no text to show; subclasses may act on them. */
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    public void handleBackPressed() {
        if (getActivity() != null) getActivity().finish();
    }

    public void setChatEventListener(ChatEventListener listener) {
        this.chatEventListener = listener;
    }

    /** Sends text to the other user: the listener decorates it first and may keep it back. */
    protected void sendText(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, userId);
        if (chatEventListener != null) {
            // The listener decorates first, so interceptMessage sees the message with its added
            // attributes; a true result stops the send and leaves the list unchanged.
            chatEventListener.decorateMessage(message);
            if (chatEventListener.interceptMessage(message)) return;
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        // After the message is handed to the SDK, the listener is told once, and the reload shows
        // the message at the bottom.
        if (chatEventListener != null) chatEventListener.onMessageStatusChanged(message);
        reloadMessages();
    }

    /** Deletes every message of this chat. */
    protected void clearChatMessages() {
        // The conversation's ext field would be lost with the deleted conversation, so it is saved
        // here and set on the fresh conversation created below.
        String ext = conversation.getExtField();
        // true also deletes the stored messages, not just the conversation entry.
        EMClient.getInstance().chatManager().deleteConversation(userId, true);
        conversation = EMClient.getInstance().chatManager().getConversation(userId, EMConversation.EMConversationType.Chat, true);
        conversation.setExtField(ext);
        reloadMessages();
    }

    private void reloadMessages() {
        // Opening or refreshing the chat counts as reading it, so every message here is marked
        // read before it is shown.
        conversation.markAllMessagesAsRead();
        messages.clear();
        messages.addAll(conversation.getAllMessages());
        messageAdapter.notifyDataSetChanged();
        // Scrolls to the newest message, which is last in the list; an empty chat has no row to
        // select.
        if (!messages.isEmpty()) messageList.setSelection(messages.size() - 1);
    }

    private void showMessageMenu(EMMessage message) {
        selectedMessage = message;
        final MaterialDialog dialog = new MaterialDialog(getActivity());
        dialog.setMessage(MessageContentUtils.getMessageDigest(message, getActivity()))
                .setPositiveButton(getString(R.string.teams_copy), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The copy choice is reported by calling onActivityResult directly with
                        // request 14, result 1 and no data; the subclass is expected to read
                        // selectedMessage there.
                        onActivityResult(REQUEST_MESSAGE_MENU, 1, null);
                    }
                })
                .setNegativeButton(getString(R.string.btn_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setCanceledOnTouchOutside(true)
                .show();
    }

    private String senderName(boolean mine) {
        // The user's own messages get a fixed label; the other user's get the nickname, or userId
        // when none was passed.
        if (mine) return "我";
        return TextUtils.isEmpty(nickName) ? userId : nickName;
    }

    private void runOnUi(Runnable runnable) {
        if (getActivity() != null) getActivity().runOnUiThread(runnable);
    }

    /**
     * What the hosting chat screen adds: the input menu, the attributes of outgoing messages,
     * and what happens on sending, on a status change, on a menu entry and on the other user's
     * name.
     */
    public interface ChatEventListener {
        InputMenuProvider createInputMenu();

        void decorateMessage(EMMessage message);

        /**
         * Called after decorateMessage; returning true keeps the message from being sent.
         */
        boolean interceptMessage(EMMessage message);

        /**
         * Receives typed text in place of sendText whenever a listener is set.
         */
        void sendTextMessage(String content);

        void onMessageStatusChanged(EMMessage message);

        boolean onExtendMenuClick(int id, View view);

        /**
         * Called with userId when a message from the other user is tapped.
         */
        void openUserDetail(String username);
    }
}
