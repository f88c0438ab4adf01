package `in`.redbus.android.homeV2

// Bound reference to HomeV2ViewModel.updateDisplayState, forwarding each update state to the view model
internal class UpdateDisplayStateReference(private val homeV2ViewModel: HomeV2ViewModel) : (AppUpdateState) -> Unit {

    override fun invoke(appUpdateState: AppUpdateState) {
        homeV2ViewModel.updateDisplayState(appUpdateState)
    }
}
