package `in`.redbus.android.homeV2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.lorralin.core.SnackBarBundleProperties

/**
 * Recompose callback for the display nudge composable.
 *
 * Re-invokes the display nudge with the captured snackbar properties and padding.
 */
internal class DisplayNudgeContent(
    private val activity: HomeV2Activity,
    private val properties: SnackBarBundleProperties,
    private val paddingValues: PaddingValues
) : @Composable () -> Unit {
    @Composable
    override fun invoke() { activity.DisplayNudge(properties, paddingValues) }
}
