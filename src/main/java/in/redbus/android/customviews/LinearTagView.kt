/*
 * Layout view that keeps an ordered list of Tag objects and rebuilds all of its child views from
 * that list whenever the list changes. Each mutator except removeAll edits the list and then calls
 * refreshViews, which inflates a layout per tag according to tagType. Type-2 tags get a close icon
 * wired to the delete listener, but only if setOnTagDeleteListener was called before the refresh
 * that built them.
 */
package `in`.redbus.android.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.custInfo.CustInfoActionClickListener
import `in`.redbus.android.data.objects.Tag
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.util.Utils

class LinearTagView : LinearLayoutCompat {
    private val tags = ArrayList<Tag>()
    private var tagDeleteListener: OnTagDeleteListener? = null
    // Read by the merged click listener (CustInfoActionClickListener), which is set only while a listener exists.
    internal val mDeleteListener: OnTagDeleteListener get() = tagDeleteListener!!

    /**
     * Takes effect on the next refreshViews; views that are already built keep whatever click
     * wiring they had.
     */
    fun setOnTagDeleteListener(deleteListener: OnTagDeleteListener) {
        this.tagDeleteListener = deleteListener
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null)

    /**
     * Positions at or past the end are ignored, and no refresh happens for them.
     */
    fun remove(position: Int) {
        if (position < tags.size) {
            tags.removeAt(position)
            refreshViews()
        }
    }

    /**
     * Removes the first equal tag if one exists, and refreshes even when nothing matched.
     */
    fun remove(tag: Tag) {
        tags.remove(tag)
        refreshViews()

    }

    fun addTag(tag: Tag) {
        tags.add(tag)
        refreshViews()
    }

    /**
     * Replaces the whole list instead of appending to it, then redraws once.
     */
    fun addTags(tags: List<Tag>) {
        this.tags.clear()
        for (tag in tags) {
            this.tags.add(tag)
        }
        refreshViews()
    }

    /**
     * Rebuilds from scratch: all children are removed first, so any view state not derived from
     * the tags is lost. An empty list hides the view with GONE; otherwise it is made VISIBLE.
     */
    fun refreshViews() {
        removeAllViews()
        if (tags.size > 0) {
            visibility = View.VISIBLE
            var i = 0
            for (tag in tags) {
                // The position counts every tag, including skipped ones, so it always matches the
                // tag's index in the list and child ids can have gaps. Tags whose tagType is
                // neither 1 nor 2 produce no view.
                val position = i++
                if (tag.tagType == 1) {
                    val liner_tag_item = LayoutInflater.from(context).inflate(
                        R.layout.rest_stop_feedback_item, null, false
                    )
                    // The view is inflated and given its id before the empty-name check, and a tag
                    // with an empty tagName discards it without adding it.
                    liner_tag_item.id = position
                    // Add the text view to the parent layout
                    if (tag.tagName.isEmpty()) continue
                    liner_tag_item.findViewById<TextView>(R.id.tv_rs_factor).text = tag.tagName
                    liner_tag_item.findViewById<TextView>(R.id.tv_user_percentage).text =
                        tag.percentage.toString() + " % "
                    liner_tag_item.setBackgroundResource(tag.background)
                    val params =
                        LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    // These margins are raw pixels, while the type-2 branch converts its gap with
                    // toPx.
                    params.setMargins(15, 0, 0, 15)
                    addView(liner_tag_item, params)
                } else if (tag.tagType == 2) {
                    val liner_tag_item = LayoutInflater.from(context).inflate(
                        R.layout.filters_tagview, null, false
                    )
                    liner_tag_item.id = position
                    Utils.makeCornerRounded(
                        context,
                        liner_tag_item,
                        6.toPx().toFloat(),
                        R.color.dbt_expired,
                        0.0f,
                        -1,
                        null
                    )
                    // Add the text view to the parent layout
                    if (tag.tagName.isEmpty()) continue
                    liner_tag_item.findViewById<TextView>(R.id.filterTagName).text = tag.tagName
                    // Without a listener the close icon gets no click handler, since that handler
                    // reads mDeleteListener, which would throw while it is unset.
                    if (tagDeleteListener != null) {
                        liner_tag_item.findViewById<ImageView>(R.id.filterTagClose)
                            .setOnClickListener(
                                CustInfoActionClickListener(
                                    this,
                                    tag, position, 7
                                )
                            )
                    }
                    liner_tag_item.findViewById<TextView>(R.id.filterTagName)
                        .setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
                    liner_tag_item.findViewById<ImageView>(R.id.filterTagClose).setColorFilter(
                        ContextCompat.getColor(context, R.color.colorSteel)
                    )

                    val params =
                        LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    params.setMargins(0, 0, 4.toPx(), 0)
                    addView(liner_tag_item, params)

                }
            }
        } else {
            visibility = View.GONE
        }

    }

    /**
     * Returns the live backing list, so later adds and removes show up in it.
     */
    fun getTags(): List<Tag> {
        return tags
    }

    /**
     * Clears the list and the children without calling refreshViews, so visibility stays as it was
     * last set.
     */
    fun removeAll() {
        tags.clear()
        removeAllViews()
    }

    /**
     * Callback for a type-2 tag's close icon; it receives the tag and its list position as of the
     * moment the views were built.
     */
    interface OnTagDeleteListener {
        fun onTagDeleted(tagView: LinearTagView, tag: Tag, position: Int)
    }
}
