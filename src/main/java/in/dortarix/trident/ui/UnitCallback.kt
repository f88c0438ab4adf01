package `in`.dortarix.trident.ui

/**
 * A generic no-op `() -> Unit` callback.
 */
object UnitCallback : () -> Unit {
    /**
     * Returns Unit directly, with the same do-nothing behaviour as an empty block body.
     */
    override fun invoke() = Unit
}
