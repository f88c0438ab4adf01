package com.belvalix.rubi.crystals.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity

class RButtonActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContent works here because AppCompatActivity extends ComponentActivity; content stays
        // empty.
        setContent {

        }
    }
}
