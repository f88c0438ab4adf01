/*
 * Holds up to two nullable PersuasionTag slots, tag0 and tag1, in one value.
 */
package com.lorralin.core.entities.common

data class PersuasionTags(val tag0: PersuasionTag?, val tag1: PersuasionTag?)
