// Stand-in for the Pangle (CSJ) ad SDK, an ad SDK that is not served and not rebuilt here.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    int adCount = 1;

    private AdSlot() {
    }

    /**
     * Only the ad count is kept.
     */
    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
