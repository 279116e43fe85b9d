/*
 * An empty marker object; only its type carries meaning.
 */
package com.bralerel.android_vip.main.model.entity;

public class ClearChatMsg {    //清除聊天记录
    public ClearChatMsg(){}
}
