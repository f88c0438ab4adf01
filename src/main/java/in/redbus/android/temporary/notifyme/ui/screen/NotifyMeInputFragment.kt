/*
 * Shows the notify-me input screen from the view model's state and sends the user's email and
 * phone number edits back to it as actions. onViewCreated attaches text watchers that pass each
 * change through dispatchAction to processAction. onActivityCreated subscribes to the state, so
 * every emitted state redraws the views in setupViews. Data thus flows from the fields to the view
 * model and back into the fields.
 */
package `in`.redbus.android.temporary.notifyme.ui.screen

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alrovex.flywheel.Action
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.databinding.FragmentNotifyMeInputBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.gft.ui.activity.PaymentClickListener
import `in`.redbus.android.temporary.notifyme.entities.NotifyMeScreenAction
import `in`.redbus.android.temporary.notifyme.entities.NotifyMeScreenState
import `in`.redbus.android.temporary.notifyme.ui.viewmodel.NotifyMeViewModel

public class NotifyMeInputFragment :
    BaseFragmentVB<FragmentNotifyMeInputBinding>(FragmentNotifyMeInputBinding::inflate) {

/**
 * The view model is scoped to the activity, so other fragments of the same activity get this same
 * instance. The factory runs only when no instance exists yet.
 */
private val notifyMeViewModel: NotifyMeViewModel by lazyAndroid {
    ViewModelProviders.of(requireActivity(),
        BaseViewModelFactory { ViewModelProvider.provideNotifyMeViewModel() })
        .get(NotifyMeViewModel::class.java)
}

    /**
     * This is a lazily built lambda, so the view model is first fetched when the first action is
     * dispatched.
     */
    internal val dispatchAction by lazyAndroid { { action: Action -> notifyMeViewModel.processAction(action)}}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The observer is tied to the view lifecycle, so redraws stop with the view. Any emitted
        // state whose inputScreenState is null throws here.
        notifyMeViewModel.state.observe(viewLifecycleOwner,Observer<NotifyMeScreenState> { state -> setupViews(state.inputScreenState!!)})
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textInputEditTextEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                dispatchAction(
                    NotifyMeScreenAction.UpdateEmailTextAction(
                        s))
            }

           override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
           }

           override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
           }
       })
        binding.textInputEditTextPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                dispatchAction(
                    NotifyMeScreenAction.UpdatePhoneNumberTextAction(
                        s))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Every field is reset from the state on each emission, so the screen shows exactly what the
     * view model holds.
     */
    private fun setupViews(state: NotifyMeScreenState.InputScreenState) {
        if (state.loading)
            binding.progressBarNotifyMeInput.visible()
        else
            binding.progressBarNotifyMeInput.gone()
        binding.textCaption.setText(state.caption)
        // Setting text here also fires the watchers registered in onViewCreated, so each redraw
        // dispatches the update actions again.
        binding.textInputEditTextEmail.setText(state.email.value)
        binding.textInputEditTextPhoneNumber.setText(state.phoneNumber.value)
        // A null allowEditingEmail counts as false, which turns off keyboard input with TYPE_NULL.
        if (state.allowEditingEmail == true)
            binding.textInputEditTextEmail.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        else
            binding.textInputEditTextEmail.setInputType(InputType.TYPE_NULL)
        if (state.allowEditingPhoneNumber == true)
            binding.textInputEditTextPhoneNumber.setInputType(InputType.TYPE_CLASS_PHONE)
        else
            binding.textInputEditTextPhoneNumber.setInputType(InputType.TYPE_NULL)
        binding.textPhoneCode.setText(state.countryPhoneCode)
        binding.buttonPrimaryAction.setText(state.buttonText)
        // The click listener is rebuilt on every redraw, so it always holds the latest state
        // object.
        binding.buttonPrimaryAction.setOnClickListener(null)
        binding.buttonPrimaryAction.setOnClickListener(
            PaymentClickListener(
                23,
                state,
                this))
    }
}
