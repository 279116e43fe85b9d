/*
 * Chat screen for one peer, built on ChatBaseFragment with itself registered as the base's
 * ChatEventListener. initChatView wires the settings button and stores the peer's userId,
 * avatar_url and nickname as JSON in the conversation's ext field, which ConversationListFragment
 * reads back as a fallback. decorateMessage stamps the sender's own avatar and nickname from
 * SharedPrefs onto each message passed to it. The fragment is on the default EventBus from
 * onCreate to onDestroy, so ClearChatMsg events clear the shown messages only in that window.
 */
package com.bralerel.android_vip.main.ui.fragment;

import android.content.ClipData;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.event.ChatTriggerEvent;
import com.bralerel.android_vip.common.im.ui.ChatBaseFragment;
import com.bralerel.android_vip.common.im.widget.menu.InputMenuProvider;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.main.model.entity.ClearChatMsg;
import com.bralerel.android_vip.main.ui.activity.ChatSettingActivity;
import com.bralerel.android_vip.user.ui.activity.UserDetailActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ChatFragment extends ChatBaseFragment implements ChatBaseFragment.ChatEventListener{
    /**
     * Defaults to false; only when true does decorateMessage add the em_robot_message attribute,
     * carrying this flag's value.
     */
    private boolean robotMode;

    @Override
    protected void onViewReady() {
        super.onViewReady();
    }

    @Override
    protected void initChatView() {
        // Registers this fragment as the base class's ChatEventListener before the base setup
        // runs.
        setChatEventListener(this);
        super.initChatView();
        settingButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ChatSettingActivity.class).putExtra("userId", userId));
            }
        });
        // These keys are the ones ConversationListFragment reads when the peer has sent nothing
        // yet, e.g. a chat the user opened but the peer never answered.
        JSONObject extJson = new JSONObject();
        try {
            extJson.put("userId",userId);
            extJson.put("avatar_url",avatarUrl);
            extJson.put("nickname",nickName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Replaces whatever ext value the conversation held each time the chat view is set up.
        conversation.setExtField(extJson.toString());
    }

    /**
     * set message attribute
     */
    @Override
    public void decorateMessage(EMMessage message) {
        if (robotMode) {
            message.setAttribute("em_robot_message", robotMode);
        }
        // ConversationListFragment reads these two attributes back through
        // getLatestMessageFromOthers when listing this chat on the receiving side.
        String avatar = SharedPrefs.getAvatar();
        String nickName = SharedPrefs.getNick();
        message.setAttribute("avatar_url", avatar);
        message.setAttribute("nickname", nickName);
    }

    @Override
    public boolean onExtendMenuClick(int id, View view) {
        // Only id 12 opens the image picker; every id, handled or not, returns false.
        switch (id) {
            case 12:
                openImagePicker();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onMessageStatusChanged(EMMessage message) {
    }

    protected void openImagePicker() {
        Intent intent;
        int requestCode;

        // Below API 19 the picker is a generic openable-content chooser for any MIME type; from
        // KitKat on it picks directly from MediaStore's external images.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        // The picker's result comes back through onActivityResult, which hands every request code
        // to the base class first.
        requestCode = 12;
        startActivityForResult(intent, requestCode);
    }


    @Override
    public void sendTextMessage(String content) {
        sendText(content);
        // The member's first private chat is a level task: the main screen reports it once.
        if (!SharedPrefs.isUserFirstChat()) {
            EventBus.getDefault().post(new ChatTriggerEvent());
        }
    }

    @Override
    public boolean interceptMessage(EMMessage message) {
        return false;
    }

    @Override
    public void openUserDetail(String username) {
        Intent intent = new Intent(getActivity(), UserDetailActivity.class);
        // username must be decimal integer text such as "1024", which travels as Integer 1024
        // under user_key; other text makes Integer.valueOf throw NumberFormatException.
        intent.putExtra("user_key", Integer.valueOf(username));
        startActivity(intent);
    }

    @Override
    public InputMenuProvider createInputMenu() {
        // EmptyInputMenu declares no members of its own, so the input menu has only what
        // InputMenuProvider itself defines.
        return new EmptyInputMenu();
    }

    private final class EmptyInputMenu implements InputMenuProvider {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode, data);
        switch (requestCode) {
            case 14:
                // Copy needs request code 14 and result code exactly 1; it casts the selected
                // message's body to EMTextMessageBody, so the selection must be a text message.
                if (resultCode == 1) {

                    // copy
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ((EMTextMessageBody) selectedMessage.getBody()).getMessage()));
                    ToastTools.showKrToast(WEApplication.getInstance(), getResources().getString(R.string.copy_success), R.drawable.icon_kr_success);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        super.onCmdMessageReceived(messages);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; onEvent only receives events between the two.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createChatView(inflater,container,savedInstanceState,false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any ClearChatMsg posted on the default EventBus while registered empties this chat's shown
     * messages.
     */
    @Subscriber
    public void onEvent(ClearChatMsg clearChatMsg) {
        clearChatMessages();
    }
}
