/*
 * Holds one operator safety card: icon resource, title and subtitle.
 */
package `in`.redbus.busHire.safetyplus.model

import androidx.annotation.DrawableRes

data class OperatorMeasure(@DrawableRes val imageId: Int, val title : String, val subTitle : String)
