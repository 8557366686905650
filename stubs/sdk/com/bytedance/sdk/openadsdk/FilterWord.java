// Stand-in for the Pangle (CSJ) ad SDK, an ad SDK that is not served and not rebuilt here.
package com.bytedance.sdk.openadsdk;

public class FilterWord {
}
