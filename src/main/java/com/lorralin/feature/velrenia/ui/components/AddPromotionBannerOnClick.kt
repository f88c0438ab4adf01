/*
 * A function object that forwards each invocation to the wrapped onClick callback.
 */
package com.lorralin.feature.velrenia.ui.components

internal class AddPromotionBannerOnClick(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick.invoke()
    }
}
