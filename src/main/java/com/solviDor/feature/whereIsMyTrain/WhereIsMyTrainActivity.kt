/*
 * Shows the where-is-my-train home screen inside RubiconTheme with full-white backgrounds.
 */
package com.solviDor.feature.whereIsMyTrain

import android.os.Bundle
import android.os.PersistableBundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import com.module.rails.red.feature.whereIsMyTrain.WhereIsMyTrainHomeScreen
import com.belvalix.rubi.ions.ui.theme.RubiconTheme
import com.belvalix.rubi.ions.ui.theme.color.RColor

class WhereIsMyTrainActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // isSystemInDarkTheme is composable, so it is read inside setContent rather than in
            // onCreate.
            val darkMode = isSystemInDarkTheme()
            // Both backgrounds stay FULLWHITE whatever the theme; the third and fourth positional
            // arguments both carry the system dark-theme flag.
            RubiconTheme(backgroundPrimary = RColor.FULLWHITE.getColor()
                , backgroundSecondary = RColor.FULLWHITE.getColor(), isSystemInDarkTheme(), darkMode) {
                WhereIsMyTrainHomeScreen()
            }
        }
    }

}
