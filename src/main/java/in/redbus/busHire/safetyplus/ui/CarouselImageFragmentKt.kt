/*
 * Declares the argument key that CarouselImageFragment both writes and reads.
 */
@file:JvmName("CarouselImageFragmentKt")

package `in`.redbus.busHire.safetyplus.ui

const val RES_ID = "res_id"
