/*
 * Gathers the string keys, intent action names, numeric codes, notification channel names and
 * location-update settings that the tracking code shares. They all live in one object as
 * compile-time constants, so callers refer to them by name instead of repeating literals.
 */
package com.lorralin.tracking.constant

import android.content.Context

object TrackingConstants {
    const val OK = "OK"
    const val RESPONSE_CODE_200 = 200

    /**
     * The consumer and publisher services get different numbers (101 and 100), so each one can be
     * told apart.
     */
    const val CONSUMER_SERVICE_ID = 101
    const val PUBLISHER_SERVICE_ID = 100

    const val STOP_CONSUMER_SERVICE = "STOP_CONSUMER_SERVICE"
    const val START_CONSUMER_SERVICE = "START_CONSUMER_SERVICE"
    const val STOP_LOCATION_PUSH_SERVICE = "STOP_LOCATION_PUSH_SERVICE"
    const val START_LOCATION_PUSH_SERVICE = "START_LOCATION_PUSH_SERVICE"

    const val CHANNEL_NAME = "Channel_Name"
    const val CHANNEL_ID = "LOCATION_PUSH_SERVICE_CHANNEL_ID"
    const val DEFAULT_CHANNEL_NAME = "TRACKING_APP"
    /**
     * The displacement is a Float and both intervals are Longs. The two intervals are equal, so
     * the normal and fastest update rates match.
     */
    const val SMALLEST_DISPLACEMENT = 20f
    const val UPDATE_LOCATION_INTERVAL = 5000L
    const val UPDATE_LOCATION_FASTEST_INTERVAL = 5000L

    /**
     * These are integer result codes for the permission check: 20 means all permissions are
     * granted and 21 means at least one is missing.
     */
    const val ALL_REQUIRED_PERMISSION_GIVEN = 20
    const val REQUIRED_PERMISSION_MISSING = 21
    const val ERROR = "ERROR"
    const val SUCCESS = "SUCCESS"

    const val CALL_FROM_BOOT_COMPLETE = "boot_complete"
    const val CLEAR_LISTENING_JOB = "clearListenerJob"

    const val START_LISTENING = "stopListening"

    /**
     * This can be a const only because Context.MODE_PRIVATE is itself a compile-time int constant.
     */
    const val PRIVATE_MODE = Context.MODE_PRIVATE

    const val FIREBASE_AUTH_FAILED = "Firebase authentication failed for given user"
    const val FIREBASE_LISTENING_ERROR = "Current snapshot data is null and snapshot doesn't exists"

    /**
     * This is the preference file name, followed by the keys and default value stored in it.
     */
    const val PUSH_PREF_NAME = "push_data"
    const val PUSH_DEFAULT_VALUE = "default"
    const val PUSH_TRIP_ID = "trip_id"
    const val PUSH_CONFIG = "push_config"
    const val BUSINESS_UNIT = "BusinessUnit"
    const val SDK_VERSION_NAME = "sdk_version"
    const val TRACKING_INITIALISED_VALUE = "Tracking has been initialized from client."

    const val PROJECT_ID = "YOUR_FIREBASE_PROJECT_ID"
    const val ID = "id"
    const val OS = "os"

    const val FIREBASE_NAME = "trackerFire"
    const val FIREBASE_API_KEY = "YOUR_FIREBASE_API_KEY"
    const val FIREBASE_APPLICATION_ID = "YOUR_FIREBASE_APPLICATION_ID"

    /**
     * These are field keys for published data. TRIP_ID has the same string as PUSH_TRIP_ID.
     */
    const val TIME_STAMP = "timestamp"
    const val SUBS_ID = "subscr_id"
    const val DEVICE_ID = "dev_id"
    const val TRIP_ID = "trip_id"
    const val USER_TYPE = "user_type"

    const val TRACKING_INITIALISED = "TrackingInitialized"

    /**
     * These are positions in an ordered sequence: the collection comes first at 0 and the document
     * second at 1.
     */
    const val DOCUMENT_INDEX = 1
    const val COLLECTION_INDEX = 0

    const val SUBSCRIBER = "SUBSCRIBER"


}
