/*
 * Holds a polyline points string, mapped by Gson from the JSON key points.
 */
package `in`.redbus.greenride.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OverviewPolyline(@SerializedName("points") var points: String = ""): Serializable
