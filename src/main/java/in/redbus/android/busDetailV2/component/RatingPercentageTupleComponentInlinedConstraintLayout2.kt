/*
 * Lays out one rating row inside a supplied ConstraintLayoutScope: the rating number, a 5 dp gap,
 * a star icon, a progress bar filling the middle, and a right-aligned percentage. Content clears
 * the scope, creates five references and constrains each child against the parent or its
 * neighbours. The scope's helpersHashCode is read before and after the children are placed, and
 * onHelpersChanged is called when it differs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package `in`.redbus.android.busDetailV2.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import `in`.redbus.android.R

/**
 * percentage feeds both the label and the bar, so 75 shows "75%" and a bar three-quarters full.
 */
class RatingPercentageTupleComponentInlinedConstraintLayout2(private val scope: ConstraintLayoutScope, private val onHelpersChanged: () -> Unit, private val rating: Int, private val percentage: Int) {
    @Composable
    fun Content() {
        // Captured before reset so the check at the end can tell whether this composition changed
        // the scope's helpers.
        val helpersHashCode = scope.helpersHashCode
        with(scope) {
            // Clears the references and constraints left by the previous composition before new
            // ones are created.
            reset()
            val (ratingRef, spacerRef, starRef, percentageRef, progressRef) = createRefs()
            Text(
                text = rating.toString(),
                modifier = Modifier.wrapContentWidth().wrapContentHeight().constrainAs(ratingRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // Both sides are linked, so the text is centred between the parent start and
                    // the star rather than pinned to the left edge.
                    end.linkTo(starRef.start)
                },
                color = colorResource(R.color.color_1D1D1D),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = montserratFontFamily
            )
            Spacer(
                Modifier.fillMaxHeight().width(5.dp).constrainAs(spacerRef) {
                    // Links only start and top, so it just sets the 5 dp gap after the rating and
                    // is not centred vertically.
                    start.linkTo(ratingRef.end)
                    top.linkTo(parent.top)
                }
            )
            Image(
                painter = painterResource(R.drawable.srp_rating_star),
                contentDescription = "",
                modifier = Modifier.height(10.dp).width(10.dp).constrainAs(starRef) {
                    start.linkTo(spacerRef.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(progressRef.start)
                },
                colorFilter = ColorFilter.tint(colorResource(R.color.black))
            )
            Text(
                text = "$percentage%",
                modifier = Modifier.wrapContentWidth().wrapContentHeight().requiredWidth(32.dp).constrainAs(percentageRef) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
                color = colorResource(R.color.color_1D1D1D),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = montserratFontFamily,
                textAlign = TextAlign.End
            )
            LinearProgressIndicator(
                progress = percentage / 100f,
                modifier = Modifier.height(6.dp).constrainAs(progressRef) {
                    start.linkTo(starRef.end)
                    end.linkTo(percentageRef.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // The bar stretches across the space between the star's end and the
                    // percentage's start. The padding after constrainAs insets it by 14 dp on each
                    // side.
                    width = Dimension.fillToConstraints
                }.padding(start = 14.dp, top = 0.dp, end = 14.dp, bottom = 0.dp),
                color = colorResource(R.color.colorGreenishTeal),
                trackColor = colorResource(R.color.cc_bg)
            )
        }
        // Helpers changed during composition, so the layout has to be measured again
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
