// Stand-in for the MoEngage SDK, which no registry here serves: hands FCM tokens and payloads to the SDK. Push is not delivered here: payloads are dropped, the latest token is kept (read it with pushToken).
package com.moengage.firebase

import android.content.Context

class MoEFireBaseHelper private constructor() {
    fun passPushPayload(context: Context, payload: Map<String, String>) {
    }

    var pushToken: String? = null
        private set

    fun passPushToken(context: Context, token: String) {
        pushToken = token
    }

    companion object {
        private val instance = MoEFireBaseHelper()

        @JvmStatic
        fun getInstance(): MoEFireBaseHelper = instance
    }
}
