/*
 * Displays a tentative-failure bottom sheet naming the travel operator and an error message taken
 * from the fragment arguments. Tapping its button sends a navigate-back action to the payment
 * screen's view model. onCreate copies the arguments into lateinit fields, onViewCreated checks
 * them before binding views, and show falls back to a state-loss commit if the normal show throws.
 */
package `in`.redbus.android.payment.paymentv3.ui.bottomsheet

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.databinding.Piv3DialogTentativeFailureBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.viewmodel.PaymentScreenViewModel

class TentativeFailureBottomSheet : BaseBottomSheetDialogFragmentVB<Piv3DialogTentativeFailureBinding>(
    Piv3DialogTentativeFailureBinding::inflate
) {

    companion object {
        const val TAG : String = "TentativeFailureBottomSheet"
    }

    /**
     * Scoped to the activity, so the action reaches the same view model instance the hosting
     * screen uses. The factory runs only when none exists yet.
     */
    private val paymentScreenViewModel: PaymentScreenViewModel by activityViewModels {
        BaseViewModelFactory {
            ViewModelProvider.providePaymentScreenViewModel(requireContext())
        }
    }
    private lateinit var travelName: String
    private lateinit var failureMessage: String
    /**
     * Only the exact string "TRUE" counts as true. Values such as "true" or "" take the false
     * branches below.
     */
    private lateinit var isSeatUnblocked: String

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeV2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With null arguments, none of the lateinit fields are assigned.
        arguments?.let {
            travelName = it.getString("TRAVEL_NAME", "")
            isSeatUnblocked = it.getString("IS_UNBLOCK_SUCCESSFUL", "")
            failureMessage = it.getString(
                "ERROR_MSG",
                getString(R.string.try_different_bus)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dismissing here avoids reading unset lateinit fields, which would throw. A non-null
        // bundle sets all three fields together.
        if (!::travelName.isInitialized) {
            dismiss()
            return
        }
        if (travelName.isEmpty()) {
            dismiss()
            return
        }
        if(isSeatUnblocked == "TRUE"){
            binding.btnSearch.text = resources.getString(R.string.screen_choose_seat)
        }else{
            binding.btnSearch.text = resources.getString(R.string.search_buses_instead)
        }

        binding.tvTravelsName.text =
            resources.getString(R.string.tentative_failure_travel, travelName)
        binding.tvFailureMessage.text = failureMessage
        binding.btnSearch.setOnClickListener {
            // The same flag that picked the button label decides which screen the view model
            // returns to.
            val isBlockSuccessful = isSeatUnblocked == "TRUE"
            paymentScreenViewModel.processAction(PaymentScreenAction.NavigateBackToRespectiveScreenAction(
                isBlockSuccessful
            ))
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (ex: IllegalStateException) {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }
}
