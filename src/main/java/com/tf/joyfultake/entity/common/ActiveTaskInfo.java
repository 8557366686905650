/*
 * Holds one task that earns activity points: its display text and logo, its progress counts, a
 * code for its action button, a status code and a link to open. Each value is a public field that
 * its getter and setter read and write directly, so code using either path sees the same value.
 */
package com.tf.joyfultake.entity.common;

/**
 * 活跃值任务
 */
public class ActiveTaskInfo extends BaseBean {
    public int taskId;
    public String taskName;
    public String taskToast;
    public String taskLogo;
    /**
     * currentNum and totalNum are stored as given, and nothing here keeps currentNum within
     * totalNum, so code showing them as a fraction must handle any pair.
     */
    public int currentNum;
    public int totalNum;
    /**
     * Only codes 0 to 2 are named, and any other value is kept without a check; this code is held
     * apart from status, so the two can disagree.
     */
    public int taskHandle;//0 去完成 1 领取奖励 2 明天再来
    public int status;//0 未完成
    public String desc;
    /**
     * nums is a count separate from totalNum, and nothing here ties the two together.
     */
    public int nums;//需要完成的数量
    public String openUrl;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskToast() {
        return taskToast;
    }

    public void setTaskToast(String taskToast) {
        this.taskToast = taskToast;
    }

    public String getTaskLogo() {
        return taskLogo;
    }

    public void setTaskLogo(String taskLogo) {
        this.taskLogo = taskLogo;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getTaskHandle() {
        return taskHandle;
    }

    public void setTaskHandle(int taskHandle) {
        this.taskHandle = taskHandle;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }
}
