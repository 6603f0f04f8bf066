// Stand-in for ShareSDK's ShareSDK entry class (not served by any registry): only the members this
// app calls.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/** Hands out one Platform object per platform name. */
public final class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    private ShareSDK() {
    }

    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = new Platform();
            PLATFORMS.put(name, platform);
        }
        return platform;
    }
}
