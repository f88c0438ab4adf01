/*
 * Composable that shows the given text in the colorBlue resource color; because it is a RowScope
 * extension, it can only be called inside a RowScope.
 */
package com.lorralin.payment.ui.components.items

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import `in`.redbus.android.R

@Composable
internal fun RowScope.PreferredOfferTermsText(text: String) {
    Text(
        text = text,
        color = colorResource(id = R.color.colorBlue)
    )
}
