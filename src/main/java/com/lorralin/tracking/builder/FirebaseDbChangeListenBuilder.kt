/*
 * Collects the settings for listening to Firebase database changes into a read-only object made
 * through a fluent nested Builder. Each setter stores one value and returns the same Builder, so
 * calls can be chained before build(). Any setting never set stays null.
 */
package com.lorralin.tracking.builder

import com.lorralin.tracking.listener.FirebaseDbChangeCallBack

/**
 * The private constructor means instances come only from Builder.build().
 */
class FirebaseDbChangeListenBuilder private constructor(
    val businessUnit: String?,
    val os: String?,
    val channelName: String?,
    val appVersion: String?,
    val dbListenInForeground: Boolean?,
    val firebaseDbChangeListener: FirebaseDbChangeCallBack?
) {

    /**
     * Its properties are public vars with null defaults, so they can also be set through the
     * constructor or directly.
     */
    data class Builder(
        var businessUnit: String? = null,
        var os: String? = null,
        var channelName: String? = null,
        var appVersion: String? = null,
        var dbListenInForeground: Boolean? = null,
        var firebaseDbChangeListener: FirebaseDbChangeCallBack? = null
    ) {
        fun setAppVersion(appVersion: String) = apply { this.appVersion = appVersion }
        /**
         * Copies the values held at call time, so later setter calls do not change an already
         * built object.
         */
        fun build() = FirebaseDbChangeListenBuilder(
            this.businessUnit, this.os, this.channelName, this.appVersion,
            this.dbListenInForeground, this.firebaseDbChangeListener
        )

        fun businessUnit(businessUnit: String) = apply { this.businessUnit = businessUnit }
        fun channelName(channelName: String) = apply { this.channelName = channelName }
        fun firebaseDBListenInForeground(dbListenInForeground: Boolean) =
            apply { this.dbListenInForeground = dbListenInForeground }

        fun firebaseDbChangeListener(firebaseDbChangeListener: FirebaseDbChangeCallBack) =
            apply { this.firebaseDbChangeListener = firebaseDbChangeListener }

        fun os(os: String) = apply { this.os = os }
    }
}
