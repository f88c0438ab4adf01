/*
 * Collects a first name, last name, email and mobile number, and passes them to an activity-scoped
 * view model when Next is tapped. While the view is started, the fragment watches the view model's
 * screen state. An error message shows a toast; otherwise, input data makes the host activity open
 * the installment screen. onViewCreated styles the button, starts observing, wires the click and
 * sends a launch event.
 */
package `in`.redbus.android.payment.paymentv3.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.databinding.FragmentKredivoRegistrationBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.payment.paymentv3.ui.activity.KredivoPaymentActivity
import `in`.redbus.android.payment.paymentv3.viewmodel.KredivoRegistrationViewModel
import `in`.redbus.android.util.Utils

class KredivoRegistrationFragment : BaseFragmentVB<FragmentKredivoRegistrationBinding>(
    FragmentKredivoRegistrationBinding::inflate
) {
    /**
     * activityViewModels scopes the instance to the host activity, so the factory runs only when
     * the activity has no instance yet.
     */
    private val viewModel by activityViewModels<KredivoRegistrationViewModel>(
        factoryProducer = {
            BaseViewModelFactory {
                ViewModelProvider.provideKredivoRegistrationViewModel()
            }
        }
    )

    companion object {
        fun newInstance() = KredivoRegistrationFragment()
    }

    private fun addEventListeners() {
        binding.btnNext.setOnClickListener {
            // Reads all four fields at tap time as plain strings, which are empty when a field is
            // blank.
            viewModel.initiateKredivoPlan(
                fName = binding.editFName.text.toString(),
                lName = binding.editLName.text.toString(),
                emailId = binding.editEmail.text.toString(),
                mobileNo = binding.editMNo.text.toString()
            )
        }
    }

    private fun initObservers() {
        // Tied to the view lifecycle, so collection pauses below STARTED and ends when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.screenState.collect {
                // An error takes priority: inputData is checked only when errorMsg is null, and a
                // state with neither does nothing.
                it.errorMsg?.let {
                    showToast(it)
                } ?: kotlin.run {
                    it.inputData?.let {
                        navigateToInstallmentScreen(it)
                    }
                }
            }
        }
    }

    private fun initializeView() {
        Utils.makeCornerRounded(
            context, binding.btnNext,
            4.toPx().toFloat(), R.color.red_d8, 0.0f, -1, null
        )
    }

    private fun navigateToInstallmentScreen(inputData: KredivoRegistrationViewModel.UiState.InputData) {
        // Under any other host activity this navigation does nothing.
        if (requireActivity() is KredivoPaymentActivity) {
            (requireActivity() as KredivoPaymentActivity).attachInstallmentFrag(
                firstName = inputData.fName,
                lastName = inputData.lName,
                emailId = inputData.emailId,
                mobileNo = inputData.mobileNo
            )
        }
    }

    private fun sendLaunchEvent(){
        viewModel.sendLaunchEvent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeView()
        initObservers()
        addEventListeners()

        sendLaunchEvent()
    }

    private fun showToast(msg: String) {
        Utils.showToast(App.getContext(), msg)
    }

}
