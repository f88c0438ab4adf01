/*
 * Renders a design-time preview that stacks six boxes, each filled with a brush from StreaksBrush
 * for the PRIMO collection and labelled with the case it shows. This lets the gradients be
 * compared side by side on a white background.
 */
package com.lorralin.streaks.ui.components.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.lorralin.streaks.utils.Constants

/**
 * The preview takes no parameters, so every case is hard-coded. Adding a case means adding another
 * Box with its own arguments.
 */
@Preview
@Composable
fun GradientPreview() {
    // The 8 dp spacing separates neighbouring boxes, and the 16 dp padding keeps them off the
    // edge.
    Column(modifier = Modifier.background(Color.White).padding(16.dp) , verticalArrangement = Arrangement.spacedBy(8.dp) ) {
        // clip comes before background, so the brush fills only the rounded 8 dp shape. This box
        // passes 0 and 0.
        Box(modifier = Modifier.fillMaxWidth().height(56.dp).clip(shape = RoundedCornerShape(8.dp)).background(StreaksBrush.gradient(0, 0,
            Constants.StreakOpIdCollection.PRIMO))){
            Text(text = "tripReward 0", modifier = Modifier.align(alignment = Alignment.Center))
        }
        // Passes 1 with 4, and this box is 100 dp tall rather than 56 dp.
        Box(modifier = Modifier.fillMaxWidth().height(100.dp).clip(shape = RoundedCornerShape(8.dp)).background(StreaksBrush.gradient(1, 4,
            Constants.StreakOpIdCollection.PRIMO))){
            Text(text = "1,2,3 /4", modifier = Modifier.align(alignment = Alignment.Center))
        }
        // From here on the boxes are not clipped, so their fills keep square corners. This one
        // passes equal values, 4 and 4.
        Box(modifier = Modifier.fillMaxWidth().height(56.dp).background(StreaksBrush.gradient(4, 4,
            Constants.StreakOpIdCollection.PRIMO))){
            Text(text = "4/4", modifier = Modifier.align(alignment = Alignment.Center))
        }
        // Passes a first value above the second, 5 against 4.
        Box(modifier = Modifier.fillMaxWidth().height(56.dp).background(StreaksBrush.gradient(5, 4,
            Constants.StreakOpIdCollection.PRIMO))){
            Text(text = "tripReward 1", modifier = Modifier.align(alignment = Alignment.Center))
        }

        // defaultGradient and headerGradient take only the collection, with no numeric arguments.
        Box(modifier = Modifier.fillMaxWidth().height(56.dp).background(StreaksBrush.defaultGradient(
            Constants.StreakOpIdCollection.PRIMO))){
            Text(text = "Top cards & unlock", modifier = Modifier.align(alignment = Alignment.Center))
        }
        Box(modifier = Modifier.fillMaxWidth().height(56.dp).background(StreaksBrush.headerGradient(
            Constants.StreakOpIdCollection.PRIMO))){
            Text(text = "SRP Top cards & unlock", modifier = Modifier.align(alignment = Alignment.Center))
        }
    }
}
