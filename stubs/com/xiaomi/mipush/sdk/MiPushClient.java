// Stand-in for the Xiaomi MiPush SDK (a vendor jar no registry serves): registration with Xiaomi
// push. No Xiaomi push service runs here, so nothing registers.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.android.Region;

public class MiPushClient {
    public static void setRegion(Region region) {
    }

    public static void registerPush(Context context, String appId, String appKey) {
    }
}
