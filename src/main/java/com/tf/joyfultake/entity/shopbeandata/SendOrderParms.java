/*
 * Wraps one SendOrderBean under orderParams.
 */
package com.tf.joyfultake.entity.shopbeandata;

import com.tf.joyfultake.entity.common.BaseBean;

import java.io.Serializable;

public class SendOrderParms extends BaseBean implements Serializable {
      SendOrderBean orderParams;
    /**
     * The only constructor takes the bean, so there is no no-argument form; a null argument is
     * stored as given and can be replaced later through setOrderParams.
     */
    public SendOrderParms(SendOrderBean orderParams){
        this.orderParams=orderParams;
    }
    public SendOrderBean getOrderParams() {
        return orderParams;
    }

    public void setOrderParams(SendOrderBean orderParams) {
        this.orderParams = orderParams;
    }
}
