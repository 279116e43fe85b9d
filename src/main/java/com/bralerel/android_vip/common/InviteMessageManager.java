/*
 * Thin facade over the InviteMessageDao singleton. Each method passes its arguments straight
 * through and returns the DAO's result, so the manager keeps no state and two instances behave the
 * same.
 */
package com.bralerel.android_vip.common;

import android.content.ContentValues;
import android.content.Context;

import java.util.List;

/**
 * 邀请消息操作辅助类
 */
public class InviteMessageManager {
    /**
     * The context is neither stored nor used, because every call goes to the DAO's shared
     * instance.
     */
    public InviteMessageManager(Context cxt) {
    }

    public Integer addMessage(InviteMessage message) {
        return InviteMessageDao.getInstance().insert(message);
    }

    public List<InviteMessage> getMessages() {
        return InviteMessageDao.getInstance().selectAll();
    }

    public void removeMessage(int id) {
        InviteMessageDao.getInstance().deleteById(id);
    }

    public void updateMessage(int id, ContentValues values) {
        InviteMessageDao.getInstance().updateById(id, values);
    }

    public void removeByGroupId(String groupId) {
        InviteMessageDao.getInstance().deleteByGroupId(groupId);
    }

    public void saveMessageFields(String key, String values) {
        InviteMessageDao.getInstance().saveField(key, values);
    }

    public void removeByUsername(String username) {
        InviteMessageDao.getInstance().deleteByUsername(username);
    }

}
