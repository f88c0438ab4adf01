// Stand-in for the MoEngage SDK, which no registry here serves: its set-up. Nothing is sent
// anywhere, so initialising only keeps the configuration.
package com.moengage.core

import android.app.Application
import com.moengage.core.config.FcmConfig
import com.moengage.core.config.LogConfig
import com.moengage.core.config.NotificationConfig

/**
 * Holds a built configuration: initialiseDefaultInstance only stores it as the default instance,
 * unlike the MoEngage SDK, which starts its tracking and push with it.
 */
class MoEngage private constructor(private val builder: Builder) {

    class Builder(private val application: Application, private val appId: String) {
        private var fcmConfig: FcmConfig? = null
        private var notificationConfig: NotificationConfig? = null
        private var dataCenter: DataCenter = DataCenter.DATA_CENTER_1
        private var logConfig: LogConfig? = null

        fun configureFcm(config: FcmConfig): Builder = apply { fcmConfig = config }

        fun configureNotificationMetaData(config: NotificationConfig): Builder = apply { notificationConfig = config }

        fun setDataCenter(dataCenter: DataCenter): Builder = apply { this.dataCenter = dataCenter }

        fun configureLogs(config: LogConfig): Builder = apply { logConfig = config }

        fun build(): MoEngage = MoEngage(this)
    }

    companion object {
        @Volatile
        private var defaultInstance: MoEngage? = null

        @JvmStatic
        fun initialiseDefaultInstance(moEngage: MoEngage) {
            defaultInstance = moEngage
        }
    }
}
