/*
 * Holds one award-roll entry of four string fields and defines equality by its id alone.
 */
package com.tf.joyfultake.entity.common;

public class LipstickAwardRoll extends BaseBean {
    public String awardRollId;
    public String awardRollAvatar;
    public String awardRollName;
    public String awardRollAward;

    public String getAwardRollId() {
        return awardRollId;
    }

    public void setAwardRollId(String awardRollId) {
        this.awardRollId = awardRollId;
    }

    public String getAwardRollAvatar() {
        return awardRollAvatar;
    }

    public void setAwardRollAvatar(String awardRollAvatar) {
        this.awardRollAvatar = awardRollAvatar;
    }

    public String getAwardRollName() {
        return awardRollName;
    }

    public void setAwardRollName(String awardRollName) {
        this.awardRollName = awardRollName;
    }

    public String getAwardRollAward() {
        return awardRollAward;
    }

    public void setAwardRollAward(String awardRollAward) {
        this.awardRollAward = awardRollAward;
    }

    /**
     * Two entries are equal when their awardRollId strings match, whatever their avatar, name or
     * award, so list.contains finds an entry with id "a1" even if its name differs. The getClass
     * test keeps a subclass instance from ever being equal. This instance's awardRollId must be
     * non-null, or the comparison throws NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj==null){
            return false;
        }
        if(getClass()!=obj.getClass()){
            return false;
        }
        LipstickAwardRoll detail=(LipstickAwardRoll)obj;
        if(!getAwardRollId().equals(detail.getAwardRollId())){
            return false;
        }
        return true;
    }
}
