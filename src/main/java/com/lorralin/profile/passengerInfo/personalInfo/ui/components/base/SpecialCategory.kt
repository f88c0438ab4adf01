/*
 * Renders the special-category section of the passenger info screen: a title, a hint snippet and a
 * student discount row, plus a skeleton loader for the same area. Everything shown is driven by
 * `state.isStudentVerified`. While it is false, the hint appears and the row is tappable. A tap
 * dispatches a verification-tap action and then a navigation action carrying the passenger's name
 * and age. Once verified, the row shows `state.studentVerifiedMail` and has no click handler.
 * Every tap handler first hides the software keyboard and clears focus.
 */
package com.lorralin.profile.passengerInfo.personalInfo.ui.components.base

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.common.gems.snippet.SnippetType
import com.belvalix.rubi.common.gems.srpLoading.CreateShape
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ContentAlignment
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.crystals.list.items.RowType
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoNavigateActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.DobType
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import com.lorralin.profile.passengerInfo.personalInfo.helper.DOBUtils

@Composable
fun PaxSpecialCategoryView(state: PaxInfoScreenState, dispatch: (Action) -> Unit) {
    // The keyboard controller and focus manager are read once here so that every tap handler below
    // can dismiss the keyboard and pull focus out of any text field. The controller may be null,
    // hence the safe calls.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 32.dp)
            .pointerInput(Unit) {
                // A tap on any empty part of the column dismisses the keyboard. Keying
                // `pointerInput` on `Unit` installs the detector once instead of restarting it on
                // each recomposition.
                detectTapGestures(onTap = {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                })
            }, verticalArrangement = Arrangement.Top
    ) {
        // The section title is paired with a subtitle string resource for this section.
        RTitle(
            properties = TitleContentProperties(
                titleStyle = RTextDesignProperties(textType = RLocalTypography.title2_b),
                subTitleStyle = RTextDesignProperties(textType = RLocalTypography.subhead_r)
            ), dataProperties = RTitleDataProperties(
                title = AppUtils.getStringResource(com.lorralin.core.resource.R.string.pax_spec_category),
                subTitle = AppUtils.getStringResource(com.lorralin.core.resource.R.string.optional_),
            )
        )
        // The hint snippet appears only for unverified students. Its click only dismisses the
        // keyboard and clears focus; it dispatches nothing.
        if (!state.isStudentVerified) {
            RSnippet(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                data = SnippetData(
                    title = AppUtils.getStringResource(com.lorralin.core.resource.R.string.pax_verify_hint)
                ),
                type = SnippetType.TYPE_1(),
                onClick = {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                })
        }
        // The row's content follows verification. When unverified, it shows a generic discount
        // description, a next-action affordance and a click handler. When verified, it shows the
        // verified mail, `ActionType.NONE`, and a null `onAction`, so taps do nothing.
        RListItem(
            Modifier
                .fillMaxWidth()
                .background(RColor.COMPONENT.color),
            rowType = RowType.TWO_LINE_INFO,
            onAction = if (!state.isStudentVerified) {
                {
                    // Only item and action clicks react. Any other `ListItemAction` reaching this
                    // handler is ignored.
                    if (it is ListItemAction.ItemClicked || it is ListItemAction.actionClicked) {
                        keyboardController?.hide()
                        focusManager.clearFocus()
                        // The tap action is dispatched before the navigation action, so whatever
                        // handles the flag sees it before the navigation is processed.
                        dispatch(
                            PaxInfoActions.StudentVerificationTap(
                                flag = true
                            )
                        )
                        // The name and date of birth come from `personalInfo`, and null values
                        // become empty strings through `orEmpty`. The date of birth is reformatted
                        // with `DobType.SPEACIAL_CATEGORY`, stringified (empty if the formatter
                        // returns null), and passed to `DateUtils.getAge` together with the
                        // `DateUtils.SDF_DD_MM_YYYY` pattern to produce the age.
                        dispatch(
                            PaxInfoNavigateActions.StudentVerification(
                                name = state.personalInfo.name?.value?.toString().orEmpty(),
                                age = DateUtils.getAge(
                                    DOBUtils.formatDateWithDelimeter(
                                        state.personalInfo.dob?.value?.toString().orEmpty(),
                                        DobType.SPEACIAL_CATEGORY
                                    )?.toString().orEmpty(),
                                    DateUtils.SDF_DD_MM_YYYY
                                )
                            )
                        )
                    }
                }
            } else null,
            dataProperties = ListItemDataProperties(
                title = AppUtils.getStringResource(com.lorralin.core.resource.R.string.pax_student_discount_title),
                description = if (!state.isStudentVerified) AppUtils.getStringResource(com.lorralin.core.resource.R.string.student_discount) else state.studentVerifiedMail,
                iconSource = com.lorralin.feature.profile.R.drawable.ic_category_student,
                iconType = RContentType.LOCAL_ID,
            ),
            properties = RowContentProperties(
                actionType = if (!state.isStudentVerified) ActionType.NEXTACTION else ActionType.NONE,
                contentAlignment = ContentAlignment.CENTER,
                rowImageType = RowImageType.CIRCULAR,
                isDividerEnable = false,
                titleTextStyle = RTextDesignProperties(
                    textMaxLine = TextLinePolicy.SINGLE_LINE,
                    textType = RLocalTypography.body_m
                ),
            )
        )
    }
}

/**
 * A placeholder skeleton made of rounded shapes, shown in place of the special-category section.
 */
@Composable
fun SpecialCategoryLoader() {
    // The bar width is the screen width minus 32 dp, matching the column's 16 dp padding on each
    // side. For example, a 360 dp wide screen gives 328 dp bars.
    val width = (LocalConfiguration.current.screenWidthDp - 32)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The shapes are a short fixed 168 dp bar, a full-width bar of the same height, and a
        // taller 56 dp full-width block filled with the background colour.
        CreateShape(width = 168.dp, height = 32.dp, shape = MaterialTheme.localShapes.shape_8dp)
        CreateShape(width = width.dp, height = 32.dp, shape = MaterialTheme.localShapes.shape_8dp)
        CreateShape(
            width = width.dp,
            height = 56.dp,
            shape = RoundedCornerShape(8.dp),
            bgColor = RColor.BACKGROUND
        )
    }
}
