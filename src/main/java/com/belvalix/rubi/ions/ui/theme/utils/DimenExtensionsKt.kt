/*
 * Declares scaleSp and scaleDp on Int and Float, each with an empty body.
 */
@file:JvmName("DimenExtensionsKt")

package com.belvalix.rubi.ions.ui.theme.utils

fun Int.scaleSp() {}
fun Float.scaleSp() {}
fun Int.scaleDp() {}
fun Float.scaleDp() {}
