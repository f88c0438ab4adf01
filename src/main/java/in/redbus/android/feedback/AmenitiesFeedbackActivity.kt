/*
 * Shows a screen where a traveller picks amenities as chips and submits them as feedback for one
 * booking. Intent extras supply the order, route and ticket identifiers. The presenter first
 * reports whether this order was already rated; if it was not, it fetches the amenity names, which
 * fill two parallel state lists that Compose redraws. The submit button sends the whole list with
 * each item's selection flag. Every exit path goes to the home screen, and presenter callbacks
 * return early once the activity is finishing or destroyed.
 */
package `in`.redbus.android.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.base.RBaseScaffoldTheme
import com.belvalix.rubi.common.gems.topappbar.RTopAppBar
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.chips.RChip
import com.belvalix.rubi.crystals.chips.RChipDefaults
import com.belvalix.rubi.crystals.flowlayout.RFlowAlignment
import com.belvalix.rubi.crystals.flowlayout.RFlowLayout
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDefaults
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseActivityK
import `in`.redbus.android.feedback.network.AmenitiesPostBody
import `in`.redbus.android.feedback.presenter.AmenitiesFeedbackPresenter
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.Utils
import javax.inject.Inject

/**
 * Acts as the presenter's callback, so the presenter drives loading state, list contents and
 * navigation through the overrides below.
 */
class AmenitiesFeedbackActivity : BaseActivityK(), AmenitiesFeedbackPresenter.Callback {

    @Inject
    lateinit var amenitiesFeedbackPresenter: AmenitiesFeedbackPresenter

    /**
     * Identifiers read from the intent; they stay empty if an extra is missing, and any empty one
     * makes onCreate leave the screen.
     */
    var orderItemUUID = ""
    var routeId = ""
    var tin = ""

    /**
     * Amenities in the order the presenter delivered them; the same objects, with their isSelected
     * flags, are sent on submit.
     */
    val amenitiesList: SnapshotStateList<AmenitiesPostBody.Amenity> = mutableStateListOf()

    /**
     * Starts true, so the loader shows from the first frame until hideProgressBar or
     * navigateToHome sets it false.
     */
    val isLoading: MutableState<Boolean> = mutableStateOf(true)

    /**
     * Parallel to amenitiesList by index, and it is the state the chips read for their selected
     * look; both lists must grow together or the index lookup in the chips goes out of range.
     */
    val selectedAmenities: SnapshotStateList<Boolean> = mutableStateListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.getAppComponent().inject(this)
        // Content is set before the extras are checked, so this composition exists even when the
        // activity finishes right away.
        setContent {
            val snackbarHostState = remember { SnackbarHostState() }
            RBaseScaffoldTheme(
                toolBar = {
                    RTopAppBar(
                        RTopAppBarDataProperties(
                            title = AppUtils.getStringResource(R.string.amenities_feedback),
                        ),
                        designProperties = RTopAppBarDesignProperties(
                            isNavigationAvailable = true,
                        ),
                        colors = RTopAppBarDefaults.topAppBarColors(
                            backgroundColor = RColor.ALWAYSWHITE,
                            titleContentColor = RColor.ALWAYSBLACK,
                            navigationIconContentColor = RColor.ALWAYSBLACK
                        ),
                        actionProvider = {
                            if (it is RTopAppBarActions.NavigationItemClicked) {
                                onBackPressed()
                            }
                        }
                    )
                },
                snackbarHostState = snackbarHostState,
                content = {
                    if (isLoading.value) {
                        AmenitiesLoaderView()
                    } else {
                        // When loading has ended but no amenities arrived, for example after a
                        // fetch error, only a blank white box is shown.
                        if (amenitiesList.isNotEmpty()) {
                            AmenitiesActivityContent()
                        } else {
                            Box(modifier = Modifier
                                .fillMaxSize()
                                .background(RColor.FULLWHITE.getColor()))
                        }
                    }
                }
            )
        }


        // getString with an empty default plus the elvis fallback leaves each field as an empty
        // string rather than null.
        if (intent.extras != null) {
            orderItemUUID = intent.extras?.getString("OrderItemUUID", "") ?: ""
            routeId = intent.extras?.getString("ROUTE_ID", "") ?: ""
            tin = intent.extras?.getString("Tin", "") ?: ""
        }

        // Leaves the screen and opens home if any identifier is empty or the feature flag in the
        // cached config is off; otherwise the rated check starts the load chain.
        if (tin.isNullOrEmpty() || routeId.isNullOrEmpty() || orderItemUUID.isNullOrEmpty() || !MemCache.getFeatureConfig().isAmenitiesFeedbackEnabled) {
            finish()
            navigateToHome()
        } else {
            // The answer comes back through amenitiesRated, which either exits or asks for the
            // amenity list by tin.
            amenitiesFeedbackPresenter.checkRatedAmenities(orderItemUUID, this)
            RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendAmenitiesFeedBackScreenOpenEvent()
        }
    }

    /**
     * Title and chips sit at the top and the submit button at the bottom, through SpaceBetween.
     */
    @Composable
    fun AmenitiesActivityContent() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(RColor.FULLWHITE.getColor()),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Column(modifier = Modifier) {
                RTitle(
                    dataProperties = RTitleDataProperties(
                        title = stringResource(id = R.string.amenities_feedback_title)
                    ),
                    properties = TitleContentProperties(
                        titleStyle = RTextDesignProperties(
                            textType = RLocalTypography.body_b,
                            textMaxLine = TextLinePolicy.TWO_LINES
                        )
                    )
                )
                AmenitiesChipsView()
            }

            RButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                buttonText = stringResource(id = R.string.nps_btn_txt),
                onClick = {
                    val ratingRequest =
                        AmenitiesPostBody(orderItemUUID = orderItemUUID, routeId = routeId,
                            viaMedium = 1,
                            amenitiesList = amenitiesList)
                    amenitiesFeedbackPresenter.submitAllAmenities(ratingRequest, this@AmenitiesFeedbackActivity)
                }
            )
        }
    }

    @Composable
    fun AmenitiesChipsView() {
        RFlowLayout(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalSpacing = 8.dp,
            horizontalSpacing = 8.dp,
            alignment = RFlowAlignment.START
        ) {
            // The index ties each chip to its slot in selectedAmenities; a list of three names
            // gives chips 0 to 2, all unselected at first.
            amenitiesList.forEachIndexed { index, amenity ->
                RChip(
                    text = amenity.name,
                    selected = selectedAmenities[index],
                    colors = RChipDefaults.chipsFilterColors(selectedBackgroundColor = RColor.PRIMARYCONTAINER, selectedTextColor = RColor.PRIMARYTEXT),
                    onClick = {
                        amenity.isSelected = !amenity.isSelected
                        selectedAmenities[index] = !selectedAmenities[index]
                    }
                )
            }
        }

    }

    @Composable
    fun AmenitiesLoaderView() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(RColor.FULLWHITE.getColor())
        ) {
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(48.dp),
                color = RColor.PRIMARY.getColor()
            )
        }
    }

    /**
     * Clears the loading flag and opens home with FLAG_ACTIVITY_CLEAR_TOP, which pops activities
     * above an existing home instance instead of stacking a new one.
     */
    fun navigateToHome() {
        isLoading.value = false
        val intent = Intent(this, Navigator.getHomeScreenClass())
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    /**
     * The guard stops presenter calls that arrive after the screen has ended from changing its
     * state.
     */
    override fun showProgressBar() {
        if (isDestroyed || isFinishing) {
            return
        }
        isLoading.value = true
    }

    override fun hideProgressBar() {
        if (isDestroyed || isFinishing) {
            return
        }
        isLoading.value = false
    }

    override fun showSnackMessage(msg: String?) {
    }

    override fun showSnackMessage(resId: Int) {
    }

    override fun hideSnackMessage() {
    }

    override fun stopInteraction(status: Boolean) {
    }

    /**
     * Gives the presenter the application context while the activity is alive, or App.getContext()
     * once it is finishing or destroyed.
     */
    override val amenityContext: Context get() {
        if (isDestroyed || isFinishing) {
            return App.getContext()
        }
        return applicationContext
    }

    /**
     * Because this also navigates home, the toolbar arrow, the system back press and a successful
     * submit all end on the home screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        navigateToHome()
    }

    /**
     * The home item finishes first and then starts home; other items fall through to the base
     * class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                navigateToHome()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each map entry becomes one unselected amenity; the key must parse as an integer, so "3" to
     * "WiFi" gives id 3 named WiFi, and toInt throws on a non-numeric key.
     */
    override fun loadAmenities(amenitiesMap: Map<String, String>) {
        if (isDestroyed || isFinishing) return
        amenitiesMap.entries.forEach { entry ->
            val amenities = AmenitiesPostBody.Amenity(entry.key.toInt(), entry.value, false)

            amenitiesList.add(amenities)
            selectedAmenities.add(false)
        }
    }

    /**
     * Errors only show a toast; the screen stays, showing whatever the lists hold.
     */
    override fun amenitiesLoadingError(message: String) {
        if (isDestroyed || isFinishing) return
        Utils.showToast(applicationContext, message)
    }

    /**
     * Shows the server's reply text, then leaves through onBackPressed, which also opens home.
     */
    override fun amenitiesSubmitted(response: String) {
        if (isDestroyed || isFinishing) return
        Utils.showToast(applicationContext, response)
        onBackPressed()
    }

    override fun amenitiesSubmitError(cause: String) {
        if (isDestroyed || isFinishing) return
        Utils.showToast(applicationContext, cause)
    }

    /**
     * A rated order sets the loader back on and leaves with a toast; an unrated one triggers the
     * amenity fetch, which reports through loadAmenities or amenitiesLoadingError.
     */
    override fun amenitiesRated(isRated: Boolean) {
        if (isRated) {
            isLoading.value = true
            Utils.showToast(this, getString(R.string.feedback_exsists))
            finish()
            navigateToHome()
        } else {
            amenitiesFeedbackPresenter.fetchAllAmenities(tin, this)
        }
    }
}
