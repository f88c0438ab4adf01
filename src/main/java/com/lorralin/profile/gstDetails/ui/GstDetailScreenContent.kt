/*
 * Renders an editable GST business-details form in Compose. The form has four text fields (GSTIN,
 * business name, address, email), an alert snippet, and a save footer overlaid at the bottom. Data
 * comes in through GstDetailState. Each field keeps its own local text, seeded from the state's
 * initial details, and reports every edit and its validity back through dispatch as actions, so
 * the state decides which fields show errors. The scroll position feeds both the onScroll callback
 * and the divider above the footer. Saving clears focus and then dispatches ValidateFields.
 */
package com.lorralin.profile.gstDetails.ui

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.snippet.SnippetDesign
import com.belvalix.rubi.crystals.textfield.RTextField
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.profile.ValidationRule
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.profile.R
import com.lorralin.profile.gstDetails.entities.actions.GstDetailScreenActions
import com.lorralin.profile.gstDetails.entities.states.GstDetailFieldType
import com.lorralin.profile.gstDetails.entities.states.GstDetailState
import com.lorralin.profile.myAccount.helper.ProfileUtils
import java.util.Locale
import java.util.regex.Pattern

/**
 * Each field's rule is the first ValidationRule whose id equals the field type's id. When
 * validationRules is null or has no match, the rule is null and the field is only checked for
 * non-empty input.
 */
@Composable
fun GstDetailScreenContent(
    state: GstDetailState,
    dispatch: (Action) -> Unit,
    onScroll : (Boolean) -> Unit,
) {
    val scrollState = rememberScrollState()
    val focusManager = LocalFocusManager.current
    // This is true once the column has scrolled away from its top. derivedStateOf makes readers
    // recompose only when the boolean flips, not on every scrolled pixel.
    val isScrolled by remember {
        derivedStateOf { scrollState.canScrollBackward }
    }
    // Keyed on isScrolled, so onScroll runs once on first composition (usually with false) and
    // again on each flip.
    LaunchedEffect(isScrolled) {
        onScroll(isScrolled)
    }
    // The Box lets the footer overlay the scrolling column, and imePadding lifts both above the
    // on-screen keyboard.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(RColor.BACKGROUND2.color)
            .imePadding()
    ) {
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .fillMaxWidth()
                .padding(bottom = 80.dp)
        ) {
            RTitle(
                dataProperties = RTitleDataProperties(
                    title = AppUtils.getStringResource(R.string.add_business_details_text)
                )
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 4.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // A null initialUserGstDetails or a null field shows as empty text, because
                // TextFieldComponent applies orEmpty.
                TextFieldComponent(
                    focusManager = focusManager,
                    value = state.initialUserGstDetails?.gstin,
                    label = AppUtils.getStringResource(R.string.gstin_text),
                    rule = state.validationRules?.find {
                        it.id == GstDetailFieldType.GSTIN.id
                    },
                    type = GstDetailFieldType.GSTIN,
                    dispatch = dispatch,
                    showError = state.errorFields.contains(
                        GstDetailFieldType.GSTIN
                    )
                )
                TextFieldComponent(
                    focusManager = focusManager,
                    value = state.initialUserGstDetails?.businessName,
                    label = AppUtils.getStringResource(R.string.business_name_text),
                    rule = state.validationRules?.find {
                        it.id == GstDetailFieldType.NAME.id
                    },
                    type = GstDetailFieldType.NAME,
                    dispatch = dispatch,
                    showError = state.errorFields.contains(
                        GstDetailFieldType.NAME
                    )
                )
                TextFieldComponent(
                    focusManager = focusManager,
                    value = state.initialUserGstDetails?.businessAddress,
                    label = AppUtils.getStringResource(R.string.business_address_text),
                    rule = state.validationRules?.find {
                        it.id == GstDetailFieldType.ADDRESS.id
                    },
                    type = GstDetailFieldType.ADDRESS,
                    dispatch = dispatch,
                    showError = state.errorFields.contains(
                        GstDetailFieldType.ADDRESS
                    )
                )
                // Email is the last field, so isDone gives it a Done IME action that clears focus
                // instead of moving to a next field.
                TextFieldComponent(
                    focusManager = focusManager,
                    value = state.initialUserGstDetails?.businessEmail,
                    label = AppUtils.getStringResource(R.string.business_email_text),
                    rule = state.validationRules?.find {
                        it.id == GstDetailFieldType.EMAIL.id
                    },
                    type = GstDetailFieldType.EMAIL,
                    dispatch = dispatch,
                    isDone = true,
                    showError = state.errorFields.contains(
                        GstDetailFieldType.EMAIL
                    )
                )
                RSnippet(
                    data = SnippetData(subtitle = AppUtils.getStringResource(R.string.invalid_gstin_text)),
                    design = SnippetDesign(
                        background = RColor.ALERTCONTAINER
                    ),
                    modifier = Modifier.fillMaxWidth()
                ) { }
            }
        }
        // The footer appears only while isSavedButtonEnabled is true, and stays disabled while a
        // save is loading so it cannot be pressed again mid-save.
        FooterAction(
            modifier = Modifier.align(Alignment.BottomCenter),
            visible = state.isSavedButtonEnabled,
            enabled = !state.isSaveButtonLoading,
            dividerVisible = isScrolled
        ) {
            // Focus is cleared before validation so the keyboard's editing session ends before
            // ValidateFields is handled.
            focusManager.clearFocus()
            dispatch(GstDetailScreenActions.ValidateFields)
        }
    }
}

/**
 * The footer enters and leaves with the shared ProfileUtils footer transitions. The divider sits
 * above the button, and the button's BACKGROUND2 fill hides content scrolled beneath it.
 */
@Composable
private fun FooterAction(
    modifier: Modifier,
    visible: Boolean,
    enabled: Boolean,
    dividerVisible: Boolean,
    onClick: () -> Unit
) {
    AnimatedVisibility(
        visible,
        modifier = modifier,
        enter = ProfileUtils.defaultFooterButtonEnterTransition(),
        exit = ProfileUtils.defaultFooterButtonExitTransition()
    ) {
        Column {
            ButtonDivider(dividerVisible)
            RButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(RColor.BACKGROUND2.color)
                    .padding(16.dp),
                buttonText = AppUtils.getStringResource(R.string.save_gst_details),
                enabled = enabled,
                onClick = {
                    onClick.invoke()
                },
            )
        }
    }
}

@Composable
private fun ButtonDivider(visible: Boolean) {
    // The divider animates in only while content is scrolled, marking the edge between the
    // scrolled form and the footer.
    AnimatedVisibility(visible) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Color.LightGray)
        )
    }
}

/**
 * The trimmed input must not be empty and, when a rule is given, must match it.
 */
private fun isInputDataValid(input: String, regex: String?): Boolean {
    // The predicate strips leading and trailing characters up to and including space, control
    // characters too. For example, "\t 27AB \n" becomes "27AB".
    val trimmed = input.trim { it <= ' ' }
    val rule = regex ?: ""
    // A null regex becomes "", so a missing rule and an empty rule both reduce the check to
    // non-empty input.
    return if (TextUtils.isEmpty(rule)) {
        trimmed.isNotEmpty()
    } else {
        // Pattern.matches must match the whole trimmed string, not a substring. For example, with
        // rule "[A-Z]+" the input " AB1" trims to "AB1" and fails.
        trimmed.isNotEmpty() && Pattern.matches(rule, trimmed)
    }
}

/**
 * Wraps RTextField with per-field keyboard setup, GSTIN uppercasing and validation. Edits and
 * error-state changes are reported through dispatch, while the visible error comes from showError,
 * which is owned by the caller's state.
 */
@SuppressLint("RememberReturnType")
@Composable
internal fun TextFieldComponent(
    focusManager: FocusManager,
    value: String?,
    label: String,
    rule: ValidationRule? = null,
    type: GstDetailFieldType,
    isDone: Boolean = false,
    dispatch: (Action) -> Unit,
    showError: Boolean
) {
    // remember has no key, so this captures only the first value. The LaunchedEffect below keeps
    // it in sync afterwards.
    val text = remember {
        mutableStateOf(value.orEmpty())
    }
    // When value changes, for example when details arrive after the first composition, the local
    // text is overwritten with it. Without this, the field would keep its first, possibly empty,
    // value.
    LaunchedEffect(key1 = value) {
        text.value = value.orEmpty()
    }
    // This local flag only chooses which error action to dispatch. What is drawn depends on
    // showError, not on this flag.
    val error = remember {
        mutableStateOf(false)
    }

    RTextField(
        value = text.value,
        modifier = Modifier.fillMaxWidth(),
        label = label,
        placeholder = label,
        supportingText = if (showError) rule?.validationError else null,
        keyboardOptions = when (type) {
            GstDetailFieldType.EMAIL -> {
                KeyboardOptions(
                    keyboardType = KeyboardType.Email, imeAction = when {
                        isDone -> ImeAction.Done
                        else -> ImeAction.Next
                    }
                )
            }
            GstDetailFieldType.GSTIN -> {
                KeyboardOptions(
                    capitalization = KeyboardCapitalization.Characters,
                    imeAction = when {
                        isDone -> ImeAction.Done
                        else -> ImeAction.Next
                    }
                )
            }
            else -> {
                KeyboardOptions(
                    keyboardType = KeyboardType.Text, imeAction = when {
                        isDone -> ImeAction.Done
                        else -> ImeAction.Next
                    }
                )
            }
        },
        onValueChange = {
            if (it != text.value) {
                text.value = when (type) {
                    // Locale.ROOT gives locale-independent uppercasing, so "27abc" becomes "27ABC"
                    // whatever the device language is.
                    GstDetailFieldType.GSTIN -> it.uppercase(Locale.ROOT)
                    else -> it
                }
                dispatch(
                    GstDetailScreenActions.UpdateNewGstFieldValue(
                        value = text.value.trim(),
                        type = type
                    )
                )
            }
            error.value = !isInputDataValid(text.value, rule?.rule)
            if (!error.value && text.value.isNotEmpty()) {
                dispatch(GstDetailScreenActions.RemoveFieldFromErrorState(item = type))
            } else {
                dispatch(GstDetailScreenActions.AddFieldToErrorState(item = type))
            }
        },
        keyboardActions = if (isDone) {
            KeyboardActions(onDone = { focusManager.clearFocus() })
        } else {
            KeyboardActions.Default
        },
        singleLine = true,
        isError = showError
    )
}
