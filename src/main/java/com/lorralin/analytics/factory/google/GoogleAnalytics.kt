/*
 * Sends analytics events to Firebase Analytics, forwards the same events to the network module,
 * and reads and writes the Tag Manager data layer. The map overload of pushEvent turns each value
 * into a string inside a Bundle and hands it to the Bundle overload. The Bundle overload does its
 * work only when the config is not in debug mode and analytics is enabled. One shared instance is
 * created in HOLDER and returned through the companion's lazy instance property.
 */
package com.lorralin.analytics.factory.google

import android.content.Context
import android.os.Bundle
import com.google.android.gms.tagmanager.TagManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.lorralin.analytics.AnalyticsConfigManager
import com.lorralin.analytics.AnalyticsEngineHelper
import com.lorralin.analytics.EventSource
import com.lorralin.analytics.LogManager
import com.lorralin.analytics.factory.Analytics
import `in`.redbus.networkmodule.NetworkManagerImpl

class GoogleAnalytics : Analytics() {

    companion object {
        private val analyticsInstance by lazy { HOLDER.INSTANCE }

        val instance: Analytics
            get() = analyticsInstance
    }

    val TAG = "ANALYTICS EVENT - GOOGLE ANALYTICS"

    /**
     * The lazy block runs only once, so if AnalyticsEngineHelper.context is null on first access
     * this stays null for the life of the object, and every later logEvent or setUserProperty call
     * is skipped.
     */
    private val firebaseAnalytics by lazy {
        AnalyticsEngineHelper.context?.let {
            FirebaseAnalytics.getInstance(it)
        }
    }

    override fun pushEvent(eventName: String, dataPoints: Map<String, Any?>?) {
        val bundle = Bundle()
        // Each value is stored through toString, so 5 becomes "5"; null values are stored as null
        // strings.
        dataPoints?.forEach { (t, u) -> bundle.putString(t, u?.toString()) }
        pushEvent(eventName = eventName, dataPoints = bundle)
    }

    override fun pushEvent(eventName: String, dataPoints: Bundle) {

        if (!AnalyticsConfigManager.analyticsConfig.isDebug && AnalyticsConfigManager.analyticsConfig.isAnalyticsEnable) {
            // Default data points are added to the bundle first, so Firebase, the network module
            // and the log all receive them.
            AnalyticsEngineHelper.addDefaultDataPoints(EventSource.GA, dataPoints)
            firebaseAnalytics?.logEvent(eventName, dataPoints)
            NetworkManagerImpl.getInstance().setUxEventsValues(eventName, dataPoints,
                EventSource.GA.toString())
            LogManager.printEvent(EventSource.GA, eventName, dataPoints, TAG)
        }
    }


   fun  getDataLayerProperty(property: String, context: Context): Any? {
       return TagManager.getInstance(context).dataLayer.get(property)
    }

    fun pushDataLayerEvent(eventName: String, data: Map<String, Any?>, context: Context) {
        TagManager.getInstance(context).dataLayer.pushEvent(eventName, data)
    }

    fun pushToDataLayer(data: Map<String, Any?>, context: Context) {
        TagManager.getInstance(context).dataLayer.apply {
            for (key in data.keys) {
                // A null value is pushed as Unit instead of null.
                this.push(key, data[key] ?: Unit)
            }
        }
    }

    override fun setProperty(property: String, value: String?) {
        // Unlike pushEvent, this does not check the debug or enable flags.
        firebaseAnalytics?.setUserProperty(property, value)
    }


    object HOLDER {
        private val analytics = GoogleAnalytics()

        val INSTANCE: Analytics
            get() = analytics
    }
}
