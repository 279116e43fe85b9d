/*
 * Lists chat conversations: a tap opens ChatActivity with the peer's id, nickname and avatar, and
 * a long press asks to delete that conversation. The nickname and avatar come from the peer's
 * latest message attributes, falling back to the JSON that ChatFragment stores in the
 * conversation's ext field. backButton is assigned in initTitleBar and dereferenced in
 * initListeners, so the title bar must be built first. selectedPosition carries the long-pressed
 * row to clearConversation, which runs only after the dialog is confirmed.
 */
package com.bralerel.android_vip.main.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.InviteMessageManager;
import com.bralerel.android_vip.common.im.ui.BaseConversationFragment;
import com.bralerel.android_vip.common.widget.dialog.MaterialDialog;
import com.bralerel.android_vip.main.model.entity.UnRedMsgCount;
import com.bralerel.android_vip.main.ui.activity.ChatActivity;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class ConversationListFragment extends BaseConversationFragment{


    private LinearLayout backButton;
    /**
     * Written on long press; the conversation at this position is looked up only when deletion
     * runs after confirmation.
     */
    private int selectedPosition;

    @Override
    protected void initListeners() {
        super.initListeners();
        registerForContextMenu(listView);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EMConversation conversation = listView.getConversation(position);
                String username = conversation.conversationId();
                // These empty defaults reach ChatActivity when neither source has values; a lookup
                // that throws leaves whatever was already set.
                String avatar="";
                String nickname="";
                try {
                    JSONObject object=null;
                    String userInfo = conversation.getExtField();
                    // An empty or missing ext field leaves object null, so only the message
                    // attributes can supply values.
                    if (!TextUtils.isEmpty(userInfo)) {
                        object = new JSONObject(userInfo);
                    }
                    // The peer's latest message wins because it carries the attributes the sender
                    // stamped at send time; the ext JSON is used only when the peer has sent
                    // nothing, e.g. a chat the user started.
                    if (conversation.getLatestMessageFromOthers()!=null){
                        avatar = conversation.getLatestMessageFromOthers().getStringAttribute("avatar_url");
                        nickname = conversation.getLatestMessageFromOthers().getStringAttribute("nickname");

                    }else if (object!=null){
                        avatar = object.getString("avatar_url");
                        nickname = object.getString("nickname");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A conversation keyed by the logged-in user's own id is never opened.
                if (!username.equals(EMClient.getInstance().getCurrentUser())) {
                    // start chat activity
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtra("userId", username);
                    intent.putExtra("managerNickName", nickname);
                    intent.putExtra("managerAva", avatar);
                    startActivity(intent);
                }
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           final int position, long id) {
                selectedPosition = position;
                showClearDialog();
                return true;
            }

        });
        super.initListeners();
    }


    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        View titleBar = View.inflate(getActivity(), R.layout.conversation_title_bar_layout, null);
        backButton=titleBar.findViewById(R.id.iv_back_image);
        titleContainer.addView(titleBar);
    }

    private void showClearDialog() {
        MaterialDialog dialog;
        dialog = new MaterialDialog(getActivity());
        View content = LayoutInflater.from(getActivity()).inflate(R.layout.layout_material_dialog_content1, null);
        TextView contentText = (TextView) content.findViewById(R.id.content1_message);
        contentText.setText(getString(R.string.clear_current_conversation));
        // setTextSize with a bare float uses scaled-pixel units, so this is 17sp.
        contentText.setTextSize(17);
        // Cancel only dismisses, confirm dismisses and then deletes, and a touch outside the
        // dialog also cancels.
        dialog.setView(content)
                .setNegativeButton(getString(R.string.btn_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getString(R.string.btn_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        clearConversation();
                    }
                })
                .setCanceledOnTouchOutside(true)
                .show();
    }

    private void clearConversation() {
        EMConversation conversation = listView.getConversation(selectedPosition);
        try {
            // Deletes by conversation id, with true also removing its stored messages, then drops
            // invite records kept under the same id.
            EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId(),true);
            InviteMessageManager inviteMessageManager = new InviteMessageManager(getActivity());
            inviteMessageManager.removeByGroupId(conversation.conversationId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshList();
        // UnRedMsgCount goes out on the default EventBus after every delete attempt, successful or
        // not.
        EventBus.getDefault().post(new UnRedMsgCount());
    }
}
