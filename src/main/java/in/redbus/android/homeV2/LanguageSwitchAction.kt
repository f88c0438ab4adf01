/*
 * Switches the app language when invoked: it picks a target from the current and previous
 * languages, saves the choice and undo flag in shared preferences, logs the switch and relaunches
 * the app.
 */
package `in`.redbus.android.homeV2

import androidx.compose.runtime.MutableState
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.util.SharedPreferenceManager

internal class LanguageSwitchAction(
    private val activity: HomeV2Activity,
    private val flagState: MutableState<Boolean>,
    private val labelState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        val showUndo = flagState.value
        val gaAction = labelState.value
        val currentLanguage = AppUtils.getCAPILanguageCode(AppUtils.getAppLanguage())
        val previousLanguage = AppUtils.previousSelectedLanguage ?: "en"
        // Go back to the previous language; if neither it nor the current one is English, fall back to English
        val targetLanguage = if (currentLanguage == "en" || previousLanguage == "en") previousLanguage else "en"
        // The current code becomes the previous one, so with current hi and previous en the target
        // is en, and a later switch returns to hi.
        SharedPreferenceManager.setPreviousLanguage(currentLanguage)
        // If no supported language matches the target code, the stored language stays unchanged.
        MemCache.getCommonConfig().supportedLanguage.find { it.getCAPILanguageCode() == targetLanguage }?.let {
            SharedPreferenceManager.setLanguage(it.languagecode)
        }
        SharedPreferenceManager.setLanguageUndo(showUndo)
        HomeV2Events.sendLanguageSwitchEvent(gaAction, "${currentLanguage}_to_$targetLanguage")
        App.relaunch()
    }
}
