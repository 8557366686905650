// Stand-in for the GroMore mediation SDK, an ad SDK that is not served and not rebuilt here.
package com.bytedance.msdk.api;

public class AdError {
    public int code;
    public String message;
}
