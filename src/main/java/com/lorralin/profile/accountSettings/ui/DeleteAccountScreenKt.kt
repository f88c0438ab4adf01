/*
 * Builds the delete-account confirmation screen in Compose: a scrollable column with a warning
 * image, a title with three bullet points, a snippet that shows a date 90 days ahead, and a
 * feedback text field, plus a footer with keep and delete buttons pinned over the bottom. The
 * screen reads state from the states flow, seeded with getState(). User input and button taps
 * leave the screen only as Actions passed to dispatch. On entry it sets the top bar title, and
 * system back and the keep button both send the same close action. Changes between the top and a
 * scrolled position are reported to the caller through onScroll.
 */
package com.lorralin.profile.accountSettings.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.common.gems.snippet.SnippetType
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.ROutlineButton
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.snippet.SnippetDesign
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.textfield.RTextField
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.feature.profile.R
import com.lorralin.profile.accountSettings.entities.actions.AccountSettingsAnalyticActions
import com.lorralin.profile.accountSettings.entities.actions.AccountSettingsNavigationActions
import com.lorralin.profile.accountSettings.entities.actions.AccountSettingsScreenActions
import com.lorralin.profile.accountSettings.entities.states.AccountSettingsScreenState

import kotlinx.coroutines.flow.Flow

@Composable
fun DeleteAccountScreen(
    getState: () -> AccountSettingsScreenState,
    states: Flow<AccountSettingsScreenState>,
    dispatch: (Action) -> Unit,
    onScroll: (Boolean) -> Unit
) {
    // Seeding with getState() gives the first frame a real state before the flow emits. Collection
    // pauses while the lifecycle is below STARTED.
    val state = states.collectAsStateWithLifecycle(getState())
    // The Unit key makes this run once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        dispatch(
            AccountSettingsScreenActions.SetTopAppBarTitle(
                titleId =
                    R.string.delete_account
            )
        )
    }
    // Enabled unconditionally, so every system back press while the screen is composed goes
    // through dispatch instead of the default back handling.
    BackHandler(true) { dispatch(AccountSettingsNavigationActions.CloseDeleteAccountScreen) }
    val scrollState = rememberScrollState()
    // derivedStateOf turns the scroll offset into a boolean, so readers are notified only when it
    // flips, not on every scrolled pixel. remember keeps one instance across recompositions.
    val isScrolled = remember {
        derivedStateOf {
            scrollState.canScrollBackward
        }
    }

    // Because the key is the boolean, onScroll gets false once at start, then one call at each
    // flip. For example, scrolling from 0 to 10 px calls it once with true, and scrolling further
    // does not call it again.
    LaunchedEffect(key1 = isScrolled.value ) {
        onScroll.invoke(isScrolled.value)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(RColor.BACKGROUND2.getColor())
    ) {
        // The 144 dp bottom padding adds scroll room, so the last content can be moved up past the
        // footer drawn over this column in the same Box.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .padding(bottom = 144.dp),
            verticalArrangement = Arrangement.Top
        ) {

            WarningSign()
            InfoTextContext()
            SnippetView()

            // The field keeps its own copy of the text, and each edit is also sent to state so it
            // persists outside this composable.
            FeedbackView(userFeedback = state.value.userFeedback) { text ->
                dispatch(AccountSettingsScreenActions.UpdateUserFeedbackAtState(text))
            }

        }

        // Declared after the Column, so it draws on top of it. Aligning it to BottomCenter keeps
        // it fixed while the content scrolls.
        FooterActions(modifier = Modifier.align(Alignment.BottomCenter), onAction = dispatch)

    }

}

/**
 * The local text is seeded from userFeedback only once, because remember has no key. Later changes
 * to userFeedback from outside do not reset the field. A null value is shown as an empty field.
 */
@Composable
fun FeedbackView(userFeedback: String?, onValueChange: (text: String?) -> Unit) {
    val editText = remember {
        mutableStateOf(userFeedback)
    }
    Column(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top
    ) {

        RTextField(
            value = editText.value ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .height(128.dp),
            placeholder = AppUtils.getStringResource(R.string.optional_feedback_text),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            onValueChange = {
                if (it != editText.value) {
                    editText.value = it
                    onValueChange.invoke(editText.value)
                }
            },
            singleLine = false,
            maxLines = 6
        )
    }


}

@Composable
fun FooterActions(modifier: Modifier, onAction: (action: Action) -> Unit) {
    // The opaque background matches the screen, so content scrolled under the footer does not show
    // through it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(RColor.BACKGROUND2.getColor()),
        verticalArrangement = Arrangement.Top
    ) {
        // A 1 dp full-width divider separates the footer from the content above it.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(RColor.DIVIDER.getColor())
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            RButton(
                modifier = Modifier.fillMaxWidth(),
                buttonText =AppUtils.getStringResource(R.string.keep_my_account)
            ) {
                // Closes the screen first, then logs the cancel analytic. Both go through the same
                // onAction, in this order.
                onAction(AccountSettingsNavigationActions.CloseDeleteAccountScreen)
                onAction(AccountSettingsAnalyticActions.UserCancelsDeleteAccountAnalytic)
            }

            ROutlineButton(
                modifier = Modifier.fillMaxWidth(),
                buttonText = AppUtils.getStringResource(R.string.delete_my_account)
            ) {
                // Tapping delete does not delete anything here. It opens a bottom sheet for the
                // next step and logs the analytic.
                onAction(AccountSettingsNavigationActions.OpenDeleteAccountBottomSheet)
                onAction(AccountSettingsAnalyticActions.UserDeletesAccountAnalytic)
            }

        }

    }
}

@Composable
fun WarningSign() {

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 12.dp),

        ) {

        RImageView(
            RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.ic_delete_warning_image
            )
        )

    }

}

@Composable
fun InfoTextContext() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {

        // MULTILINE lets a long title wrap instead of being cut to one line.
        RTitle(
            dataProperties = RTitleDataProperties(
                title = AppUtils.getStringResource(R.string.delete_account_permanently),
            ),
            properties = TitleContentProperties(
                titleStyle = RTextDesignProperties(
                    textMaxLine = TextLinePolicy.MULTILINE,
                    textType = RLocalTypography.title2_b,
                )
            )
        )


        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {

            // The three bullets come from fixed string resources, each drawn by BulletPoint.
            BulletPoint(R.string.delete_account_info1)
            BulletPoint(R.string.delete_account_info2)
            BulletPoint(R.string.delete_account_info3)

        }

    }

}

@Composable
fun BulletPoint( textRes : Int){

    // Each bullet is an asterisk in the secondary text color followed by the resolved string, with
    // 8 dp between them.
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {

        RText(text = "*", color = MaterialTheme.localColors.secondaryText)
        RText(text = AppUtils.getStringResource(textRes), style = MaterialTheme.localTypography.body_r)

    }

}

@Composable
fun SnippetView(){
    // Recomputed on each composition of SnippetView: today plus 90 days, formatted with the
    // DateUtils pattern, then passed as the format argument of the snippet's string resource.
    val date = DateUtils.getDateAfterDaysFomCurrentDate(
        90,
        DateUtils.SDF_DD_MMM_YYY_WITH_SPACE
    )
    RSnippet(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        data = SnippetData(
            subtitle = AppUtils.getStringResource(R.string.delete_account_info_text,date)
        ),
        design = SnippetDesign(),
        type = SnippetType.TYPE_2()
    ) {
        //No Actions
    }
}
