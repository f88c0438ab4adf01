/*
 * Holds a profile payload as nested immutable values that Gson can fill from JSON and Android can
 * pass between components as Parcelables. At the top level only banner is required, and sections
 * group detail items under titles.
 */
package com.lorralin.core.entities.profile

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class ProfileData(
    val isWalletEnabled: Boolean? = null,
    val contextIds: List<String>? = null,
    val banner: Banner,
    val userData: UserData? = null,
    val sections: List<SectionItem>? = null
) : Parcelable {

    /**
     * The JSON key image fills bannerList, which defaults to an empty list when built in Kotlin
     * without it.
     */
    @Parcelize
    data class Banner(
        val baseUrl: String,
        @SerializedName("image") val bannerList: List<String> = emptyList()
    ) : Parcelable

    /**
     * name and id are required; action and meta may be null.
     */
    @Parcelize
    data class DetailItem(
        val name: String,
        val action: String? = null,
        val id: Int,
        val meta: String? = null
    ) : Parcelable

    /**
     * Only createdDate is required; every other user field may be null.
     */
    @Parcelize
    data class UserData(
        val name: String?=null,
        val phone:String?=null,
        val email:String?=null,
        val image:List<String>?=null,
        val createdDate:String,
        val totalCarbonSaving:Double?=null,
        val totalDistance:Double?=null,
        val totalTrips: Int? = null
    ):Parcelable


    @Parcelize
    data class SectionItem(
        val sectionTitle: String,
        val items: List<DetailItem>
    ) : Parcelable
}
