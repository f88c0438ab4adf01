/*
 * Places the constraint layout content full width with 16 dp padding inside a column. It passes
 * the shared checkbox state through along with a no-op onLayoutChanged, so helper hash changes are
 * ignored here.
 */
package `in`.redbus.android.addonsVariantB

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

@Composable
fun ColumnScope.SimpleConstraintLayoutComponentContent(cardChecked: MutableState<Boolean>) {
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        SimpleConstraintLayoutComponentConstraintLayoutContent({}, cardChecked)
    }
}
