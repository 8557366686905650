// Stand-in for the Kuaishou monitor (Turbo) SDK, an ad-attribution SDK that is not served and not rebuilt here.
package com.kwai.monitor.log;

public interface OAIDListener {
    void OnOAIDValid(String oaid);
}
