/*
 * Compose-based activity whose onCreate calls the superclass first and then sets an empty
 * composable content block as its UI.
 */
package com.lorralin.feature.home

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)

class HomeActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
        }
    }
}
