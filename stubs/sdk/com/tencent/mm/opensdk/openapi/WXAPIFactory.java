// Stand-in for the WeChat open SDK: a payment service that is not rebuilt here.
// Nothing is ever paid: every request is refused and no result comes back.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return req -> false;
    }
}
