/*
 * Builds a scrolling demo screen inside RubiconTheme that shows the library's text field
 * components one after another: plain labelled fields, a coupon field, a date field, an OTP field,
 * a currency amount field and a password field with a submit button. Each demo composable keeps
 * its own remembered string state and writes every change back from its onValueChange callback, so
 * no two fields share input. The amount field shows formatted text through a VisualTransformation
 * while its state holds only what the user typed.
 */
package com.belvalix.rubi.crystals.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.textfield.RCouponTextField
import com.belvalix.rubi.crystals.textfield.RDateTextField
import com.belvalix.rubi.crystals.textfield.RPassWordField
import com.belvalix.rubi.crystals.textfield.RTextField
import com.belvalix.rubi.crystals.textfield.otp.ROtpTextField
import com.belvalix.rubi.crystals.utils.TextFormatter
import com.belvalix.rubi.ions.ui.theme.RubiconTheme
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

class RTextFieldActivity : AppCompatActivity() {
    @Composable
    fun RupeeComposable() {
        // Used as the amount field's leading icon, drawn in bold body type and the secondary text
        // colour so it reads as a prefix rather than as input.
        RText(
            text = "₹",
            style = MaterialTheme.localTypography.body_b,
            color = RColor.SECONDARYTEXT.color,
        )
    }

    /**
     * Changes only what is displayed: the state passed to RTextField keeps the raw typed text, and
     * this filter rebuilds the shown string on every recomposition by calling
     * TextFormatter.amountFormatter with 4 and the raw text.
     */
    internal class Transformation : VisualTransformation {
        override fun filter(text: AnnotatedString): TransformedText {
            val initialText = text
            val finalText = TextFormatter.amountFormatter(4, text.text)

            // The formatted string can differ in length from the raw one, so the mapping must keep
            // every offset inside the bounds of the text it maps into. Otherwise the field could
            // throw or place the cursor in the wrong spot.
            val offsetMapping = object : OffsetMapping {
                override fun originalToTransformed(offset: Int): Int {
                    // You can add more logic to calculate cursor pos

                    if (initialText.text.isEmpty()) return offset
                    // Every offset maps to the end of the formatted text, which pins the cursor
                    // after its last character. For example, if a 4-character input were shown as
                    // 6 characters, raw offsets 0 through 4 would all map to 6.
                    return finalText.length
                }

                // Mirrors originalToTransformed: identity on empty input, otherwise the original
                // length for every offset.
                override fun transformedToOriginal(offset: Int): Int {
                    // You can add more logic to calculate cursor pos

                    if (initialText.text.isEmpty()) return offset
                    return initialText.text.length
                }
            }
            // The result is a new AnnotatedString built from plain text, so any styling spans on
            // the input are not carried into the displayed value.
            return TransformedText(AnnotatedString(finalText), offsetMapping)
        }
    }

    @Composable
    fun AmountTextField() {
        // The state is remembered across recompositions. Writing to it from onValueChange is what
        // makes the field show the new keystroke.
        val text = remember { mutableStateOf("") }
        val amount: String by text

        Spacer(modifier = Modifier.height(20.dp))
        // A number keyboard is requested. The transformation formats the display, and
        // onValueChange stores the unformatted input.
        RTextField(value = amount,
            modifier = Modifier.fillMaxWidth(),
            placeholder = "0.00",
            label = "Amount",
            leadingIcon = { RupeeComposable() },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
            ),
            visualTransformation = Transformation(),
            onValueChange = {
                text.value = it
            })
    }

    /**
     * Each call remembers its own string, so the several instances in onCreate hold separate text.
     * Only modifier, hint, label, supporting text, counter text, visual transformation and
     * keyboard options are passed on to RTextField. The trailing 20 dp spacer separates
     * consecutive examples in the column.
     */
    @Composable
    fun TextFieldExample(
        modifier: Modifier = Modifier,
        placeholderColor: Color = MaterialTheme.localColors.secondaryText,
        hintText: String,
        minLines: Int? = null,
        maxLines: Int? = null,
        labelText: String,
        supportingText: String? = null,
        counterText: String? = null,
        textColor: Color = MaterialTheme.localColors.primaryText,
        textStyle: TextStyle = MaterialTheme.localTypography.body_r,
        labelColor: Color = MaterialTheme.localColors.secondaryText,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        suppotingTextTypography: TextStyle = MaterialTheme.localTypography.footnote_r,
        visualTransformation: VisualTransformation = VisualTransformation.None,
        maxLength: Int = 3,

        ) {
        val text = remember { mutableStateOf("") }
        val first: String by text



        RTextField(
            modifier = modifier,
            value = first,
            placeholder = hintText,
            label = labelText,
            supportingText = supportingText,
            counterText = counterText,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            onValueChange = {
                text.value = it
            },
        )
        Spacer(modifier = Modifier.height(20.dp))
    }

    @Composable
    fun PasswordCard() {
        // Holds the outcome of the most recent Submit press and is passed straight to isError. It
        // is null until the button is pressed once, then true or false.
        val isPasswordCorrect = remember { mutableStateOf<Boolean?>(null) }
        val password = remember { mutableStateOf("") }
        val passWord: String by password
        Spacer(modifier = Modifier.height(20.dp))

        RPassWordField(
            value = passWord,
            modifier = Modifier.fillMaxWidth(),
            hintText = "Enter your Password",
            labelText = "Password",
            isError = isPasswordCorrect.value,
            onValueChanged = { password.value = it },
        )
        Spacer(modifier = Modifier.height(20.dp))
        // The click handler compares password.value, the current typed text, against a fixed
        // string and stores the result. Nothing else is checked.
        Button(
            onClick = {
                isPasswordCorrect.value = password.value == "demoPassword"
            },
            content = { Text("Submit") },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Everything is drawn with Compose, and RubiconTheme supplies the localColors and
        // localTypography values that the default arguments above read.
        setContent {
            RubiconTheme {
                // Padding comes before verticalScroll, so the 16 dp inset stays fixed while the
                // content scrolls inside it. Scrolling is needed because the stacked fields can be
                // taller than the screen.
                Column(
                    modifier = Modifier
                        .padding(16.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // 1. Success error state normal text field

                    TextFieldExample(
                        modifier = Modifier.fillMaxWidth(),
                        hintText = "Enter Success State",
                        labelText = "Success",
                        maxLength = 1,
                    )
                    // These calls differ only in hint, label and maxLength. TextFieldExample does
                    // not forward maxLength, so no error or success styling is applied here.
                    TextFieldExample(modifier = Modifier.fillMaxWidth(),
                        hintText = "Enter Failure State",
                        labelText = "Error",
                        maxLength = 2)
                    TextFieldExample(modifier = Modifier.fillMaxWidth(),
                        hintText = "Enter Default State",
                        labelText = "Default",
                        maxLength = 3)
                    Spacer(modifier = Modifier.height(30.dp))

                    //2
                    RCouponTextField()
                    Spacer(modifier = Modifier.height(10.dp))
                    //3
                    RDateTextField(labelText = arrayListOf("Date", "Month", "Year"),
                        hintText = arrayListOf("DD", "MM", "YYYY"))
                    Spacer(modifier = Modifier.height(10.dp))
                    TextFieldExample(
                        modifier = Modifier.fillMaxWidth(),
                        hintText = "Enter your Name",
                        labelText = "Label Text",
                    )

                    // counterText is the fixed string "0/3" passed through as given. It is not
                    // recomputed from the entered text.
                    TextFieldExample(
                        modifier = Modifier.fillMaxWidth(),
                        hintText = "Enter your Age",
                        labelText = "Age",
                        supportingText = "Number format",
                        counterText = "0/3",
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                        ),
                    )
                    TextFieldExample(modifier = Modifier.fillMaxWidth(),
                        hintText = "Enter your password",
                        labelText = "Password",

                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Password,
                        ),
                    )
                    // The OTP field gets a fixed currentOtp, an empty error string and a no-op
                    // onValueChange, so anything typed into it is not stored by this screen.
                    ROtpTextField(
                        currentOtp = "dfasdfsad",
                        errorString = "",
                        onValueChange = {},
                    )
                    // The amount and password demos come last, followed by a spacer so the final
                    // button is not flush against the bottom edge.
                    AmountTextField()
                    PasswordCard()
                    Spacer(modifier = Modifier.height(20.dp))
                }


            }
        }
    }



}
