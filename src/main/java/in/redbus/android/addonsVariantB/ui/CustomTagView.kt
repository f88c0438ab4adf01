/*
 * Shows a wrapping set of tag chips, each inflated from the custom tag layout, built from either
 * icon/text tag details or plain strings. Each add method replaces its own stored list and then
 * rebuilds, so all children are recreated on every call. The two lists are kept apart, so plain
 * text tags stay hidden while any icon/text tags are stored.
 */
package `in`.redbus.android.addonsVariantB.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred

import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.lorralin.core.entities.common.custinfo.TextIconTagDetails

import `in`.redbus.android.R
import `in`.redbus.android.databinding.CustomTagViewBinding

@StabilityInferred(parameters = 0)
class CustomTagView(context: Context, attrs: AttributeSet?, defStyle: Int) : FlexboxLayout(context, attrs, defStyle) {
  /**
   * Stored lists that rebuildTags reads; each one keeps its content until its own add method is
   * called again.
   */
  private val iconTextTags = arrayListOf<TextIconTagDetails>()
    private val textTags = arrayListOf<String>()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        // Wrapping lets tags flow onto new lines instead of running past one row.
        flexWrap = FlexWrap.WRAP
    }

    fun addIconTextTags(tags: List<TextIconTagDetails>){
        // Clearing first makes this a replace, not an append; passing an empty list lets plain
        // text tags show again.
        iconTextTags.clear()
        for (tag in tags){
            iconTextTags.add(tag)

        }
        rebuildTags()
    }
    fun addTextTags(tags: List<String>){
        textTags.clear()
        for (tag in tags){
            textTags.add(tag)

        }
        rebuildTags()
    }

    // Icon/text tags take precedence over plain text tags; the view is hidden when both are empty.
    fun rebuildTags(){
        // Removing every child first keeps repeated rebuilds from duplicating tags.
        removeAllViews()
        if(iconTextTags.size>0) {
            visibility = View.VISIBLE
            var index = 0
            for (tag in iconTextTags) {
                val binding = CustomTagViewBinding.inflate(LayoutInflater.from(context))
                LayoutInflater.from(context).inflate(R.layout.custom_tag_view, null, false)
                // Ids follow the position in the source list and still advance past skipped
                // entries, so tags "A", "", "B" get ids 0 and 2.
                binding.root.id = index

                // Tags with null or empty text get no view, yet the view stays visible even if
                // every tag is skipped.
                if (!tag.text.isNullOrEmpty()) {
                    binding.textView.text = tag.text
                    var lp = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // Margins are in pixels: 10 above each tag and 30 to its right, spacing tags
                    // apart.
                    lp.setMargins(0, 10, 30, 0)
                    addView(binding.root, lp)
                }
                index++
            }
        } else{
            if(textTags.size>0) {
                visibility = View.VISIBLE
                var index = 0
                for (tag in textTags) {
                    val binding = CustomTagViewBinding.inflate(LayoutInflater.from(context))
                    LayoutInflater.from(context).inflate(R.layout.custom_tag_view, null, false)
                    binding.root.id = index

                    if (tag.isNotEmpty()) {
                        binding.textView.text = tag
                        var lp = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        lp.setMargins(0, 10, 30, 0)
                        addView(binding.root, lp)
                    }
                    index++
                }
            } else{
                visibility = View.GONE
            }
        }
    }
}
