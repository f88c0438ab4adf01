/*
 * Android factory for Platform; each call returns a new AndroidPlatform.
 */
package com.lorralin.kmp_activity

fun getPlatform(): Platform = AndroidPlatform()
