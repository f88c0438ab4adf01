// Stand-in for the MoEngage SDK, which no registry here serves: hands FCM tokens and payloads to the SDK. Push is not delivered here, so both are dropped.
package com.moengage.firebase

import android.content.Context

class MoEFireBaseHelper private constructor() {
    fun passPushPayload(context: Context, payload: Map<String, String>) {
    }

    fun passPushToken(context: Context, token: String) {
    }

    companion object {
        private val instance = MoEFireBaseHelper()

        @JvmStatic
        fun getInstance(): MoEFireBaseHelper = instance
    }
}
