/*
 * Reports whether an ad request fully or partly succeeded.
 */
package com.garvevo.model

interface AdResponseInterface {
    fun isAllSuccess(): Boolean
    fun isPartialSuccess(): Boolean
}
