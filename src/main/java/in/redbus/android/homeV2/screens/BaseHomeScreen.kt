/*
 * Builds shared Compose pieces for the home screen: a bottom navigation bar with an optional
 * app-update progress strip, a top bar that switches between a plain toolbar and a tabbed header,
 * and a back handler that asks for a second press before closing the activity. Each piece reads
 * its state from HomeV2ViewModel. The selected bottom tab id, the top bar type and the selected
 * top tab value decide what is drawn. The toolbar title is found by looking up the selected bottom
 * tab's name. The tab header's background may come from cached search animation data and otherwise
 * falls back to white.
 */
package `in`.redbus.android.homeV2.screens

import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.belvalix.rubi.common.gems.bottomnav.BottomNavActions
import com.belvalix.rubi.common.gems.bottomnav.RBottomNavAnimated
import com.belvalix.rubi.common.gems.headernav.RHeaderView
import com.belvalix.rubi.crystals.button.ShineAnimation
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.headers.NavItem
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.color.parse
import com.lorralin.core.uistate.home.HomeAction
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.homeV2.HomeV2Activity
import `in`.redbus.android.homeV2.HomeV2ViewModel
import `in`.redbus.android.homeV2.TopBar

open class BaseHomeScreen: MainScreen {




    @Composable
    fun BottomNavigation( navController: NavHostController,viewModel: HomeV2ViewModel, onClick: (BottomNavActions) -> Unit){
        // Both flags are collected as state, so the strip appears and advances as the view model
        // updates them.
        val showProgress = viewModel.showAppUpdateProgressState.collectAsState().value
        val progressValue = viewModel.appUpdateProgressState.collectAsState().value
        Column(modifier = Modifier, verticalArrangement = Arrangement.Top) {
            // Comparing with true keeps the strip hidden when the flag is false or null.
            if (showProgress == true) {
                LinearProgressIndicator(
                    progress = progressValue.toFloat(),
                    modifier = Modifier.fillMaxWidth(),
                    color = RColor.PRIMARY.getColor()
                )
            }
            RBottomNavAnimated(
                viewModel.listOfBottomNavItems,
                viewModel.bottomInitialSelected.value
            ) {
                // Only tab-click group actions reach the caller; any other action from the
                // animated bar is dropped here.
                if (it is BottomNavActions.BottomTabClickedGroup)
                    onClick(it)
            }

        }
    }



    @Composable
    override fun MainRubiconHomeScreen(
        viewModel: HomeV2ViewModel,
        context: HomeV2Activity,
        intent: Intent,
        actionClickLister: (NavHostController) -> ActionProvider,
        onNavigationClick: (() -> Unit)?,
        onSearchClick: (() -> Unit)?,
        onMessageShown: ((Int, String) -> Unit)?,
        onStatusColorUpdate:((HomeAction) -> Unit)?,
        onBottomNavAction: ((NavHostController, BottomNavActions) -> Unit)?
    ) {
        // A Unit key runs this once per entry into composition, asking for dark status bar icons.
        LaunchedEffect(key1 = Unit) {
            onStatusColorUpdate?.invoke(HomeAction.UpdateHomeStatusColor(isLightIcon = false))
        }

        BackHandler {
            // The counter lives in the view model, so it survives recomposition. At 0 the first
            // press shows a toast and raises the counter, and any later press finishes the
            // activity.
            when (viewModel.backCounter){
                0->{
                    Toast.makeText(context, context.getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT).show()
                    viewModel.incrementBackCounter()
                }

                else->{
                    context.finish()
                }
            }
        }
    }

    @Composable
    open fun TabBar(navController: NavHostController,viewModel: HomeV2ViewModel,actionClickLister: (NavHostController) -> ActionProvider, offset: () -> Float,color:Color? = null) {
        // The provider is built once, on first composition; a later navController or lambda is not
        // picked up.
        val provider = remember {
            actionClickLister(navController)
        }
        // Any bar type other than TOOLBAR or TABS renders nothing.
        when (viewModel.topBarType.value) {
            TopBar.TOOLBAR -> {
                TopAppBar(
                    title = {
                        RText(
                            getNameFromGivenId(
                                viewModel.listOfBottomNavItems,
                                viewModel.bottomInitialSelected.value
                            )
                        )
                    },
                    windowInsets = WindowInsets(0.dp),
                    colors = TopAppBarDefaults.topAppBarColors(RColor.FULLWHITE.getColor())
                )
            }

            TopBar.TABS -> {
                // Collection with the lifecycle pauses while the screen is below the started
                // state.
                val widgetState by viewModel.tabState.collectAsStateWithLifecycle()
                Column(modifier = Modifier, verticalArrangement = Arrangement.Top) {
                    ShineAnimation(iterations = 3) {
                        RHeaderView(
                            viewModel.topBarSelectedValue.value,
                            widgetState.titles,
                            3,
                            offset = offset,
                            onclick = provider,
                            backgroundColor = color?:RColor.FULLWHITE.getColor()
                        )
                    }
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(RColor.DIVIDER.getColor())
                    )
                }
            }

            else -> {
            }
        }
    }

    /**
     * Returns the name of the first sub-item of the first entry whose id matches, or "" when none
     * matches; first() throws if that entry's list is empty.
     */
    fun getNameFromGivenId(bottomNavItem:List<NavItem.AnimatedBottomNavItem>, id:String):String{
        for (item in bottomNavItem){
            if (item.id==id)
                return item.bottomNavItemList.first().name
        }
        return ""
    }





    /**
     * Null lets the header use white. Colour is only considered when the bottom tab is "home" or
     * the top tab is "BUS", ignoring case; for example, bottom "Home" with top "train" passes this
     * check.
     */
    fun getTabBackgroundColor(viewModel: HomeV2ViewModel):Color? {
        return if (!viewModel.bottomInitialSelected.value.equals(
                "home",
                ignoreCase = true
            ) && !viewModel.topBarSelectedValue.value.equals("BUS", ignoreCase = true)
        ) {
            null
        } else {
            // Null when the cache strategy is 0 or any of topColor, topLottieRaw or
            // centerLottieRaw is null or empty.
            if (MemCache.getFeatureConfig().searchLottieCacheStrategy == 0 || viewModel.searchAnimationData.value?.topColor.isNullOrEmpty() || viewModel.searchAnimationData.value?.topLottieRaw.isNullOrEmpty() || viewModel.searchAnimationData.value?.centerLottieRaw.isNullOrEmpty()) null
            else {
                // The !! holds because the check above already ruled out null data.
                Color.parse(viewModel.searchAnimationData.value!!.topColor)
            }
        }
    }


}
