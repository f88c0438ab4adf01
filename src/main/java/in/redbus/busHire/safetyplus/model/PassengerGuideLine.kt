/*
 * Holds one passenger guideline card: icon resource, title and subtitle.
 */
package `in`.redbus.busHire.safetyplus.model

import androidx.annotation.DrawableRes

data class PassengerGuideLine(@DrawableRes val imageId: Int, val title : String, val subTitle : String)
