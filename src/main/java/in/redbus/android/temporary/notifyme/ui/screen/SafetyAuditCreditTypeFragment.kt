/*
 * Lets the user choose whether the audit cashback goes to the wallet or comes as a coupon.
 * onCreate reads SafetyAuditQuestions from the arguments. onViewCreated uses them to build the
 * congratulation text and to wire the two radio layouts, and each choice writes its mapped mode
 * into the shared view model's selectedCashBackMode. A submit-progress observer swaps the content
 * for a quote loader while a submission runs. onActivityResult handles returns from wallet
 * activation and from login; after a successful login it opens a fresh copy of this fragment built
 * from the view model's questions.
 */
package `in`.redbus.android.temporary.notifyme.ui.screen

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders

import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseFragmentK
import `in`.redbus.android.databinding.SafetyauditFragmentCreditTypeBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.replaceFragmentWithBackStack
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.temporary.notifyme.entities.poko.SafetyAuditQuestions
import `in`.redbus.android.temporary.notifyme.ui.viewmodel.SafetyAuditViewModel
import `in`.redbus.android.util.Utils

class SafetyAuditCreditTypeFragment : BaseFragmentK() {

    /**
     * Assigned only in onCreate when arguments exist; reading it without "Questions" in the
     * arguments throws UninitializedPropertyAccessException.
     */
    lateinit var safetyAuditQuestions: SafetyAuditQuestions
    var isLoginRequired = false
    /**
     * Stays empty until a radio layout is tapped, then holds "WALLET" or "COUPON".
     */
    internal var selectedMode = ""

    internal var binding: SafetyauditFragmentCreditTypeBinding? = null

    /**
     * Scoped to the hosting activity, so every fragment in that activity gets the same
     * SafetyAuditViewModel instance. The factory runs only when none exists yet.
     */
    internal val safetyAuditViewModel: Lazy<SafetyAuditViewModel> = lazyAndroid {
        ViewModelProviders.of(requireActivity(), BaseViewModelFactory {
            ViewModelProvider.provideSafetyAuditViewModel()
        }).get(SafetyAuditViewModel::class.java)
    }

    private fun getSafetyAuditViewModel() = safetyAuditViewModel.value

    /** The landing source the audit was opened from, sent with the completion event. */
    internal val safetyAuditSource: String
        get() = getSafetyAuditViewModel().sourceOfLandingPage


    /** The dismiss variant of onViewCreated: images are required and not every question is answered yet. */
    internal fun isDismisible() = safetyAuditQuestions.isImageCollectionRequired && !safetyAuditQuestions.isAllQuestionSelected

    override fun getLayoutId(): Int {
        return R.layout.safetyaudit_fragment_credit_type
    }

    /**
     * Called both by the wallet radio tap and by a successful wallet activation result. getValue
     * throws if cashBackModeMap has no "WALLET" key.
     */
    internal fun selectWalletMode() {
        binding!!.radio1.isChecked = true
        binding!!.radio2.isChecked = false
        selectedMode = "WALLET"
        binding!!.radio1Layout.setBackgroundResource(R.drawable.safety_dotted_selected)
        binding!!.radio2Layout.setBackgroundResource(R.drawable.safety_dotted_un_selected)
        getSafetyAuditViewModel().selectedCashBackMode = safetyAuditQuestions.cashBackModeMap.getValue("WALLET").toInt()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The wallet-activation flag is checked before the request and result codes. For example,
        // data with wallet_activation=true and requestCode 102 selects the wallet rather than
        // taking the login branch.
        if (data != null && data.getBooleanExtra("wallet_activation", false)) {
            selectWalletMode()
        } else if (resultCode == 102 || requestCode == 102) {
            // 102 marks a return from the login screen
            if (data != null && data.getBooleanExtra("login_success", false)) {
                val safetyAudit = getSafetyAuditViewModel().safetyAuditQuestion
                // When the API does not require image state, marking every question answered makes
                // the new fragment's dismiss check false. showCongratsMessage then picks the
                // to-wallet text. The flag is set on the same object that is parcelled below, so
                // the new fragment sees it.
                if(!getSafetyAuditViewModel().isImageStateRequiredFromAPI) {
                    getSafetyAuditViewModel().safetyAuditQuestion?.isAllQuestionSelected = true
                }

                (activity as AppCompatActivity).apply {
                    if (safetyAudit != null) {
                        // If the view model holds no question, nothing is replaced and no toast
                        // appears.
                        replaceFragmentWithBackStack(
                                SafetyAuditCreditTypeFragment().apply {
                                    arguments = Bundle().apply {
                                        putParcelable(
                                            "Questions",
                                            safetyAudit
                                        )
                                    }
                                }, R.id.safety_container)
                    }
                }
            } else {
                Utils.showToast(requireContext(), "Login failed, Please Login to proceed further")
            }
        } else {
            // Any other result lands here, such as a cancelled wallet activation that carries no
            // 102 code.
            Utils.showToast(requireContext(), "Please activate wallet to proceed further")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            safetyAuditQuestions = it.getParcelable<SafetyAuditQuestions>("Questions")!!
            isLoginRequired = it.getBoolean("IsLoginRequired")
        }
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents
                .sendSafetyAuditWalletSectionViewedEvent()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SafetyauditFragmentCreditTypeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null map gives 0, but a non-null map that lacks the "FEEDBACK" or "IMAGE" key makes
        // getValue throw.
        var feedbackAmount = safetyAuditQuestions.cashBackAmountMap?.getValue("FEEDBACK")?.amount
                ?: 0
        var imageAmount = safetyAuditQuestions.cashBackAmountMap?.getValue("IMAGE")?.amount ?: 0
        // Same condition as isDismisible, computed here from the same questions.
        var showDismissButton = safetyAuditQuestions.isImageCollectionRequired && !safetyAuditQuestions.isAllQuestionSelected
        showCongratsMessage(imageAmount, feedbackAmount, showDismissButton)

        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed. True hides the
        // content and starts the rotating quotes; false stops the quotes and shows the content
        // again.
        getSafetyAuditViewModel().submitProgressLoaderLiveData.observe(viewLifecycleOwner, { isSubmitInProgress ->
            if (isSubmitInProgress) {
                binding!!.container.gone()
                binding!!.travelQuoteLoader.startQuotes(activity)
                binding!!.travelQuoteLoader.visible()
            } else {
                binding!!.travelQuoteLoader.stopQuotes()
                binding!!.travelQuoteLoader.gone()
                binding!!.container.visible()
            }
        })

        binding!!.radio1Layout.setOnClickListener {
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents
                    .sendSafetyAuditWalletViewedEvent()
            selectWalletMode()
        }
        binding!!.radio2Layout.setOnClickListener {
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents
                    .sendSafetyAuditCouponViewedEvent()
            binding!!.radio2.isChecked = true
            binding!!.radio1.isChecked = false
            selectedMode = "COUPON"
            binding!!.radio1Layout.setBackgroundResource(R.drawable.safety_dotted_un_selected)
            binding!!.radio2Layout.setBackgroundResource(R.drawable.safety_dotted_selected)
            // Mirrors selectWalletMode for the coupon choice; getValue throws if "COUPON" is
            // missing.
            getSafetyAuditViewModel().selectedCashBackMode = safetyAuditQuestions.cashBackModeMap.getValue("COUPON").toInt()
        }
        binding!!.btnCompleted.setOnClickListener {
            // Passes the current dismiss state to the view model, which drives the auto-dismiss
            // bottom sheet.
            getSafetyAuditViewModel().showAutoDismissBottomSheet(isDismisible(),true)
        }
        getSafetyAuditViewModel().showToolbar(false)
    }

    internal fun showCongratsMessage(imageAmount: Int, feedbackAmount: Int, showDismissButton: Boolean) {
        when {
            // Only the dismiss variant passes imageAmount. With feedback 20 and image 30, the
            // formatter gets both numbers and the with-cashback string; otherwise it gets 20 and
            // the to-wallet string.
            showDismissButton -> binding!!.textView72.text = getSafetyAuditViewModel().congratsifCashBackFormattedMessage(feedbackAmount, getString(R.string.safety_audit_question_fragment_congrats_withCashback), imageAmount)
            else -> binding!!.textView72.text = getSafetyAuditViewModel().congratsifCashBackFormattedMessage(feedbackAmount, getString(R.string.safety_audit_question_fragment_congrats_withCashback_towallet))
        }


    }
}
