/*
 * Holds two GatherCardTaskInfo lists, gatherCardTaskeds and gatherCardTaskInfos, as public fields
 * with plain accessors. The getters return the stored reference, so callers see null for an unset
 * list and all share the same list object.
 */
package com.tf.joyfultake.entity.common;

import java.util.ArrayList;

public class CardTask extends BaseBean {
    public ArrayList<GatherCardTaskInfo> gatherCardTaskeds;

    public ArrayList<GatherCardTaskInfo> getGatherCardTaskeds() {
        return gatherCardTaskeds;
    }

    public void setGatherCardTaskeds(ArrayList<GatherCardTaskInfo> gatherCardTaskeds) {
        this.gatherCardTaskeds = gatherCardTaskeds;
    }

    public ArrayList<GatherCardTaskInfo> getGatherCardTaskInfos() {
        return gatherCardTaskInfos;
    }

    public void setGatherCardTaskInfos(ArrayList<GatherCardTaskInfo> gatherCardTaskInfos) {
        this.gatherCardTaskInfos = gatherCardTaskInfos;
    }

    public ArrayList<GatherCardTaskInfo> gatherCardTaskInfos;
}
