/*
 * Animates a collapsing home header from AppBarLayout offset callbacks, shrinking, fading and
 * scaling its sections in proportion to how far the bar moved since the previous callback. The
 * listener mutates the LayoutParams objects it was given and reassigns each to its view, so their
 * heights and margins carry state from one callback to the next, together with helper.offset. On
 * collapse, the top row slides and fades, then the main, secondary, return, trip row, trip label
 * and bottom bar sections shrink in turn, each mostly starting once the one before it reaches
 * zero. Expansion walks the same chain in reverse. Collapsed summary texts are rebuilt from the
 * label views' tags.
 */
package `in`.redbus.android.busBooking.home

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.appbar.AppBarLayout
import com.lorralin.core.utils.data.MemCache

import `in`.redbus.android.R

import kotlin.math.abs
import kotlin.math.min

/**
 * Receives the header's views together with the LayoutParams objects it resizes. The four label
 * views keep their full text in their tags, while their visible text is rewritten.
 * defaultLabelText is put back on mainLabel once the secondary, return and main sections are fully
 * restored during expansion.
 */
class HomeToolbarOffsetListener(
    private val firstLabel: TextView,
    private val secondLabel: TextView,
    private val thirdLabel: TextView,
    private val fourthLabel: TextView,
    private val helper: ToolbarHelper,
    private val toolbar: Toolbar,
    private val resources: Resources,
    private val topRowParams: ViewGroup.MarginLayoutParams,
    private val topRow: LinearLayout,
    private val mainParams: ViewGroup.LayoutParams,
    private val secondaryParams: ViewGroup.LayoutParams,
    private val tripRowParams: ViewGroup.LayoutParams,
    private val tripLabelParams: ViewGroup.LayoutParams,
    private val bottomBarParams: ViewGroup.LayoutParams,
    private val returnParams: ViewGroup.LayoutParams,
    private val middleRow: LinearLayout,
    private val middleRowParams: ViewGroup.MarginLayoutParams,
    private val mainContainer: ConstraintLayout,
    private val mainDivider: View,
    private val mainTitle: TextView,
    private val mainIcon: ImageView,
    private val collapsedContainer: ConstraintLayout,
    private val scaledIcon: ImageView,
    private val expandedIcon: ImageView,
    private val collapsedIcon: ImageView,
    private val mainLabel: TextView,
    private val secondaryContainer: ConstraintLayout,
    private val secondaryBarParams: ViewGroup.LayoutParams,
    private val secondaryBar: RelativeLayout,
    private val secondaryDivider: View,
    private val secondaryTitle: TextView,
    private val secondaryIcon: ImageView,
    private val secondaryTextOne: TextView,
    private val secondaryTextTwo: TextView,
    private val returnDivider: View,
    private val returnContainer: ConstraintLayout,
    private val returnIcon: AppCompatImageView,
    private val returnTitle: TextView,
    private val returnImage: ImageView,
    private val tripRow: View,
    private val tripDivider: View,
    private val tripLabel: TextView,
    private val tripIcon: ImageView,
    private val bottomBar: View,
    private val defaultLabelText: String
) : AppBarLayout.OnOffsetChangedListener {

    // verticalOffset is 0 when the bar is fully expanded and grows more negative as it collapses.
    // Each call works only on the change from the previous offset stored in helper.offset. Two
    // equal offsets skip both branches, so only the minimum-height check runs.
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Tags hold the untruncated label text; a missing tag becomes an empty string, and later
        // substring calls on it just give "".
        val label1 = firstLabel.tag?.toString() ?: ""
        val label2 = secondLabel.tag?.toString() ?: ""
        val label3 = thirdLabel.tag?.toString() ?: ""
        val label4 = fourthLabel.tag?.toString() ?: ""

        // When there are no categories, the toolbar's collapsed height is pinned to the _63sdp
        // dimension. The comparison keeps it from being set again on every frame once it already
        // matches.
        if (helper.noCategories && toolbar.minimumHeight != resources.getDimensionPixelSize(R.dimen._63sdp)) {
            val newMinHeight = resources.getDimensionPixelSize(R.dimen._63sdp)
            toolbar.minimumHeight = newMinHeight
        }
        // Scrolling up: shrink and fade the sections one after another
        if (helper.offset > verticalOffset) {
            // offsetDiff is the pixel distance moved this frame. Every margin, height, alpha and
            // scale step below is scaled from it, so a fast fling moves each stage in bigger
            // jumps.
            var offsetDiff = helper.offset - verticalOffset
            if (offsetDiff < 0) offsetDiff *= -1
            // Example: a 30 px move gives fastFactor 0.6, so a title at alpha 1 fades to 0.4 in
            // one frame; slowFactor is about 0.21.
            val fastFactor = offsetDiff / 50f
            val slowFactor = offsetDiff / 140f
            // Top-row fade step per pixel is 1 / gridOffset. With a gridOffset of 100 and a 20 px
            // move, topRow alpha drops by 0.2.
            val gradientFactor = (1f / helper.gridOffset) * offsetDiff

            // The top row slides up by moving its top margin toward helper.negativeOffset. Once
            // another step would reach or pass that limit, the else branch snaps it there, hides
            // it and shows the middle row fully.
            if (topRowParams.topMargin - offsetDiff > helper.negativeOffset) {
                topRowParams.topMargin -= offsetDiff
                topRow.layoutParams = topRowParams
                // The top row only starts to fade once every collapsible section below has height
                // 0.
                if (mainParams.height == 0 && secondaryParams.height == 0 && tripRowParams.height == 0 &&
                    tripLabelParams.height == 0 && bottomBarParams.height == 0 && returnParams.height == 0) {
                    if (topRow.alpha - gradientFactor > 0) {
                        topRow.alpha = topRow.alpha - gradientFactor
                    } else {
                        topRow.alpha = 0f
                    }
                    // The middle row starts fading in only after the top row is below half
                    // opacity, so the two rows cross-fade instead of overlapping at full strength.
                    if (topRow.alpha < 0.5f) {
                        if (middleRow.alpha + slowFactor < 1) {
                            middleRow.alpha = middleRow.alpha + slowFactor
                        } else {
                            middleRow.alpha = 1f
                        }
                    }
                }
            } else {
                topRowParams.topMargin = helper.negativeOffset
                topRow.layoutParams = topRowParams
                topRow.alpha = 0f
                middleRow.alpha = 1f
            }
            // Once the bar reaches its full scroll range, a crossfade that has not finished is
            // completed, so a fast fling still ends with the middle row fully shown.
            if (middleRow.alpha < 1f && abs(verticalOffset) == appBarLayout.totalScrollRange) {
                topRow.alpha = 0f
                middleRow.alpha = 1f
            }
            // The middle row's top margin shrinks toward helper.gridMargin and is clamped there.
            // This runs on every collapse frame, whatever stage the sections are in.
            if (middleRowParams.topMargin - offsetDiff > helper.gridMargin) {
                middleRowParams.topMargin -= offsetDiff
                middleRow.layoutParams = middleRowParams
            } else {
                middleRowParams.topMargin = helper.gridMargin
                middleRow.layoutParams = middleRowParams
            }
            // First collapse stage: the main container shrinks while its title, secondLabel and
            // icon fade by fastFactor. Each subtraction runs only while the value is above zero;
            // once it is not, the value is pinned to 0. The collapsed container is shown during
            // this stage.
            val mainHeight = mainParams.height
            if (mainHeight - offsetDiff > 0) {
                mainParams.height = mainHeight - offsetDiff
                mainContainer.layoutParams = mainParams
                mainDivider.visibility = View.INVISIBLE
                if (mainTitle.alpha > 0f) {
                    mainTitle.alpha = mainTitle.alpha - fastFactor
                } else {
                    mainTitle.alpha = 0f
                }
                if (secondLabel.alpha > 0f) {
                    secondLabel.alpha = secondLabel.alpha - fastFactor
                } else {
                    secondLabel.alpha = 0f
                }
                if (mainIcon.alpha > 0f) {
                    mainIcon.alpha = mainIcon.alpha - fastFactor
                } else {
                    mainIcon.alpha = 0f
                }
                collapsedContainer.visibility = View.VISIBLE
                // scaledIcon shrinks by offsetDiff / 90 per axis each frame. A 45 px move takes
                // 0.5 off each scale.
                if (scaledIcon.scaleX > 0f) {
                    scaledIcon.scaleX = scaledIcon.scaleX - (offsetDiff / 90f)
                } else {
                    scaledIcon.scaleX = 0f
                }
                if (scaledIcon.scaleY > 0f) {
                    scaledIcon.scaleY = scaledIcon.scaleY - (offsetDiff / 90f)
                } else {
                    scaledIcon.scaleY = 0f
                }
            } else {
                // Main stage done: the main container is fixed at height 0, the collapsed icon
                // replaces the expanded one and the summary texts are built. Only in this branch
                // does the chain go on to the secondary section.
                mainParams.height = 0
                mainContainer.layoutParams = mainParams
                mainDivider.visibility = View.INVISIBLE
                mainTitle.alpha = 0f
                secondLabel.alpha = 0f
                mainIcon.alpha = 0f
                expandedIcon.visibility = View.INVISIBLE
                collapsedIcon.visibility = View.VISIBLE
                // The summary joins the tags of mainLabel and mainTitle with a comma.
                mainLabel.text = "${mainLabel.tag}, ${mainTitle.tag}"
                // Collapsed summary shows each label cut to at most 8 characters
                firstLabel.text =
                    label1.substring(0, min(label1.length, 8)) + ", " + label2.substring(
                        0,
                        min(label2.length, 8)
                    )
                scaledIcon.scaleX = 0f
                scaledIcon.scaleY = 0f
                collapsedContainer.visibility = View.GONE
                // Second stage: the secondary container and secondary bar both shrink by the same
                // offsetDiff while the secondary texts and thirdLabel fade.
                val secondaryHeight = secondaryParams.height
                if (secondaryHeight - offsetDiff > 0) {
                    secondaryParams.height = secondaryHeight - offsetDiff
                    secondaryContainer.layoutParams = secondaryParams
                    secondaryBarParams.height -= offsetDiff
                    secondaryBar.layoutParams = secondaryBarParams
                    secondaryDivider.visibility = View.INVISIBLE
                    if (secondaryTitle.alpha > 0f) {
                        secondaryTitle.alpha = secondaryTitle.alpha - fastFactor
                    } else {
                        secondaryTitle.alpha = 0f
                    }
                    if (thirdLabel.alpha > 0f) {
                        thirdLabel.alpha = thirdLabel.alpha - fastFactor
                    } else {
                        thirdLabel.alpha = 0f
                    }
                    if (secondaryIcon.alpha > 0f) {
                        secondaryIcon.alpha = secondaryIcon.alpha - fastFactor
                    } else {
                        secondaryIcon.alpha = 0f
                    }
                    if (secondaryTextOne.alpha > 0f) {
                        secondaryTextOne.alpha = secondaryTextOne.alpha - fastFactor
                    } else {
                        secondaryTextOne.alpha = 0f
                    }
                    if (secondaryTextTwo.alpha > 0f) {
                        secondaryTextTwo.alpha = secondaryTextTwo.alpha - fastFactor
                    } else {
                        secondaryTextTwo.alpha = 0f
                    }
                } else if (returnParams.height - offsetDiff > 0 && MemCache.getFeatureConfig().isRoundTripFlowEnabled()) {
                    returnDivider.visibility = View.INVISIBLE
                    returnParams.height -= offsetDiff
                    returnContainer.layoutParams = returnParams
                    secondaryDivider.visibility = View.INVISIBLE
                    // A non-empty fourth label tag means a return leg is set, and only then is
                    // returnIcon hidden.
                    if (label4.isNotEmpty()) {
                        returnIcon.visibility = View.INVISIBLE
                    }
                    if (returnTitle.alpha > 0f) {
                        returnTitle.alpha = returnTitle.alpha - fastFactor
                    } else {
                        returnTitle.alpha = 0f
                    }
                    if (fourthLabel.alpha > 0f) {
                        fourthLabel.alpha = fourthLabel.alpha - fastFactor
                    } else {
                        fourthLabel.alpha = 0f
                    }
                    if (returnImage.alpha > 0f) {
                        returnImage.alpha = returnImage.alpha - fastFactor
                    } else {
                        returnImage.alpha = 0f
                    }
                } else {
                    // Secondary and return sections are both forced to height 0 and fully faded.
                    // The longer summary is written here, before the trip row starts shrinking.
                    returnParams.height = 0
                    returnContainer.layoutParams = returnParams
                    secondaryParams.height = 0
                    secondaryContainer.layoutParams = secondaryParams
                    secondaryDivider.visibility = View.INVISIBLE
                    mainDivider.visibility = View.INVISIBLE
                    secondaryBarParams.height = 0
                    secondaryBar.layoutParams = secondaryBarParams
                    secondaryTitle.alpha = 0f
                    thirdLabel.alpha = 0f
                    secondaryIcon.alpha = 0f
                    returnTitle.alpha = 0f
                    fourthLabel.alpha = 0f
                    returnImage.alpha = 0f
                    var extraOne = ""
                    var extraTwo = ""
                    // The return leg joins the summary only when label4 is non-empty: its text is
                    // cut to 8 characters and the return title's tag is appended.
                    if (label4.isNotEmpty()) {
                        returnIcon.visibility = View.INVISIBLE
                        extraOne = ", " + label4.substring(0, min(label4.length, 8))
                        extraTwo = ", " + returnTitle.tag
                    }
                    mainLabel.text = "${mainLabel.tag}, ${mainTitle.tag}, ${secondaryTitle.tag}$extraTwo"
                    // Each label is cut to at most 8 characters before joining; for example,
                    // "Hyderabad" becomes "Hyderaba". The line always has at least two commas,
                    // even when the tags are empty.
                    firstLabel.text = label1.substring(0, min(label1.length, 8)) + ", " + label2.substring(0, min(label2.length, 8)) + ", " + label3.substring(0, min(label3.length, 8)) + extraOne
                    secondaryTextOne.alpha = 0f
                    secondaryTextTwo.alpha = 0f
                    // Third stage: the trip row shrinks and its label fades by slowFactor per
                    // frame. The step has no lower clamp here; the else branch sets the alpha to
                    // 0.
                    val tripRowHeight = tripRowParams.height
                    if (tripRowHeight - offsetDiff > 0) {
                        tripRowParams.height = tripRowHeight - offsetDiff
                        tripRow.layoutParams = tripRowParams
                        returnDivider.visibility = View.INVISIBLE
                        tripDivider.visibility = View.INVISIBLE
                        tripLabel.alpha = tripLabel.alpha - slowFactor
                    } else {
                        tripRowParams.height = 0
                        tripRow.layoutParams = tripRowParams
                        returnDivider.visibility = View.INVISIBLE
                        secondaryDivider.visibility = View.INVISIBLE
                        tripDivider.visibility = View.INVISIBLE
                        if (label4.isNotEmpty()) {
                            returnIcon.visibility = View.INVISIBLE
                        }
                        tripLabel.alpha = 0f
                        // Fourth stage: the trip label's own height shrinks while tripIcon grows
                        // the other way by offsetDiff / 90 per axis, capped at 1.
                        val tripLabelHeight = tripLabelParams.height
                        if (tripLabelHeight - offsetDiff > 0) {
                            tripLabelParams.height = tripLabelHeight - offsetDiff
                            tripLabel.layoutParams = tripLabelParams
                            if (tripIcon.scaleX < 1f) {
                                tripIcon.scaleX = tripIcon.scaleX + (offsetDiff / 90f)
                            } else {
                                tripIcon.scaleX = 1f
                            }
                            if (tripIcon.scaleY < 1f) {
                                tripIcon.scaleY = tripIcon.scaleY + (offsetDiff / 90f)
                            } else {
                                tripIcon.scaleY = 1f
                            }
                        } else {
                            tripLabelParams.height = 0
                            tripLabel.layoutParams = tripLabelParams
                            returnDivider.visibility = View.INVISIBLE
                            tripDivider.visibility = View.INVISIBLE
                            tripIcon.scaleX = 1f
                            tripIcon.scaleY = 1f
                            // Last stage: the bottom bar shrinks to 0, after which further
                            // collapse frames only repeat the clamps above.
                            val bottomBarHeight = bottomBarParams.height
                            if (bottomBarHeight - offsetDiff > 0) {
                                bottomBarParams.height = bottomBarHeight - offsetDiff
                                bottomBar.layoutParams = bottomBarParams
                            } else {
                                bottomBarParams.height = 0
                                bottomBar.layoutParams = bottomBarParams
                            }
                        }
                    }
                }
            }
        } else if (helper.offset < verticalOffset) {
            // Scrolling down: grow and reveal the sections again in reverse order
            var offsetDiff = helper.offset - verticalOffset
            // In this branch verticalOffset is larger than the stored offset, so the raw
            // difference is negative and is flipped to a positive distance.
            if (offsetDiff < 0) offsetDiff *= -1
            // fastFactor uses /90 here instead of /50 during collapse, so reveals fade in more
            // slowly than they faded out. A 30 px move adds about 0.33 alpha.
            val fastFactor = offsetDiff / 90f
            val slowFactor = offsetDiff / 140f
            // The top-row fade-in step is 1 / gridMargin per pixel, unlike the gridOffset divisor
            // used when collapsing.
            val gradientFactor = (1f / helper.gridMargin) * offsetDiff
            // The middle row's top margin grows back toward helper.expandedHeight on every expand
            // frame and is clamped there.
            if (middleRowParams.topMargin + offsetDiff < helper.expandedHeight) {
                middleRowParams.topMargin += offsetDiff
                middleRow.layoutParams = middleRowParams
            } else {
                middleRowParams.topMargin = helper.expandedHeight
                middleRow.layoutParams = middleRowParams
            }
            // Below gridMargin, the top row slides down while the middle row fades out. The top
            // row fades in only once the middle row is under 0.6 opacity, which mirrors the
            // collapse crossfade.
            if (topRowParams.topMargin + offsetDiff < helper.gridMargin) {
                topRowParams.topMargin += offsetDiff
                topRow.layoutParams = topRowParams
                if (middleRow.alpha - slowFactor > 0.0f) {
                    middleRow.alpha = middleRow.alpha - slowFactor
                } else {
                    middleRow.alpha = 0.0f
                }
                if (middleRow.alpha < 0.6f) {
                    if (topRow.alpha + gradientFactor < 1) {
                        topRow.alpha = topRow.alpha + gradientFactor
                    } else {
                        topRow.alpha = 1f
                    }
                }
            } else {
                // Once the top row reaches gridMargin it is fully shown, and only then do the
                // lower sections start to grow. Its margin continues toward
                // helper.categoryTopMargin.
                topRow.alpha = 1f
                middleRow.alpha = 0.0f
                if (topRowParams.topMargin + offsetDiff < helper.categoryTopMargin) {
                    topRowParams.topMargin += offsetDiff
                    topRow.layoutParams = topRowParams
                } else {
                    topRowParams.topMargin = helper.categoryTopMargin
                    topRow.layoutParams = topRowParams
                }
                // The reverse chain starts at the bottom bar, growing to helper.smallSpacing. The
                // trip label is handled only after that.
                if (bottomBarParams.height + offsetDiff < helper.smallSpacing) {
                    bottomBarParams.height += offsetDiff
                    bottomBar.layoutParams = bottomBarParams
                } else {
                    bottomBarParams.height = helper.smallSpacing
                    bottomBar.layoutParams = bottomBarParams
                    // The trip label grows to helper.mediumSpacing while tripIcon shrinks by
                    // fastFactor, reversing its growth during collapse.
                    if (tripLabelParams.height + offsetDiff < helper.mediumSpacing) {
                        tripLabelParams.height += offsetDiff
                        tripLabel.layoutParams = tripLabelParams
                        if (tripIcon.scaleX > 0.0f) {
                            tripIcon.scaleX = tripIcon.scaleX - fastFactor
                        } else {
                            tripIcon.scaleX = 0.0f
                        }
                        if (tripIcon.scaleY > 0.0f) {
                            tripIcon.scaleY = tripIcon.scaleY - fastFactor
                        } else {
                            tripIcon.scaleY = 0.0f
                        }
                    } else {
                        tripLabelParams.height = helper.mediumSpacing
                        tripLabel.layoutParams = tripLabelParams
                        tripIcon.scaleX = 0.0f
                        tripIcon.scaleY = 0.0f
                        // The trip row grows back to smallSpacing and its label fades in. When it
                        // is full, its dividers come back, with tripDivider shown only if round
                        // trips are enabled, and the summary drops back to its two-part form.
                        if (tripRowParams.height + offsetDiff < helper.smallSpacing) {
                            tripRowParams.height += offsetDiff
                            tripRow.layoutParams = tripRowParams
                            returnDivider.visibility = View.INVISIBLE
                            tripDivider.visibility = View.INVISIBLE
                            tripLabel.alpha = tripLabel.alpha + slowFactor
                        } else {
                            tripRowParams.height = helper.smallSpacing
                            tripRow.layoutParams = tripRowParams
                            tripLabel.alpha = 1f
                            returnDivider.visibility = View.VISIBLE
                            secondaryDivider.visibility = View.INVISIBLE
                            if (MemCache.getFeatureConfig().isRoundTripFlowEnabled()) {
                                tripDivider.visibility = View.VISIBLE
                            }
                            if (label4.isNotEmpty()) {
                                returnIcon.visibility = View.INVISIBLE
                            }
                            mainLabel.text = "${mainLabel.tag}, ${mainTitle.tag}"

                            firstLabel.text = label1.substring(0, min(label1.length, 8)) + ", " + label2.substring(
                                    0,
                                    min(label2.length, 8)
                                )

                            // helper.dimensionsInitialized is the target height for the secondary
                            // container, the secondary bar, the return container and the main
                            // container. Secondary grows first, then return when round trips are
                            // enabled, and main only after both.
                            if (secondaryParams.height + offsetDiff < helper.dimensionsInitialized) {
                                secondaryParams.height += offsetDiff
                                secondaryContainer.layoutParams = secondaryParams
                                secondaryBarParams.height += offsetDiff
                                secondaryBar.layoutParams = secondaryBarParams
                                if (secondaryTitle.alpha < 1) {
                                    secondaryTitle.alpha = secondaryTitle.alpha + fastFactor
                                } else {
                                    secondaryTitle.alpha = 1f
                                }
                                if (thirdLabel.alpha < 1) {
                                    thirdLabel.alpha = thirdLabel.alpha + fastFactor
                                } else {
                                    thirdLabel.alpha = 1f
                                }
                                if (secondaryIcon.alpha < 1) {
                                    secondaryIcon.alpha = secondaryIcon.alpha + fastFactor
                                } else {
                                    secondaryIcon.alpha = 1f
                                }
                                if (secondaryTextOne.alpha < 1) {
                                    secondaryTextOne.alpha = secondaryTextOne.alpha + fastFactor
                                } else {
                                    secondaryTextOne.alpha = 1f
                                }
                                if (secondaryTextTwo.alpha < 1) {
                                    secondaryTextTwo.alpha = secondaryTextTwo.alpha + fastFactor
                                } else {
                                    secondaryTextTwo.alpha = 1f
                                }
                            } else if (returnParams.height + offsetDiff < helper.dimensionsInitialized && MemCache.getFeatureConfig().isRoundTripFlowEnabled()) {
                                returnParams.height += offsetDiff
                                returnContainer.layoutParams = returnParams
                                if (returnTitle.alpha < 1) {
                                    returnTitle.alpha = returnTitle.alpha + fastFactor
                                } else {
                                    returnTitle.alpha = 1f
                                }
                                if (fourthLabel.alpha < 1) {
                                    fourthLabel.alpha = fourthLabel.alpha + fastFactor
                                } else {
                                    fourthLabel.alpha = 1f
                                }
                                if (returnImage.alpha < 1) {
                                    returnImage.alpha = returnImage.alpha + fastFactor
                                } else {
                                    returnImage.alpha = 1f
                                }
                            } else {
                                // Secondary and return sections snap to full height and opacity,
                                // the expanded icon returns, and both labels are restored:
                                // mainLabel to defaultLabelText and firstLabel to the full tag
                                // text. returnIcon reappears only when label4 is non-empty.
                                secondaryParams.height = helper.dimensionsInitialized
                                secondaryContainer.layoutParams = secondaryParams
                                secondaryBarParams.height = helper.dimensionsInitialized
                                secondaryBar.layoutParams = secondaryBarParams
                                returnParams.height = helper.dimensionsInitialized
                                returnContainer.layoutParams = returnParams
                                secondaryDivider.visibility = View.VISIBLE
                                mainDivider.visibility = View.INVISIBLE
                                secondaryTitle.alpha = 1f
                                thirdLabel.alpha = 1f
                                secondaryIcon.alpha = 1f
                                if (label4.isNotEmpty()) {
                                    returnIcon.visibility = View.VISIBLE
                                }
                                returnTitle.alpha = 1f
                                fourthLabel.alpha = 1f
                                returnImage.alpha = 1f
                                expandedIcon.visibility = View.VISIBLE
                                collapsedIcon.visibility = View.INVISIBLE
                                mainLabel.text = defaultLabelText
                                firstLabel.text = label1
                                collapsedContainer.visibility = View.VISIBLE
                                secondaryTextOne.alpha = 1f
                                secondaryTextTwo.alpha = 1f
                                // Final reverse stage: the main container grows back while its
                                // title, label, icon and scaledIcon rise by fastFactor, each
                                // capped at 1. When full, the main divider is shown.
                                if (mainParams.height + offsetDiff < helper.dimensionsInitialized) {
                                    mainParams.height += offsetDiff
                                    mainContainer.layoutParams = mainParams
                                    if (mainTitle.alpha < 1) {
                                        mainTitle.alpha = mainTitle.alpha + fastFactor
                                    } else {
                                        mainTitle.alpha = 1f
                                    }
                                    if (secondLabel.alpha < 1) {
                                        secondLabel.alpha = secondLabel.alpha + fastFactor
                                    } else {
                                        secondLabel.alpha = 1f
                                    }
                                    if (mainIcon.alpha < 1) {
                                        mainIcon.alpha = mainIcon.alpha + fastFactor
                                    } else {
                                        mainIcon.alpha = 1f
                                    }
                                    if (scaledIcon.scaleX < 1) {
                                        scaledIcon.scaleX = scaledIcon.scaleX + fastFactor
                                    } else {
                                        scaledIcon.scaleX = 1f
                                    }
                                    if (scaledIcon.scaleY < 1) {
                                        scaledIcon.scaleY = scaledIcon.scaleY + fastFactor
                                    } else {
                                        scaledIcon.scaleY = 1f
                                    }
                                } else {
                                    mainParams.height = helper.dimensionsInitialized
                                    mainContainer.layoutParams = mainParams
                                    mainDivider.visibility = View.VISIBLE
                                    mainTitle.alpha = 1f
                                    secondLabel.alpha = 1f
                                    mainIcon.alpha = 1f
                                    scaledIcon.scaleX = 1f
                                    scaledIcon.scaleY = 1f
                                }
                            }
                        }
                    }
                }
            }
        }
        // The offset is stored for the next call. Without this, the next frame's offsetDiff would
        // be measured from an older position and every step would be too large.
        helper.offset = verticalOffset
    }
}
