/*
 * Describes a top-level task entry: getItemType and getLevel both return 0, against SubTaskBean's
 * item type 1, so tasks and subtasks can share one multi-type list. It extends BaseNode typed with
 * SubTaskBean and also keeps its own subTasks list, which is null until setSubTasks is called.
 */
package com.bralerel.android_vip.user.model.entity;

import com.bralerel.android_vip.common.adapter.entity.BaseNode;
import com.bralerel.android_vip.common.adapter.entity.MultiItem;

import java.util.List;

public class TaskBean extends BaseNode<SubTaskBean> implements MultiItem {

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * The constructor sets four fields; taskType stays 0 until setTaskType is called.
     */
    public TaskBean(int finished, int growth, String imgUrl, String taskName) {
        this.finished = finished;
        this.growth = growth;
        this.imgUrl = imgUrl;
        this.taskName = taskName;
    }

    private int growth;
    private int finished;
    /**
     * imgUrl and taskName default to empty text, but the constructor overwrites them with its
     * arguments, null included.
     */
    private String imgUrl = "";
    private int taskType;
    private String taskName = "";
    private List<SubTaskBean> subTasks;

    public int getGrowth() {
        return growth;
    }

    public int getFinished() {
        return finished;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getTaskName() {
        return taskName;
    }

    public List<SubTaskBean> getSubTasks() {
        return subTasks;
    }

    public void setGrowth(int growth) {
        this.growth = growth;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setSubTasks(List<SubTaskBean> subTasks) {
        this.subTasks = subTasks;
    }
}
