/*
 * Gson model of a status reply with a COVID19SafetyPlus feature flag and a list of city names.
 */
package `in`.redbus.busHire.bushirehome.model

import com.google.gson.annotations.SerializedName

data class SafetyPlusStatusResponse(
        @SerializedName("Feature") val feature: Feature?,
        @SerializedName("ConstData") val constData: ConstData?
) {
    /**
     * Every field is nullable because Gson leaves absent JSON keys null.
     */
    data class Feature(
            @SerializedName("COVID19SafetyPlus") val covid19SafetyPlus: Boolean?
    )

    data class ConstData(
            @SerializedName("CityList") val cityList: List<String>?
    )
}
