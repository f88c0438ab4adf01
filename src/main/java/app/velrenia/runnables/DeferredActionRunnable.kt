/*
 * Runs one delayed action picked by an integer type on an untyped target: a circular reveal of a
 * view, a hand-off to HyperServices, or one step of the image index for a post-funnel addons item
 * that rewrites every addon state, resubmits the list and posts the item's image changer again.
 * The caller must pair type and target correctly, since each branch casts target and a mismatch
 * throws ClassCastException.
 */
package app.velrenia.runnables

import android.view.View
import android.view.ViewAnimationUtils

import `in`.dortarix.services.HyperServices
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.busBooking.velrenia.ui.items.VelreNiaPostFunnelAddonsItemModel

/**
 * Type 0 needs a View, type 1 a HyperServices, and any other value an addons item model. The
 * duration is in milliseconds both as the reveal length and as the postDelayed delay.
 */
class DeferredActionRunnable(
    val type: Int,
    val duration: Long,
    val target: Any
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val cardView = target as View
                // The runnable runs some time after it was posted, so the reveal only starts if
                // the view is still attached to a window; a detached view is left untouched.
                if (cardView.isAttachedToWindow) {
                    cardView.visibility = View.VISIBLE
                    // The centre is the midpoint of the view's bounds, and the end radius is its
                    // larger side, so a 200 by 100 view reveals out to radius 200.
                    val cx = (cardView.left + cardView.right) / 2
                    val cy = (cardView.top + cardView.bottom) / 2
                    ViewAnimationUtils.createCircularReveal(
                        cardView,
                        cx,
                        cy,
                        0f,
                        Math.max(cardView.width, cardView.height).toFloat()
                    ).apply {
                        this.duration = this@DeferredActionRunnable.duration
                        start()
                    }
                }
            }

            1 -> {
                val manager = target as HyperServices
                HyperServices.e(manager, duration)
            }

            else -> {
                val item = target as VelreNiaPostFunnelAddonsItemModel
                // The index wraps so that it stays below 100000, so 99999 steps to 0.
                item.imageIndex = (item.imageIndex + 1) % 100000

                val mutableMap = item.postFunnelAddonItemStatesMutable
                // With no local states, the states held in item.state are rewritten in place and
                // submitted. Otherwise refreshAddonStates runs first and the local map is
                // rewritten instead.
                if (mutableMap == null || mutableMap.isEmpty() || mutableMap.values.isEmpty()) {
                    val itemState =
                        item.state as VelreNiaItemState.VelreNiaPostFunnelAddonsItemState
                    val iterator = itemState.postFunnelAddonItemStates.iterator()

                    while (iterator.hasNext()) {
                        val (key, value) = iterator.next()
                        itemState.postFunnelAddonItemStates[key] =
                            value.copy(imageIndex = item.imageIndex)
                    }

                    item.postFunnelAdapter.submitList(itemState.postFunnelAddonItemStates.values.toList())
                } else {
                    item.refreshAddonStates()
                    val entries = mutableMap.entries

                    for ((id, state) in entries) {
                        mutableMap[id] =
                            state.copy(imageIndex = item.imageIndex)
                    }

                    item.postFunnelAdapter.submitList(mutableMap.values.toList())
                }

                // After redrawing, item.imageChanger is posted on item.handler after duration ms,
                // so the images keep cycling.
                item.postFunnelAdapter.notifyDataSetChanged()
                item.handler.postDelayed(
                    item.imageChanger,
                    duration
                )
            }
        }
    }
}
