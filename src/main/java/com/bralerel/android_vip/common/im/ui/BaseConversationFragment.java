/*
 * Shows the chats that hold messages, newest activity first, in a list under a header that
 * subclasses fill. Views are built in onCreateView, the subclass hooks and the SDK message
 * listener are set in onActivityCreated, and the listener is removed in onDestroy. Every reload,
 * whether from onResume, refresh() or a listener callback, goes through refreshList, which
 * rebuilds the whole list from the SDK's conversations instead of patching it.
 */
package com.bralerel.android_vip.common.im.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The list of the user's chats under a title bar that subclasses fill (initTitleBar). The list is
 * reloaded when the screen shows, when refresh() is called and when a message arrives.
 */
public class BaseConversationFragment extends Fragment {

    protected LinearLayout titleContainer;
    protected ConversationListView listView;

    /**
     * Only new, read and recalled messages change what the list shows, so only those callbacks
     * reload it; delivery, command and change events are ignored.
     */
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            refreshOnUiThread();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
            refreshOnUiThread();
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            refreshOnUiThread();
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        titleContainer = new LinearLayout(getActivity());
        titleContainer.setOrientation(LinearLayout.VERTICAL);
        // The title area takes only the height its contents need, and the list fills the rest
        // below it.
        root.addView(titleContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView = new ConversationListView(getActivity());
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The subclass hooks run here, after onCreateView, so titleContainer and listView already
        // exist when they are called.
        initTitleBar();
        initListeners();
        // Registered once per view creation and unregistered in onDestroy.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshList();
    }

    @Override
    public void onDestroy() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDestroy();
    }

    /** Subclasses add their title bar to titleContainer. */
    protected void initTitleBar() {
    }

    /** Subclasses set their list listeners here. */
    protected void initListeners() {
    }

    public void refresh() {
        refreshList();
    }

    /** Reloads the chats that have messages, the most recent first. */
    protected void refreshList() {
        // Until onCreateView has run there is no list to fill, so calls from early listener
        // callbacks are skipped.
        if (listView == null) return;
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getAllMsgCount() > 0) list.add(conversation);
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                // The arguments are swapped so that later times sort first: with last messages at
                // 100 and 200, compare(a=100, b=200) returns Long.compare(200, 100) = 1, which
                // puts the 200 chat above.
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        listView.setConversations(list);
    }

    private void refreshOnUiThread() {
        // Once the fragment is detached, getActivity returns null and the reload is dropped;
        // otherwise it is posted to the UI thread, because listView may only be changed there.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshList();
            }
        });
    }
}
