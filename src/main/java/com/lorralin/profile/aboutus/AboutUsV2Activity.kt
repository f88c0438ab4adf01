/*
 * Hosts the about-us screen in Compose: the activity sets the theme and hands its back handling to
 * the AboutUsV2 composable. AboutUsV2 lays out a scaffold with AboutUsAppBar on top. Below it is a
 * scrolling column holding the logo, a history text, the rows from AboutUsContent and the app
 * version. Rows come from AboutUsDataProvider and taps go to AboutUsNavigator, so this file only
 * renders and forwards events. The app bar divider follows the scroll state of that column.
 */
package com.lorralin.profile.aboutus

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.belvalix.rubi.ions.ui.theme.RubiconTheme
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.resource.R as RB
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.profile.myAccount.events.ProfileAnalyticEvents
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.base.RBaseScaffoldTheme
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.common.gems.topappbar.RTopAppBar
import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ContentAlignment
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.resource.R

class AboutUsV2Activity : ComponentActivity() {

    /**
     * Logs the back event after the system back handling runs. The app bar's navigation and
     * primary actions call this same method through backPress, so both system back and the app bar
     * buttons record the event.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ProfileAnalyticEvents.userClicksOnBack(getString(RB.string.about_redbus_text))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before setContent, so whatever it applies is in place before the first composition
        // reads string resources.
        AppCommunicatorHelper.coreCommunicatorInstance?.setUserSetLanguage()

        setContent {
            RubiconTheme(
                RColor.FULLWHITE.getColor(),
                RColor.FULLWHITE.getColor(),
                false,
                false
            ) {
                AboutUsV2(
                    backPress = { onBackPressed() }
                )
            }
        }
    }
}

@Composable
fun AboutUsAppBar(isDividerEnabled:Boolean,finish:()->Unit){
    RTopAppBar(
        RTopAppBarDataProperties(
            AppUtils.getStringResource(R.string.about_redbus_text)
        ),
        RTopAppBarDesignProperties(
            isDividerEnabled =isDividerEnabled
        ),
        actionProvider = {
            when(it){
                is RTopAppBarActions.NavigationItemClicked -> {
                    finish()
                }
                is RTopAppBarActions.OnPrimaryActionClicked -> {
                    finish()
                }else -> {}
            }
        },
    )
}

@Composable
fun AboutUsContent(){
    val context = LocalContext.current
    val aboutUsContent = AboutUsDataProvider.getAboutUsContent()
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        aboutUsContent.forEachIndexed { index, addressInfo ->
            val addDivider = index != aboutUsContent.size -1

            // A tap on the row and a tap on its trailing next action both open the same target
            // through AboutUsNavigator. Other list actions are ignored.
            RListItem(
                onAction = {
                    when(it){
                        is ListItemAction.ItemClicked -> {
                            AboutUsNavigator.aboutUsNavigator(addressInfo.type, context, addressInfo.title)
                        }
                        is ListItemAction.actionClicked -> {
                            AboutUsNavigator.aboutUsNavigator(addressInfo.type, context, addressInfo.title)
                        }
                        else -> {}
                    }
                },
                dataProperties = ListItemDataProperties(
                    title = addressInfo.title,
                    iconType = addressInfo.icon.type,
                    iconSource = addressInfo.icon.source
                ),
                properties = RowContentProperties(
                    actionType = ActionType.NEXTACTION,
                    titleMaxLine = TextLinePolicy.TWO_LINES,
                    contentAlignment = ContentAlignment.CENTER,
                    rowImageType = RowImageType.ICON,
                    isDividerEnable = addDivider
                )
            )
        }
    }
}

@Composable
fun AboutUsV2(
    backPress: () -> Unit
) {
    // Remembered so the same host survives recompositions. Nothing in this code shows a snackbar.
    val snackbarHostState = remember { SnackbarHostState() }
    val scrollState = rememberScrollState()
    // derivedStateOf turns the continuous scroll position into a boolean, so the app bar
    // recomposes only when that boolean flips. It is true once the column has moved away from the
    // top and false when it is back at the top.
    val topAppBarEnableDivider by remember {
        derivedStateOf {
            val scrolledFromTop = scrollState.canScrollBackward
            scrolledFromTop
        }
    }
    RBaseScaffoldTheme(
        toolBar = {
            AboutUsAppBar(finish = backPress, isDividerEnabled =topAppBarEnableDivider)
        },
        snackbarHostState = snackbarHostState,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .background(RColor.COMPONENT.getColor()),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ){
                RImageView(
                    RContent(RContentType.LOCAL_ID,com.lorralin.feature.profile.R.drawable.ic_redbus_cirlce)
                )
                RText(
                    AppUtils.getStringResource(R.string.about_us_redbus_history),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    style = MaterialTheme.localTypography.subhead_r
                )
                // The row list sits between the history text and the version line. The column
                // spaces all children 16dp apart.
                AboutUsContent()
                // Placed at the end of the scrolling content, so when the rows overflow the screen
                // it only becomes visible after scrolling past them.
                RText(
                    text = "V${AboutUsNavigator.getVersionName()}",
                    color = RColor.SECONDARYTEXT.getColor(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    style = MaterialTheme.localTypography.body_m,
                    textAlign = TextAlign.Center
                )

            }
        }
        )

}
