package com.belvalix.rubi.common.gems.snackbars

import androidx.compose.material3.SnackbarDuration

import com.belvalix.rubi.crystals.snackbar.SnackBarDataProperties
import com.belvalix.rubi.crystals.snackbar.SnackBarDesignProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Alert, destructive, info and success share one pattern: a status colour as background and
 * INVERSEBG as primary. Other fields keep the receiver's values.
 */
internal fun SnackBarDesignProperties.applyAlertDefault(): SnackBarDesignProperties {
    return this.copy(
        background = RColor.ALERT,
        primary = RColor.INVERSEBG
    )
}

internal fun SnackBarDesignProperties.applyDestructiveDefault(): SnackBarDesignProperties {
    return this.copy(
        background = RColor.DESTRUCTIVE,
        primary = RColor.INVERSEBG
    )
}

internal fun SnackBarDataProperties.applyDismissProperty(): SnackBarDataProperties {
    // A snackbar showing a progress duration is kept on screen until dismissed
    return if (progressDuration != null) {
        // An explicit duration set by the caller is overridden here.
        copy(duration = SnackbarDuration.Indefinite)
    } else {
        this
    }
}

internal fun SnackBarDesignProperties.applyInfoDefault(): SnackBarDesignProperties {
    return this.copy(
        background = RColor.INFO,
        primary = RColor.INVERSEBG
    )
}

/**
 * Regular inverts that pattern, with INVERSEBG as the background and PRIMARY as the content
 * colour.
 */
internal fun SnackBarDesignProperties.applyRegularDefault(): SnackBarDesignProperties {
    return this.copy(
        background = RColor.INVERSEBG,
        primary = RColor.PRIMARY
    )
}

internal fun SnackBarDesignProperties.applySuccessDefault(): SnackBarDesignProperties {
    return this.copy(
        background = RColor.SUCCESS,
        primary = RColor.INVERSEBG
    )
}
