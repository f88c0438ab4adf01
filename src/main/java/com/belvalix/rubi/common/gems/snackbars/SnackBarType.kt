/*
 * Turns a snackbar type into a colour preset layered over a caller's design, and keeps a progress
 * snackbar's data on screen. Each type object delegates to one extension that copies the design
 * with a new background and loader colour. The copy is built from the receiver, so fields other
 * than those two keep the caller's values. Content types call applyTypeProperties and
 * applyDismissProperty on every render, just before handing design and data to a row layout.
 */
package com.belvalix.rubi.common.gems.snackbars

import com.belvalix.rubi.crystals.snackbar.SnackBarDesignProperties
import androidx.compose.material3.SnackbarDuration
import com.belvalix.rubi.crystals.snackbar.SnackBarDataProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Each of the five objects makes exactly one extension call, and NEUTRAL is the type RSnackBar
 * uses when none is given.
 */
sealed class SnackBarType{
    abstract fun applyTypeProperties(design: SnackBarDesignProperties): SnackBarDesignProperties
    object SUCCESS: SnackBarType(){
        override fun applyTypeProperties(design: SnackBarDesignProperties): SnackBarDesignProperties {
            return design.applySuccessDefault()
        }
    }
    object ALERT: SnackBarType(){
        override fun applyTypeProperties(design: SnackBarDesignProperties): SnackBarDesignProperties{
            return design.applyAlertDefault()
        }
    }
    object INFO: SnackBarType(){
        override fun applyTypeProperties(design: SnackBarDesignProperties): SnackBarDesignProperties{
            return design.applyInfoDefault()
        }
    }
    object DESTRUCTIVE: SnackBarType(){
        override fun applyTypeProperties(design: SnackBarDesignProperties): SnackBarDesignProperties{
            return design.applyDestructiveDefault()
        }
    }
    object NEUTRAL: SnackBarType(){
        override fun applyTypeProperties(design: SnackBarDesignProperties): SnackBarDesignProperties{
            return design.applyRegularDefault()
        }
    }
}

/**
 * Alert, destructive, info and success share one pattern: a status colour as background and
 * INVERSEBG as the loader colour. Other fields keep the receiver's values.
 */
internal fun SnackBarDesignProperties.applyAlertDefault(): SnackBarDesignProperties {
    return this.copy(
        bgColor = RColor.ALERT,
        loaderColor = RColor.INVERSEBG
    )
}

internal fun SnackBarDesignProperties.applyDestructiveDefault(): SnackBarDesignProperties {
    return this.copy(
        bgColor = RColor.DESTRUCTIVE,
        loaderColor = RColor.INVERSEBG
    )
}

/**
 * For example, data with progressDuration set and any dismissDuration comes back as a copy whose
 * dismissDuration is Indefinite. With progressDuration null, the same instance is returned, so the
 * caller's dismissDuration stands.
 */
internal fun SnackBarDataProperties.applyDismissProperty(): SnackBarDataProperties {
    // A snackbar showing a progress duration is kept on screen until dismissed
    return if (progressDuration != null) {
        copy(dismissDuration = SnackbarDuration.Indefinite)
    } else {
        this
    }
}

internal fun SnackBarDesignProperties.applyInfoDefault(): SnackBarDesignProperties {
    return this.copy(
        bgColor = RColor.INFO,
        loaderColor = RColor.INVERSEBG
    )
}

/**
 * Regular inverts that pattern, with INVERSEBG as the background and PRIMARY as the loader
 * colour.
 */
internal fun SnackBarDesignProperties.applyRegularDefault(): SnackBarDesignProperties {
    // Under NEUTRAL, a design whose bgColor is SUCCESS comes back with bgColor INVERSEBG and
    // loaderColor PRIMARY.
    return this.copy(
        bgColor = RColor.INVERSEBG,
        loaderColor = RColor.PRIMARY
    )
}

internal fun SnackBarDesignProperties.applySuccessDefault(): SnackBarDesignProperties {
    return this.copy(
        bgColor = RColor.SUCCESS,
        loaderColor = RColor.INVERSEBG
    )
}
