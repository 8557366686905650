/*
 * Holds three invite counters, each 0 by default and set on its own. Nothing keeps totalInvitedNum
 * equal to noActiveNum plus hasActiveNum, so values 2, 3 and 4 are stored as given.
 */
package com.tf.joyfultake.entity.common;

public class InviteNumInfo extends BaseBean {
    public int noActiveNum;
    public int hasActiveNum;
    public int totalInvitedNum;

    public int getNoActiveNum() {
        return noActiveNum;
    }

    public void setNoActiveNum(int noActiveNum) {
        this.noActiveNum = noActiveNum;
    }

    public int getHasActiveNum() {
        return hasActiveNum;
    }

    public void setHasActiveNum(int hasActiveNum) {
        this.hasActiveNum = hasActiveNum;
    }

    public int getTotalInvitedNum() {
        return totalInvitedNum;
    }

    public void setTotalInvitedNum(int totalInvitedNum) {
        this.totalInvitedNum = totalInvitedNum;
    }
}
