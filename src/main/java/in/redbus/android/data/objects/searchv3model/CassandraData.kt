/*
 * Carries search and device details (times, coordinates, ids, app version, country and route ids)
 * as a plain data class that Gson maps to and from JSON through the @SerializedName keys.
 */
package `in`.redbus.android.data.objects.searchv3model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and fields missing from
 * the JSON keep "" or zero. The last three properties use camelCase names mapped to snake_case
 * keys.
 */
data class CassandraData(

        @SerializedName("opened_at_utc")
        val opened_at_utc: String = "",

        @SerializedName("latitude")
        val latitude: Double = 0.0,

        @SerializedName("longitude")
        val longitude: Double = 0.0,

        @SerializedName("device_id")
        val device_id: String = "",

        @SerializedName("ip")
        val ip: String = "",

        @SerializedName("user_id")
        val user_id: String = "",

        @SerializedName("app_version")
        val app_version: String = "",

        @SerializedName("json_serialized_string")
        val json_serialized_string: String = "",

        @SerializedName("country_code")
        val country_code: String = "",

        @SerializedName("source_id")
        val sourceId: Long = 0,

        @SerializedName("destination_id")
        val destinationId: Long = 0,

        @SerializedName("search_doj_utc")
        val searchDojUtc: String = ""
)
