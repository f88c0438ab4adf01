package com.lorralin.profile.aboutus

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.belvalix.rubi.ions.ui.theme.RubiconTheme
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.resource.R as RB
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.profile.myAccount.events.ProfileAnalyticEvents

class AboutUsV2Activity : ComponentActivity() {

    /**
     * The back event is logged after the default back handling, under the about-redBus label.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ProfileAnalyticEvents.userClicksOnBack(getString(RB.string.about_redbus_text))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The user's language is set before setContent so composed strings use it.
        AppCommunicatorHelper.coreCommunicatorInstance?.setUserSetLanguage()

        setContent {
            RubiconTheme(
                RColor.FULLWHITE.getColor(),
                RColor.FULLWHITE.getColor(),
                false,
                false
            ) {
                // The in-screen back button goes through onBackPressed, so it is logged like
                // system back.
                AboutUsV2(
                    toggleBackPress = { onBackPressed() }
                )
            }
        }
    }
}
