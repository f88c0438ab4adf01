/*
 * Shows an offers screen built with Compose and returns a chosen offer to the caller. onCreate
 * fills the shared view model from the intent's "offersList", or calls fetchAllOffers when that
 * list is absent, and stores any preselected offer. It then builds a themed Scaffold whose content
 * is MainScreen. MainScreen observes the view model and hands its state to OffersNavigation. When
 * an offer is applied, the activity sets RESULT_OK with extras and finishes. setPreSelectedOffer
 * runs before setContent, because the LaunchedEffect reads the preselected value only once.
 */
package `in`.redbus.android.offersV2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.compose.rememberNavController
import com.belvalix.rubi.common.gems.topappbar.RTopAppBar
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDefaults
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import com.belvalix.rubi.ions.ui.theme.RubiconTheme
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.home.OfferData
import com.lorralin.core.utils.AppUtils
import `in`.redbus.android.R
import `in`.redbus.android.analytics.clm.CLMFunnelEvent
import `in`.redbus.android.base.BaseActivityK
import `in`.redbus.android.offersV2.navigation.OffersNavigation

class OfferScreenV2Activity : BaseActivityK() {

    /**
     * viewModels() scopes this view model to the activity, so onCreate, MainScreen and
     * onBackPressed all work on the same instance.
     */
    private val viewModel: OfferScreenViewModel by viewModels()

    @Composable
    fun MainScreen(contentPaddingValues: PaddingValues, navController: NavHostController) {
        // collectAsState recomposes MainScreen whenever the offers or the preselected offer emit a
        // new value.
        val offers by viewModel.offers.collectAsState()
        val preSelectedOffer by viewModel.preSelectedOffer.collectAsState()
        OffersNavigation(
            navController = navController,
            offers = offers,
            preSelectedOffer
                    = preSelectedOffer,
            viewModel = viewModel
        ) { appliedOffer ->
            val intent = Intent()
            // Only the value "0" copies the code to the clipboard and adds a snackbar text. For
            // example, code "X" with flag "0" yields festive_offer_snackbar formatted with "X". A
            // null flag or any other value skips both steps, but the result is still returned.
            appliedOffer.isDisplayOnlyOffer?.let {
                if (it == "0") {
                    val snackBarMessage = getString(R.string.festive_offer_snackbar, appliedOffer.offerCode ?: "")
                    AppUtils.copyToClipboard(this, appliedOffer.offerCode, false)
                    intent.putExtra("snackBarText", snackBarMessage)
                }
            }
            // offerResult is always true on this path. setResult must run before finish so the
            // caller receives the intent.
            intent.putExtra("offerResult", true)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onBackPressed() {
        // super.onBackPressed runs first, so the back-tap event is sent after the back handling
        // has already started.
        super.onBackPressed()
        val intent = intent
        // The event fires only when the launcher passed isFromAccounts as true. A missing extra
        // reads as false.
        if (intent != null && intent.getBooleanExtra(
                "isFromAccounts",
                false
            )
        ) {
            viewModel.sendBackTapEvent(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val offersList: ArrayList<OfferData>? = intent.getParcelableArrayListExtra(
            "offersList"
        )
        // A supplied list replaces the fetch. The launch funnel event receives the offer codes
        // joined with ", ", so codes A and B become "A, B".
        if (offersList != null) {
            viewModel.setOffers(offersList)
            CLMFunnelEvent.onOfferPageLaunch(offersList.joinToString { it.offerCode })
        } else {
            viewModel.fetchAllOffers()
        }

        intent?.let {
            // selectedOffer is optional. When it is absent, the preselected state is left
            // untouched.
            val preSelectedOffer: OfferData? =
                it.getParcelableExtra("selectedOffer")
            preSelectedOffer?.let {
                viewModel.setPreSelectedOffer(it)
            }
        }

        setContent {
            val applyContentPadding = remember { mutableStateOf(false) }
            val navController = rememberNavController()
            LaunchedEffect(key1 = Unit ){
                // Opens the detail page of the preselected offer, replacing the offers list
                viewModel.preSelectedOffer.value?.let {
                    // popUpTo "offersList" with inclusive true removes the list from the back
                    // stack, so back from this detail page does not return to the list.
                    navController.navigate(
                        "offerDetail/${it.id}",
                        NavOptions.Builder().setPopUpTo("offersList", true).build()
                    )
                }
            }
            RubiconTheme(RColor.FULLWHITE.color, RColor.FULLWHITE.color, false, false) {
                // The background is FULLWHITE when applyContentPadding is true, and BACKGROUND
                // otherwise.
                val appBarBgColor = if (applyContentPadding.value) RColor.FULLWHITE else RColor.BACKGROUND
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    topBar = {
                        RTopAppBar(
                            dataProperties = RTopAppBarDataProperties(
                                title = AppUtils.getStringResource(R.string.rubi_offers)
                            ),
                            designProperties = RTopAppBarDesignProperties(showActionView = true),
                            actionProvider = {
                                when (it) {
                                    is RTopAppBarActions.NavigationItemClicked -> {
                                        // The toolbar's navigation icon goes through
                                        // onBackPressed, so the isFromAccounts event also fires on
                                        // toolbar back.
                                        onBackPressed()
                                    }
                                    else -> {}
                                }
                            }, colors = RTopAppBarDefaults.topAppBarColors(
                                backgroundColor = RColor.ALWAYSWHITE,
                                titleContentColor = RColor.ALWAYSBLACK,
                                navigationIconContentColor = RColor.ALWAYSBLACK
                            )
                        )
                    },
                    backgroundColor = appBarBgColor.color
                ) {
                    // The Scaffold's inner padding and the remembered nav controller are passed
                    // down to MainScreen.
                    MainScreen(it, navController)
                }
            }
        }
    }
}
