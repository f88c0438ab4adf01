/*
 * Greeting shows the given name as a Material 3 Text with no other styling; DefaultPreview renders
 * it inside RubiconTheme for the IDE preview pane.
 */
@file:JvmName("MainActivityKt")

package com.belvalix.rubi.ions

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.belvalix.rubi.ions.ui.theme.RubiconTheme

@Composable
fun Greeting(name: String) {
    Text(text = name)
}

@Preview(showBackground = true)
@Composable
fun DefaultPreview() {
    RubiconTheme {
        Greeting("Android")
    }
}
