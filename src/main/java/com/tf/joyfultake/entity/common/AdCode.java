/*
 * Holds one ad code record as public fields with plain accessors: an int id, a name, the int
 * selfCode that AppConfig.getSingleAdCode matches on, and the strings csjCode, csjMergeCode,
 * ksCode and ylhCode.
 */
package com.tf.joyfultake.entity.common;

public class AdCode extends BaseBean {

    public String csjCode;
    public String csjMergeCode;
    public int id;
    public String ksCode;
    public String name;
    /**
     * Matched by AppConfig.getSingleAdCode. When two entries share a value, only the first in the
     * list is ever found. Left unset, it reads as 0.
     */
    public int selfCode;
    public String ylhCode;

    public String getKsCode() {
        return ksCode;
    }

    public void setKsCode(String ksCode) {
        this.ksCode = ksCode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCsjCode() {
        return csjCode;
    }

    public void setCsjCode(String csjCode) {
        this.csjCode = csjCode;
    }

    public String getYlhCode() {
        return ylhCode;
    }

    public void setYlhCode(String ylhCode) {
        this.ylhCode = ylhCode;
    }

    public int getSelfCode() {
        return selfCode;
    }

    public void setSelfCode(int selfCode) {
        this.selfCode = selfCode;
    }

    public String getCsjMergeCode() {
        return csjMergeCode;
    }

    public void setCsjMergeCode(String csjMergeCode) {
        this.csjMergeCode = csjMergeCode;
    }
}
