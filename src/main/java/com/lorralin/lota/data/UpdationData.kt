/*
 * Top level of the store response, matching its "updations" key for Gson parsing.
 */
package com.lorralin.lota.data

data class UpdationData(
    val updations: LangData
)
