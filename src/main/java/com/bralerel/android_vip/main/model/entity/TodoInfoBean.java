/*
 * Holds one to-do entry: content, date, id, title, type and the count of entries of the same type.
 * It also keeps isFirst and isLast flags and a lastTopMargin, which hold only what callers set.
 * Strings default to "", ints to 0 and the flags to false.
 */
package com.bralerel.android_vip.main.model.entity;

public class TodoInfoBean {

    /**
     * The boolean accessors are named isFirst, isLast, setFirst and setLast in the usual JavaBean
     * form for booleans, not getIsFirst.
     */
    private boolean isFirst;
    private boolean isLast;
    private String todoContent = "";
    private String todoDate = "";
    private int todoId;
    private String todoTitle = "";
    private String todoType = "";
    //同类型代办个数
    private int todoCount;
    /**
     * Stores a margin value exactly as given; no unit or scaling is applied here.
     */
    private int lastTopMargin;


    public int getLastTopMargin() {
        return lastTopMargin;
    }

    public String getTodoContent() {
        return todoContent;
    }

    public int getTodoCount() {
        return todoCount;
    }

    public String getTodoDate() {
        return todoDate;
    }

    public int getTodoId() {
        return todoId;
    }

    public String getTodoTitle() {
        return todoTitle;
    }

    public String getTodoType() {
        return todoType;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setLastTopMargin(int lastTopMargin) {
        this.lastTopMargin = lastTopMargin;
    }

    public void setTodoContent(String todoContent) {
        this.todoContent = todoContent;
    }

    public void setTodoCount(int todoCount) {
        this.todoCount = todoCount;
    }

    public void setTodoDate(String todoDate) {
        this.todoDate = todoDate;
    }

    public void setTodoId(int todoId) {
        this.todoId = todoId;
    }

    public void setTodoTitle(String todoTitle) {
        this.todoTitle = todoTitle;
    }

    public void setTodoType(String todoType) {
        this.todoType = todoType;
    }

    /**
     * Leaves every field at its default: Strings "", ints 0 and flags false.
     */
    public TodoInfoBean() {

    }

    public TodoInfoBean(String type) {
        this.todoContent = "测试测试测试测试";
        this.todoDate = "2020-02-02";
        this.todoId = 1001;
        this.todoTitle = "测试测试";
        this.todoType = type;
        this.todoCount = 10;
    }
}
