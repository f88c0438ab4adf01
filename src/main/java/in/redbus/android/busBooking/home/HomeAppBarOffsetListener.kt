/*
 * Drives a stepwise collapse and expand of a stack of header panels from an AppBarLayout's scroll
 * offset. Each callback compares the new offset with the one stored in PilgrimageToolbarHelper and
 * turns the scroll distance into height, alpha and scale changes. Collapsing shrinks the top panel
 * first, then the middle, bottom, bottom-label and last panels. Expanding regrows them in the
 * reverse order, up to target heights read from the same helper. A panel is only touched once
 * every panel ahead of it has reached zero (collapse) or its full height (expand). The full text
 * of each view is kept in its tag and rebuilt into shortened summaries.
 */
package `in`.redbus.android.busBooking.home

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * Holds the views of five stacked panels along with the LayoutParams objects used to resize them.
 * Each height change is written into the stored params and then assigned back to the view's
 * layoutParams so the view requests a new layout. The params and views are expected to belong
 * together, for example topPanelParams to topPanel.
 */
class HomeAppBarOffsetListener(
    private val titleView: TextView,
    private val subtitleView: TextView,
    private val detailLabel: TextView,
    private val topPanelParams: ViewGroup.LayoutParams,
    private val topPanel: ConstraintLayout,
    private val topOverlay: View,
    private val topSubtitle: TextView,
    private val topIcon: ImageView,
    private val topRow: ConstraintLayout,
    private val topArrow: ImageView,
    private val sourceIcon: ImageView,
    private val sourceArrow: ImageView,
    private val sourceLabel: TextView,
    private val middlePanelParams: ViewGroup.LayoutParams,
    private val middlePanel: ConstraintLayout,
    private val middleDivider: View,
    private val middleTitle: TextView,
    private val middleIcon: ImageView,
    private val middleSubtitle: TextView,
    private val middleDetail: TextView,
    private val bottomPanelParams: ViewGroup.LayoutParams,
    private val bottomPanel: View,
    private val bottomDivider: View,
    private val bottomLabel: TextView,
    private val bottomLabelParams: ViewGroup.LayoutParams,
    private val bottomIcon: ImageView,
    private val lastPanelParams: ViewGroup.LayoutParams,
    private val lastPanel: View
) : AppBarLayout.OnOffsetChangedListener {

    /**
     * Works only on the distance between this offset and the previous one, never on the absolute
     * offset. When the two are equal, neither branch runs and only the stored offset is updated.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The lengths come from the tag text, or 0 when a tag is null, and cap the substring calls
        // below. With a null tag the length is 0, so substring(0, 0) yields an empty piece rather
        // than part of the text "null".
        val titleLength = titleView.tag?.toString().orEmpty().length
        val subtitleLength = subtitleView.tag?.toString().orEmpty().length
        val detailLength = detailLabel.tag?.toString().orEmpty().length
        // AppBarLayout offsets are zero or negative, so a smaller value than last time means the
        // bar moved further up, that is, it is collapsing.
        if (PilgrimageToolbarHelper.lastVerticalOffset > verticalOffset) { // collapsing
            // The difference is negative here and is flipped to a positive pixel count. For
            // example, a previous offset of -100 and a new one of -130 give 30.
            var offsetChange = verticalOffset - PilgrimageToolbarHelper.lastVerticalOffset

            if (offsetChange < 0) {
                offsetChange *= -1
            }
            // topDvr gives the fade per pixel. With change = 30, topDvr = 0.6 and bottomDvr ≈
            // 0.214, so the bottom label fades more slowly than the top and middle views.
            val change = offsetChange.toFloat()

            val topDvr = change / 50f
            val bottomDvr = change / 140f

            // The top panel shrinks only while a positive height would remain. If the step would
            // reach zero or below, the else branch pins it to 0 and passes the same full step, not
            // the remainder, to the middle panel in this same call.
            if (topPanelParams.height - offsetChange > 0) {
                topPanelParams.height -= offsetChange
                topPanel.layoutParams = topPanelParams
                topOverlay.visibility = View.INVISIBLE

                // Each fade subtracts topDvr while alpha is still above zero. Alpha can therefore
                // step past 0 once, and the else branch then pins it to exactly 0 on a later call.
                if (topSubtitle.alpha > 0.0f) {
                    topSubtitle.alpha -= topDvr
                } else {
                    topSubtitle.alpha = 0.0f
                }
                if (subtitleView.alpha > 0.0f) {
                    subtitleView.alpha -= topDvr
                } else {
                    subtitleView.alpha = 0.0f
                }
                if (topIcon.alpha > 0.0f) {
                    topIcon.alpha -= topDvr
                } else {
                    topIcon.alpha = 0.0f
                }
                topRow.visibility = View.VISIBLE

                // The arrow shrinks at change/90 per pixel, more slowly than the texts fade at
                // change/50.
                if (topArrow.scaleX > 0.0f) {
                    topArrow.scaleX -= (change / 90f)
                } else {
                    topArrow.scaleX = 0.0f
                }
                if (topArrow.scaleY > 0.0f) {
                    topArrow.scaleY -= (change / 90f)
                } else {
                    topArrow.scaleY = 0.0f
                }
            } else {
                // Reached on every collapsing call once the top panel is gone. Because of this,
                // the states below are reapplied each time and the lower panels keep receiving the
                // step.
                topPanelParams.height = 0
                topPanel.layoutParams = topPanelParams

                topOverlay.visibility = View.INVISIBLE
                topSubtitle.alpha = 0.0f // invisible while hide
                subtitleView.alpha = 0.0f // invisible while hide
                topIcon.alpha = 0.0f // invisible while hide
                sourceIcon.visibility = View.INVISIBLE
                sourceArrow.visibility = View.VISIBLE
                // With the top panel hidden, the source label shows its own tag text joined to the
                // top subtitle's tag text, separated by a comma.
                sourceLabel.text = (sourceLabel.tag.toString() + ", " + topSubtitle.tag.toString())

                // Builds a compact title from at most 8 characters of each tag. For example, a tag
                // of "Bangalore" (9 characters) contributes "Bangalor", while a 5-character tag is
                // used whole.
                titleView.text = "${titleView.tag.toString().substring(
                    0,
                    if (titleLength > 8) 8 else titleLength
                )}, ${subtitleView.tag.toString().substring(
                    0,
                    if (subtitleLength > 8) 8 else subtitleLength
                )}"
                topArrow.scaleX = 0.0f
                topArrow.scaleY = 0.0f
                topRow.visibility = View.GONE

                // The middle panel follows the same rule as the top panel. It shrinks while height
                // stays positive; otherwise it is pinned to 0 and the bottom panel takes the step.
                if (middlePanelParams.height - offsetChange > 0) {
                    middlePanelParams.height -= offsetChange
                    middlePanel.layoutParams = middlePanelParams
                    middleDivider.visibility = View.INVISIBLE

                    if (middleTitle.alpha > 0.0f) {
                        middleTitle.alpha -= topDvr
                    } else {
                        middleTitle.alpha = 0.0f
                    }
                    if (detailLabel.alpha > 0.0f) {
                        detailLabel.alpha -= topDvr
                    } else {
                        detailLabel.alpha = 0.0f
                    }
                    if (middleIcon.alpha > 0.0f) {
                        middleIcon.alpha -= topDvr
                    } else {
                        middleIcon.alpha = 0.0f
                    }
                    if (middleSubtitle.alpha > 0.0f) {
                        middleSubtitle.alpha -= topDvr
                    } else {
                        middleSubtitle.alpha = 0.0f
                    }

                    if (middleDetail.alpha > 0.0f) {
                        middleDetail.alpha -= topDvr
                    } else {
                        middleDetail.alpha = 0.0f
                    }
                } else {
                    middlePanelParams.height = 0
                    middlePanel.layoutParams = middlePanelParams
                    middleDivider.visibility = View.INVISIBLE

                    topOverlay.visibility = View.INVISIBLE
                    middleTitle.alpha = 0.0f // invisible while hide
                    detailLabel.alpha = 0.0f // invisible while hide
                    middleIcon.alpha = 0.0f // invisible while hide
                    // Once the middle panel is also collapsed, the source label and title each
                    // gain a third part, taken from the middle title's tag and the detail label's
                    // tag, with the same 8-character cap.
                    sourceLabel.text =
                        sourceLabel.tag.toString() + ", " + topSubtitle.tag.toString() + ", " + middleTitle.tag.toString()

                    titleView.text = "${titleView.tag.toString().substring(
                        0,
                        if (titleLength > 8) 8 else titleLength
                    )}, ${subtitleView.tag.toString().substring(
                        0,
                        if (subtitleLength > 8) 8 else subtitleLength
                    )}, ${detailLabel.tag.toString().substring(
                        0,
                        if (detailLength > 8) 8 else detailLength
                    )}"

                    middleSubtitle.alpha = 0.0f
                    middleDetail.alpha = 0.0f

                    // The bottom panel shrinks next. Its label fades by bottomDvr with no lower
                    // clamp while the panel is still shrinking, and is set to 0 once the panel
                    // reaches zero height.
                    if (bottomPanelParams.height - offsetChange > 0) {
                        bottomPanelParams.height -= offsetChange
                        bottomPanel.layoutParams = bottomPanelParams
                        bottomDivider.visibility = View.INVISIBLE

                        bottomLabel.alpha = bottomLabel.alpha - bottomDvr
                    } else {
                        bottomPanelParams.height = 0
                        bottomPanel.layoutParams = bottomPanelParams
                        bottomDivider.visibility = View.INVISIBLE
                        middleDivider.visibility = View.INVISIBLE
                        bottomLabel.alpha = 0.0f
                        // After the bottom panel is gone, the label's own height shrinks.
                        // Meanwhile the bottom icon grows by change/90 per pixel toward full size,
                        // so the icon scales up as the label collapses.
                        if (bottomLabelParams.height - offsetChange > 0) {
                            bottomLabelParams.height -= offsetChange
                            bottomLabel.layoutParams = bottomLabelParams
                            if (bottomIcon.scaleX < 1.0f) {
                                bottomIcon.scaleX += change / 90f
                            } else {
                                bottomIcon.scaleX = 1.0f
                            }
                            if (bottomIcon.scaleY < 1.0f) {
                                bottomIcon.scaleY += change / 90f
                            } else {
                                bottomIcon.scaleY = 1.0f
                            }
                        } else {
                            bottomLabelParams.height = 0
                            bottomLabel.layoutParams = bottomLabelParams
                            bottomDivider.visibility = View.INVISIBLE
                            bottomIcon.scaleX = 1.0f
                            bottomIcon.scaleY = 1.0f
                            // The last panel is the final stage of the collapse. It has nothing
                            // after it, so once it reaches 0, further collapsing steps change no
                            // heights.
                            if (lastPanelParams.height - offsetChange > 0) {
                                lastPanelParams.height -= offsetChange
                                lastPanel.layoutParams = lastPanelParams
                            } else {
                                lastPanelParams.height = 0
                                lastPanel.layoutParams = lastPanelParams
                            }
                        }
                    }
                }
            }
        } else if (PilgrimageToolbarHelper.lastVerticalOffset < verticalOffset) {
            // expanding
            var offsetChange = PilgrimageToolbarHelper.lastVerticalOffset - verticalOffset

            // The difference is again made positive. For example, a previous offset of -130 and a
            // new one of -100 give 30, so dvr ≈ 0.333 and bottomDvr ≈ 0.214.
            if (offsetChange < 0) {
                offsetChange *= -1
            }
            val change = offsetChange.toFloat()

            val dvr = change / 90f
            val bottomDvr = change / 140f

            // 1st last panel
            // when last panel visibility in progress
            if (lastPanelParams.height + offsetChange < PilgrimageToolbarHelper.bottomPanelHeight) {
                // Expansion starts at the last panel, mirroring the collapse order. It grows while
                // it stays below bottomPanelHeight, and is clamped to that height on the step that
                // would reach or pass it.
                lastPanelParams.height += offsetChange
                lastPanel.layoutParams = lastPanelParams
            } else { // when last panel expand/visible
                lastPanelParams.height = PilgrimageToolbarHelper.bottomPanelHeight
                lastPanel.layoutParams = lastPanelParams

                // 2nd last label panel
                // when last panel expand and bottom panel visibility in progress
                if (bottomLabelParams.height + offsetChange < PilgrimageToolbarHelper.bottomLabelHeight) {
                    // While the bottom label regrows toward bottomLabelHeight, the bottom icon
                    // shrinks by dvr. This undoes the growth it had during collapse.
                    bottomLabelParams.height += offsetChange
                    bottomLabel.layoutParams = bottomLabelParams
                    if (bottomIcon.scaleX > 0.0f) {
                        bottomIcon.scaleX -= dvr
                    } else {
                        bottomIcon.scaleX = 0.0f
                    }
                    if (bottomIcon.scaleY > 0.0f) {
                        bottomIcon.scaleY -= dvr
                    } else {
                        bottomIcon.scaleY = 0.0f
                    }
                } else {
                    bottomLabelParams.height = PilgrimageToolbarHelper.bottomLabelHeight
                    bottomLabel.layoutParams = bottomLabelParams
                    bottomIcon.scaleX = 0.0f
                    bottomIcon.scaleY = 0.0f

                    // 3rd botom panel
                    // when label reached expand, now botom panel visibility in progress

                    if (bottomPanelParams.height + offsetChange < PilgrimageToolbarHelper.bottomPanelHeight) {
                        // The bottom panel regrows toward bottomPanelHeight and its label fades
                        // back in by bottomDvr per step. The label is set to exactly 1 and the
                        // bottom divider is shown once the panel is full.
                        bottomPanelParams.height += offsetChange
                        bottomPanel.layoutParams = bottomPanelParams
                        bottomDivider.visibility = View.INVISIBLE
                        bottomLabel.alpha = bottomLabel.alpha + bottomDvr
                    } else {
                        bottomPanelParams.height = PilgrimageToolbarHelper.bottomPanelHeight
                        bottomPanel.layoutParams = bottomPanelParams
                        bottomLabel.alpha = 1f
                        bottomDivider.visibility = View.VISIBLE
                        middleDivider.visibility = View.INVISIBLE
                        // Once the bottom panel is back, the source label and title drop the
                        // middle-panel part and return to the two-part form used when only the top
                        // panel is collapsed.
                        sourceLabel.text = sourceLabel.tag.toString() + ", " + topSubtitle.tag.toString()

                        titleView.text = "${titleView.tag.toString().substring(
                            0,
                            if (titleLength > 8) 8 else titleLength
                        )}, ${subtitleView.tag.toString().substring(
                            0,
                            if (subtitleLength > 8) 8 else subtitleLength
                        )}"

                        //4th middle panel
                        // when bottom panel expand
                        if (middlePanelParams.height + offsetChange < PilgrimageToolbarHelper.panelHeight) {
                            // The middle panel regrows toward panelHeight. Its views fade in by
                            // dvr, and each is pinned to 1 once its alpha reaches or passes 1.
                            middlePanelParams.height += offsetChange
                            middlePanel.layoutParams = middlePanelParams
                            if (middleTitle.alpha < 1f) {
                                middleTitle.alpha = middleTitle.alpha + dvr
                            } else {
                                middleTitle.alpha = 1f
                            }
                            if (detailLabel.alpha < 1f) {
                                detailLabel.alpha = detailLabel.alpha + dvr
                            } else {
                                detailLabel.alpha = 1f
                            }
                            if (middleIcon.alpha < 1f) {
                                middleIcon.alpha = middleIcon.alpha + dvr
                            } else {
                                middleIcon.alpha = 1f
                            }
                            if (middleSubtitle.alpha < 1f) {
                                middleSubtitle.alpha = middleSubtitle.alpha + dvr
                            } else {
                                middleSubtitle.alpha = 1f
                            }
                            if (middleDetail.alpha < 1f) {
                                middleDetail.alpha = middleDetail.alpha + dvr
                            } else {
                                middleDetail.alpha = 1f
                            }
                        } else {
                            // With the middle panel at full height, the summary texts are no
                            // longer needed. The source label shows its fixed prompt, the title
                            // gets its full tag text back, and the source icon and top row return.
                            middlePanelParams.height = PilgrimageToolbarHelper.panelHeight
                            middlePanel.layoutParams = middlePanelParams
                            middleDivider.visibility = View.VISIBLE
                            topOverlay.visibility = View.INVISIBLE
                            middleTitle.alpha = 1f
                            detailLabel.alpha = 1f
                            middleIcon.alpha = 1f
                            sourceIcon.visibility = View.VISIBLE
                            sourceArrow.visibility = View.INVISIBLE
                            sourceLabel.text = "Enter Source"

                            titleView.text = titleView.tag?.toString().orEmpty()
                            topRow.visibility = View.VISIBLE
                            middleSubtitle.alpha = 1f
                            middleDetail.alpha = 1f
                            // 5th top panel
                            //when middle panel expand
                            if (topPanelParams.height + offsetChange < PilgrimageToolbarHelper.panelHeight) {
                                // The top panel is the last to regrow, using the same panelHeight
                                // target as the middle panel. Its fading views and arrow scale
                                // step up by dvr toward 1.
                                topPanelParams.height += offsetChange
                                topPanel.layoutParams = topPanelParams
                                if (topSubtitle.alpha < 1f) {
                                    topSubtitle.alpha = topSubtitle.alpha + dvr
                                } else {
                                    topSubtitle.alpha = 1f
                                }
                                if (subtitleView.alpha < 1f) {
                                    subtitleView.alpha = subtitleView.alpha + dvr
                                } else {
                                    subtitleView.alpha = 1f
                                }
                                if (topIcon.alpha < 1f) {
                                    topIcon.alpha = topIcon.alpha + dvr
                                } else {
                                    topIcon.alpha = 1f
                                }

                                if (topArrow.scaleX < 1.0f) {
                                    topArrow.scaleX += dvr
                                } else {
                                    topArrow.scaleX = 1.0f
                                }
                                if (topArrow.scaleY < 1.0f) {
                                    topArrow.scaleY += dvr
                                } else {
                                    topArrow.scaleY = 1.0f
                                }
                            } else {
                                // 6th
                                topPanelParams.height = PilgrimageToolbarHelper.panelHeight
                                // Fully expanded state: the top overlay is shown again and all top
                                // views are pinned to full alpha and scale. The same values are
                                // reapplied on every later expanding call.
                                topPanel.layoutParams = topPanelParams
                                topOverlay.visibility = View.VISIBLE
                                topSubtitle.alpha = 1f
                                subtitleView.alpha = 1f
                                topIcon.alpha = 1f
                                topArrow.scaleX = 1f
                                topArrow.scaleY = 1f
                            }
                        }
                    }
                }
            }
        }
        // Stored after every call, including calls with no change, so the next callback measures
        // its step from this offset.
        PilgrimageToolbarHelper.lastVerticalOffset = verticalOffset
    }
}
