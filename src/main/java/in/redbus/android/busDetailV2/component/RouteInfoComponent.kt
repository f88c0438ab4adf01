/*
 * Renders the route section of the bus detail screen from a `RouteInfo` UI state. It shows a bold
 * heading, then an optional row with the travel duration and toll text, then a constraint layout
 * holding a vertical-line box and a top-end box. The composables keep no state of their own and
 * only read `duration` and `textToll` from the passed state.
 */
package `in`.redbus.android.busDetailV2.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import `in`.redbus.android.R
import `in`.redbus.android.busDetailV2.viewModel.BusDetailViewModel

@Composable
fun RouteInfoComponent(routeInfo: BusDetailViewModel.UiState.RouteInfo) {
    // `with` brings `duration` and `textToll` into scope, so the body reads them without the
    // `routeInfo.` prefix.
    with(routeInfo) {
        // The background comes before the padding in the chain, so white fills the whole Surface,
        // padded edges included, while the content sits 20dp in from the sides and 28dp from the
        // top and bottom.
        Surface(
            modifier =
                Modifier
                    .background(colorResource(R.color.white))
                    .padding(start = 20.dp, top = 28.dp, end = 20.dp, bottom = 28.dp)
        ) {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(colorResource(R.color.white)),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    stringResource(R.string.text_route),
                    modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                    color = colorResource(R.color.color_1D1D1D),
                    fontSize = 22.sp,
                    fontFamily = montserratFontFamily,
                    fontWeight = FontWeight.Bold
                )
                // The row is composed only when at least one of the two texts has characters. For
                // example, a null `duration` with an empty `textToll` skips the row entirely, so
                // it adds no height.
                if (!duration.isNullOrEmpty() || !textToll.isNullOrEmpty()) {
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        if (!duration.isNullOrEmpty()) { // Show duration if not empty
                            // The check above excludes null and empty values before `duration` is
                            // read with `!!`.
                            Text(
                                duration!!,
                                modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                                color = colorResource(R.color.steel),
                                fontSize = 14.sp,
                                fontFamily = montserratFontFamily,
                                fontWeight = FontWeight.Medium
                            )
                            // This 8dp gap is added only after a shown duration, so a toll-only
                            // row has no leading gap from it.
                            Spacer(modifier = Modifier.fillMaxHeight().width(8.dp))
                        }

                        // `takeIf` drops an empty string, so toll text appears only when it is
                        // non-null and non-empty, matching the rule used for `duration`.
                        textToll?.takeIf { it.isNotEmpty() }?.let { toll ->
                            // Dot separator between duration and toll text
                            if (!duration.isNullOrEmpty()) {
                                Box(
                                    modifier =
                                        Modifier
                                            .background(color = colorResource(R.color.steel), shape = CircleShape)
                                            .height(4.dp)
                                            .width(4.dp)
                                )

                                Spacer(modifier = Modifier.fillMaxHeight().width(8.dp))
                            }
                            Text(
                                toll,
                                modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                                color = colorResource(R.color.color_E68600),
                                fontSize = 14.sp,
                                fontFamily = montserratFontFamily,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                }
                // Adds a fixed 20dp gap below the heading, or below the duration/toll row when it
                // is shown.
                Spacer(Modifier.fillMaxWidth().height(20.dp))

                ConstraintLayout(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                    // `createRefs` returns references that are destructured here, one per child
                    // box constrained below.
                    val (verticalLine, topEndContent) = createRefs()
                    Box(
                        modifier =
                            Modifier.constrainAs(verticalLine) {
                                // The box is linked to both the parent's top and bottom and uses
                                // `fillToConstraints`, so its height stretches to the layout's
                                // full height rather than to its own content.
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                height = Dimension.fillToConstraints
                            }
                    )
                    Box(
                        modifier =
                            Modifier.constrainAs(topEndContent) {
                                // This box is pinned to the parent's top-end corner, independent
                                // of the vertical-line box.
                                top.linkTo(parent.top)
                                end.linkTo(parent.end)
                            }
                    )
                }
            }
        }
    }
}

@Composable
internal fun RouteInfoTupleComponent(
    label: String,
    firstValue: Int,
    secondValue: Int,
) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
    }
}
