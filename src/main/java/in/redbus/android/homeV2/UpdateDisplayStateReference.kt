package `in`.redbus.android.homeV2

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to HomeV2ViewModel.updateDisplayState, forwarding each update state to the view model
internal class UpdateDisplayStateReference(homeV2ViewModel: HomeV2ViewModel) : FunctionReferenceImpl(
    1,
    homeV2ViewModel,
    HomeV2ViewModel::class.java,
    "updateDisplayState",
    "updateDisplayState(Lin/redbus/android/homeV2/AppUpdateState;)V",
    0
), (AppUpdateState) -> Unit {

    /**
     * The cast holds because the receiver is always the HomeV2ViewModel given to the constructor.
     */
    override fun invoke(appUpdateState: AppUpdateState) {
        (receiver as HomeV2ViewModel).updateDisplayState(appUpdateState)
    }
}
