/*
 * Carries the state of one card-collecting round: progress counts, the prize shown for completing
 * it, and the cards, awards and tasks. Each value is a public field with a matching getter and
 * setter, so callers can read it either way. Only getGiftImg adds logic. Every list field stays
 * null until its setter runs, and no member checks that the card lists agree with counts such as
 * totalCardNum or powerfulCardNum.
 */
package com.tf.joyfultake.entity.common;

import java.util.ArrayList;

public class GatherInfo extends BaseBean {
    public int powerfulCardNum;//集满卡片的数量，0则无满卡；>0则有完整卡片未领取奖品
    public String giftName;
    public String giftImg;
    public String giftId;
    public int mainId;
    public long endTime;
    public String attendMsg;
    public int power;
    public int totalCardNum;
    public ArrayList<GatherCard> cardInfo;//集卡
    /**
     * Uses the same GatherCard element type as cardInfo but is a separate list, and nothing here
     * copies or syncs entries between the two.
     */
    public ArrayList<GatherCard> collectCardList;//收集到的集卡
    public ArrayList<GatherAward> giftInfo;//整轮集卡完成后的奖励
    public ArrayList<GatherCardTaskInfo> taskInfo;//获得更多集卡机会
    /**
     * Shares the GatherCardTaskInfo type with taskInfo, yet it is its own list with its own
     * accessors.
     */
    public ArrayList<GatherCardTaskInfo> userTaskInfos;

    public int getPowerfulCardNum() {
        return powerfulCardNum;
    }

    public void setPowerfulCardNum(int powerfulCardNum) {
        this.powerfulCardNum = powerfulCardNum;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    /**
     * Turns a null image address into an empty string, so callers can use the result without a
     * null check; any non-null value, empty or not, comes back unchanged.
     */
    public String getGiftImg() {
        return giftImg == null ? "" : giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public int getMainId() {
        return mainId;
    }

    public void setMainId(int mainId) {
        this.mainId = mainId;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getAttendMsg() {
        return attendMsg;
    }

    public void setAttendMsg(String attendMsg) {
        this.attendMsg = attendMsg;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getTotalCardNum() {
        return totalCardNum;
    }

    public void setTotalCardNum(int totalCardNum) {
        this.totalCardNum = totalCardNum;
    }

    public ArrayList<GatherCard> getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(ArrayList<GatherCard> cardInfo) {
        this.cardInfo = cardInfo;
    }

    public ArrayList<GatherAward> getGiftInfo() {
        return giftInfo;
    }

    public void setGiftInfo(ArrayList<GatherAward> giftInfo) {
        this.giftInfo = giftInfo;
    }

    public ArrayList<GatherCardTaskInfo> getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(ArrayList<GatherCardTaskInfo> taskInfo) {
        this.taskInfo = taskInfo;
    }

    public ArrayList<GatherCard> getCollectCardList() {
        return collectCardList;
    }

    public void setCollectCardList(ArrayList<GatherCard> collectCardList) {
        this.collectCardList = collectCardList;
    }

    public ArrayList<GatherCardTaskInfo> getUserTaskInfos() {
        return userTaskInfos;
    }

    public void setUserTaskInfos(ArrayList<GatherCardTaskInfo> userTaskInfos) {
        this.userTaskInfos = userTaskInfos;
    }
}
