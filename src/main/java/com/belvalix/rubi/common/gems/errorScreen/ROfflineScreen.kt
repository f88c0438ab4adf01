/*
 * Shows an offline error screen by wrapping RBaseErrorScreen in a column with 24dp padding. The
 * title, subtitle and call-to-action text from ROfflineScreenData are packed with the optional
 * content into ErrorScreenProperties. When the base screen invokes its trailing callback,
 * retryAction receives ErrorScreenActions.errorCtaClicked. The preview renders the screen with
 * sample offline text and an empty handler.
 */
package com.belvalix.rubi.common.gems.errorScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.RContent

@Composable
fun ROfflineScreen(
    data: ROfflineScreenData,
    content: RContent? = null,
    design: ErrorDesign? = ErrorDesign(),
    retryAction: (ErrorScreenActions) -> Unit
) {
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.Top
    ) {
        val properties = ErrorScreenProperties(content, data.title, data.subtitle, data.ctaText)
        // The design parameter is nullable, so a caller passing null explicitly still gets a
        // default ErrorDesign here instead of a null design.
        RBaseErrorScreen(
            dataProperties = properties,
            errorDesign = design ?: ErrorDesign()
        ) {
            retryAction.invoke(ErrorScreenActions.errorCtaClicked)
        }
    }
}

@Composable
@Preview(showBackground = true)
fun ROfflineScreenPreview() {
    ROfflineScreen(
        data = ROfflineScreenData(
            title = "You are offline!",
            subtitle = "Please connect to the internet and retry",
            ctaText = "Retry"
        )
    ) {
    }
}
