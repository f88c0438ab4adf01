/*
 * Callback that writes each Boolean it receives into the shared state, which recomposes anything
 * that reads it.
 */
package `in`.redbus.android.homeV2.components

import androidx.compose.runtime.MutableState

internal class NoOffersBottomSheetToggle(private val flag: MutableState<Boolean>) : Function1<Boolean,Unit>{
    override fun invoke(p1: Boolean) {
        flag.value = p1
    }

}
