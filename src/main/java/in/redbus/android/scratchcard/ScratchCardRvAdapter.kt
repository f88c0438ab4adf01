/*
 * Binds scratch cards to RecyclerView rows, loading each card's mask image with a default drawable
 * shown while loading and on error. Only active or scratched cards get a click handler, reporting
 * mode 0; expired or inactive cards with a scratchableDate show that date instead. context is
 * captured in onCreateViewHolder, which RecyclerView calls before any onBindViewHolder that needs
 * it.
 */
package `in`.redbus.android.scratchcard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.scratchcard.ScratchCardData
import `in`.redbus.android.scratchcard.views.ScratchCardClickListner
import java.util.ArrayList

class ScratchCardRvAdapter(val scratchCardList: ArrayList<ScratchCardData>, val listener: ScratchCardClickListner) : RecyclerView.Adapter<ScratchCardViewHolder>() {

	val SCRATCHCARD_ACTIVE = 1
	val SCRATCHCARD_SCRATCHED = 2//user scratched the scratch card
	val SCRATCHCARD_EXPIRED = 3
	val SCRATCHCARD_INACTIVE = 4
	/**
	 * Set on each onCreateViewHolder; reading it before the first holder exists throws.
	 */
	lateinit var context: Context

	override fun onBindViewHolder(holder: ScratchCardViewHolder, position: Int) {
		val item = scratchCardList[position]
		Picasso.with(context).load(item.maskImage)
				.fit()
				.error(AppCompatResources.getDrawable(App.getContext(), R.drawable.ic_default_scratch_card))
				.placeholder(AppCompatResources.getDrawable(App.getContext(), R.drawable.ic_default_scratch_card))
				.into(holder.maskImageView)

		if (item.scratchState == SCRATCHCARD_ACTIVE || item.scratchState == SCRATCHCARD_SCRATCHED) {
			// Uses the same position-as-text transition name as the pager adapter.
			ViewCompat.setTransitionName(holder.maskImageView, position.toString())
			// The click reads the list entry at click time, so a card replaced in the list after
			// binding is what gets passed.
			holder.maskImageView.setOnClickListener { listener.onScratchCardClicked(position, scratchCardList[position], holder.maskImageView, 0) }
		} else {
			// Cleared explicitly because recycled holders would otherwise keep a listener from an
			// earlier binding.
			holder.maskImageView.setOnClickListener(null)
		}
		// The date text appears only for expired or inactive cards whose date is non-null;
		// otherwise it is hidden so a recycled row does not show an old date.
		if ((item.scratchState == SCRATCHCARD_EXPIRED || item.scratchState == SCRATCHCARD_INACTIVE) && null != item.scratchableDate) {
			holder.maskImageView.setOnClickListener(null)
			holder.tvScratchableOn.text = item.scratchableDate
			holder.tvScratchableOn.visibility = View.VISIBLE
		} else {
            holder.tvScratchableOn.visibility = View.GONE
        }
	}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScratchCardViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_scratch_card_itemview, parent, false)
		context = parent.context
		return ScratchCardViewHolder(view)
	}

	override fun getItemCount(): Int {
		return scratchCardList.size
	}

}
