/*
 * Renders a password input built on RTextField that masks its characters until the user taps a
 * trailing eye icon. RPassWordField holds the visibility flag and passes it to PasswordIcon, which
 * reports taps back. The flag switches the field between PasswordVisualTransformation and no
 * transformation.
 */
package com.belvalix.rubi.crystals.textfield

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.R
import com.belvalix.rubi.ions.ui.theme.localColors

@Composable
fun PasswordIcon(passwordVisible: Boolean, isPasswordVisible: (Boolean) -> Unit) {
    // Each tap requests the opposite of the current state, and the caller decides how to apply it.
    IconButton(onClick = { isPasswordVisible(!passwordVisible) }) {
        // The icon shows what a tap will do, so visible text offers the hide icon.
        val icon =
            if (passwordVisible) R.drawable.ic_hide_password else R.drawable.ic_show_password
        Icon(
            painter = painterResource(id = icon),
            contentDescription = if (passwordVisible) "Hide password" else "Show password",
            modifier = Modifier.size(20.dp),
        )
    }
}

@Composable
fun RPassWordField(
    value: String,
    modifier: Modifier = Modifier,
    hintText: String,
    labelText: String,
    isError: Boolean? = null,
    onValueChanged: (String) -> Unit,
    secondaryTextColor: Color = MaterialTheme.localColors.secondaryText
) {
    // Remembered state starts masked and survives recomposition, but resets when the field leaves
    // composition.
    val passwordVisible = remember { mutableStateOf(false) }

    RTextField(
        value = value,
        modifier = modifier,
        placeholder = hintText,
        label = labelText,
        trailingIcon = { PasswordIcon(passwordVisible.value) { passwordVisible.value = !passwordVisible.value } },
        visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
        onValueChange = { onValueChanged(it) }
    )
}
