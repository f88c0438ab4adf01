/*
 * Content of the nested label layout: two grey 12sp Montserrat texts from string resources, one
 * placed by TextStartConstraint and the other at the parent's bottom-end. It follows the same
 * pattern as the outer route layout, resetting the scope on each composition and calling
 * onLayoutChanged, which RouteInfoLayoutContent wires to the measure policy's helpers-changed
 * callback, when the helper hash differs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package `in`.redbus.android.busDetailV2.component

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import `in`.redbus.android.R

@Composable
fun RouteInfoTextContent(
    scope: ConstraintLayoutScope,
    onLayoutChanged: () -> Unit
) {
    val helpersHashCode = scope.helpersHashCode
    // Reset clears the previous composition's references before createRefs registers fresh ones.
    scope.reset()
    with(scope) {
        val (textStart, textEnd) = createRefs()
        Text(text = stringResource(id = R.string.text_start), modifier =
        Modifier.wrapContentWidth().wrapContentHeight().constrainAs(textStart,
            TextStartConstraint), color = colorResource(R.color.grey_color),
            fontSize = 12.sp, fontWeight = FontWeight.Normal,
            fontFamily = montserratFontFamily)
        Text(text = stringResource(id = R.string.text_end), modifier =
        Modifier.wrapContentWidth().wrapContentHeight().constrainAs(textEnd,
            ParentBottomEndConstraint), color = colorResource(R.color.grey_color),
            fontSize = 12.sp, fontWeight = FontWeight.Normal,
            fontFamily = montserratFontFamily)
    }
    // Signals the nested measure policy only when the helper set actually changed.
    if (scope.helpersHashCode != helpersHashCode) {
        onLayoutChanged()
    }
}
