/*
 * Holds the per-corner curve values that calculateSmoothRadius computes for SmootherShape.
 */
package com.belvalix.rubi.ions.ui.theme.shapes

data class SmoothRadius(
	val a: Float,
	val b: Float,
	val c: Float,
	val d: Float,
	val p: Float,
	val angleTheta: Float,
	val circularSectionLength: Float
)
