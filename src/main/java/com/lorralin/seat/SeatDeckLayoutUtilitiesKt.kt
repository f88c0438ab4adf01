/*
 * Converts dp to whole pixels using the system display density.
 */
package com.lorralin.seat

import android.content.res.Resources

/**
 * Truncates toward zero; with density 1.5, 3 gives 4.
 */
fun Int.toPx() = (this * Resources.getSystem().displayMetrics.density).toInt()
