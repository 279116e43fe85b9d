/*
 * Describes one subtask entry for a multi-type list: getItemType always returns 1, whereas
 * TaskBean returns 0, so code reading MultiItem can tell subtasks from tasks. The six-argument
 * constructor is the only constructor. It fills every field except rule and jumpCode, which are
 * set only through their setters.
 */
package com.bralerel.android_vip.user.model.entity;

import com.bralerel.android_vip.common.adapter.entity.MultiItem;

public class SubTaskBean implements MultiItem {
    @Override
    public int getItemType() {
        // Keep this distinct from TaskBean's 0; if both classes returned the same value, the two
        // kinds could no longer be told apart by item type.
        return 1;
    }

    /**
     * String fields start as empty text, but the constructor and setters store what they are
     * given, so a null argument still yields null from the getter.
     */
    private String processesFraction = "";

    private  String rule ="";

    private  String jumpCode ="";

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getRule() {
        return rule;
    }

    public void setJumpCode(String jumpCode) {
        this.jumpCode = jumpCode;
    }

    public String getJumpCode() {
        return jumpCode;
    }

    private String subTaskCode = "";
    private String subTaskName = "";

    public SubTaskBean(int finishCount, String processesFraction, int status, int subGrowth, String subTaskCode, String subTaskName) {
        this.finishCount = finishCount;
        this.processesFraction = processesFraction;
        this.status = status;
        this.subGrowth = subGrowth;
        this.subTaskCode = subTaskCode;
        this.subTaskName = subTaskName;
    }

    private int finishCount;
    private int status;
    private int subGrowth;

    public int getFinishCount() {
        return finishCount;
    }

    public String getProcessesFraction() {
        return processesFraction;
    }

    public int getStatus() {
        return status;
    }

    public int getSubGrowth() {
        return subGrowth;
    }

    public String getSubTaskCode() {
        return subTaskCode;
    }

    public String getSubTaskName() {
        return subTaskName;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    public void setProcessesFraction(String processesFraction) {
        this.processesFraction = processesFraction;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubGrowth(int subGrowth) {
        this.subGrowth = subGrowth;
    }

    public void setSubTaskCode(String subTaskCode) {
        this.subTaskCode = subTaskCode;
    }

    public void setSubTaskName(String subTaskName) {
        this.subTaskName = subTaskName;
    }
}
