/*
 * Wraps the resources block so Gson can map the JSON's "resources" key.
 */
package com.lorralin.lota.data

data class LangData(
    val resources: LangContent
)
