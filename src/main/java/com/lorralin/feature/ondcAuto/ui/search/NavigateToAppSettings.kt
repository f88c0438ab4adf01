package com.lorralin.feature.ondcAuto.ui.search

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Opens this app's page in system settings, where a permanently denied permission can be granted. */
fun Activity.navigateToAppSettings() {
    startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
    )
}
