/*
 * Draws a tappable rounded card that can look stacked on top of fainter cards. BPStackCard layers
 * its children in one Box: the two optional stack strips come first, then a bordered strip, and
 * last the shadowed card with the caller's content, so the card covers them all. Each helper draws
 * one 32dp rounded, bordered strip, sized to the Box through the matchParentSize modifier it gets
 * from the caller.
 */
package `in`.redbus.android.busBooking.velrenia.ui.bpassdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.extensions.advancedShadow
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

@Composable
fun BPStackCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    showStack: Boolean = false,
    content: @Composable () -> Unit
) {
    // A Box draws its children in order, so each later child covers the earlier ones. The card
    // must stay last to sit above the strips.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ){
        // With showStack false, only the bottom border sits behind the card.
        if(showStack) {
            // This strip is passed first, so it is painted behind the second one. Its 16dp side
            // inset makes it narrower than the second item, which is inset 8dp.
            ThirdStackItem(modifier = Modifier
                .matchParentSize()
                .align(Alignment.BottomCenter))
            SecondStackItem(modifier = Modifier
                .align(Alignment.BottomCenter)
                .matchParentSize())
        }

        // The border strip is drawn in both modes, always underneath the card.
        BottomBorder(modifier = Modifier.align(Alignment.BottomCenter).matchParentSize())

        Column() {
            // The card clips to 18dp corners before clickable, which keeps the touch ripple inside
            // the rounded shape. onClick runs only when it is not null.
            Box(
                modifier = Modifier
                    .advancedShadow(
                        shadowProperties = MaterialTheme.localShadow.level_2
                    )
                    .clip(RoundedCornerShape(18.dp))
                    .clickable{onClick?.invoke()}
                    .background(RColor.COMPONENT.getColor())
                    .fillMaxWidth()
            ){

                content.invoke()

                // Inside a Box this spacer overlaps the content instead of following it, so it
                // only makes the card at least 16dp tall.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

@Composable
fun ThirdStackItem(modifier: Modifier = Modifier) {
    // The modifier arrives with matchParentSize and bottom alignment from BPStackCard. These are
    // applied before the fixed height and padding set here.
    Spacer(
        modifier = modifier
            .height(32.dp)
            .padding(horizontal = 16.dp)
            .advancedShadow(
                shadowProperties = MaterialTheme.localShadow.level_2
            )
            .clip(MaterialTheme.localShapes.shape_20dp)
            .borderAndClip(
                1.dp,
                Color(0x80D2D2D2),
                MaterialTheme.localShapes.shape_20dp
            )
            .background(RColor.INFOSURFACE.getColor()),
    )
}

@Composable
private fun BottomBorder(modifier: Modifier = Modifier) {
    // Arrangement.Top places the 32dp strip at the top of the area, which is the size of the
    // parent.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(
            modifier = Modifier
                .height(32.dp)
                .borderAndClip(
                    1.dp,
                    Color(0x80D2D2D2),
                    MaterialTheme.localShapes.shape_20dp
                )
                .fillMaxWidth()

        )
    }
}

@Composable
private fun SecondStackItem(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Alpha 0.8 is applied before the border and background, so this middle layer is partly
        // see-through, unlike the opaque third item behind it.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp)
                .padding(horizontal = 8.dp)
                .advancedShadow(
                    shadowProperties = MaterialTheme.localShadow.level_2
                )
                .clip(MaterialTheme.localShapes.shape_20dp)
                .alpha(0.8f)
                .borderAndClip(
                    1.dp,
                    Color(0x80D2D2D2),
                    MaterialTheme.localShapes.shape_20dp
                )
                .background(RColor.INFOSURFACE.getColor())
        )
    }
}
