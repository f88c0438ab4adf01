/*
 * Holds ThankYouActivity, which shows ThankYouScreen with its launching intent and finishes when
 * the button is pressed. It also holds a composable that draws a "free ticket claimed" screen from
 * a FreeTicketClass, and a preview of that screen. The unlocked image, the gradient card and the
 * logo each take the same streakOpIdCollection, so one value themes the whole screen. The title,
 * body and optional footer come straight from the data object.
 */
package com.lorralin.streaks.ui.screens

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.streaks.R
import com.lorralin.streaks.ui.components.common.StreaksBrush
import com.lorralin.streaks.ui.components.common.StreakLogoComponent
import com.lorralin.streaks.ui.components.common.streakLockedImageResource
import com.lorralin.streaks.ui.components.velrenia.ThankYouScreen
import com.lorralin.streaks.utils.Constants

class ThankYouActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content is only ThankYouScreen; its button closes the activity.
        setContent { ThankYouScreen(intent, onButtonClick = { finish() }) }
    }
}

@Composable
fun FreeTicketClaimedComponent(data: FreeTicketClass) {

    // Box stacks its children in order, so the confetti drawn first stays behind the column of
    // content.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(RColor.FULLWHITE.color)
    ) {
        // FillBounds stretches the Lottie animation to the full box without keeping its aspect
        // ratio.
        RImageView(
            imageModel = RContent(
                type = RContentType.LOTTIE_RAW,
                source = R.raw.confetti
            ),
            scale = ContentScale.FillBounds
        )

        // Box aligns children to the top start by default, so this column sits at the top. It is
        // centred only horizontally, through fillMaxWidth and CenterHorizontally.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // isLocked = false picks the unlocked artwork for this variant. FillBounds forces it
            // into the fixed 82 by 86 dp area.
            RImageView(
                imageModel = RContent(
                    type = RContentType.LOCAL_ID,
                    source = streakLockedImageResource(
                        isLocked = false,
                        streakOpIdCollection = data.streakOpIdCollection
                    )
                ),
                modifier = Modifier
                    .height(86.dp)
                    .width(82.dp),
                scale = ContentScale.FillBounds
            )

            RText(
                text = data.title,
                style = MaterialTheme.localTypography.title2_b
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 22.dp, top = 12.dp, end = 22.dp, bottom = 8.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(
                        StreaksBrush.gradient(
                            current = 0,
                            total = 0,
                            streakOpIdCollection = data.streakOpIdCollection
                        )
                    )
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The logo is drawn inactive. Its size argument of 48 dp is passed apart from
                    // the 124 by 30 dp bounds set on the modifier.
                    StreakLogoComponent(
                        modifier = Modifier
                            .height(30.dp)
                            .width(124.dp),
                        size = 48.dp,
                        isActive = false,
                        streakOpIdCollection = data.streakOpIdCollection
                    )

                    RText(
                        text = data.bodyText,
                        style = MaterialTheme.localTypography.subhead_r,
                        textAlign = TextAlign.Center
                    )
                }
            }

            // When footerText is null, the footer is left out entirely. Because the property is a
            // val, the null check smart-casts it to String for the text argument below.
            if (data.footerText != null) {
                RText(
                    modifier = Modifier
                        .padding(
                            horizontal = 16.dp,
                            vertical = 0.dp
                        ),
                    text = data.footerText,
                    color = RColor.SUCCESS.color,
                    style = MaterialTheme.localTypography.subhead_r
                )
            }
        }
    }
}

/**
 * Shows the screen centred in a full-size box, with sample texts and the PRIMO variant.
 */
@Preview
@Composable
fun FreeTicketPreview() {


    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        FreeTicketClaimedComponent(
            data = FreeTicketClass(
                title = "Congratulations !!",
                bodyText = "Your free ticket worth ₹500 has claimed successfully",
                footerText = "You have saved ₹600 in this trip",
                streakOpIdCollection = Constants.StreakOpIdCollection.PRIMO
            )
        )
    }
}
