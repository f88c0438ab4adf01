/*
 * Displays a short toast for button 5 each time this no-argument callback is invoked, using the
 * given context.
 */
package com.belvalix.rubi.crystals.activities

import android.content.Context
import android.widget.Toast

class MainActivityClick5(private val context: Context) : () -> Unit {
	override fun invoke() {
		Toast.makeText(context, "Clicked on Button 5", Toast.LENGTH_SHORT).show()
	}
}
