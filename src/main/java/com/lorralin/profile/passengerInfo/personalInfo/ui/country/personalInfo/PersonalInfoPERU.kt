/*
 * Builds the Peru variant of the personal info screen by subclassing PersonalInfoBase and
 * overriding two composables. PersonalInfoMainScreen receives three section lambdas: the personal
 * and contact sections reuse the base class versions, while the extra section shows ID details.
 * The contact and ID sections get error callbacks that launch a coroutine to scroll the screen's
 * ScrollState forward by a fixed amount. The name view replaces the base one with first and last
 * name fields checked against Latin American and Peru-specific regex rules.
 */
package com.lorralin.profile.passengerInfo.personalInfo.ui.country.personalInfo

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import com.lorralin.profile.passengerInfo.personalInfo.helper.RegexFieldType
import com.lorralin.profile.passengerInfo.personalInfo.helper.UiUtils
import com.lorralin.profile.passengerInfo.personalInfo.ui.components.base.IDDetails
import com.lorralin.profile.passengerInfo.personalInfo.ui.components.child.UserName
import com.lorralin.profile.passengerInfo.personalInfo.ui.mainScreens.PersonalInfoBase
import com.lorralin.profile.passengerInfo.personalInfo.ui.mainScreens.PersonalInfoMainScreen

import kotlinx.coroutines.launch

class PersonalInfoPERU : PersonalInfoBase() {

  @Composable
  override fun PersonalInformationScreen(
    state: PaxInfoScreenState,
    dispatch: (Action) -> Unit,
    onScroll: (isScrolling: Boolean) -> Unit,
  ) {
    // The scope is remembered across recompositions and tied to this composable, so scroll
    // coroutines launched from error callbacks are cancelled when it leaves composition.
    val coroutineScope = rememberCoroutineScope()
    PersonalInfoMainScreen(
      state = state,
      dispatch = dispatch,
      personalDetails = {
        super.PersonalDetailsView(
          state = state,
          dispatch = dispatch,
        )
      },
      contactDetails = { scrollState: ScrollState ->
        super.ContactDetailsView(
          state = state,
          scrollOnError = {
            coroutineScope.launch {
              // scrollBy suspends, hence the launch. It moves 470 pixels from the current
              // position, so repeated errors scroll further each time.
              scrollState.scrollBy(470f)
            }
          },
          dispatch = dispatch,
        )
      },
      extraDetails = { scrollState: ScrollState ->
        IDDetails(
          state = state,
          dispatch = dispatch,
          scrollonError = {
            coroutineScope.launch {
              // Same pattern with 430 pixels for ID field errors.
              scrollState.scrollBy(430f)
            }
          },
        )
      },
      onScroll = onScroll,
    )
  }

  @Composable
  override fun UserNameView(state: PaxInfoScreenState, dispatch: (Action) -> Unit) {
    // The name fields are stacked with 16 dp between them.
    Column(
      modifier = Modifier,
      verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
      UserName(
        state.personalInfo.firstName,
        state,
        dispatch,
        UiUtils.getNameInfo(
        "FIRST",
        state,
        RegexFieldType.LATAM_NAME
      ))

      // The last name uses the PER_LAST_NAME rule rather than the LATAM_NAME rule used for the
      // first name.
      UserName(
        state.personalInfo.lastName,
        state,
        dispatch,
        UiUtils.getNameInfo(
          "MIDDLE",
          state,
          RegexFieldType.PER_LAST_NAME
        )
      )
    }
  }


}
