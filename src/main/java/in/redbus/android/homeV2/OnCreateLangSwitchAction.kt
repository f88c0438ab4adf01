package `in`.redbus.android.homeV2

import androidx.compose.runtime.MutableState

/**
 * On-create callback for the language switch.
 *
 * Sets the confirmed and denied states to their event names and marks the
 * shown state as true.
 */
internal class OnCreateLangSwitchAction(
    private val confirmedState: MutableState<String>,
    private val deniedState: MutableState<String>,
    private val shownState: MutableState<Boolean>
) : Function0<Unit> {
    /**
     * Event names are set before shownState turns true, so readers of the shown flag find both
     * names set.
     */
    public override fun invoke() { this.confirmedState.value = "langSwitchConfirmed"; this.deniedState.value = "langSwitchDenied"; this.shownState.value = true }
}
