/*
 * Records, once, when an AdImageView's placement shows up on screen inside a RecyclerView with a
 * LinearLayoutManager. The first and last children that pass a visibility test set a position
 * range. Each tagged row in that range is searched for an AdImageView with the same context id. A
 * match sets adViewPresent, and the first time that happens trackAd(0) is called and
 * firstAdTracked is set. If nothing was tracked on the first check, a scroll listener repeats the
 * check on every scroll.
 */
package com.garvevo.internal

import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvevo.AdImageView
import com.garvevo.GarveVo

/**
 * Searches depth-first, from the last child backwards. The flag is set on the passed adImageView,
 * not on the matching child. A match found in a nested group does not stop the loop at the outer
 * level.
 */
private fun markAdPresent(viewGroup: ViewGroup, contextId: String, adImageView: AdImageView) {
    for (i in viewGroup.childCount - 1 downTo 0) {
        val child = viewGroup.getChildAt(i)
        if (child is AdImageView && child._placementContextId == contextId) {
            adImageView.adViewPresent = true
            return
        } else if (child is ViewGroup) {
            markAdPresent(child, contextId, adImageView)
        }
    }
}

/**
 * Returns RecyclerView.NO_POSITION when no attached child passes the visibility test.
 */
private fun findFirstAdPosition(
    recyclerView: RecyclerView,
    visibleWidthPercentage: Float,
    bottomMargin: Int
): Int {
    val llm = recyclerView.layoutManager as LinearLayoutManager
    return findFullyVisibleChild(
        llm, 0, recyclerView.childCount,
        visibleWidthPercentage, bottomMargin
    ).let { if (it == null) RecyclerView.NO_POSITION else llm.getPosition(it) }
}

private fun findLastAdPosition(
    recyclerView: RecyclerView,
    visibleWidthPercentage: Float,
    bottomMargin: Int
): Int {
    val llm = recyclerView.layoutManager as LinearLayoutManager
    // With to set to -1, the backward scan includes child index 0.
    return findFullyVisibleChild(
        llm, recyclerView.childCount - 1, -1,
        visibleWidthPercentage, bottomMargin
    ).let { if (it == null) RecyclerView.NO_POSITION else llm.getPosition(it) }
}

private fun findFullyVisibleChild(
    llm: LinearLayoutManager,
    from: Int,
    to: Int,
    visibleWidthPercentage: Float,
    bottomMargin: Int
): View? {
    // Walks from `from` towards `to`, excluding `to`
    for (idx in if (to > from) from until to else from downTo to + 1) {
        val child: View = llm.getChildAt(idx) ?: continue
        val position = intArrayOf(0, 0)
        child.getLocationOnScreen(position)

        val parent = child.parent as? View
        if (parent != null) {
            val parentOnScreen = Rect()
            parent.getGlobalVisibleRect(parentOnScreen)
            // Horizontal lists need the child's whole width inside the parent's visible rect and
            // ignore the percentage and margin. Vertical lists need the child's top at or below
            // the rect's top, and its top visibleWidthPercentage percent to end above bottom minus
            // bottomMargin. For example, a child at y 300 with height 200 and percentage 50 passes
            // when 400 is at most bottom - bottomMargin.
            val visibleX = if (llm.orientation == LinearLayoutManager.HORIZONTAL) {
                parentOnScreen.run {
                    position[0] >= left && (position[0] + (child.width)) <= right
                }
            } else {
                parentOnScreen.run {
                    position[1] >= top && (position[1] + (child.height * visibleWidthPercentage / 100)) <= bottom - bottomMargin
                }
            }
            if (visibleX) {
                return child
            }
        }
    }
    return null
}

private fun trackVisibleAds(
    adImageView: AdImageView,
    firstVisiblePosition: Int,
    lastVisiblePosition: Int,
    recyclerView: RecyclerView,
    contextId: String
) {
    // When first is greater than last, nothing is checked.
    for (i in firstVisiblePosition..lastVisiblePosition) {
        try {
            if (!recyclerView.isAttachedToWindow) return
            val viewHolder = recyclerView.layoutManager?.findViewByPosition(i)
            // Only rows whose root view has the tag "adViewPresent" are searched. A tagged root
            // that is not a ViewGroup throws here and ends the scan.
            if (viewHolder != null && viewHolder.tag == "adViewPresent" && !adImageView.adViewPresent) {
                markAdPresent(viewHolder as ViewGroup, contextId, adImageView)
            }
            // firstAdTracked ensures trackAd(0) runs once per AdImageView across the first check
            // and all later scroll callbacks.
            if (adImageView.adViewPresent && !adImageView.firstAdTracked) {
                adImageView.trackAd(0)
                adImageView.firstAdTracked = true
            }
        } catch (ex: Exception) {
            if (GarveVo.isDebug) {
                Log.e("AdImageView", "Visibility tracking failed", ex)
            }
            break
        }
    }
}

/**
 * Does nothing for layout managers other than LinearLayoutManager. Otherwise it checks the current
 * screen at once, then adds a scroll listener only if no ad was tracked yet.
 */
internal fun recyclerViewScrollListener(adImageView: AdImageView, recyclerView: RecyclerView, visibleWidthPercentage: Float, bottomMargin: Int, contextId: String) {
    if (recyclerView.layoutManager !is LinearLayoutManager) return
    trackVisibleAds(
        adImageView,
        findFirstAdPosition(recyclerView, visibleWidthPercentage, bottomMargin),
        findLastAdPosition(recyclerView, visibleWidthPercentage, bottomMargin),
        recyclerView,
        contextId
    )
    if (!adImageView.firstAdTracked) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val visibleAreaStartPosition = findFirstAdPosition(recyclerView, visibleWidthPercentage, bottomMargin)
                val visibleAreaEndPosition = findLastAdPosition(recyclerView, visibleWidthPercentage, bottomMargin)
                trackVisibleAds(adImageView, visibleAreaStartPosition, visibleAreaEndPosition, recyclerView, contextId)
            }
        })
    }
}
