package com.lorrovia.sdk.ubform.extension

import android.database.sqlite.SQLiteDatabase
import androidx.core.graphics.ColorUtils

/**
 * The colour with its alpha set to the given fraction (0 transparent, 1 opaque).
 */
fun Int.withAlpha(alpha: Float): Int = ColorUtils.setAlphaComponent(this, (alpha * 255).toInt())

/**
 * Runs the block in one transaction, committed only when the block returns normally.
 */
inline fun <T> SQLiteDatabase.inTransaction(block: (SQLiteDatabase) -> T): T {
    beginTransaction()
    try {
        val result = block(this)
        setTransactionSuccessful()
        return result
    } finally {
        endTransaction()
    }
}
