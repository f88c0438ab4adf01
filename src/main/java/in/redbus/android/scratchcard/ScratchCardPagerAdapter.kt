/*
 * Builds one ViewPager page per scratch card in the list, choosing the page's layout by the card's
 * scratchState code. instantiateItem inflates the page, shows or hides views, picks an image URL
 * (maskImage or revealImage) and a target ImageView, and wires clicks to the listener with a mode
 * argument of 0, 1 or 2. Each page's view is itself the key object, so destroyItem and
 * isViewFromObject work on that view directly. updateScratchCard replaces one entry in the shared
 * list, and because getItemPosition returns POSITION_NONE, every page is then rebuilt from the new
 * data.
 */
package `in`.redbus.android.scratchcard

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import androidx.viewpager.widget.PagerAdapter
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils
import com.squareup.picasso.Picasso
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.scratchcard.ScratchCardData
import `in`.redbus.android.scratchcard.views.ScratchCardClickListner
import java.util.ArrayList

class ScratchCardPagerAdapter(private val scratchCardList: ArrayList<ScratchCardData>, private val listener: ScratchCardClickListner) : PagerAdapter() {
	val clickListener: ScratchCardClickListner
		get() = listener
	/**
	 * State codes compared against item.scratchState; any other value falls to the else branch,
	 * which loads no image.
	 */
	private val scratchCardActive = 1
	private val scratchCardScratched = 2//user scratched the scratch card
	private val scratchCardExpired = 3
	private val scratchCardInactive = 4
	private val scratchCardRevealed = 5


	/**
	 * Works because instantiateItem returns the page view itself as the key object.
	 */
	override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
		container.removeView(`object` as View)
	}

	override fun instantiateItem(container: ViewGroup, position: Int): Any {
		val item = scratchCardList[position]
		// Inflated without attaching; the page is added to the container only after all views are
		// filled in.
		val view: View = ActivityDetailsUtils.inflateLayout(container, R.layout.item_horizontal_scratch_card, container, false)
		// Default image target; each known state reassigns it to imgScratchCardType or
		// imgScratchCardTypeBg, and the click lambdas read this variable when tapped, not when set
		// up.
		var imageView: ImageView = view.findViewById(R.id.imgScratchCardType)
		val image = when (item.scratchState) {
			// An active card shows its mask image with the click handler cleared, so tapping it
			// does nothing here.
			scratchCardActive -> {
				view.findViewById<RelativeLayout>(R.id.layoutLockedState).visibility = View.GONE
				view.findViewById<TextView>(R.id.textOfferCodeOrText).visibility = View.GONE
				view.findViewById<TextView>(R.id.textYouWonScratchCard).visibility = View.GONE
				imageView = view.findViewById(R.id.imgScratchCardType)
				imageView.visibility = View.VISIBLE
				imageView.setOnClickListener(null)

				item.maskImage
			}
			scratchCardScratched -> {
				view.findViewById<RelativeLayout>(R.id.layoutLockedState).visibility = View.GONE
				view.findViewById<TextView>(R.id.textOfferCodeOrText).visibility = View.GONE
				view.findViewById<TextView>(R.id.textYouWonScratchCard).visibility = View.GONE
				imageView = view.findViewById(R.id.imgScratchCardType)
				imageView.visibility = View.VISIBLE
				// The transition name is the page position as text, e.g. "3" for the fourth card,
				// passed along with imageView so the receiver can match a shared-element
				// transition.
				ViewCompat.setTransitionName(view.findViewById(R.id.imgScratchCardType), position.toString())
				imageView.setOnClickListener { listener.onScratchCardClicked(position, item, imageView, 0) }
				item.maskImage
			}
			// An expired card hides the foreground image and shows the locked layout with reward
			// texts; the reveal image goes into the background ImageView and taps on the locked
			// layout report mode 1.
			scratchCardExpired -> {
				view.findViewById<ImageView>(R.id.imgScratchCardType).visibility = View.GONE
				view.findViewById<RelativeLayout>(R.id.layoutLockedState).visibility = View.VISIBLE
				imageView = view.findViewById(R.id.imgScratchCardTypeBg)
				imageView.visibility = View.VISIBLE
				view.findViewById<TextView>(R.id.textYouWonScratchCard).visibility = View.VISIBLE
				view.findViewById<TextView>(R.id.textYouWonScratchCard).text = item.rewardMessage
				view.findViewById<TextView>(R.id.textAmount).text = item.rewardValue
				view.findViewById<TextView>(R.id.textOfferCodeOrText).visibility = View.VISIBLE
				view.findViewById<TextView>(R.id.textOfferCodeOrText).text = item.maskMessage
				view.findViewById<RelativeLayout>(R.id.layoutLockedState).setOnClickListener { listener.onScratchCardClicked(position, item, imageView, 1) }

				item.revealImage
			}
			// Same layout as expired, but the offer text shows item.code instead of maskMessage
			// and taps report mode 2.
			scratchCardInactive -> {
				view.findViewById<ImageView>(R.id.imgScratchCardType).visibility = View.GONE
				view.findViewById<TextView>(R.id.textOfferCodeOrText).visibility = View.VISIBLE
				view.findViewById<TextView>(R.id.textOfferCodeOrText).text = item.code
				view.findViewById<RelativeLayout>(R.id.layoutLockedState).visibility = View.VISIBLE
				imageView = view.findViewById(R.id.imgScratchCardTypeBg)
				view.findViewById<TextView>(R.id.textYouWonScratchCard).visibility = View.VISIBLE
				view.findViewById<TextView>(R.id.textYouWonScratchCard).text = item.rewardMessage
				imageView.visibility = View.VISIBLE
				view.findViewById<TextView>(R.id.textAmount).text = item.rewardValue
				view.findViewById<RelativeLayout>(R.id.layoutLockedState).setOnClickListener { listener.onScratchCardClicked(position, item, imageView, 2) }

				item.revealImage
			}
			// A revealed card hides the locked layout and clears its click handler;
			// textYouWonScratchCard is left as it was inflated.
			scratchCardRevealed -> {
				view.findViewById<RelativeLayout>(R.id.layoutLockedState).visibility = View.GONE
				view.findViewById<TextView>(R.id.textOfferCodeOrText).visibility = View.GONE
				view.findViewById<RelativeLayout>(R.id.layoutLockedState).setOnClickListener(null)
				imageView = view.findViewById(R.id.imgScratchCardType)
				imageView.visibility = View.VISIBLE
				item.maskImage
			}
			else -> {
				""
			}
		}
		// Null or blank URLs, including the else branch's empty string, skip loading, so imageView
		// keeps the layout's own content.
		if (!image.isNullOrBlank()) {
			try {
				// One vector drawable serves as both the loading placeholder and the error image;
				// any exception while starting the load is ignored so the page still gets its
				// texts.
				val placeholder: Drawable? = VectorDrawableCompat.create(container.context.resources, R.drawable.ic_default_scratch_card, null)
				Picasso.with(container.context).load(image)
						.fit().error(placeholder)
						.placeholder(placeholder)
						.into(imageView)
			} catch (e: Exception) {
			}
		}
		// The three message texts are set for every state, including unknown ones.
		view.findViewById<TextView>(R.id.textScratchCardMsg).text = item.scratchCardMessage
		view.findViewById<TextView>(R.id.textScratchCardSubMsg).text = item.scratchCardSubMessage
		view.findViewById<TextView>(R.id.textScratchCardSubMsgTwo).text = item.scratchCardSubMessageTwo
		container.addView(view)

		return view
	}

	override fun getCount(): Int {
		return scratchCardList.size
	}

	override fun isViewFromObject(view: View, `object`: Any): Boolean {
		// Identity check that pairs with the view returned from instantiateItem.
		return (view == `object`)
	}

	override fun getPageWidth(position: Int): Float {
		// Each page takes 90% of the pager width, leaving part of the next page in view.
		return 0.9f
	}

	override fun getItemPosition(`object`: Any): Int {
		// Reporting every page as gone makes notifyDataSetChanged destroy and re-create all pages,
		// so a replaced card's new state is shown.
		return POSITION_NONE
	}

	fun updateScratchCard(scratchCardData: ScratchCardData, position: Int) {
		// Positions at or past the list size are ignored; the replacement changes the list object
		// passed to the constructor.
		if (scratchCardList.isNotEmpty() && position < scratchCardList.size) {
			scratchCardList[position]=scratchCardData
			this.notifyDataSetChanged()

		}
	}
}
