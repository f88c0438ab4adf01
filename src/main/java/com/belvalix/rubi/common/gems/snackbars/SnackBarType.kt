package com.belvalix.rubi.common.gems.snackbars

import com.belvalix.rubi.crystals.snackbar.SnackBarDesignProperties

/**
 * Each type maps to one design preset applied over the caller's design.
 */
sealed class SnackBarType{
    /**
     * Returns the design to render; callers use the result, not the argument.
     */
    abstract fun applyTypeProperties(design: SnackBarDesignProperties): SnackBarDesignProperties
    object SUCCESS: SnackBarType(){
        override fun applyTypeProperties(design: SnackBarDesignProperties): SnackBarDesignProperties {
            return applySuccessDefault(design)
        }
    }
    object ALERT: SnackBarType(){
        override fun applyTypeProperties(design: SnackBarDesignProperties): SnackBarDesignProperties{
            return applyAlertDefault(design)
        }
    }
    object INFO: SnackBarType(){
        override fun applyTypeProperties(design: SnackBarDesignProperties): SnackBarDesignProperties{
            return applyInfoDefault(design)
        }
    }
    object DESTRUCTIVE: SnackBarType(){
        override fun applyTypeProperties(design: SnackBarDesignProperties): SnackBarDesignProperties{
            return applyDestructiveDefault(design)
        }
    }
    /**
     * NEUTRAL is RSnackBar's default type and uses the regular preset.
     */
    object NEUTRAL: SnackBarType(){
        override fun applyTypeProperties(design: SnackBarDesignProperties): SnackBarDesignProperties{
            return design.applyRegularDefault()
        }
    }
}
