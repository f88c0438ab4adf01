/*
 * Holds one text with an optional url plus font and background styling; every field is nullable.
 */
package com.garvevo.internal

data class TextAndStyle(
		val field: String?,
		val text: String?,
		val url: String?,
		val fontFamily: String?,
		val fontWeight: String?,
		val fontColor: String?,
		val fontSize: String?,
		val bgColor: String?
)
