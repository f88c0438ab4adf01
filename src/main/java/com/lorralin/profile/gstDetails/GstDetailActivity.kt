/*
 * Hosts the GST details screen in Compose and feeds it from a view model that the dependency
 * provider builds. State is collected from the view model's stream and drives the screen, an error
 * banner and a snackbar inside a shared scaffold. On first composition the activity asks for the
 * business GST details. User input goes back to the view model as dispatched actions: refreshing
 * from the error banner, dismissing the snackbar and the screen's own events.
 */
package com.lorralin.profile.gstDetails

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.base.RBaseScaffoldTheme
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.common.gems.topappbar.RTopAppBar
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions
import com.belvalix.rubi.crystals.alerts.AlertsCallBack
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.snackbar.ErrorStateDataModel
import com.belvalix.rubi.crystals.snackbar.SnackBarDataProperties
import com.belvalix.rubi.crystals.snackbar.SnackBarDesignProperties
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import com.lorralin.core.uistate.RubiconBaseActivity
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.profile.R
import com.lorralin.profile.gstDetails.entities.actions.GstDetailApiActions
import com.lorralin.profile.gstDetails.entities.actions.GstDetailScreenActions
import com.lorralin.profile.gstDetails.entities.states.GstDetailState
import com.lorralin.profile.gstDetails.helper.GstDetailDependencyProvider
import com.lorralin.profile.myAccount.helper.ProfileUtils
import com.lorralin.profile.profileBaseUtilities.stringUtils.StringResourceProvider
import com.lorralin.profile.taxDetails.entities.states.ErrorUiState
import com.lorralin.profile.taxDetails.entities.states.SnackBarUiState

class GstDetailActivity : RubiconBaseActivity<GstDetailState>() {

    /**
     * Scoped to this activity's viewModelStore, so the factory runs only when the store holds no
     * instance and the same model survives configuration changes.
     */
    private val viewModelLazy = ViewModelLazy(BaseFlywheelViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = {
            BaseViewModelFactory { GstDetailDependencyProvider.getGstDetailViewModel(this) }
        },
        extrasProducer = { this.defaultViewModelCreationExtras })

    /**
     * Each read goes through the lazy; the generic cast is unchecked because of type erasure, so a
     * provider returning a differently typed model would fail later, at first state use.
     */
    override val viewModel: BaseFlywheelViewModel<GstDetailState>
        get() = viewModelLazy.value as BaseFlywheelViewModel<GstDetailState>


    @Composable
    private fun GstDetailsTopBar(darkTheme: Boolean) {
        val toolbarData = RTopAppBarDataProperties(title = AppUtils.getStringResource(R.string.gst_details_text))
        val toolbarDesignProperties = RTopAppBarDesignProperties()
        // Only the navigation icon is handled, and it goes through onBackPressed; every other top
        // bar action is ignored.
        RTopAppBar(dataProperties = toolbarData, designProperties = toolbarDesignProperties, actionProvider = {
            when (it) {
                is RTopAppBarActions.NavigationItemClicked -> {
                    onBackPressed()
                }
                else -> {}
            }
        })
    }

    /**
     * Returns a model only when both the state and its messageId are present; for example, a null
     * uiState gives a null message, so null is returned and the scaffold shows no error banner.
     * The messageId is converted with toInt and used as a string resource id.
     */
    private fun getErrorUiState(context: Context, uiState: ErrorUiState?): ErrorStateDataModel? {
        val message = uiState?.messageId?.let { context.getString(it.toInt()) }
        val errorStateModel = (if (message != null && uiState != null) ErrorStateDataModel(
            leadingIcon = RContent(type = RContentType.LOCAL_ID, source = R.drawable.ic_no_internet_connection),
            message = message,
            actionText = context.getString(R.string.refresh_text),
            backgroundColor = uiState.backgroundColor
        ) else null)
        return errorStateModel
    }

    @Composable
    internal fun DisplayNudge(
        snackBarUiState: SnackBarUiState?,
        snackBarHostState: SnackbarHostState,
        dispatch: (Action) -> Unit
    ) {
        // LaunchedEffect is keyed on Unit, so it does not restart when one non-null snackbar state
        // replaces another. It restarts only after the state was cleared to null and set again,
        // because the branch leaves and re-enters composition.
        if (snackBarUiState != null) {
            // Shows the snackbar until dismissed, then clears it from the state
            LaunchedEffect(Unit) {
                // The message is empty because the visible text comes from snackBarData in the
                // scaffold; with Indefinite duration this call suspends until the snackbar is
                // dismissed.
                snackBarHostState.showSnackbar(message = "", duration = SnackbarDuration.Indefinite)
                dispatch.invoke(GstDetailScreenActions.ShowSnackBar(null))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppCommunicatorHelper.getCoreCommunicatorInstance()?.setUserSetLanguage()
        setContent {
            val dispatch = viewModel::dispatch
            val snackBarHostState = remember { SnackbarHostState() }
            val context = LocalContext.current
            // Seeded with the current state so the first frame already has data; collection pauses
            // while the lifecycle is below STARTED.
            val uiState by viewModel.states.collectAsStateWithLifecycle(viewModel.state())
            // Set by the screen's onScroll callback and read by the top bar on recomposition.
            val darkTheme = remember { mutableStateOf(false) }
            ProfileUtils.DefaultBackHandler(
                section = AppUtils.getStringResource(
                    stringRsc = R.string.gst_details_text
                ), context = this@GstDetailActivity
            )
            // Runs once per composition tree, so recreating the activity dispatches the fetch
            // again even though the view model is kept.
            LaunchedEffect(key1 = Unit) {
                dispatch(GstDetailApiActions.GetBusinessGstDetails)
            }
            // Rebuilt on every recomposition; null removes the error banner.
            val errorModel = getErrorUiState(context, uiState.errorUiState)
            // When no snackbar state exists, the snackbar type falls back to NEUTRAL and the
            // bottom spacing to 0.dp, so the scaffold always gets non-null values.
            RBaseScaffoldTheme(content = {
                GstDetailScreen(
                    getState = { viewModel.state() },
                    states = viewModel.states,
                    dispatch = viewModel::dispatch,
                    onScroll = { darkTheme.value = it }
                )
                DisplayNudge(uiState.snackBarUiState, snackBarHostState, dispatch)
            }, toolBar = {
                GstDetailsTopBar(darkTheme.value)
            }, errorState = errorModel, errorStateActions = {
                if (it == AlertsCallBack.OnActionButtonClicked) {
                    // Only the banner's action button triggers a refresh; other alert callbacks
                    // are ignored.
                    dispatch(GstDetailScreenActions.RefreshAction)
                }
            }, snackbarHostState = snackBarHostState, snackBarType = uiState.snackBarUiState?.snackbarType
                ?: SnackBarType.NEUTRAL, snackBarData = SnackBarDataProperties(
                description = StringResourceProvider.getMessageFromId(uiState.snackBarUiState?.resourceId, context),
                progressDuration = uiState.snackBarUiState?.duration,
                leadingIcon = uiState.snackBarUiState?.let {
                    // The icon is built only when snackbar state exists; otherwise leadingIcon
                    // stays null.
                    RContent(type = RContentType.LOCAL_ID, source = it.leadingIcon)
                }
            ), snackbarDesign = SnackBarDesignProperties(bottomSpacing = uiState.snackBarUiState?.bottomPadding ?: 0.dp)
            )
        }
    }
}
