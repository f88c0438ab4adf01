/*
 * Builds a filled, rounded rectangle GradientDrawable from color resources, which ContextCompat
 * resolves against the given context.
 */
package `in`.redbus.android.utilities

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import `in`.redbus.android.kotlinExtensionFunctions.toPx

  object DrawableUtils {
    fun getRectangleDrawable(
      context: Context,
      @ColorRes backgroundColorId: Int,
      cornerRadiusInPx: Int = 4.toPx(),
      strokeWidthInPx: Int? = null,
      @ColorRes strokeColorId: Int? = null
    ): Drawable {
      val shape = GradientDrawable()
      shape.shape = GradientDrawable.RECTANGLE
      shape.setColor(ContextCompat.getColor(context, backgroundColorId))
      // A border is drawn only when both the width and the color are given. If just one is passed,
      // the shape has no border.
      if (strokeColorId != null && strokeWidthInPx != null) {
        shape.setStroke(strokeWidthInPx, ContextCompat.getColor(context, strokeColorId))
      }
      // The default radius is 4 passed through toPx, and the same radius is used for all four
      // corners.
      shape.cornerRadius = cornerRadiusInPx.toFloat()
      return shape
    }
  }
