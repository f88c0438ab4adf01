/*
 * Handles a tap on a review tag in the hotel details fragment. It reads the tag's index from the
 * clicked view's tag, sends a review-tag analytics event with that tag's name and sentiment, and
 * then opens RedHotelReviewsActivity with a slide transition.
 */
package `in`.redbus.android.hotel.details

import android.content.Intent
import android.view.View

import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.hotel.data.HotelDataStore
import `in`.redbus.android.hotel.model.HotelReviewTag
import `in`.redbus.android.hotel.model.HotelReviewTagsAndRatings

import io.evdezo.pebbletracesdk.EvdezoCrashReporter
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint

@EvdezoInclude
internal class ReviewTagClickListener(
        private val tags: List<*>,
        private val entity: HotelReviewTagsAndRatings.GiDataEntity,
        private val fragment: RedHotelDetailsFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val evdezoPatch = EvdezoCrashReporter.getPatch(ReviewTagClickListener::class.java,
                "onClick", *arrayOf<Class<*>>(View::class.java))
        if (evdezoPatch == null || evdezoPatch.callSuper()) {
            // A view with no tag gives null: the analytics event then falls back to index 0, while
            // the extra below becomes null. tags and entity.hotelReviewTagsList are read at the
            // same position, so they must stay in the same order.
            val tagPosition = v.tag as Int?
            RBAnalyticsEventDispatcher.getInstance().getHotelDetailScreenEvents().sendReviewTagClickEvent((tags[tagPosition ?: 0] as HotelReviewTag).name, (tags[tagPosition
                    ?: 0] as HotelReviewTag).sentiment)
            val intent = Intent(fragment.activity, RedHotelReviewsActivity::class.java)

            // The hotel id comes from the shared HotelDataStore singleton, not from this
            // listener's fields. The tag id travels under the bundle_updated_total_payable key as
            // it stands.
            intent.putExtra("bundle_hotel_id", HotelDataStore.getInstance().hotelInputData.hotelId)
            intent.putExtra("bundle_updated_total_payable", tagPosition?.let { entity.hotelReviewTagsList[it].id })
            fragment.startActivity(intent)
            // This call comes right after startActivity so that the platform applies these
            // animations to that transition.
            fragment.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        } else {
            evdezoPatch.apply(PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(evdezoPatch.classForPatch).setMethod(evdezoPatch.methodForPatch)
                    .setTarget(this).setArguments(arrayOf<Any>(v))
                    .toPatchJoinPoint())
        }
    }
}
