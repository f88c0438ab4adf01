/*
 * Maps bus image JSON, sending key meta to a text map and keys bT and global to BusImagesMeta.
 */
package `in`.redbus.android.data.objects.seat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so an absent key leaves it null.
 */
@Parcelize
data class SafetyBusImg(
    @SerializedName("meta")
    val imageTextMap: Map<String, String>?,
    @SerializedName("bT")
    val busImageArray: BusImagesMeta?,
    @SerializedName("global")
    val busImageGlobalArray: BusImagesMeta?,
) :
    Parcelable
