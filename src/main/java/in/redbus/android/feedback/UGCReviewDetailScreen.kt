/*
 * Activity that shows the review cards passed in its launching intent as a horizontal scrolling
 * list.
 */
package `in`.redbus.android.feedback

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import `in`.redbus.android.databinding.UgcReviewDetailScreenBinding
import com.lorralin.core.entities.ugc.tripFeedback.UgcReviewCardResponse
import `in`.redbus.android.root.TransactionalActivity

class UGCReviewDetailScreen : TransactionalActivity() {

    private lateinit var binding: UgcReviewDetailScreenBinding

    companion object {
        val REVIEW_LIST = "review_list"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UgcReviewDetailScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without the review list extra, the screen closes at once. The return stops onCreate from
        // continuing after finish.
        if (!intent.hasExtra(REVIEW_LIST)) {
            finish()
            return
        }
        // If the extra reads as null, the recycler gets no layout manager or adapter and stays
        // empty.
        intent.getParcelableArrayListExtra<UgcReviewCardResponse.Reviewdetail>(REVIEW_LIST)?.let {
            binding.reviewsWrittenRecycler.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            binding.reviewsWrittenRecycler.adapter = ReviewProfileCardAdapter(it, false)
        }
    }

}
