/*
 * Holds the home screen's state without talkpoints: the to-do count and items, the signed flag,
 * the sign-in score, and entry icons that reuse MainHomeBean.IconInfoBean.
 */
package com.bralerel.android_vip.main.model.entity;

import java.util.List;

public class MainNewBean {

    private int todoCount;
    private int signed;
    private int signScore;
    private List<MainHomeBean.IconInfoBean> iconInfo;
    private List<TodoInfoBean> todoInfo;

    public List<MainHomeBean.IconInfoBean> getIconInfo() {
        return iconInfo;
    }

    public int getSignScore() {
        // Same rule as in MainHomeBean: a stored 0 reads as 10, so an unset score gives 10, while
        // a stored 7 gives 7.
        return signScore == 0 ? 10 : signScore;
    }

    public void setSignScore(int signScore) {
        this.signScore = signScore;
    }

    public int getSigned() {
        return signed;
    }

    public int getTodoCount() {
        return todoCount;
    }

    public List<TodoInfoBean> getTodoInfo() {
        return todoInfo;
    }

    public void setIconInfo(List<MainHomeBean.IconInfoBean> iconInfo) {
        this.iconInfo = iconInfo;
    }

    public void setSigned(int signed) {
        this.signed = signed;
    }

    public void setTodoCount(int todoCount) {
        this.todoCount = todoCount;
    }

    public void setTodoInfo(List<TodoInfoBean> todoInfo) {
        this.todoInfo = todoInfo;
    }
}
