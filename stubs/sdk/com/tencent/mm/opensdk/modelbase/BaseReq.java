// Stand-in for the WeChat open SDK: a payment service that is not rebuilt here.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
