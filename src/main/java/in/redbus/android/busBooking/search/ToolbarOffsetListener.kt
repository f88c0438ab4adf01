/*
 * Animates a search card and its title and subtitle as an AppBarLayout collapses and expands,
 * reacting to each offset callback. Shared fields in ToolbarHelper hold both the step sizes and
 * the last offset: the first callback with a positive scroll range while halfRange is 0 derives
 * the step sizes from totalHeight, actionBarHeight and totalMargin, so those must be set first.
 * Each later callback compares the new offset with lastValue to pick collapsing or expanding. In
 * the upper half of the range the card's scale, its bottom margin and the text alphas step toward
 * their limits by amounts scaled to the distance moved; past halfway only the card's alpha
 * changes.
 */
package `in`.redbus.android.busBooking.search

import android.view.View
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.appbar.AppBarLayout

import `in`.redbus.android.R

/**
 * headerLyt is only ever hidden here; nothing in this listener makes it visible again.
 */
class ToolbarOffsetListener(
    @JvmField val cardView: CardView,
    @JvmField val titleView: TextView,
    @JvmField val subtitleView: TextView,
    @JvmField val headerLyt: ConstraintLayout
) : AppBarLayout.OnOffsetChangedListener {

    /**
     * i is the app bar's offset: 0 when fully expanded, falling to minus totalScrollRange when
     * fully collapsed.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
        if (appBarLayout.totalScrollRange > 0) {
            // A halfRange of 0 means the step sizes are not computed yet; with a range of 400,
            // halfRange becomes 200 and scaleRange 0.0025 per pixel.
            if (ToolbarHelper.halfRange == 0) {
                ToolbarHelper.halfRange = appBarLayout.totalScrollRange / 2
                val percentage = appBarLayout.totalScrollRange.toFloat() / ToolbarHelper.totalHeight
                // With range 400, totalHeight 800 and actionBarHeight 100, percentage is 0.5 and
                // alphaRange is 1 / (200 - 50), so the title fades over about 150 pixels of
                // movement before the halving below.
                ToolbarHelper.alphaRange = 1f / (ToolbarHelper.halfRange - ToolbarHelper.actionBarHeight * percentage)
                ToolbarHelper.scaleRange = 0.5f / ToolbarHelper.halfRange
                ToolbarHelper.marginRange = ToolbarHelper.totalMargin.toFloat() / ToolbarHelper.halfRange
            }

            val card = cardView
            val title = titleView
            val subtitle = subtitleView

            // A smaller offset than last time means collapsing; an equal offset changes nothing
            // but lastValue.
            if (ToolbarHelper.lastValue > i) {
                var scrollDiff = i - ToolbarHelper.lastValue;
                if (scrollDiff < 0) {
                    scrollDiff = (-1) * scrollDiff
                }

                // True while less than half of the scroll range has been used.
                if (ToolbarHelper.halfRange > i * -1) {

                    card.alpha = 1f;

                    // Vertical steps are divided by 1.4 and horizontal ones by 3.5, so the card
                    // flattens toward 0.5 faster than it narrows toward 0.9.
                    if (card.scaleY > 0.5f) {
                        card.scaleY = (card.scaleY - ToolbarHelper.scaleRange * scrollDiff / 1.4f)
                    }
                    if (card.scaleY < 0.5f) {
                        card.scaleY = 0.5f
                    }

                    if (card.scaleX > 0.9f) {
                        card.scaleX = (card.scaleX - ToolbarHelper.scaleRange * scrollDiff / 3.5f)
                    }
                    if (card.scaleX < 0.9f) {
                        card.scaleX = 0.9f
                    }

                    val p = card.layoutParams as ConstraintLayout.LayoutParams
                    if (p.bottomMargin < ToolbarHelper.totalMargin) {
                        // The step is truncated to an int, so with marginRange 0.1 a 10-pixel move
                        // adds 0.4, which becomes 0.
                        p.bottomMargin += (ToolbarHelper.marginRange * scrollDiff / 2.5f).toInt()
                    }
                    if (p.bottomMargin > ToolbarHelper.totalMargin) {
                        p.bottomMargin = ToolbarHelper.totalMargin
                    }
                    // Setting the params again is what makes the changed margin take effect in
                    // layout.
                    card.layoutParams = p

                    if (title.alpha > 0) {
                        title.alpha -= (ToolbarHelper.alphaRange * (scrollDiff / 2f))
                    }
                    if (title.alpha < 0) {
                        title.alpha = 0f
                    }

                    if (subtitle.alpha > 0) {
                        // The subtitle fades by a fixed 0.2 per callback, whatever the distance,
                        // so it is gone after at most five collapsing callbacks.
                        subtitle.alpha -= 0.2f
                    }
                    if (subtitle.alpha < 0) {
                        subtitle.alpha = 0f
                    }

                } else {

                    // Past halfway the scale, margin and text alphas keep the values they reached,
                    // and only the card fades.
                    if (card.alpha > 0) {
                        card.alpha -= (ToolbarHelper.alphaRange * (scrollDiff / 2f))
                    }
                    if (card.alpha < 0) {
                        card.alpha = 0f
                    }

                }
                // The app bar must carry a Boolean under this tag id, or the cast throws.
                val toplayoutBoolean = appBarLayout.getTag(R.id.has_expanded_toolbar) as Boolean
                // The header is hidden only at full collapse and only when the tag is false.
                if (toplayoutBoolean == false && i == appBarLayout.totalScrollRange * -1) {
                    headerLyt.visibility = View.GONE
                }

            } else if (ToolbarHelper.lastValue < i) {
                var scrollDiff = ToolbarHelper.lastValue - i;
                if (scrollDiff < 0) {
                    scrollDiff = (-1) * scrollDiff
                }
                if (ToolbarHelper.halfRange > i * -1) {

                    card.alpha = 1f

                    if (card.scaleY < 1.0f) {
                        card.scaleY = (card.scaleY + ToolbarHelper.scaleRange * scrollDiff / 1.4f)
                    }
                    if (card.scaleY > 1.0f) {
                        card.scaleY = 1.0f
                    }

                    if (card.scaleX < 1.0f) {
                        card.scaleX = (card.scaleX + ToolbarHelper.scaleRange * scrollDiff / 3.5f)
                    }
                    if (card.scaleX > 1.0f) {
                        card.scaleX = 1.0f
                    }

                    val p = card.layoutParams as ConstraintLayout.LayoutParams
                    // Expanding shrinks the margin back toward margin10, which acts as its floor.
                    if (p.bottomMargin > ToolbarHelper.margin10) {
                        p.bottomMargin -= (ToolbarHelper.marginRange * scrollDiff / 2.5f).toInt()
                    }
                    if (p.bottomMargin < ToolbarHelper.margin10) {
                        p.bottomMargin = ToolbarHelper.margin10
                    }

                    card.layoutParams = p


                    if (title.alpha < 1) {
                        title.alpha += (ToolbarHelper.alphaRange * (scrollDiff / 2f))
                    }

                    if (title.alpha > 1) {
                        title.alpha = 1f
                    }

                    if (subtitle.alpha < 1) {
                        // The subtitle returns slowly, 0.005 per callback, but jumps to full once
                        // the title's alpha passes 0.9.
                        subtitle.alpha += 0.005f
                    }

                    if (subtitle.alpha > 1 || title.alpha > 0.9f) {
                        subtitle.alpha = 1f
                    }

                } else {

                    if (card.alpha < 1) {
                        card.alpha += (ToolbarHelper.alphaRange * (scrollDiff / 2f))
                    }
                    if (card.alpha > 1) {
                        card.alpha = 1f
                    }
                }


            }
            // Stored on every callback with a positive range so the next callback measures its
            // distance from here; with a zero range lastValue is left as it was.
            ToolbarHelper.lastValue = i

        }
    }
}
