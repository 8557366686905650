/*
 * Describes one task in the task center: the event that completes it, whether it is daily, its
 * claim state, display text and icon, the coin reward, how often it has been done against its
 * daily limit, and a link to open. It is a flat holder with public fields and plain accessors, and
 * none of its counts or codes are checked here.
 */
package com.tf.joyfultake.entity.common;

/**
 * 任务中心的任务
 */
public class MineTaskInfo extends BaseBean {
    public long taskId;
    /**
     * The event type is a free string, so matching it against the listed values is a string
     * comparison, and an unknown value is kept as is.
     */
    public String eventType;//watch_video、share_everyday、lucky_round 等
    /**
     * Any type other than 2 counts as a newcomer task, including 0, the field's default when it is
     * never set.
     */
    public int type;//2 日常任务，其他为新人任务
    public int status;//0 未完成 1 可领取 2 已完成
    public String taskName;
    public String taskDes;
    public String taskIcon;
    public int coinnum;//奖励金币
    /**
     * finishedNum and dayNum are separate counts. For example, a task done 2 times out of 3 a day
     * has finishedNum 2 and dayNum 3, and nothing here stops finishedNum from passing dayNum.
     */
    public int finishedNum;
    public int dayNum;//每日次数
    public String openUrl;

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskDes() {
        return taskDes;
    }

    public void setTaskDes(String taskDes) {
        this.taskDes = taskDes;
    }

    public String getTaskIcon() {
        return taskIcon;
    }

    public void setTaskIcon(String taskIcon) {
        this.taskIcon = taskIcon;
    }

    public int getCoinnum() {
        return coinnum;
    }

    public void setCoinnum(int coinnum) {
        this.coinnum = coinnum;
    }

    public int getFinishedNum() {
        return finishedNum;
    }

    public void setFinishedNum(int finishedNum) {
        this.finishedNum = finishedNum;
    }

    public int getDayNum() {
        return dayNum;
    }

    public void setDayNum(int dayNum) {
        this.dayNum = dayNum;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }
}
