/*
 * Holds a list of CDKeyItem entries together with userCoins, leftFrozenTime and a ruleUrl. getList
 * turns a null list into a new empty one, but that list is never stored, so items added to it are
 * lost and the public field stays null. Each CDKeyItem carries a name, icon, desc and cvUrl, a
 * long code, and the ints needActivity, hasChanged and needCoins.
 */
package com.tf.joyfultake.entity.common;

import java.util.ArrayList;

public class CDKeyGames extends BaseBean {
    public long leftFrozenTime;
    public int userCoins;
    /**
     * Public, so a direct read can see null where getList returns an empty list.
     */
    public ArrayList<CDKeyItem> list;

    public String getRuleUrl() {
        return ruleUrl;
    }

    public void setRuleUrl(String ruleUrl) {
        this.ruleUrl = ruleUrl;
    }

    public String ruleUrl;

    public long getLeftFrozenTime() {
        return leftFrozenTime;
    }

    public void setLeftFrozenTime(long leftFrozenTime) {
        this.leftFrozenTime = leftFrozenTime;
    }

    public int getUserCoins() {
        return userCoins;
    }

    public void setUserCoins(int userCoins) {
        this.userCoins = userCoins;
    }

    public ArrayList<CDKeyItem> getList() {
        if (list == null) {
            return new ArrayList<>();
        } else {
            return list;
        }
    }

    public void setList(ArrayList<CDKeyItem> list) {
        this.list = list;
    }

    /**
     * An inner, non-static class, so every instance is tied to an enclosing CDKeyGames, and direct
     * construction needs one, as in games.new CDKeyItem().
     */
    public class CDKeyItem {
        public String name;

        public int getNeedActivity() {
            return needActivity;
        }

        public void setNeedActivity(int needActivity) {
            this.needActivity = needActivity;
        }

        public int needActivity;
        public int hasChanged;
        public int needCoins;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String icon;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String desc;
        public String cvUrl;

        public String getCvUrl() {
            return cvUrl;
        }

        public void setCvUrl(String cvUrl) {
            this.cvUrl = cvUrl;
        }

        public long getCode() {
            return code;
        }

        public void setCode(long code) {
            this.code = code;
        }

        /**
         * A long, so codes beyond the int range still fit.
         */
        public long code;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getHasChanged() {
            return hasChanged;
        }

        public void setHasChanged(int hasChanged) {
            this.hasChanged = hasChanged;
        }

        public int getNeedCoins() {
            return needCoins;
        }

        public void setNeedCoins(int needCoins) {
            this.needCoins = needCoins;
        }
    }
}
