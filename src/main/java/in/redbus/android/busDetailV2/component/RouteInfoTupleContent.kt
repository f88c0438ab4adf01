package `in`.redbus.android.busDetailV2.component

import androidx.compose.runtime.Composable

/**
 * Captures the label and both values at construction, so every invoke renders these same values.
 */
class RouteInfoTupleContent(private val label: String,
                            private val firstValue: Int,
                            private val secondValue: Int,
                            private val changed: Int) {
    // Recomposes the tuple with the same arguments it was first composed with
    @Composable
    operator fun invoke() {
        RouteInfoTupleComponent(label, firstValue, secondValue)
    }
}
