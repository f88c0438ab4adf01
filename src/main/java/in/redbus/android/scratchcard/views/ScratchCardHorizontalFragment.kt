/*
 * Shows the scratch cards passed in through the arguments as a horizontal pager, with an "n of
 * total" label and left/right arrow buttons. onCreateView inflates the binding, onViewCreated
 * wires the pager, adapter and listeners, and onDestroyView clears the binding, so the binding!!
 * calls only hold between those two. This fragment is handed to the pager adapter as its
 * ScratchCardClickListner. A card tap first loads the reveal image with Picasso, and only once it
 * loads is the activity content replaced by a detail fragment targeted back at this one. Status
 * updates come back through onScratchCardStatusUpdated.
 */
package `in`.redbus.android.scratchcard.views

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.ViewPager
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.data.objects.scratchcard.ScratchCardData
import `in`.redbus.android.databinding.FragmentScratchCardHorizontalBinding
import `in`.redbus.android.scratchcard.ScratchCardPagerAdapter
import `in`.redbus.android.util.Utils

class ScratchCardHorizontalFragment : Fragment(), ViewPager.OnPageChangeListener, ScratchCardClickListner,
    ScratchCardDetailFragment.ScratchCardStatusUpdateListener, View.OnClickListener {

    companion object{
        /**
         * Stores the list under "scratch_card_list", the same key that onViewCreated and
         * onScratchCardStatusUpdated read back.
         */
        fun newInstance(scratchCardList: ArrayList<ScratchCardData>): ScratchCardHorizontalFragment {
            val args : Bundle = Bundle()
            args.putParcelableArrayList("scratch_card_list", scratchCardList)
            val fragment = ScratchCardHorizontalFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment must be built through newInstance; without that list in the arguments, the
        // !! throws a NullPointerException.
        val scratchCardList=arguments?.getParcelableArrayList<ScratchCardData>("scratch_card_list")!!
        if (scratchCardList.isNotEmpty()) {
            // Turning off clipping, with 52dp of left padding and 16dp of right padding, lets the
            // neighbouring cards show at the pager's edges.
            binding!!.pagerScratchCard.clipToPadding = false
            binding!!.pagerScratchCard.setPadding(Utils.dpToPx(52, activity), 0, Utils.dpToPx(16, activity), 0)
            binding!!.pagerScratchCard.addOnPageChangeListener(this)
            binding!!.pagerScratchCard.adapter = ScratchCardPagerAdapter(scratchCardList, this)
            // The label starts at page 0, and the pager stays there if no card matches in the loop
            // below.
            showPageIndex(0)

            // Move to the first card whose scratch state is 2
            for (index in 0 until scratchCardList.size) {
                // Example: with states [1, 2, 2] the pager moves to index 1 and shows "2 of 3";
                // the break keeps the first match.
                if (scratchCardList[index].scratchState == 2) {
                    binding!!.pagerScratchCard.setCurrentItem(index, true)
                    showPageIndex(index)
                    break
                }
            }
            // The analytics event depends only on the current page. A match at index 0, or no
            // match, sends the without-scratch event, and a match further on sends the
            // with-scratch event.
            if(binding!!.pagerScratchCard.getCurrentItem() > 0)
                RBAnalyticsEventDispatcher.getInstance().myRewardsScreenEvents.sendMyRewardWithScratch()
            else
                RBAnalyticsEventDispatcher.getInstance().myRewardsScreenEvents.sendMyRewardWithoutScratch()
        }
        // The arrows get their listener even for an empty list; onClick tells them apart by view
        // id.
        binding!!.imgLeftArrow.setOnClickListener(this)
        binding!!.imgRightArrow.setOnClickListener(this)
    }
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding : FragmentScratchCardHorizontalBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentScratchCardHorizontalBinding.inflate(inflater, container, false);
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here releases the destroyed views, and the null makes
        // onScratchCardStatusUpdated fall back to the arguments.
        binding = null
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Both swipes and arrow taps change the selected page, so updating the label here keeps it in
     * step with both.
     */
    override fun onPageSelected(position: Int) {
        showPageIndex(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Replaced on every tap, so only the latest reveal load is kept reachable.
     */
    private var revealTarget: Target? = null

    override fun onScratchCardClicked(position: Int, scratchCardData: ScratchCardData, scratchCardView: ImageView, pageIndex: Int) {
        // The image is resized to 264x264 px before the detail screen opens. On failure only the
        // toast shows and no detail screen opens.
        Picasso.with(context).load(scratchCardData.revealImage).noFade().centerInside()
                .resize(264, 264)
                .into(object : Target {   // (held in revealTarget: Picasso keeps only a weak reference to a Target)
                    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                        showScratchCardDetailFragment(scratchCardView, scratchCardData, position, pageIndex)
                    }

                    override fun onBitmapFailed(errorDrawable: Drawable?) {
                        Toast.makeText(App.getContext(), App.getContext().getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show()
                    }

                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

                    }
                }.also { revealTarget = it })
    }

    private fun showScratchCardDetailFragment(scratchCardView: ImageView, scratchCardData: ScratchCardData, position: Int, pageIndex: Int) {
        // The detail fragment replaces the whole android.R.id.content and goes onto the back
        // stack, so Back returns here. If the activity is null, the transaction is null and
        // nothing happens.
        val fragment = ScratchCardDetailFragment.newInstance(scratchCardData, position, pageIndex)
        val transaction: FragmentTransaction? = activity?.supportFragmentManager?.beginTransaction()
        transaction?.replace(android.R.id.content, fragment)
        fragment.setTargetFragment(this, 100)
        transaction?.addToBackStack("javaClass")
        transaction?.commitAllowingStateLoss()
    }

    override fun onScratchCardStatusUpdated(scratchCardUpdatedData: ScratchCardData, position: Int) {
        // The nullable cast yields null once the view is destroyed, because the binding is then
        // null.
        val adapter = binding?.pagerScratchCard?.adapter as ScratchCardPagerAdapter?
        if (adapter != null)
            // When there is no adapter, the else branch writes into the argument list instead, so
            // the next onViewCreated builds its adapter with the updated card.
            adapter.updateScratchCard(scratchCardUpdatedData, position)
        else
            arguments?.getParcelableArrayList<ScratchCardData>("scratch_card_list")?.set(position, scratchCardUpdatedData)
    }


    fun showPageIndex(i: Int) {
        // Example: i = 0 with 5 cards gives "1 of 5".
        binding!!.textScratchCardCurrentIndex.text = ((i + 1).toString() + " of " + binding!!.pagerScratchCard.adapter?.getCount())
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imgLeftArrow -> {
                val currentIndex=binding!!.pagerScratchCard.currentItem
                // The left arrow does nothing on the first page.
                if(currentIndex > 0){
                    binding!!.pagerScratchCard.setCurrentItem(currentIndex-1, true)
                }
            }
            R.id.imgRightArrow -> {
                val currentIndex=binding!!.pagerScratchCard.currentItem
                // If there is no adapter, the bound becomes -1 and the comparison fails, so the
                // pager does not move.
                if(currentIndex < (binding!!.pagerScratchCard.adapter?.getCount() ?: -1)){
                    binding!!.pagerScratchCard.setCurrentItem(currentIndex+1, true)
                }
            }
        }
    }
}
