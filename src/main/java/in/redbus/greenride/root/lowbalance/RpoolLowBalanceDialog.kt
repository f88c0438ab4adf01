/*
 * Shows a bottom sheet that offers two payment sources, RPOOL and PAYTM, each with a balance read
 * from the fragment arguments. Tapping a source toggles it and clears the other. Proceed passes
 * the selected source and its stored amount to the callback and then closes the sheet. If nothing
 * is selected, a toast is shown and the sheet stays open. The callback lives in the companion
 * object rather than in the arguments, so it is shared by all instances and must be set through
 * getInstance before proceed is tapped.
 */
package `in`.redbus.greenride.root.lowbalance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.util.L
import `in`.redbus.android.util.Utils
import `in`.redbus.greenride.R

class RpoolLowBalanceDialog : BottomSheetDialogFragment(),View.OnClickListener {

	companion object {
		const val RPOOL = "RPOOL"
		const val PAYTM = "PAYTM"
		const val RPOOL_TOTAL_BALANCE = "RPOOL_TOTAL_BALANCE"
		const val PAYTM_AMOUNT = "PAYTM_AMOUNT"
		/**
		 * This is assigned only in getInstance. Reading it before any assignment throws
		 * UninitializedPropertyAccessException, and each new getInstance call replaces it for
		 * every existing sheet.
		 */
		lateinit var callback : RpoolLowBalanceCallback
		/**
		 * Both amounts go into the arguments bundle, and setUIElements and onClick read them back
		 * from there with the same keys.
		 */
		fun getInstance(rpoolBalance: Float, paytmAmount: Float, callback: RpoolLowBalanceCallback): RpoolLowBalanceDialog {
			val bundle = Bundle()
			bundle.putFloat(RPOOL_TOTAL_BALANCE, rpoolBalance)
			bundle.putFloat(PAYTM_AMOUNT, paytmAmount)
			val dialogFrag = RpoolLowBalanceDialog()
			this.callback = callback
			dialogFrag.arguments = bundle
			return dialogFrag
		}
	}

	// Receives the chosen payment method and its amount
	interface RpoolLowBalanceCallback {
		fun onProceed(payMethod: String, amount: Float)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view = inflater.inflate(R.layout.dialog_low_balance_notification, container, false)
		return view
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Both helpers dereference view!!, so they must run here, after onCreateView has returned
		// the inflated layout.
		setUIElements()
		addClickListener()
	}

	private fun addClickListener(){
		view!!.findViewById<ConstraintLayout>(R.id.rpool_payment).setOnClickListener(this)
		view!!.findViewById<ConstraintLayout>(R.id.paytm_payment).setOnClickListener(this)
		view!!.findViewById<Button>(R.id.btn_proceed).setOnClickListener(this)
		view!!.findViewById<ImageView>(R.id.image_cross).setOnClickListener(this)
	}

	private fun setUIElements() {
		// If the arguments are missing or lack a key, the amount falls back to 0f.
		val rpoolBalance = arguments?.getFloat(RPOOL_TOTAL_BALANCE, 0f) ?:0f
		val rpoolPaytmAmt = arguments?.getFloat(PAYTM_AMOUNT, 0f) ?:0f
		view!!.findViewById<TextView>(R.id.tv_rpool_points).text = Utils.getDecodedString(getString(
			R.string.available_balance,rpoolBalance))
		// A PAYTM amount of exactly -1 or -2 hides the PAYTM option. For example,
		// getInstance(120f, -1f, cb) shows only RPOOL, while any other value, including 0, shows
		// PAYTM with that amount.
		if (rpoolPaytmAmt == -1f || rpoolPaytmAmt == -2f){
			view!!.findViewById<ConstraintLayout>(R.id.paytm_payment).visibility = View.GONE
		}else {
			view!!.findViewById<ConstraintLayout>(R.id.paytm_payment).visibility = View.VISIBLE
			view!!.findViewById<TextView>(R.id.tv_paytm_amt).text =
				Utils.getDecodedString(getString(R.string.available_balance, rpoolPaytmAmt))
		}
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
	}

	override fun onClick(v: View?) {
		val id = v?.id
		// Selection toggles, so tapping the selected source again deselects it. Clearing the other
		// source keeps at most one selected.
		if (id != null && id == R.id.rpool_payment) {
			view!!.findViewById<ConstraintLayout>(R.id.paytm_payment).isSelected = false
			view!!.findViewById<ConstraintLayout>(R.id.rpool_payment).isSelected =
				!view!!.findViewById<ConstraintLayout>(R.id.rpool_payment).isSelected
		} else if (id != null && id == R.id.paytm_payment) {
			view!!.findViewById<ConstraintLayout>(R.id.rpool_payment).isSelected = false
			view!!.findViewById<ConstraintLayout>(R.id.paytm_payment).isSelected =
				!view!!.findViewById<ConstraintLayout>(R.id.paytm_payment).isSelected
		}else if (id != null && id == R.id.btn_proceed){
			// RPOOL is checked first. The amount sent is the balance passed to getInstance, not a
			// value entered by the user.
			if (view!!.findViewById<ConstraintLayout>(R.id.rpool_payment).isSelected){
				callback.onProceed(RPOOL, arguments?.getFloat(RPOOL_TOTAL_BALANCE, 0f) ?: 0f)
				dialog?.dismiss()
			} else if (view!!.findViewById<ConstraintLayout>(R.id.paytm_payment).isSelected){
				callback.onProceed(PAYTM, arguments?.getFloat(PAYTM_AMOUNT, 0f) ?: 0f)

				// Only the PAYTM path sends this analytics click event.
				RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance()
					.sendOnClickEvent("rPoolPaytmRechargeInSRP")
				dialog?.dismiss()
			}else if(context!=null) {
				L.showToastAlways(context,getString(R.string.select_payment_option))
			}
		} else if (id != null && id == R.id.image_cross){
			// The close icon dismisses the sheet without calling the callback.
			dialog?.dismiss()
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}
}
