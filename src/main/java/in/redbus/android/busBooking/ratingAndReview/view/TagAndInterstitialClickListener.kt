/*
 * Handles clicks on tag rows of rating and review screens and on search-page interstitial cards,
 * with behaviour fixed by the type set in the constructor used. For types 0 to 2 the clicked view
 * carries the tags to show as a List<VRatingTag> in its tag; the view is removed from its tag
 * layout and one inflated tag view per list entry is appended in list order. Types 0 and 1 then
 * send an analytics event. Any other type forwards the card action and row to the holder's click
 * listener.
 */
package `in`.redbus.android.busBooking.ratingAndReview.view

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VRatingTag
import `in`.redbus.android.busBooking.searchv3.view.viewholder.InterstitialViewHolder
import `in`.redbus.android.databinding.FeedbackDisplayTagGreenBinding
import `in`.redbus.android.databinding.FeedbackDisplayTagRedBinding
import `in`.redbus.android.databinding.SubRatingTagsBinding
import `in`.redbus.android.util.FlowLayout

class TagAndInterstitialClickListener:View.OnClickListener{

    /**
     * Holds a View for type 0 or a SubRatingTagsBinding for type 1; onClick casts it without
     * checking, so a value that does not match type throws ClassCastException.
     */
    private var tagHolder: Any? = null
    private var inflater: LayoutInflater? = null
    /**
     * In types 0 and 1 only true appends the taggedByUsers count to the tag text; null and false
     * leave the text alone.
     */
    private var showTaggedByUsers :Boolean?= null
    /**
     * Chooses the green or red tag layout in types 0 to 2; in the interstitial branch it instead
     * requests the delayed onInterstitialDisplayed callback.
     */
    private var greenTag : Boolean = false
    private var type = 0
    private var binding: SubRatingTagsBinding? = null
    /**
     * Replaced by each tag inflated in type 2, so after a click only the last inflated binding is
     * kept here.
     */
    private var binding_red : FeedbackDisplayTagRedBinding? = null
    private var binding_green : FeedbackDisplayTagGreenBinding? = null
    private var holder: InterstitialViewHolder? = null
    private var action: SearchInterstitialAndOverlayResponse.InterstitialCard.Action? = null
    /**
     * Passed unchanged to onInterstitialCardClicked and may be null.
     */
    private var row : String? = null

    /**
     * Type = 0 for Review Display (tagHolder is a View),
     * Type = 1 for Rating Display (tagHolder is a SubRatingTagsBinding)
     * */
    constructor(tagHolder: Any, inflater: LayoutInflater, greenTag: Boolean, showTaggedByUsers: Boolean?, _type:Int) {
        this.tagHolder = tagHolder
        this.inflater = inflater
        this.greenTag = greenTag
        this.showTaggedByUsers = showTaggedByUsers
        this.type = _type
    }

    /**
     * Type = 2, the given red/green tag bindings are replaced by a new one for each hidden tag
     * */
    constructor(binding: SubRatingTagsBinding,greenTag: Boolean,binding_red: FeedbackDisplayTagRedBinding,binding_green: FeedbackDisplayTagGreenBinding){
        this.binding = binding
        this.binding_red = binding_red
        this.binding_green = binding_green
        this.greenTag = greenTag
        this.type = 2
    }

    /**
     * Type = 3 for Search Page
     * */
    constructor(holder: InterstitialViewHolder,action: SearchInterstitialAndOverlayResponse.InterstitialCard.Action,row: String?,greenTag: Boolean){
        this.holder = holder
        this.action = action
        this.row = row
        this.greenTag = greenTag
        this.type = 3
    }


    override fun onClick(v: View?){
        when(type){
            0-> {
                val view = tagHolder as View
                // Unchecked cast: a null tag throws on the !!, and a tag that is not a list throws
                // ClassCastException.
                val tags = v!!.tag as List<VRatingTag>
                (view.findViewById<View>(R.id.tag_layout) as FlowLayout).removeView(v)
                // Example: tag text "Clean" with taggedByUsers 12 and showTaggedByUsers true reads
                // "Clean - 12", and the TextView's tag holds the tagId.
                for (tag in tags) {
                    // Inflating with a null parent means the layout root's layout_ attributes are
                    // not applied when the view is added.
                    val View = inflater!!.inflate(if (greenTag) R.layout.feedback_display_tag_green else R.layout.feedback_display_tag_red, null)
                    (View.findViewById<View>(R.id.textTag) as TextView).text =
                        tag.tagText + if (showTaggedByUsers == true) " - " + tag.taggedByUsers else ""
                    (View.findViewById<View>(R.id.textTag) as TextView).tag = tag.tagId
                    (view.findViewById<View>(R.id.tag_layout) as FlowLayout).addView(View)
                }
                // The event is sent only after all tags are added.
                RBAnalyticsEventDispatcher.getInstance().getRatingReviewDisplayEvents().sendMoreTagsEvent()
            }
            1->{
                val binding = tagHolder as SubRatingTagsBinding
                val tags = v!!.tag as List<VRatingTag>
                // Same steps as type 0, but the layout comes from the binding and a rating-tag
                // event is sent.
                binding.tagLayout.removeView(v)
                for (tag in tags) {
                    val View = inflater!!.inflate(if (greenTag) R.layout.feedback_display_tag_green else R.layout.feedback_display_tag_red, null)
                    (View.findViewById<View>(R.id.textTag) as TextView).text =
                        tag.tagText + if (showTaggedByUsers == true) " - " + tag.taggedByUsers else ""
                    (View.findViewById<View>(R.id.textTag) as TextView).tag = tag.tagId
                    binding.tagLayout.addView(View)
                }
                RBAnalyticsEventDispatcher.getInstance().getRatingReviewDisplayEvents().sendMoreRatingTagsEvent()
            }
            2-> {
                // Type 2 inflates a new red or green view for each tag and appends it, so every
                // hidden tag is shown. The count is always appended.
                val tags = v!!.tag as List<VRatingTag>
                // binding is set only by the type 2 constructor, so the !! relies on that
                // constructor having been used.
                binding!!.tagLayout.removeView(v)
                for (tag in tags) {
                    if(!greenTag) {
                        // Inflation uses the clicked view's context rather than the stored
                        // inflater, which this constructor never sets.
                        binding_red = FeedbackDisplayTagRedBinding.inflate(LayoutInflater.from(v.context), null, false)
                        binding_red!!.textTag.text = tag.tagText + " - " + tag.taggedByUsers
                        binding_red!!.textTag.tag = tag.tagId
                        if (binding!!.tagLayout.indexOfChild(binding_red!!.root) != -1)
                            binding!!.tagLayout.removeView(binding_red!!.root)
                        binding!!.tagLayout.addView(binding_red!!.root)
                    }else{
                        binding_green = FeedbackDisplayTagGreenBinding.inflate(LayoutInflater.from(v.context), null, false)
                        binding_green!!.textTag.text = tag.tagText + " - " + tag.taggedByUsers
                        binding_green!!.textTag.tag = tag.tagId
                        if (binding!!.tagLayout.indexOfChild(binding_green!!.root) != -1)
                            binding!!.tagLayout.removeView(binding_green!!.root)
                        binding!!.tagLayout.addView(binding_green!!.root)
                    }
                }
            }
            else -> {
                // The card click is reported first, and the display callback follows only when
                // greenTag is true.
                holder!!.clickListener!!.onInterstitialCardClicked(action!!, row)
                if (greenTag) {
                    // A Handler built with no Looper uses the calling thread's looper; as onClick
                    // runs on the main thread, the callback is posted there 50 ms later.
                    val h = Handler()
                    h.postDelayed({
                        // holder and its listener are read again when the delay ends, not captured
                        // at click time.
                        holder!!.clickListener!!.onInterstitialDisplayed()
                    }, 50)
                }
            }
        }
    }
}
