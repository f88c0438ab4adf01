package `in`.redbus.android.homeV2

/**
 * Callback that does nothing.
 */
object NavigationGraphEmptyAction : () -> Unit {
    /**
     * Calling this has no effect. It fills any slot that requires a no-argument callback.
     */
    override fun invoke() {
        // Empty action
    }
}
