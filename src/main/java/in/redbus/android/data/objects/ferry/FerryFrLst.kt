/*
 * Holds one ferry fare entry parsed from JSON by Gson, with a nullable class name and ten fee
 * amounts, and lets it pass between Android components as a Parcelable. writeToParcel writes the
 * fields in a fixed order, and Creator reads them back in that same order through the constructor,
 * so all three must change together.
 */
package `in`.redbus.android.data.objects.ferry

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class FerryFrLst : Parcelable {

    class Creator : Parcelable.Creator<FerryFrLst> {
        override fun createFromParcel(source: Parcel): FerryFrLst {
            // Reads the string first, then ten doubles in constructor order. A Parcel stores no
            // field names, so any mismatch with writeToParcel silently shifts values; for example,
            // swapping two writes swaps adultFee and childFee.
            return FerryFrLst(source.readString(), source.readDouble(), source.readDouble(), source.readDouble(),
                    source.readDouble(), source.readDouble(), source.readDouble(), source.readDouble(),
                    source.readDouble(), source.readDouble(), source.readDouble())
        }

        override fun newArray(size: Int): Array<FerryFrLst?> {
            return arrayOfNulls(size)
        }
    }

    @SerializedName("ferryClass")
    val ferryClass: String?

    @SerializedName("adultFee")
    val adultFee: Double

    @SerializedName("childFee")
    val childFee: Double

    @SerializedName("rTripAdultFee")
    val rTripAdultFee: Double

    @SerializedName("rTripChildFee")
    val rTripChildFee: Double

    @SerializedName("baseAdFee")
    val baseAdFee: Double

    @SerializedName("baseChFee")
    val baseChFee: Double

    /**
     * This is the only mutable field, so surCharge can change after construction while every other
     * fee stays fixed.
     */
    @SerializedName("surCharge")
    var surCharge: Double

    @SerializedName("deptFee")
    val deptFee: Double

    /**
     * The JSON key is "BTFee" while the property is btFee; the annotation keeps the mapping.
     */
    @SerializedName("BTFee")
    val btFee: Double

    @SerializedName("confFee")
    val confFee: Double

    constructor(ferryClass: String?, adultFee: Double, childFee: Double, rTripAdultFee: Double, rTripChildFee: Double,
                baseAdFee: Double, baseChFee: Double, surCharge: Double, deptFee: Double, btFee: Double, confFee: Double) {
        this.ferryClass = ferryClass
        this.adultFee = adultFee
        this.childFee = childFee
        this.rTripAdultFee = rTripAdultFee
        this.rTripChildFee = rTripChildFee
        this.baseAdFee = baseAdFee
        this.baseChFee = baseChFee
        this.surCharge = surCharge
        this.deptFee = deptFee
        this.btFee = btFee
        this.confFee = confFee
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ferryClass)
        dest.writeDouble(adultFee)
        dest.writeDouble(childFee)
        dest.writeDouble(rTripAdultFee)
        dest.writeDouble(rTripChildFee)
        dest.writeDouble(baseAdFee)
        dest.writeDouble(baseChFee)
        dest.writeDouble(surCharge)
        dest.writeDouble(deptFee)
        dest.writeDouble(btFee)
        dest.writeDouble(confFee)
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which the Parcelable machinery looks up by that
         * name.
         */
        @JvmField
        val CREATOR = Creator()
    }
}
