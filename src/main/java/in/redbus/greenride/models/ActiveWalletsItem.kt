/*
 * Holds one wallet entry and makes it Parcelable for passing between Android components.
 * writeToParcel writes the fields in declaration order, and the Parcel constructor reads them back
 * in that same order. Booleans are stored as 0 or 1 ints. Nullable Ints are written as a presence
 * flag followed by the value only when it is non-null.
 */
package `in`.redbus.greenride.models

import android.os.Parcel
import android.os.Parcelable

data class ActiveWalletsItem(
    val isLinked: Boolean,
    val walletType: Int = 0,
    val walletName: String = "",
    val isPrimary: Boolean,
    val isBalanceErr: Boolean,
    val channel: Int? = null,
    val ID: Int? = null,
    val isPayLater: Boolean,
    val isActive: Boolean,
    val walletAmount: Double = 0.0,
    val imageUrl: String? = null,
    val isEligible: String? = null,
    val pgTypeId: String = "",
    val isRedeemPrimary: Boolean = false,
    val pgName: String = "",
    val offerText: String = "",
    val termsAndConditionLink: String = "",
    val isRedeemAvailable: Boolean
): Parcelable {
    /**
     * The reads must match writeToParcel one for one. A single extra or missing read shifts every
     * later field, so a boolean could end up holding a string's slot.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isLinked) 1 else 0)
        parcel.writeInt(walletType)
        parcel.writeString(walletName)
        parcel.writeInt(if (isPrimary) 1 else 0)
        parcel.writeInt(if (isBalanceErr) 1 else 0)
        // For example, channel = 5 writes 1 and then 5, while null writes only 0. The reader
        // checks the flag before it reads a value.
        if (channel != null) {
            parcel.writeInt(1)
            parcel.writeInt(channel)
        } else {
            parcel.writeInt(0)
        }
        if (ID != null) {
            parcel.writeInt(1)
            parcel.writeInt(ID)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (isPayLater) 1 else 0)
        parcel.writeInt(if (isActive) 1 else 0)
        // The double keeps its own slot in the sequence, between the isActive int and the imageUrl
        // string.
        parcel.writeDouble(walletAmount)
        parcel.writeString(imageUrl)
        parcel.writeString(isEligible)
        parcel.writeString(pgTypeId)
        parcel.writeInt(if (isRedeemPrimary) 1 else 0)
        parcel.writeString(pgName)
        parcel.writeString(offerText)
        parcel.writeString(termsAndConditionLink)
        parcel.writeInt(if (isRedeemAvailable) 1 else 0)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the CREATOR field by name to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ActiveWalletsItem> {
        override fun createFromParcel(parcel: Parcel): ActiveWalletsItem {
            return ActiveWalletsItem(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<ActiveWalletsItem?> {
            return arrayOfNulls(size)
        }
    }
}
