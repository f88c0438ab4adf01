package `in`.redbus.android.homeV2

/** Forwards the two video flags to HomeV2ViewModel.updateVideoValue. */
internal class UpdateVideoValueFunction(private val model: HomeV2ViewModel) : Function2<Boolean, Boolean, Unit> {
    override fun invoke(p1: Boolean, p2: Boolean) {
        model.updateVideoValue(p1, p2)
    }
}
