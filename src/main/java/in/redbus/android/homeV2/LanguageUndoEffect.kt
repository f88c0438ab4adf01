/*
 * Shows snackbars on the home screen when run: a language-change toast when the stored undo flag
 * and the feature config both allow it, and a separate service toast when the constructor flag is
 * set. Each snackbar runs in its own coroutine on the given scope, so run does not wait for either
 * one.
 */
package `in`.redbus.android.homeV2

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.util.SharedPreferenceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LanguageUndoEffect(
    private val scope: CoroutineScope,
    private val flag: Boolean,
    private val state: SnackbarHostState,
    private val activity: HomeV2Activity
) {
    suspend fun run() {
        if (SharedPreferenceManager.showLanguageUndo() && MemCache.getFeatureConfig().isLanguageSwitchEnabled) {
            scope.launch {
                HomeV2Events.sendLanguageSwitchEvent(
                    "langToastShown",
                    AppUtils.getCAPILanguageCode(
                        AppUtils.getAppLanguage()
                    )
                )
                state.showSnackbar(
                    activity.getString(R.string.change).capitalize(),
                    duration = SnackbarDuration.Indefinite
                )
                // showSnackbar suspends until the indefinite snackbar is dismissed, so the stored
                // undo flag is cleared only after the toast goes away.
                SharedPreferenceManager.setLanguageUndo(false)
            }
        }
        if (flag) {
            scope.launch {
                state.showSnackbar(
                    "ServiceToastShown",
                    duration = SnackbarDuration.Indefinite
                )
            }
        }
    }
}
