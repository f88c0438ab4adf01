/*
 * Supplies the ContentTransform an AnimatedContent keyed on a Boolean uses whenever its target
 * changes.
 */
package com.lorralin.core.uistate.busdetails.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween

object BusOperatorExpandedView2 :
    (AnimatedContentTransitionScope<Boolean>) -> ContentTransform {
    override fun invoke(transition: AnimatedContentTransitionScope<Boolean>):
            ContentTransform {
        // Because `+` binds tighter than the infix `togetherWith`, the new content slides in over
        // 500 ms while fading in, and the old content fades out over 500 ms. The scope parameter
        // is never read, so both directions get this same transform.
        return slideInHorizontally(animationSpec = tween(500)) +
                fadeIn() togetherWith
                fadeOut(animationSpec = tween(500))
    }
}
