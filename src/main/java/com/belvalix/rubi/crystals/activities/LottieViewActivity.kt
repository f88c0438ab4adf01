/*
 * Activity whose content is a sample loyalty card: LoyaltyData holds the texts and LoyaltyDesign
 * holds two local drawables, rendered by RLoyaltyCard inside RubiconTheme. The class also holds
 * BoxDemo, a dashed rounded outline around a single-line label and a copy icon, reached through
 * its @Preview. As an ActionProvider it receives actions in performedAction, which has an empty
 * body.
 */
package com.belvalix.rubi.crystals.activities

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.R
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.LoadImageWithDrawable
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import com.belvalix.rubi.crystals.cards.loyalty.pass.LoyaltyData
import com.belvalix.rubi.crystals.cards.loyalty.pass.LoyaltyDesign
import com.belvalix.rubi.crystals.cards.loyalty.pass.PrimaryData
import com.belvalix.rubi.crystals.cards.loyalty.pass.RLoyaltyCard
import com.belvalix.rubi.crystals.cards.loyalty.pass.SecondaryData
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.ui.theme.RubiconTheme

/**
 * Implements ActionProvider, so the class must supply performedAction.
 */
class LottieViewActivity : ComponentActivity(), ActionProvider {

    override fun performedAction(action: Action) {
    }

    /**
     * Preview entry point for BoxDemo.
     */
    @Preview
    @Composable
    fun BoxDPrev() {
        BoxDemo()
    }

    @Composable
    fun BoxDemo() {

       // The colour is read in composition and captured by the drawBehind lambda, which runs later
       // in the draw phase.
       val color = RColor.OUTLINE.color
        // Width and dash lengths are in pixels: 8 px drawn, 8 px gap, and the phase of 4 starts
        // the pattern 4 px into the first dash.
        val style = Stroke(
            width = 4f,
            pathEffect = PathEffect.dashPathEffect(
                floatArrayOf(
                    8f,
                    8f
                ),
                4f
            )
        )

        // The Box wraps the Row's size, and drawBehind strokes the outline over that whole size
        // before the content is drawn.
        Box(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .drawBehind {
                    // 100.dp is converted to pixels with the draw scope's density, so the radius
                    // scales with the screen.
                    drawRoundRect(
                        color = color,
                        cornerRadius = CornerRadius(100.dp.toPx()),
                        style = style
                    )
                },
            contentAlignment = Alignment.Center
        ) {
            // The padding keeps the text and icon inside the outline, and spacedBy puts 16dp
            // between them.
            Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // SINGLE_LINE's value caps the text at one line, and longer text is cut with
                    // an ellipsis.
                    RText(
                        "FIRST", Modifier, style = MaterialTheme.localTypography.body_b,
                        color = RColor.PRIMARYTEXT.color,
                        textAlign = TextAlign.Center,
                        maxLines = TextLinePolicy.SINGLE_LINE.value,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                // The icon is given an empty string where the other images in these files pass a
                // description.
                LoadImageWithDrawable(
                    R.drawable.content_copy,
                    "",
                    Modifier.size(24.dp)
                )

            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // BoxDemo appears only in the preview.
        setContent {
            LottieViewActivityThemed()
        }

    }
}

@Composable
fun LottieViewScreen() {
	// Padding is applied before verticalScroll, so it stays outside the scrolled content.
	Column(
		modifier = Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState()),
		verticalArrangement = Arrangement.Center,
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		// Arguments are positional, so their order must match LoyaltyData's constructor: a title
		// string, a PrimaryData label/value pair, a SecondaryData label/value pair and a closing
		// line.
		val data = LoyaltyData(
			"Loyalty Pass",
			PrimaryData("Valid up to", "3 Sep 2022"),
			SecondaryData("Rides Left", "3 of 4"),
			"You have saved \u20b9100 till date",
		)
		// The same local drawable, referenced by resource id, is used as both background image and
		// image.
		val design = LoyaltyDesign(
			backgroundImage = RContent(RContentType.LOCAL_ID, R.drawable.ryde),
			image = RContent(RContentType.LOCAL_ID, R.drawable.ryde),
		)
		// The card takes its texts from data and its images from design.
		RLoyaltyCard(data = data, design = design)
	}
}

/**
 * Wraps the screen in RubiconTheme; onCreate uses this entry point.
 */
@Composable
fun LottieViewActivityThemed() {
	RubiconTheme{
		LottieViewScreen()
	}
}
