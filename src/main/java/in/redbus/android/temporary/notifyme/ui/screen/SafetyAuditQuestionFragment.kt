package `in`.redbus.android.temporary.notifyme.ui.screen

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseFragmentK
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.databinding.SafetyauditFragmentQuestionBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.replaceFragmentWithBackStack
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.temporary.notifyme.entities.poko.SafetyAuditQuestions
import `in`.redbus.android.temporary.notifyme.ui.activity.SafetyAuditActivity
import `in`.redbus.android.temporary.notifyme.ui.viewmodel.SafetyAuditViewModel
import `in`.redbus.android.util.Constants

/**
 * Shows the question grid from the arguments. Proceed skips the audit when nothing is selected and
 * submits the selected ids otherwise.
 */
class SafetyAuditQuestionFragment :
    BaseFragmentVB<SafetyauditFragmentQuestionBinding>(SafetyauditFragmentQuestionBinding::inflate) {

    /**
     * Scoped to the activity, so header, loader and audit data are shared with the other screens
     * in the same activity.
     */
    private val safetyAuditViewModel: SafetyAuditViewModel by lazyAndroid {
        ViewModelProviders.of(requireActivity(), BaseViewModelFactory {
            ViewModelProvider.provideSafetyAuditViewModel()
        }).get(SafetyAuditViewModel::class.java)
    }
    fun getViewModel() = safetyAuditViewModel

    companion object {
        // Screens the audit was opened from (values GUESSED from the names)
        const val TRIP_DET = "TRIP_DET"
        const val TICKET_DOWNLOADED = "TICKET_DOWNLOADED"
    }
    private var journeyDate: Long = 0L
    private lateinit var safetyAuditQuestions: SafetyAuditQuestions


    private lateinit var source: String
    private lateinit var destination: String
    /**
     * The questions go under "Questions", the key that onCreate reads back.
     */
    fun navigateToFragment(fragment: BaseFragmentK, data: SafetyAuditQuestions) {
        val activity = activity as AppCompatActivity?
        val bundle = Bundle()
        bundle.putParcelable("Questions", data)
        fragment.arguments = bundle
        activity!!.replaceFragmentWithBackStack(
            fragment, R.id.safety_container
        )

    }

    /**
     * Reads Source and Destination, then date. A date of 0 falls back to BOARDING_DATE, a numeric
     * string. A non-numeric value throws NumberFormatException. Without arguments the lateinit
     * fields stay unset and the analytics call below throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = this.arguments
        if (bundle != null) {
            // A missing value becomes the text "null", not null.
            source = bundle.getString("Source").toString()
            destination = bundle.getString("Destination").toString()
            journeyDate = bundle.getLong("date")
            if (journeyDate == 0L) {
                val strDate = bundle.getString("BOARDING_DATE")
                val date = strDate?.toLong()
                if (date != null) {
                    journeyDate = date
                }
            }
            // "Questions" must be present, because !! throws otherwise.
            safetyAuditQuestions =
                bundle.getParcelable<SafetyAuditQuestions>("Questions")!!
        }

        RBAnalyticsEventDispatcher.getInstance().busScreenEvents
            .sendSafetyAuditQuestionViewedEvent(source, destination)
    }

    /**
     * Set on every resume so the header is restored when returning to this screen.
     */
    override fun onResume() {
        super.onResume()
        safetyAuditViewModel.showToolbar(true)
        safetyAuditViewModel.updateHeader(getString(R.string.safety_audit_toolbar_heading))
        safetyAuditViewModel.updateHeaderBackButton(true)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.txtSrcDst.text =
            safetyAuditViewModel.getFormattedSubHeadingforQuestionfragment(
                source,
                destination,
                journeyDate
            )
        val cashBackMap =
            safetyAuditViewModel.safetyAuditQuestion?.cashBackAmountMap
        if (cashBackMap != null) {
            // When the map is present it must hold both "FEEDBACK" and "IMAGE", since getValue
            // throws on a missing key.
            val feedBackCashBack =
                safetyAuditViewModel.safetyAuditQuestion?.cashBackAmountMap?.getValue("FEEDBACK")?.amount
                    ?: 0
            val imageCashBack =
                safetyAuditViewModel.safetyAuditQuestion?.cashBackAmountMap?.getValue("IMAGE")?.amount
                    ?: 0
            // Shown only when the feedback cashback is positive. The amount shown is the sum: a
            // feedback cashback of 20 and an image cashback of 10 display as 30 after the currency
            // symbol.
            if (feedBackCashBack > 0) {
                binding.safetyAuditquestionairValidCashbackMsg.text =
                    safetyAuditViewModel.fromHtml(
                        String.format(
                            getString(R.string.valid_cashback_msg_questionair_text),
                            App.getAppCurrencyUnicode() + (feedBackCashBack + imageCashBack)
                        )
                    )
                binding.safetyAuditquestionairValidCashbackMsg.visibility = View.VISIBLE

            }
        }

        val adapter = SafetyAuditQuestionAdapter(
            safetyAuditQuestions
        )
        binding.rvQuestion.apply {
            layoutManager = GridLayoutManager(requireActivity(), 2)
            isNestedScrollingEnabled = false
        }
        binding.rvQuestion.adapter = adapter

        if (!safetyAuditQuestions.tncMessage.isNullOrEmpty()) {
            // Only the first terms entry is shown.
            binding.txtTnc.text = safetyAuditQuestions.tncMessage?.get(0)
            binding.txtTnc.visible()
        }
        binding.btnProceed.setOnClickListener {

                // No selection means a skip call, not a submit.
                if (safetyAuditQuestions.selectedQuestionsCount ==
                    0) {
                    // The host must be SafetyAuditActivity or this cast throws. A missing
                    // source extra compares unequal, so it takes the TICKET_DOWNLOADED branch.
                    if ((activity as SafetyAuditActivity).intent.getStringExtra(
                            Constants.SOURCE_ACTIVITY
                        ) == Constants.TICKET_DETAILS
                    ) {
                        // The id is pnr and tin joined by "-". A null part appears as "null" in
                        // the string.
                        safetyAuditViewModel.skipSafetyAudit(
                            TRIP_DET,
                            safetyAuditViewModel.safetyAuditQuestion?.pnr + "-" + safetyAuditViewModel.safetyAuditQuestion?.tin,
                            "",
                            safetyAuditViewModel.safetyAuditQuestion?.boardingId.toString()
                        )
                        RBAnalyticsEventDispatcher.getInstance().busScreenEvents
                            .sendSafetyAuditQuestionionnairSubmitEvent(
                                String.format("SKIP"),source,destination
                            )

                    }else{
                        safetyAuditViewModel.skipSafetyAudit(
                            TICKET_DOWNLOADED,
                            safetyAuditViewModel.safetyAuditQuestion?.pnr + "-" + safetyAuditViewModel.safetyAuditQuestion?.tin,
                            "",

                            safetyAuditViewModel.safetyAuditQuestion?.boardingId.toString()
                        )
                        RBAnalyticsEventDispatcher.getInstance().busScreenEvents
                            .sendSafetyAuditQuestionionnairSubmitEvent(
                                String.format("SKIP"),source,destination
                            )
                    }

                } else {

                    if ((activity as SafetyAuditActivity).intent.getStringExtra(
                            Constants.SOURCE_ACTIVITY
                        ) == Constants.TICKET_DETAILS
                    ) {
                        safetyAuditViewModel.submitSafetyAuditQuestionResponse(
                            safetyAuditViewModel.safetyAuditQuestion?.pnr + "-" + safetyAuditViewModel.safetyAuditQuestion?.tin,
                            safetyAuditQuestions.selectedQuestionIds, false, TRIP_DET,
                            safetyAuditViewModel.safetyAuditQuestion?.boardingId.toString()
                        )
                        RBAnalyticsEventDispatcher.getInstance().busScreenEvents
                            .sendSafetyAuditQuestionionnairSubmitEvent(
                                String.format("SUBMIT"),source, destination
                            )

                    } else {
                        safetyAuditViewModel.submitSafetyAuditQuestionResponse(
                            safetyAuditViewModel.safetyAuditQuestion?.pnr + "-" + safetyAuditViewModel.safetyAuditQuestion?.tin,
                            safetyAuditQuestions.selectedQuestionIds, false, TICKET_DOWNLOADED,
                            safetyAuditViewModel.safetyAuditQuestion?.boardingId.toString()
                        )
                        RBAnalyticsEventDispatcher.getInstance().busScreenEvents
                            .sendSafetyAuditQuestionionnairSubmitEvent(
                                String.format("SUBMIT")
                            ,source,destination)
                    }
                }

            }

        // Observed with viewLifecycleOwner so updates stop once this view is destroyed.
        safetyAuditViewModel.progressLoaderLiveData.observe(
            viewLifecycleOwner,
            object : Observer<Boolean> {
                override fun onChanged(loaderState: Boolean) {
                    if (loaderState)
                        binding.travelQuoteLoader1.visible()
                    else
                        binding.travelQuoteLoader1.gone()
                }

            }
        )
    }

}
