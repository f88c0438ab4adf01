/*
 * Holds balance-payment figures that Gson maps from JSON keys, and carries them between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the nine
 * fields in the same order, because a Parcel is read back by position. Each nullable number or
 * Boolean is written as an int presence flag followed by its value, while the date string is
 * written directly.
 */
package `in`.redbus.busHire.srp.model.quotedetail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BalancePayment(

	@SerializedName("BalanceAmount")
	val balanceAmount: Double?,

	@SerializedName("BalanceAmountWithInsurance")
	val balanceAmountWithInsurance: Double?,

	@SerializedName("BalanceDiscount")
	val balanceDiscount: Double?,

	@SerializedName("BalanceDiscountApplied")
	val balanceDiscountApplied: Boolean?,

	@SerializedName("BalanceFinal")
	val balanceFinal: Double?,

	@SerializedName("BalancePaidAmount")
	val balancePaidAmount: Double?,

	@SerializedName("BalancePaidDate")
	val balancePaidDate: String?,

	@SerializedName("BalanceServiceTax")
	val balanceServiceTax: Double?,

	@SerializedName("BalanceTotal")
	val balanceTotal: Double?
) : Parcelable {
	/**
	 * Example: a balanceAmount of 250.0 writes int 1 and then double 250.0. A null balanceDiscount
	 * writes only int 0, so the reader skips readDouble for it.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if(balanceAmount!=null) {
			parcel.writeInt(1);
			parcel.writeDouble(balanceAmount);
		} else
			parcel.writeInt(0);
		if(balanceAmountWithInsurance!=null) {
			parcel.writeInt(1);
			parcel.writeDouble(balanceAmountWithInsurance);
		} else
			parcel.writeInt(0);
		if(balanceDiscount!=null) {
			parcel.writeInt(1);
			parcel.writeDouble(balanceDiscount);
		} else
			parcel.writeInt(0);
		if(balanceDiscountApplied!=null) {
			parcel.writeInt(1);
			// The Boolean is stored as an int after its presence flag, 1 for true and 0 for false,
			// so true becomes the ints 1, 1.
			parcel.writeInt(if(balanceDiscountApplied) 1 else 0);
		} else
			parcel.writeInt(0);
		if(balanceFinal!=null) {
			parcel.writeInt(1);
			parcel.writeDouble(balanceFinal);
		} else
			parcel.writeInt(0);
		if(balancePaidAmount!=null) {
			parcel.writeInt(1);
			parcel.writeDouble(balancePaidAmount);
		} else
			parcel.writeInt(0);
		// No presence flag is needed here, because writeString records null itself and readString
		// returns it.
		parcel.writeString(balancePaidDate);
		if(balanceServiceTax!=null) {
			parcel.writeInt(1);
			parcel.writeDouble(balanceServiceTax);
		} else
			parcel.writeInt(0);
		if(balanceTotal!=null) {
			parcel.writeInt(1);
			parcel.writeDouble(balanceTotal);
		} else
			parcel.writeInt(0);
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<BalancePayment> = object:Parcelable.Creator<BalancePayment> {

			override fun createFromParcel(parcel: Parcel): BalancePayment {
				// Arguments are evaluated in order, so each readInt flag check decides whether a
				// value is consumed; reordering these reads or the writes would shift every later
				// field.
				return BalancePayment(
					if(parcel.readInt()!=0) parcel.readDouble() else null,
					if(parcel.readInt()!=0) parcel.readDouble() else null,
					if(parcel.readInt()!=0) parcel.readDouble() else null,
					if(parcel.readInt()!=0) parcel.readInt()!=0 else null,
					if(parcel.readInt()!=0) parcel.readDouble() else null,
					if(parcel.readInt()!=0) parcel.readDouble() else null,
					parcel.readString(),
					if(parcel.readInt()!=0) parcel.readDouble() else null,
					if(parcel.readInt()!=0) parcel.readDouble() else null
				);
			}

			override fun newArray(size: Int): Array<BalancePayment?> {
				return arrayOfNulls(size);
			}
		}
	}
}
