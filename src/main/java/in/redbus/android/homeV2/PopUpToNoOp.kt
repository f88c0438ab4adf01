package `in`.redbus.android.homeV2

import androidx.navigation.PopUpToBuilder

/**
 * No-op navigation pop-up callback.
 *
 * Leaves the pop-up options at their defaults.
 */
internal object PopUpToNoOp : Function1<PopUpToBuilder, Unit> {
    /**
     * Leaves inclusive and saveState at their defaults, both false.
     */
    override fun invoke(builder: PopUpToBuilder) {}
}
