/*
 * Holds a user's level progress: current level, current and remaining score, a surpass percentage
 * kept as text, and a list of tasks. getTasks is not a plain getter: before returning the list, it
 * passes each task's subtasks to that task's addSubItem and expands finished tasks.
 */
package com.bralerel.android_vip.user.model.entity;

import java.util.List;

public class LevelBean {

    /**
     * currLevel : 3
     * currScore : 100
     * leftScore : 200
     * surpassPersent : 0
     * tasks : [{"itemType":"0","tag":"1个消息组","taskName":"消息组","taskId":"2","score":10,"finished":0,"subTasks":[{"subName":"创建消息组","finished":0}]}]
     */
    private int currLevel;
    private int currScore;
    private int leftScore;
    private String surpassPersent;
    private List<TaskBean> tasks;

    public int getCurrLevel() {
        return currLevel;
    }

    public int getCurrScore() {
        return currScore;
    }

    public int getLeftScore() {
        return leftScore;
    }

    public String getSurpassPersent() {
        return surpassPersent;
    }

    /**
     * Runs the whole loop again on every call, over the same task objects. It needs tasks and each
     * task's subtask list to be set, since iterating a null list throws NullPointerException.
     */
    public List<TaskBean> getTasks() {
        for(TaskBean taskBean : tasks){
            for (SubTaskBean subBean: taskBean.getSubTasks())
                taskBean.addSubItem(subBean);
            // Only a finished value of 1 sets the task expanded; other values leave the flag as it
            // was rather than clearing it.
            if(taskBean.getFinished()==1){
                taskBean.setExpanded(true);
            }
        }

        return tasks;
    }

    public void setCurrLevel(int currLevel) {
        this.currLevel = currLevel;
    }

    public void setCurrScore(int currScore) {
        this.currScore = currScore;
    }

    public void setLeftScore(int leftScore) {
        this.leftScore = leftScore;
    }

    public void setSurpassPersent(String surpassPersent) {
        this.surpassPersent = surpassPersent;
    }

    public void setTasks(List<TaskBean> tasks) {
        this.tasks = tasks;
    }

}
