/*
 * Hosts the passenger personal-info screen in Compose, backed by a flywheel view model whose state
 * is collected and re-rendered and to which every user event is dispatched as an action.
 * Composition builds a modal bottom-sheet navigator, gives it to the nav controller, and hands
 * both to the navigation graph and its side-effect handler. The scaffold shows the top bar, a
 * snackbar nudge and an error alert, all derived from the current state. The first composition
 * sends the launch intent and an initial phone code. The permission callback and onResume only
 * dispatch further actions.
 */
package com.lorralin.profile.passengerInfo.personalInfo.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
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
import com.belvalix.rubi.crystals.snackbar.SnackBarAction
import com.belvalix.rubi.crystals.snackbar.SnackBarDataProperties
import com.belvalix.rubi.crystals.snackbar.SnackBarDesignProperties
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import com.lorralin.core.uistate.RubiconBaseActivity
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.profile.R
import com.lorralin.profile.myAccount.events.ProfileAnalyticEvents
import com.lorralin.profile.passengerInfo.personalInfo.PersonalInfoNavigation
import com.lorralin.profile.passengerInfo.personalInfo.domain.sideEffects.PaxInfoNavigationSideEffect
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoBottomSheetActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoIntentAction
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoNavigateActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.ErrorUiState
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoSheetPrefType
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxNudgeUiState
import com.lorralin.profile.passengerInfo.personalInfo.helper.PaxInfoDependencyProvider
import com.alrovex.flywheel.attachments.DispatcherProviderImpl

@OptIn(ExperimentalMaterialNavigationApi::class,
  ExperimentalMaterialApi::class
)
class PersonalInfoActivity : RubiconBaseActivity<PaxInfoScreenState>() {
  /**
   * The factory lambda returns the instance held by PaxInfoDependencyProvider, and viewModels
   * keeps whatever it produced for this activity's view model store.
   */
  override val viewModel: BaseFlywheelViewModel<PaxInfoScreenState> by viewModels {
    BaseViewModelFactory { PaxInfoDependencyProvider.viewModel }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
     // Runs before setContent, so it completes before the first composition starts.
     AppCommunicatorHelper.coreCommunicatorInstance?.setUserSetLanguage()
    setContent {
      // Handed to the side-effect handler and to DisplayNudge so they can dispatch without holding
      // the view model.
      val dispatch: (action: Action) -> Unit = {
        viewModel.dispatch(it)
      }
      val snackbarHostState = remember { SnackbarHostState() }
      // Seeding with viewModel.state() lets the first frame show the current state instead of
      // waiting for the flow's first emission.
      val state by viewModel.states.collectAsStateWithLifecycle(initialValue = viewModel.state())
      // With skipHalfExpanded set, the sheet moves only between Hidden and Expanded, so the hidden
      // check below splits its states into exactly two cases.
      val bottomSheetNavigatorState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden, skipHalfExpanded = true
      )

      // This flag is the effect key, so the effect below restarts only when the sheet crosses
      // between hidden and visible, not on every state change.
      val sheetState = bottomSheetNavigatorState.currentValue == ModalBottomSheetValue.Hidden
      // Resets the list behind the current sheet whenever the sheet is shown or hidden
      LaunchedEffect(sheetState) {
        // The sheet type and selections are read from the state captured when the effect launches.
        // For example, with COUNTRY_SELECTION and no passport nationality, ResetCountryList
        // receives an empty string.
        when (state.bottomSheetState.sheetType) {
          PaxInfoSheetPrefType.STATE_SELECTION -> {
            viewModel.dispatch(
              PaxInfoActions.ResetStateList(
                state.personalInfo.stateGST?.value.toString()
              )
            )
          }

          PaxInfoSheetPrefType.COUNTRY_CODE_SELECTION -> {
            viewModel.dispatch(
              PaxInfoActions.ResetFilterCountryList(
                state.personalInfo.countryCode?.value.toString()
              )
            )
          }

          PaxInfoSheetPrefType.COUNTRY_SELECTION -> {
            viewModel.dispatch(
              PaxInfoActions.ResetCountryList(
                country = state.passportDetails?.nationality ?: ""
              )
            )
          }

          else -> Unit
        }
      }
      // Remembered so the same navigator, bound to the same sheet state, survives recomposition.
      // Passing it to rememberNavController registers it, so bottom-sheet destinations open in the
      // layout below.
      val bottomSheetNavigator = remember {
        BottomSheetNavigator(sheetState = bottomSheetNavigatorState)
      }

      val navController = rememberNavController(bottomSheetNavigator)

      // Keyed on Unit, so it runs once when this content enters composition. The app's default
      // phone code wins when non-empty; otherwise "+" is prefixed to the login country code. For
      // example, an empty default and a login code of 91 give "+91". The selected country then
      // starts empty.
      LaunchedEffect(Unit) {
        viewModel.dispatch(PaxInfoIntentAction.SetIntentAction(this@PersonalInfoActivity.intent))
        val rbCountryCode = "+${AppCommunicatorHelper.coreCommunicatorInstance?.getRBLoginCountryCode()}"
        val defaultPhoneCode = AppUtils.getDefaultCountryPhoneCode().toString()
        val countryCode :String = if (defaultPhoneCode.isNotEmpty()) {
          defaultPhoneCode
        } else {
          rbCountryCode
        }
        viewModel.dispatch(PaxInfoActions.UpdateSelectedPhoneCode(countryCode))
        viewModel.dispatch(PaxInfoActions.UpdateSelectedCountry(""))
      }
      val context = LocalContext.current
      // A custom message takes precedence over the resource id. When there is no nudge, every
      // field is null and the description falls back to an empty string.
      val nudgeDataModel = SnackBarDataProperties(
        description = state.nudgeUiState?.customMsg ?: getMessageFromId(state.nudgeUiState?.resourceId, context),
        leadingIcon = state.nudgeUiState?.leadingIcon,
        trailingIcon = state.nudgeUiState?.trailingIcon,
        ctaText = state.nudgeUiState?.ctaText,
        progressDuration = state.nudgeUiState?.duration
      )
      val designProperties = SnackBarDesignProperties(
        bottomSpacing = if (state.isChangesDetected) 100.dp else 24.dp
      )
      val snackBarType = state.nudgeUiState?.snackbarType ?: SnackBarType.NEUTRAL
      // Null unless the error state carries a message id, in which case the scaffold gets an alert
      // with a refresh action.
      val errorStateDataModel = getErrorUiState(context, state.errorState)

      // Set by the graph's onScroll callback and read by the top bar to toggle its action view.
      var showDismiss by remember { mutableStateOf(false) }
      // Always enabled, so system back is routed through TopBarBackClick instead of closing the
      // activity directly. It reads viewModel.state() at the moment of the press, while the
      // top-bar handler uses the composed state snapshot.
      BackHandler(true) {
        viewModel.dispatch(PaxInfoNavigateActions.TopBarBackClick(viewModel.state().isPersonalInfoUpdated))
        if(state.isPersonalInfo)
          ProfileAnalyticEvents.userClicksOnBack(state.screenTitle)
      }
      ModalBottomSheetLayout(
        bottomSheetNavigator = bottomSheetNavigator,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        content = {
          RBaseScaffoldTheme(
            toolBar = {
              RTopAppBar(
                dataProperties = RTopAppBarDataProperties(title = state.screenTitle),
                designProperties = RTopAppBarDesignProperties(showActionView = showDismiss),
                actionProvider = {
                  if (it is RTopAppBarActions.NavigationItemClicked) {
                    // Sends the same action and analytics event as the system back handler.
                    viewModel.dispatch(PaxInfoNavigateActions.TopBarBackClick(state.isPersonalInfoUpdated))
                    if(state.isPersonalInfo)
                      ProfileAnalyticEvents.userClicksOnBack(state.screenTitle)
                  }
                }
              )
            },
            snackBarType = snackBarType,
            snackbarHostState = snackbarHostState,
            snackBarData = nudgeDataModel,
            snackbarDesign = designProperties,
            snackbarAction = {
              when (it) {
                SnackBarAction.OnSnackBarDismiss -> {
                  // Leaves only for nudges flagged to dismiss the activity; other dismissals do
                  // nothing.
                  if (state.nudgeUiState?.shouldDismissActivity == true) {
                    onBackPressed()
                  }
                }

                SnackBarAction.SecondaryAction -> {
                  // The secondary action only closes the visible snackbar and dispatches nothing.
                  snackbarHostState.currentSnackbarData?.dismiss()
                }

                else -> Unit
              }
            },
            errorState = errorStateDataModel,
            errorStateActions = { alertType ->
              when (alertType) {
                AlertsCallBack.OnActionButtonClicked -> {
                  // Retrying resends the launch intent, the same action dispatched on first
                  // composition.
                  viewModel.dispatch(PaxInfoIntentAction.SetIntentAction(this@PersonalInfoActivity.intent))
                }

                else -> Unit
              }
            }

          ) {
            // The navigation graph is composed before the side-effect handler that receives the
            // same navController and sheet state.
            PersonalInfoContent(
              navigationGraph = {
                PersonalInfoNavigation(
                  navController = navController,
                  getState = viewModel::state,
                  states = viewModel.states,
                  dispatch = viewModel::dispatch,
                  onScroll = { showDismiss = it }
                )
              },
              registerNavigationSideEffect = {
                PaxInfoNavigationSideEffect(
                  navController = navController,
                  state = state,
                  bottomSheetState = bottomSheetNavigatorState,
                  navigateActions = viewModel.navigateActions,
                  dispatchers = DispatcherProviderImpl,
                  dispatch = dispatch
                )
              },
            )
          }

          DisplayNudge(state.nudgeUiState, snackbarHostState, dispatch)
        }
      )
    }
  }

  /**
   * Returns null when the state or its message id is missing. Otherwise it resolves the message
   * and pairs it with a fixed refresh label, a no-connection icon and the state's background
   * colour.
   */
  private fun getErrorUiState(context: Context, state: ErrorUiState?): ErrorStateDataModel? {
    val message = state?.messageId?.let { context.getString(it) }
    return message?.let {
      ErrorStateDataModel(
        message = message,
        actionText = context.getString(R.string.refresh_text),
        leadingIcon = RContent(
          type = RContentType.LOCAL_ID,
          source = R.drawable.ic_no_internet_connection
        ),
        backgroundColor = state.backgroundColor
      )
    }
  }

  @Composable
  internal fun PersonalInfoContent(
    navigationGraph: @Composable () -> Unit, registerNavigationSideEffect: @Composable () -> Unit
  ) {
    navigationGraph()
    registerNavigationSideEffect()
  }

  /**
   * Handles only request code 555. Other codes reach the superclass alone.
   */
  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    if (requestCode == 555) {
      // Only the first grant result is checked, so this expects at least one entry. The permission
      // check is retried when access was granted or when no request has been made before. Any
      // other outcome opens the contacts-permission sheet.
      if (permissions.contains(Manifest.permission.READ_CONTACTS) &&
        (grantResults[0] == PackageManager.PERMISSION_GRANTED || !viewModel.state().isPermissionRequestedOnce)) {
        viewModel.dispatch(PaxInfoNavigateActions.CheckUserPermission)
      } else {
        // The sheet texts and type go into state first, so NavigateToBottomSheet opens a sheet
        // that already holds this content.
        viewModel.dispatch(
          PaxInfoBottomSheetActions.UpdateBottomSheetType(
            title = getString(com.lorralin.core.resource.R.string.contact_permission_title),
            action = getString(com.lorralin.core.resource.R.string.contact_permission_primary_action),
            secondaryAction = getString(com.lorralin.core.resource.R.string.contact_permission_secondary_action),
            data = PaxInfoSheetPrefType.CONTACTS_PERMISSION
          )
        )
        viewModel.dispatch(PaxInfoNavigateActions.NavigateToBottomSheet)
      }

    }
  }

  override fun onResume() {
    super.onResume()
    // Runs only while a student verification is in progress. The view model is first told about
    // the resume and then asked to validate the student.
    if (viewModel.state().isStudentVerificationStarted) {
      viewModel.dispatch(PaxInfoActions.OnResume)
      viewModel.dispatch(PaxInfoActions.ValidateStudent)
    }
  }

  // A missing id or -1 means there is no message to show
  private fun getMessageFromId(id: Int?, context: Context) = id?.let {
    if (id != -1)
      context.getString(id)
    else ""
  } ?: ""

  /**
   * Shows a snackbar whenever a nudge is present and then dispatches ResetSnackBar.
   */
  @Composable
  internal fun DisplayNudge(
    nudge: PaxNudgeUiState?,
    snackbarHostState: SnackbarHostState,
    dispatch: (action: Action) -> Unit
  ) {
    nudge?.let {
      // Keyed on Unit inside the null check, so it starts when a nudge first appears and is not
      // restarted if one non-null nudge replaces another. showSnackbar with Indefinite duration
      // suspends until the snackbar is dismissed, and only then is the reset dispatched.
      LaunchedEffect(Unit) {
        // The text here is empty. The visible content reaches the scaffold through snackBarData.
        snackbarHostState.showSnackbar("", duration = SnackbarDuration.Indefinite)
        dispatch(PaxInfoActions.ResetSnackBar)
      }
    }
  }
}
