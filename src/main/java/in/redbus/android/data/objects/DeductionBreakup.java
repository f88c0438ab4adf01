/*
 * Gson model for one deduction entry, pairing a balance type string with an integer deduction
 * amount.
 */
package in.redbus.android.data.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

class DeductionBreakup {
	@Expose
	@SerializedName("balanceType")
	private String balanceType;
	/**
	 * Boxed Integer, so it stays null when the JSON omits the amount; unboxing it into an int
	 * would then throw a NullPointerException.
	 */
	@Expose
	@SerializedName("deductionAmount")
	private Integer deductionAmount;

	public DeductionBreakup() {}

	public String getBalanceType() {
		return this.balanceType;
	}

	public Integer getDeductionAmount() {
		return this.deductionAmount;
	}

	public void setBalanceType(String value) {
		this.balanceType = value;
	}

	public void setDeductionAmount(Integer value) {
		this.deductionAmount = value;
	}

}
