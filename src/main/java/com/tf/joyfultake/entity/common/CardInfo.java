/*
 * Holds two GatherCard lists, gatherCardeds and gatherCards, each a public field with accessors.
 * Neither getter substitutes an empty list, so either returns null when unset.
 */
package com.tf.joyfultake.entity.common;

import java.util.ArrayList;

public class CardInfo extends BaseBean {
    public ArrayList<GatherCard> gatherCardeds;

    public ArrayList<GatherCard> getGatherCardeds() {
        return gatherCardeds;
    }

    public void setGatherCardeds(ArrayList<GatherCard> gatherCardeds) {
        this.gatherCardeds = gatherCardeds;
    }

    public ArrayList<GatherCard> getGatherCards() {
        return gatherCards;
    }

    public void setGatherCards(ArrayList<GatherCard> gatherCards) {
        this.gatherCards = gatherCards;
    }

    public ArrayList<GatherCard> gatherCards;
}
