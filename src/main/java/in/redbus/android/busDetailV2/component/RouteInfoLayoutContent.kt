/*
 * Builds the route-info row inside an outer ConstraintLayout scope: a nested ConstraintLayout of
 * labels on the left, a 16dp spacer as the divider, and a column of one RouteInfoTupleComponent
 * per city. The outer scope is reset and refilled on every composition, and onLayoutChanged fires
 * only when its helper hash changes. The nested layout repeats this pattern with its own
 * remembered Measurer, scope and remeasure state.
 */
package `in`.redbus.android.busDetailV2.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.rememberConstraintLayoutMeasurePolicy
import `in`.redbus.android.busDetailV2.viewModel.BusDetailViewModel

@Composable
fun RouteInfoLayoutContent(
    scope: ConstraintLayoutScope,
    onLayoutChanged: () -> Unit,
    info: BusDetailViewModel.UiState.RouteInfo
) {
    // Captured before reset so the helpers produced by this composition can be compared with those
    // of the previous one.
    val helpersHashCode = scope.helpersHashCode
    scope.reset()
    with(scope) {
        val (imgBus, vDivider, cities) = createRefs()
        val labelsModifier = Modifier.height(0.dp).wrapContentWidth().constrainAs(imgBus, RouteLabelsConstraint)
        // Nested constraint layout holding the start and end labels
        val measurer = remember { Measurer() }
        val labelsScope = remember { ConstraintLayoutScope() }
        val remeasureRequesterState = remember { mutableStateOf(false) }
        // Returns the measure policy together with a callback that the nested content calls when
        // its own helpers change, prompting a remeasure.
        val (measurePolicy, onHelpersChanged) = rememberConstraintLayoutMeasurePolicy(257, labelsScope,
            remeasureRequesterState, measurer)
        // MeasurerDesignInfo attaches the nested measurer to this node's semantics.
        MultiMeasureLayout(modifier = labelsModifier.semantics(properties = MeasurerDesignInfo(measurer)),
            content = { RouteInfoTextContent(labelsScope, onHelpersChanged) },
            measurePolicy = measurePolicy)
        Spacer(modifier = Modifier.width(16.dp).height(0.dp).constrainAs(vDivider,
            remember(imgBus, cities) { RouteInfoFillHeightConstraint(imgBus, cities) }))
        Column(modifier = Modifier.width(0.dp).constrainAs(cities,
            remember(vDivider) { RouteInfoFillWidthConstraint(vDivider) }), verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // A null city list leaves the column empty; each row receives its index and the list
            // size.
            info.cities?.let { list ->
                val size = list.size
                list.forEachIndexed { index, center ->
                    RouteInfoTupleComponent(center, index, size)
                }
            }
        }
    }
    // A different hash means the constraints built above changed, so the caller is asked to
    // relayout; otherwise nothing is signalled.
    if (scope.helpersHashCode != helpersHashCode) {
        onLayoutChanged()
    }
}
