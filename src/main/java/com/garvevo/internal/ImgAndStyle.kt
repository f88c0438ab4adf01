/*
 * Holds an optional image URL with an optional width and height.
 */
package com.garvevo.internal

data class ImgAndStyle(
    val imgUrl: String?,
    val width: Int?,
    val height: Int?
)
