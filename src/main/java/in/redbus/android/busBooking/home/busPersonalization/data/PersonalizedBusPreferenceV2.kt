/*
 * Gson-mapped, parcelable response that holds a success flag and the bus preference list read from
 * the JSON key "details"; Parcelize generates its Parcelable code.
 */
package `in`.redbus.android.busBooking.home.busPersonalization.data

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude

import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
@EvdezoInclude
data class PersonalizedBusPreferenceV2(@SerializedName("success") val success: Boolean,
                                       @SerializedName("details") val allBusPreference: List<PersonalizedBusPreference>):Parcelable
