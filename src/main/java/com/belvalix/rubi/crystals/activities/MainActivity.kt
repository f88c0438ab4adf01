/*
 * Menu screen: a scrolling column of RButtons inside RubiconTheme. The first buttons are labelled
 * "Button 1" onward, each bound to a MainActivityClick instance built with this activity. After
 * them comes one button per showcase activity, which opens that activity with an explicit Intent.
 */
package com.belvalix.rubi.crystals.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.ions.ui.theme.RubiconTheme

class MainActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sample buttons with their click callbacks, then one button per showcase screen.
        val clicks = listOf(MainActivityClick1(this), MainActivityClick2(this), MainActivityClick3(this), MainActivityClick4(this), MainActivityClick5(this))
        // Each pair adds one button: the label is its text and the class is the activity it
        // starts. Each target must be declared in the manifest, or startActivity throws
        // ActivityNotFoundException.
        val screens = listOf(
            "RButton" to RButtonActivity::class.java,
            "RTextField" to RTextFieldActivity::class.java,
            "RGroupedButton" to RGroupedButtonActivity::class.java,
            "Animation" to AnimationActivity::class.java,
            "LottieView" to LottieViewActivity::class.java,
        )
        setContent {
            RubiconTheme {
                Column(Modifier.padding(16.dp).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Labels come from the list index plus one, so the first callback shows
                    // "Button 1".
                    clicks.forEachIndexed { i, click -> RButton(buttonText = "Button ${i + 1}", onClick = click) }
                    // Inside Column's lambda, this is ColumnScope, so the Intent needs
                    // this@MainActivity as its context.
                    screens.forEach { (name, screen) ->
                        RButton(buttonText = name, onClick = { startActivity(Intent(this@MainActivity, screen)) })
                    }
                }
            }
        }
    }
}
