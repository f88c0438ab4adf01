/*
 * Shows the closing thank-you screen of the safety audit. It inflates its view binding, plays a
 * looping animation, fills in the cashback message from its arguments and marks the audit as
 * completed on the view model. Because that view model is scoped to the activity, the flags and
 * toolbar calls set here affect the other audit screens that share it.
 */
package `in`.redbus.android.temporary.notifyme.ui.screen

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import `in`.redbus.android.base.BaseFragmentK
import `in`.redbus.android.databinding.SafetyauditFragmentThankYouBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.temporary.notifyme.ui.viewmodel.SafetyAuditViewModel

class SafetyAuditThankYouFragment:BaseFragmentK() {
    /**
     * The view comes from the binding inflated in onCreateView, not from this id.
     */
    override fun getLayoutId() = -1


    /**
     * Scoped to requireActivity(), so every fragment in the same activity gets the same instance,
     * and the factory runs only when none exists yet.
     */
    private val safetyAuditViewModel by lazyAndroid {
        ViewModelProviders.of(
            requireActivity(), BaseViewModelFactory {
                ViewModelProvider.provideSafetyAuditViewModel()
            }
        ).get(SafetyAuditViewModel::class.java)
    }
    var binding: SafetyauditFragmentThankYouBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SafetyauditFragmentThankYouBinding.inflate(inflater, container, false)
        return binding!!.root

    }
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, not only on creation, so the toolbar stays hidden when the user
        // comes back to this screen.
        safetyAuditViewModel.showToolbar(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.lottieThankYou.setAnimation("safety_audit_ty_page.json")
        binding!!.lottieThankYou.playAnimation()
        binding!!.lottieThankYou.loop(true)
        // Set before delayFinished, so the flag is already true when that call runs.
        safetyAuditViewModel.isAuditOperationCompleted = true
        val args = arguments
        // With no arguments, or with a null or empty ThankYouMessage, the text view keeps its
        // layout default.
        if(args!=null && !TextUtils.isEmpty((args.getString("ThankYouMessage")))) {
            if (!TextUtils.isEmpty((args.getString("ThankYouMessageHighlight")))){
                binding!!.txtThanksCashbackmsg.text = safetyAuditViewModel.fromHtml(
                    args
                        .getString("ThankYouMessage").toString())
            }else{
                binding!!.txtThanksCashbackmsg.text = safetyAuditViewModel.fromHtml(
                    args
                        .getString("ThankYouMessage").toString())
            }
        }

        safetyAuditViewModel.delayFinished()
    }

}
