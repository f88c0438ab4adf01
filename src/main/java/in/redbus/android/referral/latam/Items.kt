package `in`.redbus.android.referral.latam

import android.graphics.drawable.Drawable

/**
 * An app the referral can be shared to: its icon, label and package.
 */
class Items {
    var image: Drawable? = null
    var appname: String = ""
    var packagename: String = ""
}
