/*
 * Describes the Gson-mapped shape of one user's payment-options response. It holds a nullable list
 * of preferred instruments, each a type string plus optional details, and a saved-cards block
 * whose cards sit in a map keyed by the JSON object's keys. Only SavedCard can be passed between
 * Android components, through a hand-written Parcelable. Its write order in writeToParcel must
 * match the read order in createFromParcel exactly, because a parcel stores values by position and
 * not by name.
 */
package `in`.redbus.android.data.objects.payments.v3

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserSpecificPayment(
    @SerializedName("PreferredInstruments")
    val prefferedInstruments:List<PreferredInstruments>?,
    @SerializedName("SavedCards")
    val savedCards: SavedCards){
    /**
     * Pairs an instrument's Type string with its Data, which is nullable and needs a null check
     * before any instrument details are read.
     */
    data class PreferredInstruments(@SerializedName("Type")
                               val type: String,
                               @SerializedName("Data")
                               val data: PreferredInstrumentsDataResponse?){
       /**
        * Flat record of one instrument's attributes. The Kotlin names isEligibilityCheckRequired
        * and healthCheck differ from their JSON keys IsEC_Req and H_Flag, so searching the payload
        * by property name will miss them.
        */
       data class  PreferredInstrumentsDataResponse(
           @SerializedName("Id")
           val id: Int,
           @SerializedName("T_Name")
           val t_Name: String?,
           @SerializedName("Name")
           val name: String,
           @SerializedName("IsFC_Enabled")
           val isFC_Enabled: Boolean,
           @SerializedName("IsPS_Enabled")
           val isPS_Enabled: Boolean,
           @SerializedName("PS_Time")
           val pS_Time: Int,
           @SerializedName("Msg")
           val msg: String?,
           @SerializedName("D_Msg")
           val d_Msg: String?,
           @SerializedName("I_Msg")
           val i_Msg: String?,
           @SerializedName("Is_Sdk")
           val is_Sdk: Boolean,
           @SerializedName("IsCD_Required")
           val isCD_Required: Boolean,
           @SerializedName("IsDisabled")
           val isDisabled: Boolean,
           @SerializedName("ImageUrl")
           val imageUrl: String?,
           @SerializedName("IsOffline")
           val isOffline: Boolean,
           @SerializedName("CanDelay")
           val canDelay: Boolean,
           @SerializedName("T_Id")
           val t_Id: Int,
           @SerializedName("S_Id")
           val s_Id: Int,
           @SerializedName("IsEC_Req")
           val isEligibilityCheckRequired: Boolean,
           @SerializedName("card_token")
           val card_token: String?,
           @SerializedName("H_Flag")
           val healthCheck: String?)
    }
    /**
     * status and msg describe the saved-card lookup itself. user_cards maps JSON keys to cards and
     * is nullable, so an absent key gives null rather than an empty map.
     */
    data class SavedCards(
        @SerializedName("status")
        val status: Int,
        @SerializedName("msg")
        val msg: String?,
        @SerializedName("user_cards") val savedCards: Map<String, SavedCard>?) {
        data class SavedCard(
            @SerializedName("isDomestic")
            val isDomestic: String,
            @SerializedName("expiry_month")
            val expiry_month: String,
            @SerializedName("card_mode")
            val card_mode: String,
            @SerializedName("is_expired")
            val is_expired: Int,
            @SerializedName("card_cvv")
            val card_cvv: Int,
            @SerializedName("card_no")
            var card_no: String,
            @SerializedName("card_token")
            val card_token: String,
            @SerializedName("card_name")
            val card_name: String,
            @SerializedName("card_type")
            val card_type: String,
            @SerializedName("expiry_year")
            val expiry_year: String,
            @SerializedName("name_on_card")
            val name_on_card: String,
            @SerializedName("card_brand")
            val card_brand: String,
            @SerializedName("card_bin")
            val card_bin: String?,
            @SerializedName("S_Id")
            val sectionId: Int,
            @SerializedName("Id")
            val InstrumentId: Int,
            @SerializedName("IsFC_Enabled")
            val isFC_Enabled: Boolean,
            @SerializedName("IsPS_Enabled")
            val isPS_Enabled: Boolean,
            @SerializedName("PS_Time")
            val pS_Time: Int,
            var isDisabled: Boolean,
            var clientId: Int) : Parcelable {


            /**
             * Zero means the parcel carries no file descriptors.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Writes twenty values in constructor order. Adding a property needs a write here and
             * a read at the same position in createFromParcel; otherwise every later value shifts
             * and is decoded into the wrong field.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(isDomestic)
                parcel.writeString(expiry_month)
                parcel.writeString(card_mode)
                parcel.writeInt(is_expired)
                parcel.writeInt(card_cvv)
                parcel.writeString(card_no)
                parcel.writeString(card_token)
                parcel.writeString(card_name)
                parcel.writeString(card_type)
                parcel.writeString(expiry_year)
                parcel.writeString(name_on_card)
                parcel.writeString(card_brand)
                parcel.writeString(card_bin)
                parcel.writeInt(sectionId)
                parcel.writeInt(InstrumentId)
                // Booleans travel as ints, 1 for true and 0 for false, and are decoded with != 0
                // when read back.
                parcel.writeInt(if (isFC_Enabled) 1 else 0)
                parcel.writeInt(if (isPS_Enabled) 1 else 0)
                parcel.writeInt(pS_Time)
                parcel.writeInt(if (isDisabled) 1 else 0)
                parcel.writeInt(clientId)
            }

            /**
             * Declared as a companion object named CREATOR because Android looks up that static
             * field to rebuild Parcelable objects.
             */
            companion object CREATOR : Parcelable.Creator<SavedCard> {
                /**
                 * Reads in the same order as writeToParcel. Every String except card_bin is forced
                 * non-null with !! to match the non-null constructor types, so reading a null
                 * there throws NullPointerException.
                 */
                override fun createFromParcel(parcel: Parcel): SavedCard {
                    return SavedCard(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readInt()
                    )
                }

                /**
                 * Gives Android a correctly typed SavedCard array for unparceling arrays, with
                 * every slot starting as null.
                 */
                override fun newArray(size: Int): Array<SavedCard?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }
}
