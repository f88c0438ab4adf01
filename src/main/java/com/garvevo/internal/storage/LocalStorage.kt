package com.garvevo.internal.storage

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * This is the wrapper for local storage
 * */
internal interface LocalStorage {
    /**
     * KEY_CACHED_SNACKBAR_RULES is absent from the StringDef, so lint flags it when passed to
     * these methods.
     */
    @LocalStorageKey
    companion object{
        /**
         * Keep track User Account Ad ID
         * */
        const val KEY_USER_AD_ID = "user_ad_id"
        const val KEY_GAID = "gaid"
        /**
         * Use to keep track Cached Ads
         * */
        const val KEY_CACHED_AD = "cached_ad"
        /**
         * Saved with KEY_CACHED_AD, and only after a complete image download.
         */
        const val KEY_CACHED_AD_NAME = "ad_name" // File path of the cached ad image
        /**
         * Use to keep track Cached Snackbar Rules
         * */
        const val KEY_CACHED_SNACKBAR_RULES = "snackbar_eng_"
    }
    /**
     * To restrict key to unknown value
     * we must have specified keys in code
     * */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(KEY_USER_AD_ID, KEY_GAID, KEY_CACHED_AD, KEY_CACHED_AD_NAME)
    annotation class LocalStorageKey
    /**
     * Fetch Data from local storage
     * @param key - key to search for
     * @return data if match else null
     * */
    operator fun get(@LocalStorageKey key: String): String?

    fun hasKey(@LocalStorageKey key: String): Boolean
    /**
     * Save Data to local storage
     * @param key - key to store
     * @param value - value to store
     * */
    fun save(@LocalStorageKey key: String, value: String)
    /**
     * Clear store by key
     * @param key - key to delete
     * */
    fun clear(@LocalStorageKey key:String)

}
