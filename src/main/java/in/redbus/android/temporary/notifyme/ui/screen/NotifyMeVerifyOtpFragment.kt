/*
 * Runs the notify-me OTP entry screen. Every edit of the OTP field is sent to the view model as an
 * action, and each emitted state redraws the phone number and the progress bar. The view model
 * comes from the activity's store with the same factory, so this fragment shares one instance with
 * other notify-me fragments in that activity. Both buttons use one listener class, told apart by
 * the int passed to it.
 */
package `in`.redbus.android.temporary.notifyme.ui.screen

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.alrovex.flywheel.Action
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.databinding.FragmentNotifyMeOtpBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.temporary.notifyme.entities.NotifyMeScreenAction
import `in`.redbus.android.temporary.notifyme.entities.NotifyMeScreenState
import `in`.redbus.android.temporary.notifyme.ui.viewmodel.NotifyMeViewModel

class NotifyMeVerifyOtpFragment :
    BaseFragmentVB<FragmentNotifyMeOtpBinding>(FragmentNotifyMeOtpBinding::inflate) {

    /**
     * Resolved lazily on first use. requireActivity needs the fragment to be attached by then.
     */
    private val notifyMeViewModel: NotifyMeViewModel by lazyAndroid {
        ViewModelProviders.of(requireActivity(),BaseViewModelFactory {
            ViewModelProvider.provideNotifyMeViewModel()
        }).get(NotifyMeViewModel::class.java)
    }
    /**
     * Internal so that code holding a reference to this fragment can forward Actions to the view
     * model through it.
     */
    internal val dispatchAction by lazyAndroid {
       { action: Action -> notifyMeViewModel.processAction(action) }
    }

    private fun setupViews(state: NotifyMeScreenState.VerifyOtpScreenState) {
        // For example, code "+91" and number "9876543210" give "+91 9876543210".
        binding.textPhoneNumber.text = state.countryPhoneCode + " " + state.phoneNumber
        if(state.loading){
            binding.progressBarNotifyMeVerifyOtp.visible()
        }else{
            binding.progressBarNotifyMeVerifyOtp.gone()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        notifyMeViewModel.state.observe(viewLifecycleOwner){ state->
            setupViews(state.verifyOtpScreenState!!)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textInputEditTextOtp.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                /* NO OP */
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
               /* NO OP */
            }

            // Runs after every change, including deletions and pastes, so the view model always
            // receives the field's current text.
            override fun afterTextChanged(s: Editable?) {
                dispatchAction(NotifyMeScreenAction.UpdateOtpTextAction(s))
            }
        })
        binding.buttonSubmitOtp.setOnClickListener(VerifyOtpClickListener(this,0))
        binding.buttonResendOtp.setOnClickListener(VerifyOtpClickListener(this,1))
    }

}
