package com.lorralin.analytics

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.google.firebase.messaging.RemoteMessage
import com.lorralin.analytics.factory.AnalyticsFactoryProvider
import com.lorralin.analytics.factory.clm.MoEngageAnalytics
import com.lorralin.analytics.factory.google.GoogleAnalytics

import org.json.JSONException
import org.json.JSONObject

internal class AnalyticsEngineProviderImpl : AnalyticsEngineProvider {

  override fun setAnalyticsConfig(analyticsConfig: AnalyticsConfig) {
    // This replaces the process-wide config that the default-source overloads read.
    AnalyticsConfigManager.analyticsConfig = analyticsConfig
  }

  override fun init(context: Context) {
    AnalyticsEngineHelper.context = context
  }

  /**
   * Push an event to all the default analytics sources set by the client.
   */
  override fun pushEvent(eventName: String, dataPoints: Map<String, Any?>?) {
    // The defaults are read from the global config at each call, so a later setAnalyticsConfig
    // affects every push made after it.
    pushEvent(
      AnalyticsConfigManager.analyticsConfig.defaultAnalyticsSources, eventName, dataPoints
    )
  }

  override fun pushEvent(eventName: String) {
    pushEvent(AnalyticsConfigManager.analyticsConfig.defaultAnalyticsSources, eventName)
  }

  /**
   * Push an event to all the default analytics sources set by the client.
   *
   * @param eventName Name of the Event
   */
  override fun pushEvent(eventName: String, dataPoints: Bundle) {
    pushEvent(AnalyticsConfigManager.analyticsConfig.defaultAnalyticsSources, eventName, dataPoints)
  }

  /**
   * Push an event to all the default analytics sources set by the client.
   *
   * @param eventName Name of the Event
   */
  override fun pushEvent(eventName: String, dataKey: String, dataPoints: Any) {
    pushEvent(AnalyticsConfigManager.analyticsConfig.defaultAnalyticsSources, eventName, dataKey, dataPoints)
  }

  // No-op.
  override fun pushEvent(dataPoints: Map<String, Any?>?) {
  }

  // No-op.
  override fun pushEvent(eventSource: EventSource, eventName: String, dataPoints: JSONObject) {
  }

  /**
   * Push an event to a specific analytics source.
   */
  override fun pushEvent(
    eventSource: EventSource, eventName: String, dataPoints: Map<String, Any?>?
  ) {
    // Sources never receive null: a missing map becomes an empty one.
    val map = dataPoints ?: hashMapOf()
    AnalyticsFactoryProvider.getAnalyticsSourceInstance(eventSource).pushEvent(eventName, map)
  }

  /**
   * Push an event to a specific analytics source.
   */
  override fun pushEvent(
    eventSource: EventSource, eventName: String, dataPoints: Bundle
  ) {
    AnalyticsFactoryProvider.getAnalyticsSourceInstance(eventSource).pushEvent(eventName, dataPoints)
  }

  /**
   * Push an event to a specific analytics source.
   */
  override fun pushEvent(
    eventSource: EventSource, eventName: String, dataKey: String, dataPoint: Any?
  ) {
    // This wraps the single value as a one-entry map, for example {dataKey: dataPoint}.
    val dataPoints = hashMapOf(dataKey to dataPoint)
    pushEvent(eventSource, eventName, dataPoints)
  }

  override fun pushEvent(eventSource: EventSource, eventName: String) {
    pushEvent(eventSource, eventName, hashMapOf<String, Any?>())
  }

  // The event name doubles as the data key.
  override fun pushEvent(eventSource: EventSource, eventName: String, dataPoint: Any?) {
    // For example, pushEvent(source, "search", 3) sends {"search": 3}.
    pushEvent(eventSource, eventName, hashMapOf(eventName to dataPoint))
  }

  override fun pushEvent(eventSources: EventSources, eventName: String) {
    // The factory expands the EventSources value into a list, and each entry then gets an empty
    // data map.
    pushEvent(AnalyticsFactoryProvider.getAnalyticsEventSources(eventSources), eventName, hashMapOf())
  }

  /**
   * Push an event to multiple analytics sources.
   */
  override fun pushEvent(
    eventSources: EventSources, eventName: String, dataPoints: Map<String, Any?>?
  ) {
    pushEvent(AnalyticsFactoryProvider.getAnalyticsEventSources(eventSources), eventName, dataPoints)
  }

  override fun pushEvent(eventSources: List<EventSource>, eventName: String) {
    pushEvent(eventSources, eventName, hashMapOf())
  }

  /**
   * Push a single event to Multiple Analytics Sources.
   */
  override fun pushEvent(
    eventSources: List<EventSource>, eventName: String, dataPoints: Map<String, Any?>?
  ) {
    // Each source is sent to separately. A null map is turned into an empty one per source by the
    // single-source overload.
    eventSources.forEach { source ->
      pushEvent(source, eventName, dataPoints)
    }
  }

  /**
   * Push a single event to Multiple Analytics Sources.
   */
  override fun pushEvent(eventSources: List<EventSource>, eventName: String, dataPoints: Bundle) {
    eventSources.forEach { source ->
      pushEvent(source, eventName, dataPoints)
    }
  }

  /**
   * Push a single event with one data point to Multiple Analytics Sources.
   */
  override fun pushEvent(
    eventSources: List<EventSource>, eventName: String, dataKey: String, dataPoint: Any?
  ) {
    val dataPoints = hashMapOf(dataKey to dataPoint)
    pushEvent(eventSources, eventName, dataPoints)
  }

  /**
   * Push multiple events to multiple analytics sources.
   */
  override fun pushEvents(eventSources: List<EventSource>, events: Map<String, Map<String, Any?>?>) {
    // Source-major order: each source receives every event, in the map's iteration order, before
    // the next source starts.
    eventSources.forEach { source ->
      events?.forEach {
        pushEvent(source, it.key, it.value)
      }
    }
  }

  /**
   * Push multiple events to a single analytics source.
   */
  override fun pushEvents(eventSource: EventSource, events: Map<String, Map<String, Any?>?>) {
    events.forEach {
      pushEvent(eventSource, it.key, it.value)
    }
  }

  /**
   * Push a property to a specific analytics source
   */
  override fun pushProperty(
    eventSource: EventSource, eventName: String, property: String?
  ) {
    val analytics = AnalyticsFactoryProvider.getAnalyticsSourceInstance(eventSource)
    analytics.setProperty(eventName, property)
  }

  override fun setDefaultDataPoints(
    eventSource: EventSource, dataPoints: Map<String, Any?>
  ) {
    // When defaultDataPoints is null this check fails and the else branch also does nothing, so a
    // null registry silently ignores the call.
    if (AnalyticsEngineHelper.defaultDataPoints?.containsKey(eventSource) == false) {
      // A new source is only registered when the registry is a HashMap. Any other Map type leaves
      // it unchanged. The caller's map is stored as given.
      if (AnalyticsEngineHelper.defaultDataPoints is HashMap) {
        AnalyticsEngineHelper.defaultDataPoints?.let {
          (it as HashMap)[eventSource] = dataPoints
        }
      }
    } else {
      val existing = AnalyticsEngineHelper.defaultDataPoints?.get(eventSource)
      if (existing is HashMap) {
        existing.putAll(dataPoints)
      } else if (existing != null && AnalyticsEngineHelper.defaultDataPoints is HashMap) {
        AnalyticsEngineHelper.defaultDataPoints?.let {
          (it as HashMap)[eventSource] = HashMap(existing).apply { putAll(dataPoints) }
        }
      }
    }
  }

  /**
   * Push Google analytics event directly data layer
   */
  override fun pushDataLayerEvent(eventName: String, data: Map<String, Any?>, context: Context) {
    (AnalyticsFactoryProvider.getAnalyticsSourceInstance(EventSource.GA) as? GoogleAnalytics)?.apply {
      // Inside apply the innermost receiver is the GoogleAnalytics instance, so this resolves to
      // its method, not to this override, and does not recurse. If the GA source is not a
      // GoogleAnalytics instance, the whole call is skipped silently.
      pushDataLayerEvent(eventName, data, context)
    }
  }

  /**
   * Push google analytics event directly to data layer
   */
  override fun pushToDataLayer(data: Map<String, Any?>, context: Context) {
    (AnalyticsFactoryProvider.getAnalyticsSourceInstance(EventSource.GA) as? GoogleAnalytics)?.apply {
      pushToDataLayer(data, context)
    }
  }

  /**
   * Get value from data layer
   *
   * @return value
   */
  override fun getDataLayerProperty(property: String, context: Context): Any? {
    (AnalyticsFactoryProvider.getAnalyticsSourceInstance(EventSource.GA) as? GoogleAnalytics)?.apply {
      // Returning here exits getDataLayerProperty directly, because apply is inline.
      return getDataLayerProperty(property, context)
    }
    // Reached only when the GA source is not a GoogleAnalytics instance. A null from the data
    // layer itself looks the same to callers.
    return null
  }


  /**
   * MoEngage (CLM)
   */

  /**
   * Set alias
   */
  override fun setAlias(alias: Any) {
    (AnalyticsFactoryProvider.getAnalyticsSourceInstance(EventSource.CLM) as? MoEngageAnalytics)?.apply {
      // Every CLM call below runs only if the CLM source is a MoEngageAnalytics instance and is
      // skipped silently otherwise. Each call resolves to that instance's method, not to this
      // class.
      setAlias(alias)
    }
  }

  /**
   * Set users Attributes
   */
  override fun setUserAttributes(userAttributes: ClmUserAttributes) {
    (AnalyticsFactoryProvider.getAnalyticsSourceInstance(EventSource.CLM) as? MoEngageAnalytics)?.apply {
      setUserAttributes(userAttributes)
    }
  }

  /**
   * Pass MoEngage Payload
   * Pass payload of FCM Push Notification to MoEngage
   */
  override fun passMoEngagePayload(message: RemoteMessage) {
    (AnalyticsFactoryProvider.getAnalyticsSourceInstance(EventSource.CLM) as? MoEngageAnalytics)?.apply {
      passMoEngagePayload(message)
    }
  }

  /**
   * Set Unique Id
   */
  override fun setUniqueId(uniqueId: Any) {
    (AnalyticsFactoryProvider.getAnalyticsSourceInstance(EventSource.CLM) as? MoEngageAnalytics)?.apply {
      setUniqueId(uniqueId)
    }
  }

  /**
   * Send Push Token
   */
  @Throws(JSONException::class)
  override fun sendPushToken(token: String) {
    (AnalyticsFactoryProvider.getAnalyticsSourceInstance(EventSource.CLM) as? MoEngageAnalytics)?.apply {
      sendPushToken(token)
    }
  }

  /**
   * Is MoEngage Push Message
   *
   * @return true or false
   */
  override fun isMoEngagePushMessage(message: RemoteMessage): Boolean {
    // Reports false when no MoEngageAnalytics instance is available, so such messages are treated
    // as not belonging to MoEngage.
    return (AnalyticsFactoryProvider.getAnalyticsSourceInstance(EventSource.CLM) as? MoEngageAnalytics)?.isMoEngagePushMessage(
      message
    ) ?: false
  }

  /**
   * Send Notification Received To MoEngage
   */
  override fun sendNotificationReceivedToMoEngage(payload: Map<String, String>) {
    (AnalyticsFactoryProvider.getAnalyticsSourceInstance(EventSource.CLM) as? MoEngageAnalytics)?.apply {
      sendNotificationReceived(payload)
    }
  }

  /**
   * Send Notification Clicked To MoEngage
   */
  override fun sendNotificationClickedToMoEngage(intent: Intent) {
    (AnalyticsFactoryProvider.getAnalyticsSourceInstance(EventSource.CLM) as? MoEngageAnalytics)?.apply {
      sendNotificationClicked(intent)
    }
  }

  /**
   * Send Notification Permission
   */
  override fun sendNotificationPermissionToMoEngage(isGranted: Boolean) {
    (AnalyticsFactoryProvider.getAnalyticsSourceInstance(EventSource.CLM) as? MoEngageAnalytics)?.apply {
      sendNotificationPermission(isGranted)
    }
  }

  /**
   * Set App Status (first-time install or not)
   */
  override fun setAppStatus(isFirstTimeInstall: Boolean) {
    (AnalyticsFactoryProvider.getAnalyticsSourceInstance(EventSource.CLM) as? MoEngageAnalytics)?.apply {
      setAppStatus(isFirstTimeInstall)
    }
  }

  /**
   * LogOut The User From MoEngage
   */
  override fun logoutFromClmSdk() {
    (AnalyticsFactoryProvider.getAnalyticsSourceInstance(EventSource.CLM) as? MoEngageAnalytics)?.apply {
      logoutUser()
    }
  }

  /**
   * Init MoEngage
   */
  override fun initClmSdk(config: ClmSdkConfig) {
    (AnalyticsFactoryProvider.getAnalyticsSourceInstance(EventSource.CLM) as? MoEngageAnalytics)?.apply {
      initMoEngage(config)
    }
  }

  /**
   * Initialise Mi Push For MoEngage
   */
  override fun initialiseMiPush(appKey: String, appId: String) {
    (AnalyticsFactoryProvider.getAnalyticsSourceInstance(EventSource.CLM) as? MoEngageAnalytics)?.apply {
      initialiseMiPush(appKey, appId)
    }
  }
}
