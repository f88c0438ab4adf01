/*
 * Holds SDK setup values; handleFcmBySdk defaults to true, datacenter to DATA_CENTER3, logging
 * off.
 */
package com.lorralin.analytics

import com.DATACENTER

data class ClmSdkConfig(
    val appId: String,
    val handleFcmBySdk: Boolean = true,
    val smallIcon: Int,
    val largeIcon: Int,
    val datacenter: DATACENTER = DATACENTER.DATA_CENTER3,
    val enableLog: Boolean = false
)
