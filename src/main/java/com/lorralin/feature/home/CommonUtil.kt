package com.lorralin.feature.home

import android.content.Context
import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils

object CommonUtil {
    fun getContext(): Context? = AppUtils.appContext

    fun getGenericErrorRes(): Int = R.string.generic_error
}

/**
 * The first [n] elements, fewer when the list is shorter, and empty for an empty list.
 */
fun <T> List<T>.firstNOrEmpty(n: Int): List<T> = take(n)
