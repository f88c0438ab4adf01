/*
 * Holds a title with its content as Android Spanned styled text rather than a plain String.
 */
package `in`.redbus.android.data.objects.foodmodel.xpdetails

import android.text.Spanned

data class XPUsefulInfo(
        var title: String,
        var content: Spanned)
