/*
 * Hosts a Compose location search screen that lets the user pick a location and returns it to the
 * caller as an activity result. Typed text goes into searchQueryFlow, which is debounced into
 * query and language-check actions sent to the view model. The view model's state is collected in
 * onCreate and rendered as grouped, highlighted results, error views and language nudges.
 * Navigation actions from the view model either finish with the chosen locations or finish without
 * a result. The activity closes the ML Kit language identifier when it is destroyed, and it routes
 * its base context and resources through LotaHelper.
 */
package com.lorralin.feature.locationpicker.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.mlkit.nl.languageid.LanguageIdentification
import com.google.mlkit.nl.languageid.LanguageIdentificationOptions
import com.google.mlkit.nl.languageid.LanguageIdentifier
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.belvalix.rubi.common.gems.snackbars.RSnackBar
import com.belvalix.rubi.common.gems.snackbars.SnackBarContentType
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.commongems.searchScreen.RSearchScreen
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.belvalix.rubi.crystals.searchlist.SearchScreenActionItems
import com.belvalix.rubi.crystals.searchlist.rListWithHeader.ErrorMessageData
import com.belvalix.rubi.crystals.searchlist.rListWithHeader.SearchInputFieldData
import com.belvalix.rubi.crystals.searchlist.rListWithHeader.SearchItem
import com.belvalix.rubi.crystals.searchlist.rListWithHeader.SearchResultItemData
import com.belvalix.rubi.crystals.searchlist.rListWithHeader.SearchScreenDataProperties
import com.belvalix.rubi.crystals.snackbar.SnackBarDataProperties
import com.belvalix.rubi.ions.ui.theme.RubiconTheme
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.Location
import com.lorralin.core.entities.common.RequestType
import com.lorralin.core.preferenceSwitch.helpers.PreferenceItem
import com.lorralin.core.preferenceSwitch.helpers.PreferenceSwitchHelper
import com.lorralin.core.preferenceSwitch.helpers.PreferenceType
import com.lorralin.core.preferenceSwitch.ui.PreferencesBottomSheet
import com.lorralin.core.preferenceSwitch.ui.SingleLanguageSwitchBottomSheet
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.utils.flywheelUtils.ItemState
import com.lorralin.core.base.flywheel.flywheelViewModels
import com.lorralin.feature.locationpicker.LocationPickerAction
import com.lorralin.feature.locationpicker.R
import com.lorralin.feature.locationpicker.di.LocationPickerDependencyProvider
import com.lorralin.feature.locationpicker.entities.LanguageDetailsProvider
import com.lorralin.feature.locationpicker.entities.LocationPickerState
import com.lorralin.lota.libraryClasses.LotaHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import java.util.Locale

class LocationPickerActivity : ComponentActivity() {

    /**
     * Process-wide flag read and set only by isLocalizationSessionAllowed. Once it is true it
     * stays true until the process dies, so the stored session count is bumped at most once per
     * process.
     */
    object Session {
        var newSession = false
    }

    /**
     * May be null. isLocalizationSessionAllowed then treats the stored count as 0 and persists
     * nothing.
     */
    val communicatorValueProvider: CommunicatorValueProvider? =
        AppCommunicatorHelper.getCoreCommunicatorInstance()

    /**
     * Created lazily on first use with this activity and its intent extras. Every UI event reaches
     * it through dispatch.
     */
    private val viewModel: BaseFlywheelViewModel<LocationPickerState> by flywheelViewModels {
        LocationPickerDependencyProvider.getViewModelForLocationPicker(
            this@LocationPickerActivity,
            intent.extras
        )
    }

    /**
     * Language guesses below 0.7 confidence are not reported. The client is handed to the view
     * model inside CheckLanguage actions and is closed in onDestroy.
     */
    private val languageIdentifier: LanguageIdentifier = LanguageIdentification.getClient(
        LanguageIdentificationOptions.Builder()
            .setConfidenceThreshold(0.7f)
            .build()
    )

    /**
     * Single entry point from the UI to the view model. It is also passed down to composables so
     * they can send actions without holding the view model.
     */
    private val dispatch: (Action) -> Unit = {
        viewModel.dispatch(it)
    }

    /**
     * Raw query text written by the text-field callbacks and debounced in
     * LocationSelectionScreenComponent. Because it is a StateFlow, writing the same text twice in
     * a row does not emit again, and its initial empty value also reaches the collector.
     */
    val searchQueryFlow = MutableStateFlow("")

    /**
     * Handles navigation actions collected in onCreate. Actions other than the two below are
     * ignored.
     */
    private fun processNavigation(action: NavigateAction) {
        when (action) {
            is LocationPickerAction.SetSelectedLocation -> {
                // The chosen locations go back under the "selectedLocations" key with RESULT_OK.
                // FinishActivity sets no result, so the caller gets the default RESULT_CANCELED.
                val resultIntent = Intent()
                resultIntent.putExtra(
                    "selectedLocations",
                    action.locations
                )
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }

            is LocationPickerAction.FinishActivity -> {
                finish()
            }

            else -> {

            }

        }
    }

    /**
     * Builds all search-screen inputs from the current state on every recomposition: grouped
     * result sections, error text, language nudge flags and bottom sheets. User actions are mapped
     * back to dispatch calls. The remembered flags keep their values across recompositions.
     */
    @Composable
    fun CityListingComponent(
        state: LocationPickerState,
        dispatch: (Action) -> Unit,
        hint: String,
        inputText: MutableState<String>
    ) {
        val snackbarState = remember { SnackbarHostState() }
        var languageSwitchShown = remember { mutableStateOf(false) }
        var languageListShown = remember { mutableStateOf(false) }
        var title = remember { mutableStateOf<String?>(null) }
        var lottieSource = remember { mutableStateOf<String?>(null) }
        var lottieUrl = remember { mutableStateOf<String?>(null) }
        // These defaults can be replaced further down by the no-internet texts for this
        // composition only.
        var defaultDesc = stringResource(R.string.try_searching_a_city_name)
        var errorTitle = stringResource(R.string.error_no_results_found)
        val bodyBSpan: SpanStyle =
            MaterialTheme.localTypography.body_b.toSpanStyle()
        val showErrorView = remember {
            mutableStateOf(false)
        }
        // A null item list is treated as empty, which gives no result sections.
        val inputItemStates = (state.itemStates?.toList())
            ?: listOf<ItemState>()
        val searchedResultItem = ArrayList<SearchResultItemData>()
        try {
            // Only single-location items are shown. groupBy keeps the order in which header titles
            // first appear, and items with no header state fall into a section with a null header.
            inputItemStates.filterIsInstance<LocationPickerState.LocationItemState.LocationSingleItemState>()
                .groupBy { item -> item.headerItemState?.title }
                .let { dataMapByHeaderTitle ->

                    for ((title, items) in dataMapByHeaderTitle) {
                        val itemSearchResult = ArrayList<SearchItem>()
                        items.forEach { item ->

                            val spanItemTitle = AnnotatedString.Builder().apply {
                                append(item.title)
                                // Pushing and popping immediately adds no styling by itself. The
                                // visible bold comes from addStyle below.
                                val styleIndex = pushStyle(bodyBSpan)
                                try {
                                    // Finds the first case-insensitive match of the query in the
                                    // title. For example, title "Pune" with input "un" gives index
                                    // 1, so the span covers 1 to 3. An empty query matches at 0
                                    // and gives a zero-length span.
                                    val highlightResult = item.title.let {
                                        it.indexOf(
                                            inputText.value,
                                            ignoreCase = true
                                        )
                                    }
                                    if (highlightResult >= 0) {
                                        addStyle(
                                            bodyBSpan,
                                            start = highlightResult,
                                            end = highlightResult + inputText.value.length
                                        )
                                    }
                                } finally {
                                    pop(styleIndex)
                                }
                            }.toAnnotatedString()
                            // The item id is turned into a string here.
                            // ListItemSelectedOptionAction hands that string back when the row is
                            // tapped.
                            itemSearchResult.add(
                                (SearchItem(
                                    id = item.id.toString(),
                                    annotatedName = spanItemTitle,
                                    description = item.subTitle,
                                    actionText = item.caption,
                                    leadingRContent = RContent(
                                        type = RContentType.LOCAL_ID,
                                        source = item.headerItemState?.image,
                                        tint = RColor.UNSPECIFIED
                                    )
                                ))
                            )

                        }

                        searchedResultItem.add(
                            SearchResultItemData(
                                header = title,
                                searchItemList = itemSearchResult
                            )
                        )


                    }

                }
        } catch (e: Exception) {
            // Any failure while building rows is recorded and swallowed. Sections added before the
            // failure are still shown.
            FirebaseCrashlytics.getInstance().recordException(e)
        }


        // Non-empty results hide the error view. The checks below run afterwards, so they can turn
        // it back on.
        if (searchedResultItem.isNotEmpty()) {
            showErrorView.value = false
        }


        // Any item state whose type is 1 forces the error view, even when results were built.
        state.itemStates?.forEach {
            if (it.type == 1) {
                showErrorView.value = true
            }
        }
        var languageListBSShown = remember {
            mutableStateOf(false)
        }
        // Only an explicit false counts as offline. A null network flag leaves the error texts
        // unchanged.
        if (state.isNetworkAvailable == false) {
            showErrorView.value = true
            defaultDesc = stringResource(R.string.please_switch_on_mobile_data_or_wifi)
            errorTitle = stringResource(R.string.no_internet_connection_available)
        }
        val langDetails = state.searchLanguage?.let {
            LanguageDetailsProvider.getLangDetails(it)
        }

        // The nudge logic runs only with the feature flag on and English as the app language.
        // Otherwise both nudge flags keep their remembered values.
        if (MemCache.getFeatureConfig().isVernacSearchEnabled && AppUtils.getAppLanguage() == "en") {
            // The toggle nudge is used when either the detected search language or the device
            // locale is available. isLocalizationSessionAllowed runs on every recomposition that
            // reaches this check, but it only increments the count once per process.
            if ((LanguageDetailsProvider.checkIfAvailableLanguage(state.searchLanguage) ||
                        LanguageDetailsProvider.checkIfAvailableLanguage(Locale.getDefault().language))
                && isLocalizationSessionAllowed(Session)
            ) {
                // Analytics fire only when the toggle goes from hidden to shown, not on every
                // recomposition.
                if (!languageSwitchShown.value) {
                    dispatch(
                        LocationPickerAction.SendLanguageGaAnalytics(
                            "Solr lang nudge - shown",
                            "en",
                            state.searchLanguage.toString()
                        )
                    )
                }
                languageSwitchShown.value = true
                languageListShown.value = false
                // Title and animation come from the search language's details. They become null
                // when no search language was detected and the device locale alone met the
                // condition.
                title.value = langDetails?.switchTitle
                lottieSource.value = langDetails?.lottieSource
            } else if (
                state.searchLanguage != "en" && state.searchLanguage != null
                && isLocalizationSessionAllowed(Session)
            ) {
                // Reached for a detected non-English language that is not available, while the
                // session limit still allows it. It shows a prompt leading to the language list.
                if (!languageListShown.value) {
                    dispatch(
                        LocationPickerAction.SendLanguageGaAnalytics(
                            "Solr lang nudge - oops shown", "en",
                            state.searchLanguage
                        )
                    )
                }
                languageSwitchShown.value = false
                languageListShown.value = true
                title.value = stringResource(R.string.switch_language_common)
                // Despite the field's name, this text is passed to the search field as
                // buttonTitle.
                lottieUrl.value = stringResource(R.string.see_available_languages)
            } else {
                languageListShown.value = false
                languageSwitchShown.value = false
            }
        }

        // Shows a snackbar whenever the state carries a nudge. DisplayNudge renders nothing
        // without a resource id.
        state.nudgeUiState?.let {
            DisplayNudge(
                it.resourceId,
                it.snackBarType,
                snackbarState
            )
        }
        // The search screen is always active. The error data and the no-results flag are both
        // driven by showErrorView.
        RSearchScreen(
            searchData = SearchScreenDataProperties(
                searchInputFieldData = SearchInputFieldData(
                    hint,
                    inputText.value,
                    "",
                    "",
                    leadingIcon = R.drawable.arrow_back,
                    trailingIcon = R.drawable.rubi_ic_close_icon,
                    isLanguageSwitch = languageSwitchShown.value,
                    isLanguageList = languageListShown.value,
                    isChecked = state.languageComponentState.isSwitchChecked,
                    languageComponentTitle = title.value,
                    image = lottieSource.value,
                    type = RContentType.LOTTIE_V2,
                    buttonTitle = lottieUrl.value
                ),
                searchResultItemData = searchedResultItem,
                errorMessageData = if (showErrorView.value) {
                    // The description comes first and the title second. Both reflect the offline
                    // override when it applies.
                    ErrorMessageData(
                        defaultDesc,
                        errorTitle
                    )
                } else null,
                isSearchResultsLoading = (state.searchLoading || state.suggestionsLoading),
                isNoResultsFound = showErrorView.value
            ),
            isSearchActive = true,
            provider = object : ActionProvider {
              // Maps search-screen callbacks to local state changes and view-model actions.
              // Unhandled actions are ignored.
              override fun performedAction(action: com.belvalix.rubi.crystals.foundation.crystal.Action) {
                when (val it = action) {
                    is SearchScreenActionItems.BackPressClickedAction -> {
                        dispatch(LocationPickerAction.FinishActivity)
                    }

                    is ListItemAction.actionClicked -> {

                    }

                    is SearchScreenActionItems.TextInputChangeListenerAction -> {
                        // Updates the visible text and highlight at once. The search itself waits
                        // for the debounced searchQueryFlow.
                        inputText.value = it.input
                        showErrorView.value = false
                        searchQueryFlow.value = it.input
                    }

                    is SearchScreenActionItems.CloseButtonClickedAction -> {
                        // Clearing dispatches ClearAction immediately instead of waiting for the
                        // debounce. The debounced empty value later dispatches it again, along
                        // with LanguageIdentified(null).
                        searchQueryFlow.value = ""
                        inputText.value = ""
                        showErrorView.value = false
                        dispatch(LocationPickerAction.SearchAction.ClearAction)
                    }

                    is SearchScreenActionItems.LanguageSwitchClicked -> {
                        dispatch(
                            LocationPickerAction.SendLanguageGaAnalytics(
                                "Solr lang nudge - toggle tapped",
                                "en",
                                state.searchLanguage.toString()
                            )
                        )
                        // Only sets the switch to checked in state. That makes the confirmation
                        // sheet below appear.
                        dispatch(
                            LocationPickerAction.LanguageComponentAction.UpdateSwitch(
                                true
                            )
                        )
                    }

                    is SearchScreenActionItems.LanguageListClicked -> {
                        dispatch(
                            LocationPickerAction.LanguageComponentAction.DisplayLanguageList(
                                true
                            )
                        )

                    }

                    is SearchScreenActionItems.ListItemSelectedOptionAction -> {
                        // The id is the string built from item.id when the rows were created.
                        val item = it.id
                        dispatch(
                            LocationPickerAction.SelectLocationAction(
                                item
                            )
                        )
                    }

                    else -> {

                    }
                }
              }
            }

        )
        // The confirmation sheet stays up as long as the switch is checked and the search language
        // has details.
        if (state.languageComponentState.isSwitchChecked && langDetails != null) {
            // Keyed on Unit, so the event fires once each time this branch enters composition, not
            // on recompositions.
            LaunchedEffect(Unit) {
                dispatch(
                    LocationPickerAction.SendLanguageGaAnalytics(
                        "Solr lang nudge - confirm popup shown",
                        "en",
                        state.searchLanguage.toString()
                    )
                )
            }
            SingleLanguageSwitchBottomSheet(
                {
                    // Dismissing unchecks the switch, which removes this sheet on the next state.
                    dispatch(
                        LocationPickerAction.LanguageComponentAction.UpdateSwitch(
                            false
                        )
                    )
                    dispatch(
                        LocationPickerAction.SendLanguageGaAnalytics(
                            "Solr lang nudge - confirm popup closed",
                            "en",
                            state.searchLanguage.toString(), "Yes_No"
                        )
                    )
                },
                langDetails.lottieSource,
                langDetails.BsTitle,
                langDetails.BsDesc,
                langDetails.actionString,
                langDetails.id,
                langDetails.title
            ) {
                // Confirming only logs the event here. Any language change is left to the sheet
                // itself.
                dispatch(
                    LocationPickerAction.SendLanguageGaAnalytics(
                        "Solr lang nudge - change confirmed",
                        "en",
                        state.searchLanguage.toString(), "Yes_Yes"
                    )
                )
            }
        }
        // Resetting when the list is hidden lets the "available lang shown" event fire again the
        // next time the list opens.
        if (!state.languageComponentState.isListShown) {
            languageListBSShown.value = false
        }
        if (state.languageComponentState.isListShown) {
            if (!languageListBSShown.value) {
                dispatch(
                    LocationPickerAction.SendLanguageGaAnalytics(
                        "Solr lang nudge - available lang shown",
                        "en",
                        state.searchLanguage.toString()
                    )
                )
                languageListBSShown.value = true
            }

            // English ("en") is always passed as the selected item. Closing the sheet dispatches
            // DisplayLanguageList(false), which hides it on the next state.
            PreferencesBottomSheet(
                title = AppUtils.getStringResource(R.string.pref_title_language),
                selectedItem = PreferenceItem(
                    title = "English",
                    id = "en",
                ),
                preferenceType = PreferenceType.LANGUAGE,
                showSheet = true,
                items = PreferenceSwitchHelper.getLanguageList(),
                UpdateSheetType = {},
                SheetClose = {
                    dispatch(
                        LocationPickerAction.LanguageComponentAction.DisplayLanguageList(
                            false
                        )
                    )
                },
                OnActionClicked = {},
                Analytics = {
                    dispatch(
                        LocationPickerAction.SendLanguageGaAnalytics(
                            "Solr lang nudge - changed lang from available options",
                            "en",
                            it
                        )
                    )
                }
            )
        }
    }

    /**
     * Owns the query text and the debounced search pipeline, and wraps the listing in a Column on
     * the background colour.
     */
    @Composable
    fun LocationSelectionScreenComponent(
        hint: String,
        state: LocationPickerState
    ) {
        val listStateRecentSection = rememberLazyListState()
        val triggerRefresh = remember {
            mutableStateOf(false)
        }
        val refresh = triggerRefresh.value
        // Re-runs whenever the refresh flag changes, scrolling the recent list to the top and
        // clearing the flag.
        LaunchedEffect(refresh) {
            listStateRecentSection.scrollToItem(0)
            triggerRefresh.value = false
        }
        // Hoisted here and passed down, so the text field and the title highlighting share one
        // value.
        val inputText = remember {
            mutableStateOf("")
        }
        // Keyed on the activity's flow, which never changes, so one collector runs while this
        // composable is in composition. It is cancelled when the composable leaves.
        LaunchedEffect(searchQueryFlow) {

            // Only text that stays unchanged for 300 ms is acted on. For example, typing "Pu" then
            // "Pun" within 300 ms dispatches a query for "Pun" only.
            searchQueryFlow
                .debounce(300L)
                .collect {
                    // An empty query clears the results and resets the detected language. Any
                    // other text starts a search and language detection with the shared
                    // identifier.
                    if (it.isEmpty()) {
                        dispatch(LocationPickerAction.SearchAction.ClearAction)
                        dispatch(LocationPickerAction.LanguageIdentified(null))
                    } else {
                        dispatch(LocationPickerAction.SearchAction.QueryAction(it))
                        dispatch(LocationPickerAction.CheckLanguage(it, languageIdentifier))
                    }
                }
        }

        Column(
            modifier = Modifier.background(RColor.BACKGROUND.getColor()),
            verticalArrangement = Arrangement.Top
        ) {

            CityListingComponent(
                state = state,
                dispatch,
                hint,
                inputText
            )

        }

    }

    /**
     * Wraps the base context with LotaHelper before the activity uses it.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LotaHelper.attachLotaContext(newBase))
    }

    /**
     * Resource lookups through this activity go through LotaHelper, using the default resources as
     * input.
     */
    override fun getResources(): Resources {
        return LotaHelper.getLotaResources(this, super.getResources())
    }

    override fun onDestroy() {
        // Releases the identifier used by CheckLanguage actions. Any detection still running after
        // this point depends on the closed client.
        languageIdentifier.close()
        super.onDestroy()
    }


    /**
     * Renders a two-row snackbar for 3000 ms using the given string resource. It falls back to the
     * NEUTRAL type when no type is given.
     */
    @Composable
    fun DisplayNudge(
        resourceId: Int?,
        snackBarType: SnackBarType?,
        snackbarState: SnackbarHostState
    ) {
        resourceId?.let {
            val snackBarProperties = SnackBarDataProperties(
                description = AppUtils.getStringResource(resourceId),
                progressDuration = 3000L
            )
            RSnackBar(
                snackBarType = snackBarType ?: SnackBarType.NEUTRAL,
                snackBarContentType = SnackBarContentType.TWO_ROW,
                snackbarHostState = snackbarState,
                data = snackBarProperties
            )
        }
    }

    // Counts app sessions once per process; the language nudge is allowed for the first two sessions only.
    fun isLocalizationSessionAllowed(session: Session): Boolean {
        // Example: with a stored count of 2, the first call in a process saves 3 and returns
        // false. Later calls in that process read 3 and also return false.
        var sessionCount = communicatorValueProvider?.getLocalizationSessionCount() ?: 0
        if (!session.newSession) {

            session.newSession = true
            sessionCount++
            communicatorValueProvider?.setLocalizationSessionCount(sessionCount)
        }
        // With a null provider the count stays at 0 (or becomes 1 on the first call), so the nudge
        // is always allowed.
        val isNewSession = (sessionCount) <= 2


        return isNewSession

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Defaults to SOURCE when the extra is missing. valueOf throws if the extra names no
        // RequestType.
        val requestType = intent?.getStringExtra("requestType") ?: RequestType.SOURCE.name
        val type = (RequestType.valueOf(requestType))
        val hint = if (type == RequestType.SOURCE) getString(R.string.srp_search_boarding_point)
        else getString(R.string.srp_search_dropping_point)
        // A preselected source is read only when picking a destination and the extras contain the
        // SOURCE key.
        val sourceLocation = if (
            type == RequestType.DESTINATION &&
            intent?.extras?.containsKey(RequestType.SOURCE.name) == true
        )
            intent?.getParcelableExtra<Location>(RequestType.SOURCE.name) else null
        val approximateLocationName =
            intent?.extras?.getString("approximateLocationSourceName")

        // Sent before the first suggestions request, so that action is already in the queue when
        // suggestions are loaded.
        approximateLocationName?.let {
            dispatch(
                LocationPickerAction.UpdateApproximateLocationSourceNameAction(it)
            )
        }
        // Navigation actions are processed only while the activity is resumed. Collection is
        // suspended when the activity drops below that state.
        lifecycleScope.launchWhenResumed {
            launch {
                viewModel.navigateActions.collect {
                    processNavigation(it)
                }
            }
        }
        (dispatch(
            LocationPickerAction.GetLocationSuggestionsAction(
                preSelectedSource = sourceLocation
            )
        ))
        // The state flow is collected with the view model's current state as the initial value.
        // Each new state recomposes the whole screen.
        setContent {
            RubiconTheme(
                RColor.FULLWHITE.getColor(),
                RColor.FULLWHITE.getColor(),
                false,
                false
            ) {
                var requestedServiceType = remember {
                    mutableStateOf("BUS")
                }
                var state = viewModel.states.collectAsState(
                    viewModel.state()
                ).value

                LocationSelectionScreenComponent(
                    hint,
                    state
                )

            }
        }
    }
}
