/*
 * Lays out cards inside an existing ConstraintLayout scope. It places a title with a subtitle
 * below it, a fixed-size image card at the end edge, and a red-bordered card whose checkbox
 * mirrors cardChecked. The suppression makes the scope's non-public helpersHashCode and reset
 * callable. The function uses them to detect whether its helper set changed between compositions
 * and reports any change through onLayoutChanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package `in`.redbus.android.addonsVariantB

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import unnamed.ComposeHelpers

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConstraintLayoutScope.SimpleConstraintLayoutComponentConstraintLayoutContent(
    onLayoutChanged: () -> Unit,
    cardChecked: MutableState<Boolean>
) {
    // The hash is read before reset clears the scope, so the check at the end compares the
    // previous composition's helpers with this one's.
    val previousHelpersHashCode = helpersHashCode
    reset()
    val (title, subTitle, iconRef, fadingBorderRef, spareRef) = createRefs()
    Text(
        text = "Title",
        modifier = Modifier.constrainAs(title) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            width = Dimension.preferredWrapContent
        },
        style = TextStyle(fontFamily = FontFamily.Default, fontSize = 14.sp)
    )

    Text(
        text = "Subtitle",
        modifier = Modifier.constrainAs(subTitle) {
            top.linkTo(title.bottom)
            start.linkTo(parent.start)
            width = Dimension.preferredWrapContent
        },
        style = TextStyle(fontFamily = FontFamily.Default, fontSize = 14.sp)
    )

    // The size modifier fixes the card at 108 by 108 dp, and only its end edge is linked, to the
    // parent's end.
    Card(
        modifier = Modifier
            .size(108.dp)
            .constrainAs(iconRef) {
                end.linkTo(parent.end)
            }
            .let { ComposeHelpers.clipRoundedCorners(4f, it) },
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 4.dp
        )
    ) {
        Text(text = "Image", modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(20.dp))
    }

    // Clicking anywhere on the card flips the shared state, which recomposes this function with
    // the new checkbox value.
    Card(
        onClick = { cardChecked.value = !cardChecked.value },
        modifier = Modifier
            .constrainAs(fadingBorderRef) {
                top.linkTo(iconRef.bottom)
            }
            .let { ComposeHelpers.clipRoundedCorners(2f, it) },
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 4.dp
        ),
        border = BorderStroke(1.dp, Color.Red)
    ) {
        // A null onCheckedChange leaves the checkbox non-interactive, so taps reach the card's
        // onClick and the checkbox only displays the state.
        Checkbox(checked = cardChecked.value, onCheckedChange = null)
    }
    // Fires the callback only when this pass changed the scope's helpers hash.
    if (this@SimpleConstraintLayoutComponentConstraintLayoutContent.helpersHashCode != previousHelpersHashCode) {
        onLayoutChanged()
    }
}
