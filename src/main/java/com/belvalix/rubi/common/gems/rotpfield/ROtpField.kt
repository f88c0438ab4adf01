package com.belvalix.rubi.common.gems.rotpfield

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.textfield.RTextField
import kotlinx.coroutines.delay

/**
 * OTP field designed for a six-digit code and divided into multiple separate text fields.
 * It doesn't require you to have any focus change logic.
 *
 * @property otpLength A length of the OTP field. (Default length is for a six-digit code)
 * @property isError A control variable for the error state (true-false)
 * @property onOtpChange Output of the code from the OTP field entered by the user
 *
 * @example
 * ROtpField(
 *     isError = true,
 *     onOtpChange = {}
 * )
 */
@Composable
fun ROtpField(
    otpLength: Int = 6,
    isError: Boolean = false,
    onOtpChange: (String) -> Unit
) {
    // Each box index has one text state and one focus requester, and otpLength sets both counts.
    val textList = remember(otpLength) {
        List(otpLength) { mutableStateOf(value = TextFieldValue("", selection = TextRange(0))) }
    }
    val requestList = remember(otpLength) { List(otpLength) { FocusRequester() } }

    // Holds the latest joined code reported by the boxes.
    var text = remember { mutableStateOf("") }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {

        OtpView(
            textList,
            requestList,
            isError
        ) {
            text.value = it
            onOtpChange(it)
        }
    }
}

/**
 * returns the value of the code entered by the user
 *
 * @param textList State list of each input
 * @param output code entered by the user
 */
private fun connectInputCode(
    textList: List<MutableState<TextFieldValue>>,
    output: (String) -> Unit
) {
    var code = ""
    textList.forEach {
        code += it.value.text
    }
    output.invoke(code)
}

/**
 * Moves focus to the first empty input after the user enters a value in the OTP field
 *
 * @param textList State list of each input
 * @param requestList The focus request being used
 */
private fun nextFocus(
    textList: List<MutableState<TextFieldValue>>,
    requestList: List<FocusRequester>
) {
    for (i in textList.indices) {
        if (textList[i].value.text == "") {
            if (i < textList.size) {
                requestList[i].requestFocus()
                break
            }
        }
    }
}

/**
 * Used to generate text boxes for the OTP field
 *
 * @param value Current value of the input
 * @param onValueChange Evaluates the value of the input
 * @param focusRequester Used to switch between each input
 * @param isError Whether the input is shown in the error state
 */
@Composable
fun InputView(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    focusRequester: FocusRequester,
    isError: Boolean
) {
    RTextField(
        value = value,
        modifier = Modifier
            .size(48.dp, 56.dp)
            .focusRequester(focusRequester = focusRequester),
        placeholder = "",
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(),
        onValueChange = onValueChange,
        isError = isError,
        maxLines = 1
    )
}

/**
 * The OTP field used by this method is not a visual output,
 * but it takes the list of components as input and generates the visual output based on this list.
 *
 * @param textList State list of each input
 * @param requestList The focus request being used
 * @param isError Whether the inputs are shown in the error state
 * @param onOtpChange Receives the combined code after each entered digit
 */
@Composable
fun OtpView(
    textList: List<MutableState<TextFieldValue>>,
    requestList: List<FocusRequester>,
    isError: Boolean,
    onOtpChange: (String) -> Unit
) {
    val focus = LocalFocusManager.current
    val keyboard = LocalSoftwareKeyboardController.current

    textList.forEachIndexed { index, six ->
        InputView(
            six.value,
            onValueChange = {
                if (six.value.text == "") {
                    // A box only accepts input while it is empty; once it holds text, further
                    // typing is ignored until the change leaves it empty. The new text is kept
                    // whole, with the cursor placed after its last character.
                    textList[index].value =
                        TextFieldValue(it.text, selection = TextRange(it.text.length))

                    // The code is the box texts joined in index order, so empty boxes add nothing.
                    // For example, "1", "" and "3" give "13".
                    connectInputCode(textList) { code ->
                        onOtpChange.invoke(code)

                        // Focus and the soft keyboard are released only when the joined code has
                        // exactly as many characters as there are boxes.
                        if (code.length == textList.size) {
                            focus.clearFocus()
                            keyboard?.hide()
                        }
                    }
                    // Focus moves to the first empty box by index, which can be before the one
                    // just filled. If every box holds text, no focus request is made.
                    nextFocus(textList, requestList)
                } else if (it.text == "") {
                    // Clearing a box resets it with the cursor at 0. The joined code is
                    // reported again and focus stays where it is.
                    textList[index].value =
                        TextFieldValue("", selection = TextRange(0))
                    connectInputCode(textList) { code -> onOtpChange.invoke(code) }
                }
            },
            focusRequester = requestList[index],
            isError = isError
        )
    }

    // The constant key runs this once, on first composition. The 100 ms delay comes before
    // focusing the first box, so its requester is attached to a field before the request.
    LaunchedEffect(null) {
        delay(timeMillis = 100)
        requestList[0].requestFocus()
    }
}
