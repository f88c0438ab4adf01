/*
 * Route fields are all nullable and defaulted, so callers set any subset; isError defaults to
 * false.
 */
package com.lorralin.core.entities.srp.searchV3

data class TrainRoutes (
    val showTrainsOnBusSrp: Boolean? = null,
    val srcCode: String? = null,
    val dstCode: String? = null,
    val srcName: String? = null,
    val dstName: String? = null,
    val doj: String? = null,
    val isError: Boolean? = false
)
