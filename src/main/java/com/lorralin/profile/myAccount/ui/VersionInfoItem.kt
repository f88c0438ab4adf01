/*
 * Serves a fixed version string as a lazy list item by drawing the version display with it.
 */
package com.lorralin.profile.myAccount.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class VersionInfoItem(
    private val version: String,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
    ) {
        VersionInfoDisplay(version)
    }
}
