// Stand-in for the WeChat open SDK: a payment service that is not rebuilt here.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    /** Returns whether the request was handed to WeChat. */
    boolean sendReq(BaseReq req);
}
