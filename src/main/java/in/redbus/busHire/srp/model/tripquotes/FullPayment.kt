/*
 * Holds a quote's full-payment amounts, discount state, paid date and totals from JSON and makes
 * them Parcelable. writeToParcel writes the nine fields in declaration order. Each nullable Double
 * or Boolean is written as a flag int, followed by its value when present, and fullPaidDate is
 * written as a plain string. The Parcel constructor must read them back in exactly that order.
 * Changing one side without the other shifts every later field.
 */
package `in`.redbus.busHire.srp.model.tripquotes

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FullPayment(
		@SerializedName("FullAmount") val fullAmount: Double?,
		@SerializedName("FullAmountWithInsurance") val fullAmountWithInsurance: Double?,
		@SerializedName("FullDiscount") val fullDiscount: Double?,
		@SerializedName("FullDiscountApplied") val fullDiscountApplied: Boolean?,
		@SerializedName("FullFinal") val fullFinal: Double?,
		@SerializedName("FullPaidAmount") val fullPaidAmount: Double?,
		@SerializedName("FullPaidDate") val fullPaidDate: String?,
		@SerializedName("FullServiceTax") val fullServiceTax: Double?,
		@SerializedName("FullTotal") val fullTotal: Double?
) : Parcelable {
	constructor(source: Parcel) : this(
			if (source.readInt() != 0) source.readDouble() else null,
			if (source.readInt() != 0) source.readDouble() else null,
			if (source.readInt() != 0) source.readDouble() else null,
			if (source.readInt() != 0) source.readInt() != 0 else null,
			if (source.readInt() != 0) source.readDouble() else null,
			if (source.readInt() != 0) source.readDouble() else null,
			source.readString(),
			if (source.readInt() != 0) source.readDouble() else null,
			if (source.readInt() != 0) source.readDouble() else null
	)

	override fun describeContents() = 0

	// Nullable values are preceded by a flag: 1 when present, 0 when null
	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		if (fullAmount != null) {
			writeInt(1)
			writeDouble(fullAmount)
		} else {
			writeInt(0)
		}
		if (fullAmountWithInsurance != null) {
			writeInt(1)
			writeDouble(fullAmountWithInsurance)
		} else {
			writeInt(0)
		}
		if (fullDiscount != null) {
			writeInt(1)
			writeDouble(fullDiscount)
		} else {
			writeInt(0)
		}
		if (fullDiscountApplied != null) {
			writeInt(1)
			writeInt(if (fullDiscountApplied) 1 else 0)
		} else {
			writeInt(0)
		}
		if (fullFinal != null) {
			writeInt(1)
			writeDouble(fullFinal)
		} else {
			writeInt(0)
		}
		if (fullPaidAmount != null) {
			writeInt(1)
			writeDouble(fullPaidAmount)
		} else {
			writeInt(0)
		}
		writeString(fullPaidDate)
		if (fullServiceTax != null) {
			writeInt(1)
			writeDouble(fullServiceTax)
		} else {
			writeInt(0)
		}
		if (fullTotal != null) {
			writeInt(1)
			writeDouble(fullTotal)
		} else {
			writeInt(0)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<FullPayment> = object : Parcelable.Creator<FullPayment> {
			override fun createFromParcel(source: Parcel): FullPayment = FullPayment(source)
			override fun newArray(size: Int): Array<FullPayment?> = arrayOfNulls(size)
		}
	}
}
