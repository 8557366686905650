/*
 * Holds a list of InviteFriend entries together with a hasChanged flag.
 */
package com.tf.joyfultake.entity.common;

import java.util.ArrayList;

public class InviteFriendInfo extends BaseBean{

    /**
     * Starts as an empty list, so getList returns non-null until setList passes in null.
     */
    public ArrayList<InviteFriend> list=new ArrayList<>();
    public boolean hasChanged;
    public ArrayList<InviteFriend> getList() {
        return list;
    }

    public void setList(ArrayList<InviteFriend> list) {
        this.list = list;
    }

    public boolean isHasChanged() {
        return hasChanged;
    }

    public void setHasChanged(boolean hasChanged) {
        this.hasChanged = hasChanged;
    }
}
