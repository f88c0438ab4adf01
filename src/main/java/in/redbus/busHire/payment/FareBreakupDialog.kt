/*
 * Bottom sheet that shows a fare breakup. newInstance packs the line items and amounts into
 * arguments, onCreateView sets up a list adapter with no data, and onViewCreated fills the adapter
 * and the text rows from those arguments. The rows for payable now, balance, insurance and
 * discount are shown or hidden depending on whether their argument is an empty string. Amounts get
 * the rupee_with_space prefix, except the subtotal and final payable values, which are shown as
 * passed.
 */
package `in`.redbus.busHire.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.base.BaseBottomSheetDialogFragment
import `in`.redbus.busHire.R
import `in`.redbus.busHire.payment.adapter.BushirePaymentDetailsAdapter

class FareBreakupDialog : BaseBottomSheetDialogFragment(), View.OnClickListener {


    private lateinit var recyclerView: RecyclerView
    private lateinit var bushirePaymentDetailsAdapter: BushirePaymentDetailsAdapter
    /**
     * Line items from the "fareBreakup" argument, handed to the adapter.
     */
    private lateinit var fareData: ArrayList<String>


    override fun onClick(v: View) {

    }


    /**
     * The adapter starts without data. onViewCreated supplies it, so the list stays empty until
     * then.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.bushire_fare_breakup, container, false)
        recyclerView = view.findViewById(R.id.farebreakupRecycleView)
        val linearLayoutManager = LinearLayoutManager(activity)

        recyclerView.layoutManager = linearLayoutManager
        bushirePaymentDetailsAdapter = BushirePaymentDetailsAdapter()
        recyclerView.adapter = bushirePaymentDetailsAdapter

        return view
    }

    override fun onResume() {
        super.onResume()
        // Adds the translucent status flag to the dialog window each time the dialog resumes.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument keys read here must match the ones written in newInstance.
        fareData = requireArguments().getStringArrayList("fareBreakup") as ArrayList<String>
        bushirePaymentDetailsAdapter.setData(fareData)

        // Extra km text joins the label, the rupee prefix and the "extraKms" value with no extra
        // formatting.
        requireView().findViewById<TextView>(R.id.extra_km).text = "${getString(R.string.extra_km_charges)} ${getString(R.string.rupee_with_space)}${requireArguments().getString("extraKms")}"
        requireView().findViewById<TextView>(R.id.total_amount).text = "${getString(R.string.rupee_with_space)}${requireArguments().getString("total")}"
        // The subtotal is shown exactly as passed, with no rupee prefix.
        requireView().findViewById<TextView>(R.id.subtotal_amount).text = requireArguments().getString("subtotal")
        // Three cases apply. If payableNow and balanceAmount are both empty, all four rows are
        // hidden. If only payableNow is empty, the payable row is relabelled "Already Paid" and
        // shows balanceAmount, and the balance row is hidden. Otherwise both rows show their
        // amounts. A null value does not count as empty, because ?.isEmpty() == true is false for
        // null, so a missing key falls to the last case.
        if (requireArguments().getString("payableNow")?.isEmpty() == true && requireArguments().getString("balanceAmount")?.isEmpty() == true) {
            requireView().findViewById<TextView>(R.id.payable_now_amount).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.balance_amount).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.payable_now).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.balance).visibility = View.GONE
        } else if (requireArguments().getString("payableNow")?.isEmpty() == true) {
            requireView().findViewById<TextView>(R.id.payable_now_amount).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.payable_now).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.balance).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.balance_amount).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.payable_now).text = "Already Paid"
            requireView().findViewById<TextView>(R.id.payable_now_amount).text = "${getString(R.string.rupee_with_space)}${requireArguments().getString("balanceAmount")}"
        } else {
            requireView().findViewById<TextView>(R.id.payable_now_amount).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.balance_amount).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.payable_now).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.balance).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.payable_now_amount).text = "${getString(R.string.rupee_with_space)}${requireArguments().getString("payableNow")}"
            requireView().findViewById<TextView>(R.id.balance_amount).text = "${getString(R.string.rupee_with_space)} ${requireArguments().getString("balanceAmount")}"
        }
        // An empty insurance value hides the insurance row and the final payable row together.
        // Otherwise the final payable row repeats the subtotal text unchanged.
        if (requireArguments().getString("insurance")?.isEmpty() == true) {
            requireView().findViewById<TextView>(R.id.insurancelabel).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.ins_amnt).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.final_payable_lbl).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.final_payable_amnt).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.insurancelabel).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.ins_amnt).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.ins_amnt).text = "${getString(R.string.rupee_with_space)}${requireArguments().getString("insurance")}"
            requireView().findViewById<TextView>(R.id.final_payable_lbl).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.final_payable_amnt).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.final_payable_amnt).text = requireArguments().getString("subtotal")
        }
        // An empty discount hides the discount row. Otherwise the row shows the discount with the
        // rupee prefix.
        if (requireArguments().getString("discount")?.isEmpty() == true) {
            requireView().findViewById<TextView>(R.id.discount_label).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.discount_amnt).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.discount_label).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.discount_amnt).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.discount_amnt).text = "${getString(R.string.rupee_with_space)}${requireArguments().getString("discount")}"
        }


    }

    /**
     * Same layout that onCreateView inflates.
     */
    override fun getLayoutId(): Int {
        return R.layout.bushire_fare_breakup
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogWithAdjustResizeTheme
    }

    companion object {

        /**
         * Each value is stored under its parameter name. Empty strings for payableNow,
         * balanceAmount, insurance or discount hide the matching rows in onViewCreated.
         */
        fun newInstance(fareBreakup: ArrayList<String>, payableNow: String, balanceAmount: String, extraKms: String, total: String, subtotal: String, insurance: String, discount: String): FareBreakupDialog {

            val fareBreakupFragment = FareBreakupDialog()
            val args = Bundle()
            args.putStringArrayList("fareBreakup", fareBreakup)
            args.putString("payableNow", payableNow)
            args.putString("balanceAmount", balanceAmount)
            args.putString("extraKms", extraKms)
            args.putString("total", total)
            args.putString("subtotal", subtotal)
            args.putString("insurance", insurance)
            args.putString("discount", discount)
            fareBreakupFragment.arguments = args
            return fareBreakupFragment
        }
    }


}
