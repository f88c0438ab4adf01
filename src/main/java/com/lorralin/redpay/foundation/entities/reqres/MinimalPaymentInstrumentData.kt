/*
 * Holds one payment instrument as parsed from JSON by Gson, with each property bound to the JSON
 * key named in its SerializedName annotation.
 */
package com.lorralin.redpay.foundation.entities.reqres

import com.google.gson.annotations.SerializedName

/**
 * Only imageUrls and offlineBlockDuration are nullable, so a response may leave them out. Gson
 * sets fields by reflection, so a missing Int or Boolean key yields 0 or false rather than an
 * error.
 */
data class MinimalPaymentInstrumentData(@SerializedName("instrumentId")
                                        val instrumentId: Int,
                                        @SerializedName("sectionId")
                                        val sectionId: Int,
                                        @SerializedName("instrumentName")
                                        val instrumentName: String,
                                        @SerializedName("imageUrls")
                                        val imageUrls: List<String>?,
                                        @SerializedName("isOffline")
                                        val isOffline: Boolean,
                                        @SerializedName("isPubSubEnabled")
                                        val isPubSubEnabled: Boolean,
                                        @SerializedName("pubSubPollingTime")
                                        val pubSubPollingTime: Int,
                                        @SerializedName("offlineBlockDuration")
                                        val offlineBlockDuration: Long?)
