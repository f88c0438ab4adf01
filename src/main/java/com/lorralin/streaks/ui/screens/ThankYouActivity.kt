package com.lorralin.streaks.ui.screens

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class ThankYouActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content is only ThankYouScreen; no intent extras are read.
        setContent { ThankYouScreen() }
    }
}
