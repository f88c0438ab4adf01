// Stand-in for the MoEngage SDK, which no registry here serves: its Xiaomi push module, which registers with MiPush.
package com.moengage.push.amp.plus

import android.content.Context
import com.xiaomi.channel.commonutils.android.Region
import com.xiaomi.mipush.sdk.MiPushClient

object MiPushHelper {
    fun initialiseMiPush(context: Context, appKey: String, appId: String, region: Region) {
        MiPushClient.setRegion(region)
        MiPushClient.registerPush(context.applicationContext, appId, appKey)
    }
}
