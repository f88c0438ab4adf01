/*
 * Collects the settings for a tracking push setup: notification text and image, target activity,
 * GPS request timing, priority and displacement, logging, device and app identifiers, and an
 * optional pending intent and callback. Callers fill a nested Builder through chained setters,
 * then call build to copy every value into an immutable holder. Nothing is checked, so any value
 * never set stays null.
 */
package com.lorralin.tracking.builder

import android.app.PendingIntent

import com.lorralin.tracking.listener.TrackingPushCallBack

/**
 * The constructor is private, so instances come only from Builder.build. The pending intent and
 * callback are marked transient, so serializers that honour the JVM transient modifier skip them.
 */
class TrackingPushBuilder private constructor(
    val businessUnit: String?,
    val os: String?,
    val channelName: String?,
    val notificationHeader: String?,
    val notificationSubHeader: String?,
    val notificationImage: String?,
    val targetActivityName: String?,
    val priority: Int?,
    val notificationDescription: String?,
    val interval: Long?,
    val displacement: Float?,
    val fastestInterval: Long?,
    val enableLogs: Boolean?,
    val deviceId: String?,
    val appVersion: String?,
    @Transient val pendingIntent: PendingIntent?,
    @Transient val trackingPushCallBack: TrackingPushCallBack?
) {
    /**
     * Each setter writes one field and returns this same Builder through apply, so calls can be
     * chained in any order. A later call to the same setter overwrites the earlier value.
     */
    data class Builder(
        var businessUnit: String? = null,
        var os: String? = null,
        var channelName: String? = null,
        var notificationHeader: String? = null,
        var notificationSubHeader: String? = null,
        var notificationImage: String? = null,
        var targetActivityName: String? = null,
        var interval: Long? = null,
        var displacement: Float? = null,
        var fastestInterval: Long? = null,
        var priority: Int? = null,
        var enableLogs: Boolean? = null,
        var deviceId: String? = null,
        var appVersion: String? = null,
        @Transient var pendingIntent: PendingIntent? = null,
        @Transient var trackingPushCallBack: TrackingPushCallBack? = null,
        var notificationDescription: String? = null
    ) {
        fun businessUnit(businessUnit: String) = apply { this.businessUnit = businessUnit }
        fun channelName(channelName: String) = apply { this.channelName = channelName }
        fun notificationDescription(notificationDescription: String) = apply {
            this.notificationDescription = notificationDescription
        }

        fun notificationHeader(notificationHeader: String) =
            apply { this.notificationHeader = notificationHeader }

        fun notificationImage(notificationImage: String) =
            apply { this.notificationImage = notificationImage }

        fun notificationSubHeader(notificationSubHeader: String) =
            apply { this.notificationSubHeader = notificationSubHeader }

        fun os(os: String) = apply { this.os = os }
        fun sendAppVersion(appVersion: String) = apply { this.appVersion = appVersion }
        fun sendDeviceId(deviceId: String) = apply { this.deviceId = deviceId }
        /**
         * The value is stored as the caller's own object, with no copy.
         */
        fun sendPendingIntent(pendingIntent: PendingIntent) = apply {
            this.pendingIntent =
                pendingIntent
        }

        fun enableLogs(enableLogs: Boolean) = apply { this.enableLogs = enableLogs }
        fun setGpsRequestDisplacement(displacement: Float) =
            apply { this.displacement = displacement }

        fun setGpsRequestFastestInterval(fastestInterval: Long) =
            apply { this.fastestInterval = fastestInterval }

        fun setGpsRequestPriority(priority: Int) = apply { this.priority = priority }
        fun setGpsRequestTimeInterval(interval: Long) = apply { this.interval = interval }
        fun targetClassName(targetActivityName: String) =
            apply { this.targetActivityName = targetActivityName }

        /**
         * Unlike the other setters, this one accepts null, so an earlier callback can be cleared.
         */
        fun trackingPushCallBack(trackingPushCallBack: TrackingPushCallBack?) = apply {
            this.trackingPushCallBack = trackingPushCallBack
        }

        /**
         * Arguments are passed by position, so they must follow the constructor's parameter order.
         * Here notificationDescription is ninth, after priority and before interval, even though
         * it is declared last in Builder.
         */
        fun build() = TrackingPushBuilder(
            businessUnit,
            os,
            channelName,
            notificationHeader,
            notificationSubHeader,
            notificationImage,
            targetActivityName,
            priority,
            notificationDescription,
            interval,
            displacement,
            fastestInterval,
            enableLogs,
            deviceId,
            appVersion,
            pendingIntent,
            trackingPushCallBack
        )
    }
}
