package `in`.redbus.android.homeV2.components

/**
 * Default no-op callback of the no offers bottom sheet
 */
internal object NoOffersBottomSheetAction : () -> Unit{
    /**
     * Does nothing; one shared instance serves every caller that needs a default.
     */
    override fun invoke() {
    }
}
