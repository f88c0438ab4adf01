/*
 * Shows one scratch card full screen. It reads the card, its list position and a scratch state
 * from the arguments, loads the reveal image under a scratchable mask, and on the first scratch
 * asks ScratchCardViewModel to update the card, then rebinds the views from the data it returns.
 * The shared-element enter transition is postponed in onCreate and started only when the reveal
 * image loads. scratchCardUpdatedData is the state that both bind methods, the click handler and
 * onDetach read, so onViewCreated must set it from the arguments before any binding. The latest
 * card goes back to the target fragment in two ways: onActivityResult when the back button is
 * tapped, and ScratchCardStatusUpdateListener when the fragment detaches.
 */
package `in`.redbus.android.scratchcard.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.data.objects.scratchcard.ScratchCardData
import `in`.redbus.android.data.objects.scratchcard.ScratchCardRequestBody
import `in`.redbus.android.databinding.CustomScratchCardViewBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.scratchcard.ScratchCardUpdateScreenState
import `in`.redbus.android.scratchcard.factory.BaseViewModelFactory
import `in`.redbus.android.scratchcard.factory.ViewModelProvider
import `in`.redbus.android.scratchcard.viewmodel.ScratchCardViewModel
import `in`.redbus.android.util.Utils

/**
 * Handles its own clicks (back button and offer code) and the mask view's scratch callbacks.
 */
class ScratchCardDetailFragment : Fragment(), View.OnClickListener, CustomScratchCardView.OnScratchListener {
    private var binding: CustomScratchCardViewBinding? = null
    /**
     * Card currently shown. It is set from the arguments and replaced by the view model's result
     * after scratching.
     */
    lateinit var scratchCardUpdatedData: ScratchCardData
    /**
     * Set only when the target fragment implements the interface; otherwise no update is sent on
     * detach.
     */
    private var statusUpdateListener: ScratchCardStatusUpdateListener? = null
    /**
     * Picasso holds targets by weak reference, so this field keeps the mask callback alive until
     * the load ends.
     */
    private var maskImageTarget: Target? = null
    /**
     * Makes sure the update request, the observer and the analytics event happen once, even though
     * the mask view reports scratches many times.
     */
    var isUpdateScratchCardCalled = false
    var cardPosition = -1
    /**
     * Taken from the arguments. 2 shows the mask and loads its image, 3 and 4 hide the mask, and
     * any other value leaves the mask as the layout defines it.
     */
    var scratchState = -1
    lateinit var scratchCardViewModel: ScratchCardViewModel

    /**
     * Implemented by the target fragment to receive the latest card and its position.
     */
    interface ScratchCardStatusUpdateListener {
        fun onScratchCardStatusUpdated(scratchCardUpdatedData: ScratchCardData, position: Int)
    }

    /**
     * Keys for the arguments and for the result intent. SCRATCH_CARD is used only as the result
     * extra.
     */
    companion object {
        const val SCRATCH_CARD_DETAILS = "scratch_card_details"
        const val SCRATCH_CARD = "scratch_card"
        const val SCRATCH_STATE = "scratch_state"
        const val CARD_POSITION = "card_position"
        @JvmStatic
        fun newInstance(
            scratchCardDetails: ScratchCardData,
            cardPosition: Int,
            isScratched: Int
        ): ScratchCardDetailFragment {
            // The keys here must match the reads in onViewCreated.
            val args = Bundle()
            args.putParcelable(SCRATCH_CARD_DETAILS, scratchCardDetails)
            args.putInt(CARD_POSITION, cardPosition)
            args.putInt(SCRATCH_STATE, isScratched)
            return ScratchCardDetailFragment().apply {
                arguments = args
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Holds the shared-element transition until the reveal image loads; onSuccess in
        // bindRevealImage starts it.
        postponeEnterTransition()
        sharedElementEnterTransition =
            TransitionInflater.from(context).inflateTransition(android.R.transition.move)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Every method reaches the views through binding!!, so each one assumes the view has been
        // created.
        binding = CustomScratchCardViewBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Precondition: the fragment is built by newInstance. Without SCRATCH_CARD_DETAILS, the
        // lateinit card is never set.
        if (arguments != null) {
            if (arguments!!.containsKey(SCRATCH_CARD_DETAILS)) {
                scratchCardUpdatedData = arguments!!.getParcelable<ScratchCardData>(SCRATCH_CARD_DETAILS)!!
                cardPosition = arguments!!.getInt(CARD_POSITION)
                scratchState = arguments!!.getInt(SCRATCH_STATE)
            }
        }
        // Gives the mask a local drawable before, or instead of, the network image.
        binding!!.maskImage.setMaskImageDrawable(
                AppCompatResources.getDrawable(
                        App.getContext(),
                        R.drawable.ic_default_scratch_card)!!)
        // Uses the state from the arguments, not the card's own scratchState, which
        // bindRevealImage checks.
        when (scratchState) {
            2 -> {
                binding!!.maskImage.visibility = View.VISIBLE
                // Loads into a Target instead of an ImageView because the mask view takes a
                // drawable through setMaskImageDrawable. If the load fails, the activity closes.
                Picasso.with(context)
                    .load(scratchCardUpdatedData.maskImage)
                    .noFade()
                    .centerInside()
                    .placeholder(
                            AppCompatResources.getDrawable(
                                    App.getContext(),
                                    R.drawable.ic_default_scratch_card))
                    .resize(264, 264)
                    .into(object : Target {
                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

                        }

                        override fun onBitmapFailed(errorDrawable: Drawable?) {
                            Toast.makeText(
                                    App.getContext(),
                                    getString(R.string.oops_something_went_wrong),
                                    Toast.LENGTH_LONG).show()
                            activity?.finish()
                        }

                        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                            // The bitmap becomes the layer that the user scratches away.
                            binding!!.maskImage?.setMaskImageDrawable(BitmapDrawable(resources, bitmap))
                        }
                    }.also { maskImageTarget = it })

            }

            3, 4 -> {
                binding!!.maskImage.visibility = View.GONE
            }

        }

        bindRevealImage()
        // The view model is scoped to this fragment. The factory lambda runs only when no instance
        // exists yet.
        scratchCardViewModel = ViewModelProviders.of(this, BaseViewModelFactory { ViewModelProvider.provideScratchCardViewModel() }).get(
                ScratchCardViewModel::class.java)
        bindScratchCardInfo()
        binding!!.imageBackButton.setOnClickListener(this)
        // Scratch events reach onScratch once the view model is ready.
        binding!!.maskImage.setOnScratchListener(this)

        // disable card clicks when card page is open
        binding!!.root.setOnTouchListener { v, event -> true }
    }

    private fun bindScratchCardInfo() {
        val scratchCardMessage = scratchCardUpdatedData.scratchCardMessage
        // A null or empty message hides the info line.
        if (!scratchCardMessage.isNullOrEmpty()) {
            binding!!.tvScratchCardInfo.visible()
            binding!!.tvScratchCardInfo.text = scratchCardUpdatedData.scratchCardMessage
        } else {
            binding!!.tvScratchCardInfo.gone()
        }
    }

    /**
     * Called once at startup and again when a scratch returns a new reveal image. The image load's
     * success starts the postponed transition, and an error closes the activity.
     */
    private fun bindRevealImage() {
        Picasso.with(context)
            .load(scratchCardUpdatedData.revealImage)
                .noFade()
            .centerInside()
            .resize(264, 264)
                .into(binding!!.revealImage.imgScratchCardTypeBg,
                        object : Callback {
                            override fun onSuccess() {
                                startPostponedEnterTransition()
                            }
                            override fun onError() {
                                Toast.makeText(
                                        App.getContext(),
                                        getString(R.string.card_not_found),
                                        Toast.LENGTH_LONG).show()
                                activity?.finish()
                            }
                        })
        binding!!.revealImage.root.visibility = View.VISIBLE
        binding!!.revealImage.textAmount.text = scratchCardUpdatedData.rewardValue
        binding!!.revealImage.textYouWonScratchCard.text = scratchCardUpdatedData.rewardMessage
        // Clears any earlier copy handler, so a rebind into a state other than 4 leaves the text
        // unclickable.
        binding!!.revealImage.textOfferCodeOrText.setOnClickListener(null)
        // Cards in state 2 or 3 show the mask message. State 4 shows the code and lets a tap copy
        // it. Other states keep the earlier text.
        when (scratchCardUpdatedData.scratchState) {
            2 -> binding!!.revealImage.textOfferCodeOrText.text =
                    scratchCardUpdatedData.maskMessage

            3 -> binding!!.revealImage.textOfferCodeOrText.text =
                    scratchCardUpdatedData.maskMessage

            4 -> {
                binding!!.revealImage.textOfferCodeOrText.text = scratchCardUpdatedData.code
                binding!!.revealImage.textOfferCodeOrText.setOnClickListener(this)
            }

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // targetFragment is set by whoever shows this fragment, and only implementers are kept.
        if (targetFragment is ScratchCardStatusUpdateListener) {
            statusUpdateListener = targetFragment as ScratchCardStatusUpdateListener
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Sends the newest card, including any update from scratching.
        statusUpdateListener?.onScratchCardStatusUpdated(scratchCardUpdatedData, cardPosition)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.image_back_button -> {
                // Only when there is a back stack entry to pop does the tap send the result and
                // pop. Otherwise it does nothing.
                when ((activity?.supportFragmentManager?.backStackEntryCount)!! > 0){
                    true -> {
                        // The intent only carries extras to the target's onActivityResult; its
                        // component is never started.
                        val intent = Intent(context, ScratchCardDetailFragment::class.java)
                        intent.putExtra(CARD_POSITION, cardPosition)
                        intent.putExtra(SCRATCH_CARD, scratchCardUpdatedData)
                        // The result is delivered before the pop, so the target gets the card
                        // together with its position.
                        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                        fragmentManager?.popBackStack()
                    }
                    false -> {}
                }
            }

            R.id.textOfferCodeOrText -> {
                // Copying needs an attached activity.
                if (activity != null && isAdded) {
                    Utils.copyToClipboard(activity, scratchCardUpdatedData.code)
                }
            }

        }
    }

    /**
     * visiblePercent is compared with 0.30 below, so it is treated as a fraction of the card.
     */
    override fun onScratch(scratchCard: CustomScratchCardView, visiblePercent: Float) {
        if (!isUpdateScratchCardCalled) {
            val currentScratchCardData = scratchCardUpdatedData
            scratchCardViewModel.setRequestBody(
                    ScratchCardRequestBody(currentScratchCardData.id ?: ""))
            // The observer is bound to this fragment's lifecycle, so it stops when the fragment is
            // destroyed.
            scratchCardViewModel.scratchCard.observe(this, object : Observer<ScratchCardUpdateScreenState> {
                override fun onChanged(state: ScratchCardUpdateScreenState) {
                    // On success, if the new reveal image differs from the one shown (for example
                    // "a" versus "b"), the card is rebound and the mask hidden. If the image is
                    // the same or null, only the stored card is replaced. If error is true, a
                    // toast shows and the activity closes. If error is null, nothing happens.
                    if (state!!.error == false && (state.scratchCard?.revealImage?.contentEquals(currentScratchCardData.revealImage ?: "")) == false) {
                        scratchCardUpdatedData = state.scratchCard!!
                        bindRevealImage()
                        binding!!.maskImage.visibility = View.GONE
                        bindScratchCardInfo()
                    } else if (state.error == false && state.scratchCard != null) {
                        scratchCardUpdatedData = state.scratchCard!!
                    } else if (state.error == true) {
                        Toast.makeText(
                                App.getContext(),
                                getString(R.string.oops_something_went_wrong),
                                Toast.LENGTH_LONG).show()
                        activity?.finish()
                    }
                }
            })
            // Set after the observer is registered, so later callbacks go straight to the
            // threshold check.
            isUpdateScratchCardCalled = true
            // Logged once per fragment, together with the update request.
            RBAnalyticsEventDispatcher.getInstance().myRewardsScreenEvents.sendMyRewardCardScratched()
        }

        // Above 0.30, for example 0.31, the booking id, the info text and the scratch view are
        // hidden. At exactly 0.30 they stay visible.
        when (visiblePercent > 0.30) {
            true -> {
                binding!!.tvBookingId.visibility = View.GONE
                binding!!.tvScratchCardInfo.visibility = View.GONE
                scratchCard.visibility = View.GONE
            }
            else -> {
            }
        }
    }
}
