package `in`.redbus.android.homeV2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.lorralin.core.SnackBarBundleProperties

/**
 * Recompose callback for the display nudge composable.
 *
 * Re-invokes the display nudge with the captured snackbar properties,
 * padding and changed flags.
 */
internal class DisplayNudgeContent(
    private val activity: HomeV2Activity,
    private val properties: SnackBarBundleProperties,
    private val paddingValues: PaddingValues,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    /**
     * The incoming recompose flags are ignored. The captured flags are reused with the low bit
     * set, which Compose reads as a forced recomposition.
     */
    public override fun invoke(composer: Composer?, recomposeFlags: Int): Unit { HomeV2Activity.accessDisplayNudge(this.activity, this.properties, this.paddingValues, composer, updateChangedFlags(this.changed or 1)) }
}
