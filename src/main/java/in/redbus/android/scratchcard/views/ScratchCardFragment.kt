/*
 * Shows the scratch cards passed in through the fragment arguments as a two-column grid, or an
 * empty-state message when the list is empty. Tapping a card first loads its reveal image with
 * Picasso, and only when that bitmap arrives does it open ScratchCardDetailFragment over the whole
 * content area, with the tapped card as a shared element. A result with SCRATCH_CARD_REQUEST_CODE
 * that carries a position and a card overwrites that list entry and refreshes that one grid cell.
 * The binding exists only between onCreateView and onDestroyView.
 */
package `in`.redbus.android.scratchcard.views

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.utils.data.MemCache
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.data.objects.scratchcard.ScratchCardData
import `in`.redbus.android.databinding.FragmentScratchCardBinding
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.scratchcard.ScratchCardRvAdapter
import `in`.redbus.android.util.AuthUtils
import java.util.ArrayList

class ScratchCardFragment : Fragment(), ScratchCardClickListner, View.OnClickListener {

    lateinit var scratchCardRvAdapter: ScratchCardRvAdapter
    lateinit var scratchCardList: ArrayList<ScratchCardData>
    lateinit var scratchCard: ScratchCardData
    private var binding: FragmentScratchCardBinding? = null
    /**
     * Starts as RecyclerView.NO_POSITION (-1), which onActivityResult treats as no card to update.
     */
    var cardPosition = RecyclerView.NO_POSITION
    // Picasso keeps only a weak reference to a Target, so the reveal load's target is held here.
    private var revealTarget: Target? = null

    companion object {
        const val SCRATCH_CARD_LIST = "scratch_card_list"
        const val SCRATCH_CARD = "scratch_card"
        const val CARD_POSITION = "card_position"
        const val SCRATCH_CARD_REQUEST_CODE = 100

        @JvmStatic
        fun newInstance(scratchCardList: ArrayList<ScratchCardData>) = ScratchCardFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(SCRATCH_CARD_LIST, scratchCardList)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentScratchCardBinding.inflate(inflater, container, false)
        return  binding!!.root
    }

    /**
     * After this, binding is null, so every binding!! access must happen before onDestroyView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if there are no arguments or the key is absent.
        scratchCardList = arguments?.getParcelableArrayList(SCRATCH_CARD_LIST)!!

        binding!!.tvScratchCardTitle.background = AppCompatResources.getDrawable(
            binding!!.tvScratchCardTitle.context,
            R.drawable.ic_scratch_card_title_background
        )

        // An empty list picks the message by sign-in state: signed-in users see the no-cards text
        // and signed-out users see the login prompt. The adapter is still attached afterwards, but
        // showEmptyState has already hidden the grid.
        if (scratchCardList.isEmpty() && AuthUtils.isUserSignedIn()) {
            showEmptyState(getString(R.string.no_scratch_cards))
        } else if (scratchCardList.isEmpty() && !AuthUtils.isUserSignedIn()) {
            showEmptyState(getString(R.string.login_scratch_card))
        }

        scratchCardRvAdapter = ScratchCardRvAdapter(scratchCardList, this)
        binding!!.rvScratchCard.apply {
            // A span count of 2 places two cards in each row.
            layoutManager = GridLayoutManager(view.context, 2, RecyclerView.VERTICAL, false)
            adapter = scratchCardRvAdapter
            isNestedScrollingEnabled = false
        }

        val webView = binding!!.termCondition.scratchCardWebview
        // Setting a WebViewClient keeps link loads inside this WebView instead of handing them to
        // another app. Its empty callbacks add no further behaviour.
        webView.loadUrl(MemCache.getURLConfig().scratchCardTandCUrl)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
            }

            override fun onPageStarted(
                view: WebView?,
                url: String?,
                favicon: Bitmap?
            ) {
            }
        }
        binding!!.bookNowText.setOnClickListener(this@ScratchCardFragment)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.book_now_text) {
            Navigator.navigateToHomeScreen(binding!!.bookNowText.context, false)
            RBAnalyticsEventDispatcher.getInstance().scratchCardEvents.sendScratchCardBookNowClicked()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The list is updated only when the result is OK, the request code matches, and both
        // extras are present. The !! on the card extra throws if that extra is null.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && requestCode == SCRATCH_CARD_REQUEST_CODE) {
                if (data.hasExtra(CARD_POSITION) && data.hasExtra(SCRATCH_CARD)) {
                    cardPosition = data.getIntExtra(CARD_POSITION, RecyclerView.NO_POSITION)
                    scratchCard = data.getParcelableExtra(SCRATCH_CARD)!!
                    if (cardPosition != RecyclerView.NO_POSITION && ::scratchCard.isInitialized) {
                        // For example, cardPosition 3 replaces scratchCardList[3] and rebinds only
                        // cell 3. A position outside the list's bounds throws here.
                        scratchCardList[cardPosition] = scratchCard
                        scratchCardRvAdapter.notifyItemChanged(cardPosition)
                    }
                }
            }
        }
    }

    override fun onScratchCardClicked(
        position: Int,
        scratchCardData: ScratchCardData,
        scratchCardView: ImageView,
        cardPosition: Int
    ) {
        // Navigation waits for this load. The image is scaled to fit within 264 by 264 pixels, and
        // the Target is kept in revealTarget so that it stays strongly referenced while the load
        // runs.
        Picasso.with(context)
            .load(scratchCardData.revealImage)
            .noFade()
            .centerInside()
            .resize(264, 264)
            .into(object : Target {
                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    // Falls back to the adapter position as text, so position 2 gives the name
                    // "2".
                    val transitionName =
                        ViewCompat.getTransitionName(scratchCardView) ?: position.toString()
                    val fragment: Fragment =
                        ScratchCardDetailFragment.newInstance(scratchCardData, position, cardPosition)
                    // If the fragment has no activity, every safe call below is skipped and
                    // nothing opens.
                    val transaction = activity?.supportFragmentManager?.beginTransaction()
                    transaction?.addSharedElement(scratchCardView, transitionName)
                    // android.R.id.content is the activity's whole content area, so the detail
                    // screen covers this fragment. The back stack entry lets Back return to the
                    // grid.
                    transaction?.replace(android.R.id.content, fragment)
                    // Sets this fragment and code 100 as the target, which is how updated cards
                    // reach onActivityResult.
                    fragment.setTargetFragment(this@ScratchCardFragment, SCRATCH_CARD_REQUEST_CODE)
                    transaction?.addToBackStack("javaClass")
                    // The bitmap callback can arrive after the activity has saved its state. A
                    // plain commit would throw in that case, while this one commits anyway at the
                    // cost of possibly losing the transaction on restore.
                    transaction?.commitAllowingStateLoss()
                }

                override fun onBitmapFailed(errorDrawable: Drawable?) {
                    // Uses the application context rather than the fragment's, so the toast can
                    // still be shown if the fragment has been detached.
                    Toast.makeText(
                        App.getContext(), App.getContext().getString(R.string.oops_something_went_wrong),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }.also { revealTarget = it })
    }

    /**
     * Hides the grid and the title and shows the message view in their place. It reaches the
     * binding with !!, so it must run while the view exists.
     */
    private fun showEmptyState(text: String) {
        binding!!.rvScratchCard.visibility = View.GONE
        binding!!.tvScratchCardTitle.visibility = View.GONE
        binding!!.tvNoScratchCard.visibility = View.VISIBLE
        binding!!.tvNoScratchCard.text = text
    }
}
