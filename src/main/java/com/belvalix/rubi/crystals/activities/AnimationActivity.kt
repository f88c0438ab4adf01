/*
 * Activity that shows two animated items, centred in a scrolling column inside RubiconTheme. The
 * heart image is scaled by the value BreathingScale returns for a target of 2f and no delay. The
 * thumb-up icon is tinted by colorAnimator given two RColor values. onCreate hands setContent the
 * themed wrapper, not the bare screen.
 */
package com.belvalix.rubi.crystals.activities

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.anim.BreathingScale
import com.belvalix.rubi.crystals.anim.colorAnimator
import com.belvalix.rubi.ions.ui.theme.RubiconTheme
import com.belvalix.rubi.ions.ui.theme.color.RColor

class AnimationActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AnimationActivityThemed()
        }
    }
}

@Composable
fun AnimationScreen() {
	// The vertical scroll keeps both items reachable when the column is taller than the screen.
	Column(
		modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
		verticalArrangement = Arrangement.Center,
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		// The drawable comes from this module's R, while the icon below takes its drawable from
		// the ions module's R.
		Image(
			painter = painterResource(com.belvalix.rubi.crystals.R.drawable.ic_favorite_heart),
			contentDescription = "heart",
			modifier = Modifier.scale(BreathingScale(targetScale = 2f, delayMillis = 0)),
		)
		Spacer(modifier = Modifier.height(20.dp))
		// The tint is recomputed on each recomposition from colorAnimator's current value.
		Icon(
			painter = painterResource(com.belvalix.rubi.ions.R.drawable.rubi_ic_thumb_up),
			contentDescription = "thumb up",
			modifier = Modifier,
			tint = colorAnimator(RColor.PRIMARY, RColor.SECONDARYTEXT),
		)
	}
}

/**
 * AnimationScreen is wrapped in RubiconTheme here, which is why onCreate calls this function
 * rather than AnimationScreen.
 */
@Composable
fun AnimationActivityThemed() {
	RubiconTheme{
		AnimationScreen()
	}
}
