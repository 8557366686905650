// Stand-in for ShareSDK (MobTech): a share and sign-in service that is not rebuilt here.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The account an authorize hands back: a plain local identity, kept as a random id that is created
 * once per install and stored in the app's preferences. No icon and no gender are known.
 */
public class PlatformDb {
    private String userId;

    void authorize(Context context) {
        SharedPreferences sp = context.getSharedPreferences("sharesdk_local", Context.MODE_PRIVATE);
        String id = sp.getString("user_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("user_id", id).apply();
        }
        userId = id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        // Built from the local id; ShareSDK gives the account nickname.
        return userId == null ? null : "user_" + userId.substring(0, 8);
    }

    public String getUserIcon() {
        return userId == null ? null : "";
    }

    public String getUserGender() {
        return null;
    }
}
