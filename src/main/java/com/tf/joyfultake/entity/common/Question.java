/*
 * Pairs a card count with a list of QuestionInfo entries through private fields and accessors;
 * cardNum is not derived from the list's size.
 */
package com.tf.joyfultake.entity.common;

import java.util.ArrayList;

public class Question extends BaseBean {
    private int cardNum;
    private ArrayList<QuestionInfo> list;

    public int getCardNum() {
        return cardNum;
    }

    public void setCardNum(int cardNum) {
        this.cardNum = cardNum;
    }

    public ArrayList<QuestionInfo> getList() {
        return list;
    }

    public void setList(ArrayList<QuestionInfo> list) {
        this.list = list;
    }
}
