/*
 * Holds one quiz question with its title, the correct answer and a list of options, each option
 * carrying its letter, its text and a right-or-wrong flag. The outer class has getters only, so
 * its values are set through its public fields; the nested AnswerInfo has both getters and
 * setters.
 */
package com.tf.joyfultake.entity.common;

import java.util.ArrayList;

/**
 * 答题题目
 */
public class QuestionInfo extends BaseBean {
    public int questionId;
    public String title;
    public String rightAnswer;
    /**
     * The getter returns this list itself, so a change a caller makes to it changes this question
     * too.
     */
    public ArrayList<AnswerInfo> answerList;

    public int getQuestionId() {
        return questionId;
    }

    public String getTitle() {
        return title;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public ArrayList<AnswerInfo> getAnswerList() {
        return answerList;
    }

    public static class AnswerInfo {
        public String option;//选项
        public String content;
        /**
         * Codes other than 1 and 2 are kept without a check, and 0 is the field's default.
         */
        public int isRithtFlag;//1 对 2 错

        public String getOption() {
            return option;
        }

        public void setOption(String option) {
            this.option = option;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getIsRithtFlag() {
            return isRithtFlag;
        }

        public void setIsRithtFlag(int isRithtFlag) {
            this.isRithtFlag = isRithtFlag;
        }
    }
}
