/*
 * Holds a points-level summary with current level, current score and left score, plus a list of
 * TaskBean entries that getTasks prepares before returning.
 */
package com.bralerel.android_vip.user.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分任务实体类.
 */

public class PointsTaskBean {

    private int currLevel;
    private int currScore;
    private int leftScore;

    public int getCurrLevel() {
        return currLevel;
    }

    public int getCurrScore() {
        return currScore;
    }

    public int getLeftScore() {
        return leftScore;
    }

    /**
     * Replaces a null list with an empty one and stores it in the field. Then, for each task, it
     * passes every SubTaskBean from getSubTasks to addSubItem, and marks tasks whose getFinished()
     * equals 1 as expanded. This work runs on every call, not just the first.
     */
    public List<TaskBean> getTasks() {
        if (tasks == null) {
            tasks = new ArrayList<>();
        }
        for (TaskBean task : tasks) {
            for (SubTaskBean bean : task.getSubTasks()) {
                task.addSubItem(bean);
            }
            if (task.getFinished() == 1) {
                task.setExpanded(true);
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

    public void setTasks(List<TaskBean> tasks) {
        this.tasks = tasks;
    }

    private List<TaskBean> tasks;
}
