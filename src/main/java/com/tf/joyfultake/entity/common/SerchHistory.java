/*
 * Holds one search entry, the text cont and the long serchTime, and compares entries by text
 * alone.
 */
package com.tf.joyfultake.entity.common;

public class SerchHistory extends BaseBean{

    public String cont;
    public long serchTime;
    public String getCont() {
        return cont;
    }

    public void setCont(String cont) {
        this.cont = cont;
    }

    public long getSerchTime() {
        return serchTime;
    }

    public void setSerchTime(long serchTime) {
        this.serchTime = serchTime;
    }

    /**
     * Matches only on cont, so the same text saved at two serchTime values counts as one entry for
     * contains or remove; this instance's cont must be non-null.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj==null){
            return false;
        }
        if(getClass()!=obj.getClass()){
            return false;
        }
        SerchHistory bean=(SerchHistory)obj;
        if(!getCont().equals(bean.getCont())){
            return false;
        }
        return true;
    }
}
