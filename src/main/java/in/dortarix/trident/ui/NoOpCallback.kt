package `in`.dortarix.trident.ui

/**
 * A callback that intentionally does nothing.
 */
object NoOpCallback : () -> Unit {
    /**
     * One shared instance serves every caller that needs a do-nothing callback.
     */
    override fun invoke() {
        // Intentionally empty.
    }
}
