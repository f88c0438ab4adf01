/*
 * Activity that shows the four RButton variants (filled, outline, tonal and text) in a spaced
 * column inside RubiconTheme. Each variant's click shows a short Toast naming the variant.
 */
package com.belvalix.rubi.crystals.activities

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.ROutlineButton
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.ions.ui.theme.RubiconTheme

class RButtonActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContent works here because AppCompatActivity extends ComponentActivity.
        val clicked = { name: String -> { Toast.makeText(this, "Clicked on $name", Toast.LENGTH_SHORT).show() } }
        setContent {
            RubiconTheme {
                // The variants appear in the order listed, 8dp apart.
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    RButton(buttonText = "Filled", onClick = clicked("Filled"))
                    ROutlineButton(buttonText = "Outline", onClick = clicked("Outline"))
                    RTonalButton(buttonText = "Tonal", onClick = clicked("Tonal"))
                    RTextButton(buttonText = "Text", onClick = clicked("Text"))
                }
            }
        }
    }
}
