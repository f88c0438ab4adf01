/*
 * Declares the contract callers use for analytics: data-layer pushes, events and user properties,
 * plus setup for push notifications and the messaging SDK. The event overloads differ in how
 * targets are given: implicitly, as one EventSource, as a list, or as EventSources. They also
 * differ in payload shape: none, one key/value, Bundle, Map or JSONObject. AnalyticsEngine hands
 * out the shared instance, and AnalyticsConfig and AnalyticsEngineHelper hold the settings and
 * defaults that go with it.
 */
package com.lorralin.analytics

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONException
import org.json.JSONObject

interface AnalyticsEngineProvider {

    fun pushDataLayerEvent(eventName: String, data: Map<String, Any?>, context: Context)

    fun pushToDataLayer(data: Map<String, Any?>, context: Context)

    fun init(context: Context)


    /**
     * Returns Any?, so callers must cast the result to the type they expect.
     */
    fun getDataLayerProperty(property: String , context: Context):Any?

    fun setAnalyticsConfig(analyticsConfig : AnalyticsConfig)

    fun pushProperty(
        eventSource: EventSource,
        eventName: String,
        property: String?
    )

    /**
     * Each key is an event name and each value its data map, which may be null; this form pushes
     * several events in one call.
     */
    fun pushEvents(
        eventSource: EventSource,
        events: Map<String, Map<String, Any?>?>
    )

    fun pushEvents(
        eventSources: List<EventSource>,
        events: Map<String, Map<String, Any?>?>
    )

    fun pushEvent(eventName: String, dataKey: String, dataPoint: Any)

    fun pushEvent(eventName: String, dataPoints: Bundle)

    fun pushEvent(
        eventSource: EventSource,
        eventName: String,
        dataKey: String,
        dataPoint: Any?
    )

    fun pushEvent(eventSource: EventSource, eventName: String, dataPoints: Bundle)

    fun pushEvent(eventName: String)

    fun pushEvent(eventSource: EventSource, eventName: String)

    fun pushEvent(eventName: String, dataPoints: Map<String, Any?>?)

    /**
     * Takes no event name, so the map alone carries the payload.
     */
    fun pushEvent(dataPoints: Map<String, Any?>?)

    fun pushEvent(
        eventSource: EventSource,
        eventName: String,
        dataPoint: Any?
    )

    /**
     * Alongside the Map and Bundle forms, this form accepts a JSONObject payload for one source.
     */
    fun pushEvent(eventSource: EventSource, eventName: String, dataPoints: JSONObject)

    fun pushEvent(
        eventSource: EventSource,
        eventName: String,
        dataPoints: Map<String, Any?>?
    )

    fun initialiseMiPush(appKey: String, appId: String)

    fun initClmSdk(config: ClmSdkConfig)

    fun setUserAttributes(userAttributes: ClmUserAttributes)

    /**
     * Takes Any, so the type of the id is left to the implementation.
     */
    fun setAlias(alias: Any)

    fun setUniqueId(uniqueId: Any)

    @Throws(JSONException::class)
    fun sendPushToken(token: String)

    fun logoutFromClmSdk()

    fun setAppStatus(isFirstTimeInstall: Boolean)

    fun sendNotificationReceivedToMoEngage(payload: Map<String, String>)

    /**
     * Takes a Firebase RemoteMessage and answers whether it is meant for MoEngage handling.
     */
    fun isMoEngagePushMessage(message: RemoteMessage): Boolean
    fun passMoEngagePayload(message: RemoteMessage)

    fun sendNotificationClickedToMoEngage(intent: Intent)

    fun sendNotificationPermissionToMoEngage(isGranted: Boolean)

    fun pushEvent(eventSources: List<EventSource>, eventName: String)

    fun pushEvent(eventSources: List<EventSource>, eventName: String, dataPoints: Bundle)

    /**
     * EventSources is a separate type from List<EventSource>, so both target forms have their own
     * overloads.
     */
    fun pushEvent(eventSources: EventSources, eventName: String)

    fun pushEvent(eventSources: List<EventSource>, eventName: String, dataKey: String, dataPoint: Any?)

    fun pushEvent(eventSources: EventSources, eventName: String, dataPoints: Map<String, Any?>?)

    fun pushEvent(
        eventSources: List<EventSource>,
        eventName: String,
        dataPoints: Map<String, Any?>?
    )

    /**
     * Takes per-source defaults in the same shape as AnalyticsEngineHelper.defaultDataPoints
     * entries.
     */
    fun setDefaultDataPoints(eventSource: EventSource, dataPoints: Map<String, Any?>)

}
