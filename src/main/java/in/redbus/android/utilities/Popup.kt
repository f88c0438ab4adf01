/*
 * Wraps a Balloon tooltip so that taps on its overlay go to one of two callbacks, depending on
 * whether they land on the view the balloon was shown against. Each show call stores that anchor
 * before showing the balloon. The overlay touch handler reads the anchor's on-screen bounds, and
 * the dismiss listener clears it again.
 */
package `in`.redbus.android.utilities

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.skydoves.balloon.Balloon

class Popup(
  private val balloon: Balloon,
  private val highlightedViewClickListener: () -> Unit,
  private val onOutSideBalloonClickListener: () -> Unit
) {
  /**
   * Holds a value only between a show call and the balloon being dismissed.
   */
  private var anchorView: View? = null

  init {
    balloon.setOnBalloonOverlayTouchListener { view, motionEvent ->
      view.performClick()
      val bounds = Rect()
      // Without an anchor view the touch is not consumed
      anchorView?.getGlobalVisibleRect(bounds) ?: return@setOnBalloonOverlayTouchListener false
      // Raw coordinates are relative to the screen, which matches the anchor's global visible
      // rect.
      val isClickOnAnchorView = bounds.contains(motionEvent.rawX.toInt(), motionEvent.rawY.toInt())
      // A tap on the anchor dismisses the balloon before calling its listener, while a tap
      // anywhere else calls the listener before dismissing.
      if (isClickOnAnchorView) {
        dismiss()
        highlightedViewClickListener.invoke()
      } else {
        onOutSideBalloonClickListener.invoke()
        dismiss()
      }
      true
    }

    balloon.setOnBalloonDismissListener {
      // Clearing the anchor here means overlay touches go unconsumed until the next show call.
      anchorView = null
    }
  }

  fun showAlignBottom(anchorView: View, xOff: Int = 0, yOff: Int = 0) {
    this.anchorView = anchorView
    balloon.showAlignBottom(anchorView, xOff, yOff)
  }

  fun showAlignLeft(anchorView: View, xOff: Int = 0, yOff: Int = 0) {
    this.anchorView = anchorView
    balloon.showAlignLeft(anchorView, xOff, yOff)
  }

  fun showAlignRight(anchorView: View, xOff: Int = 0, yOff: Int = 0) {
    this.anchorView = anchorView
    balloon.showAlignRight(anchorView, xOff, yOff)
  }

  fun showAlignTop(anchorView: View, xOff: Int = 0, yOff: Int = 0) {
    this.anchorView = anchorView
    balloon.showAlignTop(anchorView, xOff, yOff)
  }

  fun dismiss() {
    balloon.dismiss()
  }

  fun isShowing(): Boolean {
    return balloon.isShowing
  }

  fun getContentView(): ViewGroup {
    return balloon.getContentView()
  }
}
