/*
 * Dismiss callback that clears the Compose flag state and logs a language-switch event with the
 * current label.
 */
package `in`.redbus.android.homeV2

import androidx.compose.runtime.MutableState

internal class LanguageToastDismissAction(
    private val flagState: MutableState<Boolean>,
    private val labelState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        flagState.value = false
        HomeV2Events.sendLanguageSwitchEvent(labelState.value)
    }
}
