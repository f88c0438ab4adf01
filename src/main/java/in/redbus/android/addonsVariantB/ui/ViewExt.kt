/*
 * Sets equal padding on both sides of one axis, leaving the other axis unchanged.
 */
package `in`.redbus.android.addonsVariantB.ui

import android.view.View

fun View.setPaddingHorizontal(padding: Int) {
    setPadding(padding, paddingTop, padding, paddingBottom)
}

fun View.setPaddingVertical(padding: Int) {
    setPadding(paddingLeft, padding, paddingRight, padding)
}
