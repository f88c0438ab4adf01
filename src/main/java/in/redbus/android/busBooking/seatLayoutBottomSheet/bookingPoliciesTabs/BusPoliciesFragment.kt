/*
 * Renders one booking-policy tab: a title, then either a plain description or a cancellation
 * breakdown with a generic note and an optional contract link, and finally an optional
 * policy-document link. newInstance stores a BookingPoliciesPagerData and an optional
 * CancelPolicyV2 in the arguments. onCreate reads them back, onCreateView inflates the binding,
 * and onViewCreated fills the views from that state. The binding exists from onCreateView until
 * onDestroy, and policyData must be set in onCreate before onViewCreated reads it.
 */
package `in`.redbus.android.busBooking.seatLayoutBottomSheet.bookingPoliciesTabs

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.lorralin.core.entities.seat.CancelPolicyV2
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.databinding.CancellationPolicyDetailRowBinding
import `in`.redbus.android.databinding.CancellationPolicyTabsFragmentBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.ET

class BusPoliciesFragment : Fragment() {

	/**
	 * Set in onCreateView and cleared in onDestroy; every use dereferences it with !!, so it must
	 * only be touched while it is set.
	 */
	var binding: CancellationPolicyTabsFragmentBinding? = null
	/**
	 * Assigned only when arguments exist, so a fragment created without newInstance throws on
	 * first read in onViewCreated.
	 */
	lateinit var policyData: BookingPoliciesPagerData
	private var cancelPolicyV2: CancelPolicyV2? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val tmpArgs = arguments
		if (tmpArgs != null) {
			// The pager data is required and the !! throws if it is absent, while the cancel
			// policy may legitimately be null.
			policyData = tmpArgs.getParcelable(POLICY_DATA)!!
			cancelPolicyV2 = tmpArgs.getParcelable(CANCEL_POLICY)
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = CancellationPolicyTabsFragmentBinding.inflate(layoutInflater, container, false)
		return binding!!.root
	}

	override fun onDestroy() {
		super.onDestroy()
		binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Starts every rebuilt view at the top of the scroll container.
		binding!!.policiesContainer.scrollTo(0, 0)
		binding!!.linearLayoutCancellationMix.gone()
		binding!!.policyTitle.text = policyData.name

		// True selects the cancellation-mix layout with the generic text, and false shows only the
		// plain description.
		if (policyData.isNoDescription) {
			binding!!.linearLayoutCancellationMix.visible()
			// Without policy data or an attached context, the progress views stay as the layout
			// defines them and no breakdown is built.
			if (cancelPolicyV2 != null && context != null) {
				binding!!.progressCancellationPolicy.visibility = View.GONE
				binding!!.progressText.visibility = View.GONE
				// When the first entry carries chargesWithRG, the whole list is handed to the
				// dedicated view, and otherwise rows are built here one per entry.
				if (!cancelPolicyV2!!.cancelpolicylist.isNullOrEmpty()
					&& !cancelPolicyV2!!.cancelpolicylist[0].chargesWithRG.isNullOrEmpty()) {
					binding!!.rgCancellationPolicyView.visibility= View.VISIBLE
					binding!!.rgCancellationPolicyView.loadPolicy(cancelPolicyV2!!)
				}
				else {
					val cancellationArray = cancelPolicyV2!!.cancelpolicylist
					// Cancellation and Reviews
					ET.trackAmenitiesCancellationAndReviewsGA(1)
					// Display mode 0 shows the charges, 1 shows the refundable amounts
					when(MemCache.getFeatureConfig().cancellationPolicyDisplayMode){
						0 -> binding!!.cancChargesText.text = getString(R.string.canc_charges)
						1 -> binding!!.cancChargesText.text = getString(R.string.canc_refunds)
						else -> binding!!.cancChargesText.text = ""
					}
					binding!!.cancellationHeader.visibility = View.VISIBLE
					val inflater: LayoutInflater = (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
					// Each entry inflates its own row, which is appended to
					// cancellationBreakUpHolder in list order.
					for(index in cancellationArray.indices){
						val row = CancellationPolicyDetailRowBinding.inflate(inflater)
						val time = cancellationArray[index].duration
						// In mode 0 with chargeAssociated "100" and percentage "10%", both values
						// are formatted through canc_charge_with_percentage. With an empty charge,
						// the percentage alone is shown and the column header switches to
						// time_of_cancellation. Mode 1 shows RefundableAmount or an empty string.
						val deduction = when (MemCache.getFeatureConfig().cancellationPolicyDisplayMode) {
							0 -> {
								var deduction = cancellationArray[index].chargeAssociated
								if(cancellationArray[index].chargeAssociated.isNotEmpty()) {
									if (cancellationArray[index].percentage.isNotEmpty())
										deduction = getString(R.string.canc_charge_with_percentage, deduction, cancellationArray[index].percentage)
								}
								else{
									binding!!.cancHeaderText.text = getString(R.string.time_of_cancellation)
									deduction = cancellationArray[index].percentage
								}
								deduction
							}
							1 -> {
								cancellationArray[index].RefundableAmount ?: ""
							}
							else -> ""
						}
						row.cancellationTime.text = time
						if (deduction != null) {
							// Text containing a slash gets three minimum lines so multi-part
							// values are not clipped.
							if (deduction.indexOf('/') != -1)
								row.tvDeduction.minLines = 3
							row.tvDeduction.text = deduction
							// The current slot is highlighted with an off-white background,
							// tangerine borders, and a raised top bar.
							if (cancellationArray[index].currentSlot) {
								row.tvDeduction.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.off_white))
								row.cancellationTime.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.off_white))
								row.topHorizontalBar.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.tangerine))
								ViewCompat.setElevation(row.topHorizontalBar, 2f)
								row.borderLeft.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.tangerine))
								row.borderRight.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.tangerine))
								row.borderMiddle.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.tangerine))
								row.borderBottom.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.tangerine))
							}
							// The row just above the current slot also gets a tangerine bottom
							// border. For example, if index 2 is current, row 1's bottom edge
							// forms the highlight's top edge.
							if (index < cancellationArray.indices.last && cancellationArray[index+1].currentSlot) {
								row.borderBottom.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.tangerine))
							}
							row.tvDeduction.visibility = View.VISIBLE
						}
						// Only the first row keeps its top bar, so adjacent rows do not draw a
						// doubled separator.
						if (index > 0)
							row.topHorizontalBar.visibility = View.GONE
						binding!!.cancellationBreakUpHolder.addView(row.root)
					}
				}
			}
			binding!!.policyDescription.gone()
			binding!!.genericTv.visible()
			val boPolicy = policyData.boPolicy
			// A present boPolicy is treated as a URI and opened with ACTION_VIEW when the
			// underlined link is tapped.
			if(null != boPolicy) {
				binding!!.passengerTransportContract.paintFlags = Paint.UNDERLINE_TEXT_FLAG
				binding!!.passengerTransportContract.visible()
				binding!!.passengerTransportContract.setOnClickListener {
					startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(boPolicy)))
				}
			}
			binding!!.genericTv.text = policyData.description
		} else {
			binding!!.linearLayoutCancellationMix.gone()
			binding!!.policyDescription.visible()
			binding!!.policyDescription.text = policyData.description
		}
		val policyUrl = policyData.policyUrl
		// The document link appears only when both the path and its label are present, and the
		// full address is baseUrl concatenated with policyUrl.
		if(null != policyUrl) {
			val policyUrlDescription = policyData.policyUrlDescription
			if(null != policyUrlDescription) {
				val url = policyData.baseUrl+policyUrl
				binding!!.policyPdfBtn.paintFlags = Paint.UNDERLINE_TEXT_FLAG
				binding!!.policyPdfBtn.visible()
				binding!!.policyPdfBtn.setText(policyUrlDescription)
				binding!!.policyPdfBtn.setOnClickListener {
					startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
				}
			}
		}
	}

	companion object {
		/**
		 * Argument keys shared by newInstance and onCreate, so both must stay in sync.
		 */
		const val POLICY_DATA = "policy pager Data"
		const val CANCEL_POLICY = "Cancel policy V2"
		 /**
		  * Packs both values into the arguments bundle so they survive fragment recreation, with
		  * the cancel policy stored even when null.
		  */
		 @JvmStatic
		fun newInstance(data: BookingPoliciesPagerData, policyV2: CancelPolicyV2? = null): BusPoliciesFragment {
			val f = BusPoliciesFragment()
			val b = Bundle()
			b.putParcelable(POLICY_DATA, data)
			b.putParcelable(CANCEL_POLICY, policyV2)
			f.arguments = b
			return f
		}
	}
}
