package `in`.redbus.android.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.Tag

/**
 * Flexbox that rebuilds one chip per tag. Type 1 tags get a feedback chip with a percentage, type
 * 2 a filter chip with a close icon. Other types are not drawn.
 */
class TagView : FlexboxLayout {
    /**
     * List of tags.
     */
    private val tags: MutableList<Tag>

    /**
     * Callback for tag deletion.
     */
    private var tagDeleteListener: OnTagDeleteListener? = null
    // Read by the merged click listener (CustInfoActionClickListener), which is set only while a listener exists.
    internal val mDeleteListener: OnTagDeleteListener get() = tagDeleteListener!!

    /**
     * Default constructor.
     *
     * @param context the context
     */
    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // Every constructor chains to this one, so tags is always set before use.
        tags = ArrayList()
        flexWrap = FlexWrap.WRAP
    }

    /**
     * Remove a tag from collection of tags.
     *
     * @param position the position of the tag.
     */
    fun remove(position: Int) {
        // Positions past the end are ignored, but a negative position makes removeAt throw.
        if (position < tags.size) {
            tags.removeAt(position)
            renderTags()
        }
    }

    /**
     * Remove a tag from collection of tags.
     *
     * @param tag the tag.
     */
    fun remove(tag: Tag) {
        // Removes by equality and re-renders even when nothing matched.
        tags.remove(tag)
        renderTags()
    }

    /**
     * Add a tag.
     *
     * @param tag the tag
     */
    fun addTag(tag: Tag) {
        tags.add(tag)
        renderTags()
    }

    /**
     * Add a collection of tags.
     *
     * @param newTags the collection of tags
     */
    fun addTags(newTags: List<Tag>) {
        // Replaces the whole collection rather than appending to it.
        tags.clear()
        for (tag in newTags) {
            tags.add(tag)
        }
        renderTags()
    }

    /**
     * Returns the collection of tags.
     *
     * @return the collection of tags.
     */
    fun getTags(): List<Tag> {
        // This is the backing list itself, so later adds and removes show through it.
        return tags
    }

    /**
     * Display a collection of chips.
     * This method should be called when tags are added or removed.
     */
    fun renderTags() {
        // Chips are rebuilt from scratch, so ids and callback positions always match the current
        // list indices.
        removeAllViews()
        if (tags.size > 0) {
            visibility = VISIBLE
            for ((i, tag) in tags.withIndex()) {
                if (tag.tagType == 1) {
                    val tvChip = LayoutInflater.from(context).inflate(
                        R.layout.rest_stop_feedback_item,
                        null,
                        false
                    )
                    tvChip.id = i
                    // Tags with empty names are not drawn but still use up an index, which keeps
                    // positions aligned with the list.
                    val isEmptyTag = tag.tagName.length == 0
                    if (!isEmptyTag) {
                        (tvChip.findViewById<View>(R.id.tv_rs_factor) as TextView).text = tag
                            .tagName
                        (tvChip.findViewById<View>(R.id.tv_user_percentage) as TextView).text =
                            tag.percentage
                                .toString() + " % "
                        tvChip.setBackgroundResource(tag.background)
                        val params = FlexboxLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // Margins are raw pixels, not dp.
                        params.setMargins(15, 0, 0, 15)
                        addView(tvChip, params)
                    }
                }else if (tag.tagType == 2) {
                    val tvChip = LayoutInflater.from(context).inflate(
                        R.layout.filters_tagview,
                        null,
                        false
                    )
                    tvChip.id = i
                    val isEmptyTag = tag.tagName.length == 0
                    if (!isEmptyTag) {
                        (tvChip.findViewById<View>(R.id.filterTagName) as TextView).text = tag
                            .tagName
                        // The listener is checked at render time. If it is set after rendering,
                        // close icons do nothing until the next render.
                        if (tagDeleteListener != null) {
                            var deleteView = tvChip.findViewById<View>(R.id.filterTagClose) as ImageView
                            deleteView.setOnClickListener {
                                // The tag is not removed here. The listener must call remove
                                // itself.
                                tagDeleteListener?.onTagDeleted(this, tag, i)
                            }
                        }

                        val params = FlexboxLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        params.setMargins(15, 0, 0, 15)
                        addView(tvChip, params)
                    }
                }
            }
        } else {
            // An empty list hides the whole view.
            visibility = GONE
        }
    }

    /**
     * Remove all tags.
     */
    fun removeAll() {
        // Unlike renderTags on an empty list, this leaves visibility unchanged, so the view can
        // stay visible with no chips.
        tags.clear()
        removeAllViews()
    }

    /**
     * Set listener for tag deletion.
     *
     * @param deleteListener the delete listener
     */
    fun setOnTagDeleteListener(deleteListener: OnTagDeleteListener) {
        tagDeleteListener = deleteListener
    }

    /**
     * Interface for tag deletion listener.
     */
    interface OnTagDeleteListener {
        /**
         * Method is called when the user clicks on the delete icon.
         *
         * @param tagView the TagView.
         * @param tag the tag that has been deleted.
         * @param position the position of the tag.
         */
        fun onTagDeleted(tagView: TagView, tag: Tag, position: Int)
    }
}
