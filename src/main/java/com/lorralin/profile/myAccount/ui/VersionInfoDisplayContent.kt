/*
 * Holds a version name so its display can be passed as composable content and drawn later.
 */
package com.lorralin.profile.myAccount.ui

import androidx.compose.runtime.Composable

internal class VersionInfoDisplayContent(
    private val versionName: String,
    private val changed: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        VersionInfoDisplay(versionName)
    }
}
