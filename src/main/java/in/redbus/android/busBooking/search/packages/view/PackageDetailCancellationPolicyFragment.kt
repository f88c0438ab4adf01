/*
 * Shows a bus package's cancellation policy as a table. On attach it builds a presenter over an
 * interactor and a repository bound to the application context. Once the view exists, it reads the
 * trip details from the fragment arguments and asks the presenter to load the policy, with itself
 * as the callback. The presenter then drives startProgress/endProgress and hands the result to
 * cancellationPolicies, which either rebuilds the row container or shows an error. The companion
 * keys name the arguments a caller must supply.
 */
package `in`.redbus.android.busBooking.search.packages.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.busBooking.ratingAndReview.presentor.ResultStatus
import `in`.redbus.android.busBooking.search.packages.interactor.PackageDetailInteractor
import `in`.redbus.android.busBooking.search.packages.presentor.itinerary.PackageDetailPresentor
import `in`.redbus.android.busBooking.search.packages.presentor.itinerary.PackageDetailPresentorImpl
import `in`.redbus.android.busBooking.search.packages.presentor.view_model.VCancellationPolicy
import `in`.redbus.android.busBooking.search.packages.repository.PackageDetailRepositoryImpl
import `in`.redbus.android.databinding.CancellationPolicyPackagesBinding
import `in`.redbus.android.databinding.CancellationPolicyRowBinding
import `in`.redbus.android.databinding.LineSeperatorBinding
import `in`.redbus.android.databinding.PackageDetailTncOrCancellationPolicyFragmentBinding

class PackageDetailCancellationPolicyFragment : BaseFragmentVB<PackageDetailTncOrCancellationPolicyFragmentBinding>(
    PackageDetailTncOrCancellationPolicyFragmentBinding::inflate), PackageDetailPresentor.CancellationPolicyCallback {

    lateinit var packageDetailPresentor: PackageDetailPresentor
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenter is created here rather than in onViewCreated, so it exists before
        // loadCancellationPolicy is called.
        packageDetailPresentor = PackageDetailPresentorImpl().buildWith(
                PackageDetailInteractor(PackageDetailRepositoryImpl(context.applicationContext)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are required, and so are the policy id and journey date: if any is missing,
        // the !! on this line or on the load call throws. A missing Int or Double key reads as 0.
        val operatorId = arguments!!.getInt(OPERATOR_ID)
        val policyId = arguments?.getString(CANCELLATION_POLICY)
        val bpTime = arguments!!.getInt(BP_TIME)
        val dateOfJourney = arguments?.getString(DATE_OF_JOURNEY)
        val maxFare = arguments!!.getDouble(MAX_FARE)
        val serviceStartTime = arguments?.getString(SERVICE_START_TIME)
        val zeroCancellationFeeTime = arguments?.getInt(ZERO_CANCELLATION_FEE_TIME)

        packageDetailPresentor.loadCancellationPolicy(operatorId, policyId!!, bpTime, dateOfJourney!!, maxFare, serviceStartTime, zeroCancellationFeeTime!!, this)
    }

    /**
     * Reports whether the fragment is still added, so that results arriving after it is detached
     * can be told apart.
     */
    override fun isViewAvailable(): Boolean {
        return isAdded
    }

    override fun getLocalizedString(localizedStringId: Int): String? {
        return context?.getString(localizedStringId)
    }

    override fun startProgress() {
        binding.itineraryProgress.visibility = View.VISIBLE
    }

    override fun endProgress() {
        binding.itineraryProgress.visibility = View.GONE
    }

    override fun cancellationPolicies(resultStatus: ResultStatus?, cancellationPolicies: VCancellationPolicy?) {
        if (resultStatus?.isSuccess == true && cancellationPolicies != null) {
            // Clears earlier rows so that a repeated success does not append a second table.
            binding.tncOrCancellationPolicyRow.removeAllViews()
            // Header row: the percent column is hidden and the remaining two columns are labelled
            // time of travel and deduction.
            val policyNamesBinding = CancellationPolicyRowBinding.inflate(LayoutInflater.from(
                requireContext()), null, false)
            policyNamesBinding.cancellationTime.text = resources.getString(R.string.time_of_travel)
            policyNamesBinding.deductionPercent.visibility = View.GONE
            policyNamesBinding.cancellationCharge.text = resources.getString(R.string.deduction)
            binding.tncOrCancellationPolicyRow.addView(policyNamesBinding.root)

            // This local binding shadows the fragment's binding, which is why the following lines
            // use this.binding. The separator is INVISIBLE rather than GONE, so it keeps its space
            // as a gap.
            val binding = LineSeperatorBinding.inflate(LayoutInflater.from(
                requireContext()), null, false)
            binding.root.visibility =
                View.INVISIBLE
            this.binding.tncOrCancellationPolicyRow.addView(binding.root)
            // Each entry becomes one row, with first as the time text and second as the deduction
            // text. For three entries, only the first row keeps its top bar, so the bars do not
            // stack between rows.
            cancellationPolicies.policyToAmount.toList().forEachIndexed { index, pair ->
                val binding = CancellationPolicyPackagesBinding.inflate(LayoutInflater.from(
                    requireContext()), null, false)
                if (index > 0) {
                    binding.topHorizontalBar.visibility = View.GONE
                }

                binding.packageCancellationTime.text = pair.first

                binding.packageDeductionPercent.text = pair.second
                this.binding.tncOrCancellationPolicyRow.addView(binding.root)
            }
        } else {
            this.binding.errorText.visibility = View.VISIBLE

            // The message falls back in order: responseMessage, then errorMessage, then the
            // default policy error. For example, a failure with only errorMessage set shows that
            // text, and a null resultStatus shows policy_details_error.
            this.binding.errorText.text = resultStatus?.responseMessage ?: resultStatus?.errorMessage
            ?: getString(R.string.policy_details_error)
        }
    }

    companion object {
        val OPERATOR_ID = "operator_id"
        val CANCELLATION_POLICY = "cancellation_policy"
        val BP_TIME = "bp_time"
        val DATE_OF_JOURNEY = "date_of_journey"
        val MAX_FARE = "max_fare"
        val SERVICE_START_TIME = "service_start_time"
        val ZERO_CANCELLATION_FEE_TIME = "zero_cancellation_fee_time"
    }
}
