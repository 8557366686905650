/*
 * Groups QuestionInfo lists into five slots, first through fifth. There are only setters, so other
 * code reads the public fields directly. A slot that is never set stays null, not empty.
 */
package com.tf.joyfultake.entity.common;

import java.util.ArrayList;

public class AnswerBoxOfficial extends BaseBean {
    public ArrayList<QuestionInfo> first;
    public ArrayList<QuestionInfo> second;
    public ArrayList<QuestionInfo> third;
    public ArrayList<QuestionInfo> fourth;
    public ArrayList<QuestionInfo> fifth;

    public void setFirst(ArrayList<QuestionInfo> first) {
        this.first = first;
    }

    public void setSecond(ArrayList<QuestionInfo> second) {
        this.second = second;
    }

    public void setThird(ArrayList<QuestionInfo> third) {
        this.third = third;
    }

    public void setFourth(ArrayList<QuestionInfo> fourth) {
        this.fourth = fourth;
    }

    public void setFifth(ArrayList<QuestionInfo> fifth) {
        this.fifth = fifth;
    }
}
