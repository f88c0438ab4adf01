package com.lorralin.analytics.factory.clm

import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.DATACENTER
import com.google.firebase.messaging.RemoteMessage
import com.moengage.core.DataCenter
import com.moengage.core.MoECoreHelper
import com.moengage.core.MoEngage
import com.moengage.core.Properties
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.moengage.core.config.FcmConfig
import com.moengage.core.config.LogConfig
import com.moengage.core.config.NotificationConfig
import com.moengage.core.model.AppStatus
import com.moengage.core.model.UserGender
import com.moengage.firebase.MoEFireBaseHelper
import com.moengage.push.amp.plus.MiPushHelper
import com.moengage.pushbase.MoEPushHelper
import com.lorralin.analytics.AnalyticsConfigManager
import com.lorralin.analytics.AnalyticsEngineHelper
import com.lorralin.analytics.ClmSdkConfig
import com.lorralin.analytics.ClmUserAttributes
import com.lorralin.analytics.factory.Analytics
import com.xiaomi.channel.commonutils.android.Region
import org.json.JSONException

class MoEngageAnalytics private constructor() : Analytics() {

    /**
     * HOLDER creates the single instance; the private constructor keeps other code from creating
     * more.
     */
    object HOLDER {
        val INSTANCE: Analytics = MoEngageAnalytics()
    }

    companion object {

        /**
         * `lazy` defers touching HOLDER until first use and is synchronized by default, so every
         * caller gets the same object.
         */
        val instance: Analytics by lazy { HOLDER.INSTANCE }
    }


    override fun pushEvent(eventName: String, dataPoints: Bundle) {
    }

    override fun pushEvent(eventName: String, dataPoints: Map<String, Any?>?) {

        // Nothing is sent in debug builds or when analytics is disabled. The Properties overload
        // below does not check these flags.
        if (AnalyticsConfigManager.analyticsConfig.isDebug || !AnalyticsConfigManager.analyticsConfig.isAnalyticsEnable) {
            return
        }
        val properties = Properties()
        // A null map still sends the event, just with no attributes.
        dataPoints?.forEach {
            properties.addAttribute(it.key, it.value)
        }
        dataPoints.toString()
        // The cast throws if the context is null or not an Application. Methods that use `?.let`
        // on the context skip quietly instead.
        MoEAnalyticsHelper.trackEvent(AnalyticsEngineHelper.context as Application, eventName, properties = properties)
    }

    /**
     * Passes the given properties straight through, without the debug and enable checks of the map
     * overload.
     */
    fun pushEvent(eventName: String, properties: Properties) {
        MoEAnalyticsHelper.trackEvent(AnalyticsEngineHelper.context as Application, eventName, properties = properties)
    }

    /**
     * Initialises the MoEngage CLM SDK
     *
     * @param [config]: CLM SDK configuration
     */
    fun initMoEngage(config: ClmSdkConfig) {
        // An empty app id is rejected before any SDK setup starts.
        if (config.appId.isEmpty() || config.appId.length <= 0) {
            throw IllegalArgumentException("APP ID should not be an empty")
        }

        val builder = MoEngage.Builder(AnalyticsEngineHelper.context as Application, config.appId)
            .configureFcm(FcmConfig(config.handleFcmBySdk))
            .configureNotificationMetaData(NotificationConfig(config.smallIcon, config.largeIcon))
        // If no case matches, no data center is set on the builder.
        when (config.datacenter) {
            is DATACENTER.DATA_CENTER1 -> {
                builder.setDataCenter(DataCenter.DATA_CENTER_1)
            }
            is DATACENTER.DATA_CENTER2 -> {
                builder.setDataCenter(DataCenter.DATA_CENTER_2)
            }
            is DATACENTER.DATA_CENTER3 -> {
                builder.setDataCenter(DataCenter.DATA_CENTER_3)
            }
            is DATACENTER.DATA_CENTER4 -> {
                builder.setDataCenter(DataCenter.DATA_CENTER_4)
            }
        }
        builder.configureLogs(LogConfig(5, config.enableLog))
        // Every builder setting must be applied before build(), since the built configuration is
        // what initialises the SDK.
        MoEngage.initialiseDefaultInstance(builder.build())
    }

    /**
     * Initialise Mi Push from SDK
     *
     * @param [appKey]: Mi Push app key
     * @param [appId]: Mi Push app id
     */
    fun initialiseMiPush(appKey: String, appId: String) {
        // Does nothing while no context is available.
        AnalyticsEngineHelper.context?.let {
            MiPushHelper.initialiseMiPush(
                context = it,
                appId = appId,
                appKey = appKey,
                region = Region.India
            )
        }
    }

    /**
     * Method to validate push message from moengage or not
     *
     * @param [message]: message received from FirebaseService
     *
     * @return `true` if the message came from MoEngage
     */
    fun isMoEngagePushMessage(message: RemoteMessage): Boolean {
        return MoEPushHelper.getInstance().isFromMoEngagePlatform(message.data)
    }

    /**
     * Call to logout user
     */
    fun logoutUser() {
        AnalyticsEngineHelper.context?.let {
            MoECoreHelper.logoutUser(it)
        }
    }

    /**
     * Method will pass firebase payload to Moengage SDK
     *
     * @param [message]: message received from FirebaseService
     */
    fun passMoEngagePayload(message: RemoteMessage) {
        // Throws if the context is null or not an Application.
        MoEFireBaseHelper.getInstance().passPushPayload(AnalyticsEngineHelper.context as Application, message.data)
    }

    /**
     * Method used to track notification click
     *
     * @param [intent]: intent of the clicked push notification
     */
    fun sendNotificationClicked(intent: Intent) {
        MoEPushHelper.getInstance().logNotificationClick(AnalyticsEngineHelper.context as Application, intent)
    }

    /**
     * Reports the notification permission response
     *
     * @param [isGranted]: `true` or `false` boolean flag of notification settings permission
     */
    fun sendNotificationPermission(isGranted: Boolean) {
        MoEPushHelper.getInstance().pushPermissionResponse(AnalyticsEngineHelper.context as Application, isGranted)
    }

    /**
     * Method used to track notification received
     *
     * @param [payload]: payload of the received push notification
     */
    fun sendNotificationReceived(payload: Map<String, String>) {
        MoEPushHelper.getInstance().logNotificationReceived(AnalyticsEngineHelper.context as Application, payload)
    }

    /**
     * Passes the push token to MoEngage
     *
     * @param [token]: push token
     */
    @Throws(JSONException::class)
    fun sendPushToken(token: String) {
        MoEFireBaseHelper.getInstance().passPushToken(AnalyticsEngineHelper.context as Application, token)
    }

    /**
     * Call to initialise alias name
     *
     * @param [alias]: pass your own unique alias name `@NotNull`
     */
    fun setAlias(alias: Any) {
        AnalyticsEngineHelper.context?.let {
            MoEAnalyticsHelper.setAlias(it, alias = alias)
        }
    }

    /**
     * Method to set update and install status of application
     *
     * @param [isFirstTimeInstall]: `true` app fresh install and `false` update of application
     */
    fun setAppStatus(isFirstTimeInstall: Boolean) {
        // A fresh install reports INSTALL; any other case reports UPDATE.
        AnalyticsEngineHelper.context?.let {
            if (isFirstTimeInstall) {
                MoEAnalyticsHelper.setAppStatus(it, AppStatus.INSTALL)
            } else {
                MoEAnalyticsHelper.setAppStatus(it, AppStatus.UPDATE)
            }
        }
    }

    override fun setProperty(property: String, value: String?) {
    }

    /**
     * Call to initialise unique id
     *
     * @param [uniqueId]: pass your own unique id `@NotNull`
     */
    fun setUniqueId(uniqueId: Any) {
        AnalyticsEngineHelper.context?.let {
            MoEAnalyticsHelper.setUniqueId(it, uniqueId)
        }
    }

    fun setUserAttributes(userAttributes: ClmUserAttributes) {
        // Name and email are sent only when non-null; a null field sends nothing for that
        // attribute.
        userAttributes.userName?.let { userName ->
            AnalyticsEngineHelper.context?.let {
                MoEAnalyticsHelper.setUserName(it, userName)
            }
        }
        userAttributes.emailId?.let { emailId ->
            AnalyticsEngineHelper.context?.let {
                MoEAnalyticsHelper.setEmailId(it, emailId)
            }
        }
        val customerId = userAttributes.userIdHash
        // The hashed user id goes to exactly one of alias or unique id, chosen by the setAlias
        // flag.
        if (userAttributes.setAlias)
            setAlias(customerId)
        else
            setUniqueId(customerId)

        // Gender code 0 maps to MALE and 1 to FEMALE; -1 (not provided) sends nothing; every other
        // value, including unknown codes, is sent as OTHER.
        when (userAttributes.gender) {
            -1 -> {
            }
            0 -> {
                AnalyticsEngineHelper.context?.let { MoEAnalyticsHelper.setGender(it, UserGender.MALE) }
            }
            1 -> {
                AnalyticsEngineHelper.context?.let { MoEAnalyticsHelper.setGender(it, UserGender.FEMALE) }
            }
            else -> {
                AnalyticsEngineHelper.context?.let { MoEAnalyticsHelper.setGender(it, UserGender.OTHER) }
            }
        }
        userAttributes.phoneCode?.let { phoneCode ->
            AnalyticsEngineHelper.context?.let {
                // Stored as a custom user attribute under the key "PhoneCode".
                MoEAnalyticsHelper.setUserAttribute(it, "PhoneCode", phoneCode)
            }
        }
        userAttributes.phoneNumber?.let { phoneNumber ->
            AnalyticsEngineHelper.context?.let {
                MoEAnalyticsHelper.setMobileNumber(it, phoneNumber)
            }
        }
    }
}
