/*
 * Shows the notify-me thank-you screen from view-model state and shows or hides a pre-register
 * button. The view model is scoped to the hosting activity, so this fragment reads the same state
 * that other fragments in that activity update. onViewCreated wires the button, then
 * onActivityCreated starts observing, and every state emission redraws the texts.
 */
package `in`.redbus.android.temporary.notifyme.ui.screen

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.alrovex.flywheel.Action
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.databinding.FragmentNotifyMeThankYouBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.invisible
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.BottomSheetClickHandler
import `in`.redbus.android.temporary.notifyme.entities.NotifyMeScreenState
import `in`.redbus.android.temporary.notifyme.ui.viewmodel.NotifyMeViewModel

class NotifyMeThankYouFragment :
    BaseFragmentVB<FragmentNotifyMeThankYouBinding>(FragmentNotifyMeThankYouBinding::inflate) {

    /**
     * activityViewModels ties the instance to the activity, and the factory runs only when that
     * activity has no instance yet.
     */
    private val notifyMeViewModel: NotifyMeViewModel by activityViewModels {
        BaseViewModelFactory {
            ViewModelProvider.provideNotifyMeViewModel()
        }
    }
    internal val screenActionCallback by lazyAndroid {
        { action: Action -> notifyMeViewModel.processAction(action) }
    }

    private fun setupViews(state: NotifyMeScreenState.ThankYouScreenState) {
        binding.textTitle.text = state.title
        binding.textMessage.text = state.text
        // A null form URL hides the button with invisible rather than gone, so the button keeps
        // its layout space.
        if (state.preRegistrationFormUrl != null) {
            binding.buttonPreRegister.visible()
        } else {
            binding.buttonPreRegister.invisible()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Using viewLifecycleOwner drops the observer when the view is destroyed. Each emitted
        // state must carry a thank-you section.
        notifyMeViewModel.state.observe(viewLifecycleOwner) { state->
            setupViews(state.thankYouScreenState!!)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonPreRegister.setOnClickListener(BottomSheetClickHandler(this, 12))
    }

}
