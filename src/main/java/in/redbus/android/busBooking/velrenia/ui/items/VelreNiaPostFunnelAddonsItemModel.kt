/*
 * Builds one card in a scrolling list that shows a title, a subtitle, a horizontal strip of addon
 * categories, a snapping carousel of addon items and, when present, an insurance panel. Each of
 * these views is created on first access and appended to the card's inner view group, so the order
 * in which bind first touches them (title, subtitle, category strip, carousel, insurance) is their
 * on-screen order. A category tap rebuilds the shared map of shown addon states and resubmits it
 * to the nested adapter, and later binds keep that filtered key set. A handler posts an
 * image-change runnable on the first bind after each unbind and removes it on unbind. The nested
 * item holder renders price, quantity and stepper controls and routes taps through a click
 * listener keyed by an integer code.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.graphics.PorterDuff
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.velrenia.runnables.DeferredActionRunnable
import com.google.android.material.card.MaterialCardView
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.squareup.picasso.Picasso
import `in`.redbus.android.R
import com.lorralin.core.entities.common.custinfo.Persuasion
import `in`.redbus.android.addons.ui.views.AddonsDetailDialog
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.AddonAction.UpdateAddonInsuranceAction.AddonInsuranceAddedAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.AddonAction.UpdateAddonInsuranceAction.AddonInsuranceRemovedAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.AddonAction.UpdateAddonInsuranceAction.ShowTermsAndConditionAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState.VelreNiaPostFunnelAddonsItemState
import `in`.redbus.android.busBooking.velrenia.ui.VelreNiaItemDiffCallback
import `in`.redbus.android.busBooking.velrenia.ui.ScaleLinearLayoutManager
import `in`.redbus.android.busBooking.custInfo.AddOnCategoryAdapter
import `in`.redbus.android.insurance.InsuranceView
import `in`.redbus.android.insurance.InsuranceViewIntegratorListener
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.ui.providers.OrderSummaryScreenViewProvider
import kotlin.math.roundToInt
import kotlin.random.Random

/**
 * Only built through create, which supplies the card view; it also receives insurance, category
 * and detail callbacks from the views it hosts.
 */
class VelreNiaPostFunnelAddonsItemModel private constructor(
    view: View,
    private val recycledViewPool: RecyclerView.RecycledViewPool
) : BaseItemModel<VelreNiaPostFunnelAddonsItemState>(view),
    InsuranceViewIntegratorListener, AddOnCategoryAdapter.ScreenCallback, AddonsDetailDialog.DetailsCallback {

    /**
     * Read once, when the carousel adapter is first created; the adapter keeps that Int, so later
     * changes here do not reach it.
     */
    internal var imageIndex: Int = 0
    /**
     * Assigned in bind only while the start flag is set.
     */
    internal lateinit var imageChanger: DeferredActionRunnable
    /**
     * Gates the image-change post to once per bind/unbind cycle.
     */
    private var shouldStartImageChanger = true
    /**
     * The no-argument Handler uses the looper of the thread that constructs this model.
     */
    internal val handler = Handler()
    /**
     * Addon key to state for the addons shown after a category was chosen; an empty map means no
     * filter is in effect.
     */
    internal val postFunnelAddonItemStatesMutable = mutableMapOf<String, VelreNiaPostFunnelAddonsItemState.PostFunnelAddonItemState>()

    /**
     * Created with a null title; bind sets the text on every call, and the first access inserts
     * the view into the root group.
     */
    private val titleTextView by lazyAndroid {
        OrderSummaryScreenViewProvider.getItemTitle(
            context = view.context,
            title = null,
            textColor = R.color.charcoal_grey,
            marginTop = 24.toPx(),
            marginStart = 16.toPx(),
            marginBottom = 8.toPx(),
            marginEnd = 16.toPx()
        ).apply {
            getRootViewGroup().addView(this)
        }

    }


    /**
     * Reads state.subTitle when first created, so state must already be set before the first bind
     * touches it.
     */
    private val subTitleTextView by lazyAndroid {
        OrderSummaryScreenViewProvider.getItemSubTitle(
            view.context,
            state.subTitle,
            R.color.charcoal_grey,
            marginTop = 8.toPx(),
            paddingStart = 16.toPx(),
            marginBottom = 16.toPx(),
            paddingEnd = 16.toPx()
        ).apply {
            getRootViewGroup().addView(this)
        }
    }


    /**
     * The adapter is attached only when the category list is non-null and non-empty; otherwise the
     * strip stays empty. The !! relies on the check just above, and passing this model as the
     * callback routes category taps to selectedCategoryId.
     */
    private val recyclerCategory by lazyAndroid {
        RecyclerView(view.context).apply {
            id = View.generateViewId()
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            if (!state.addOnResponse.metaInfo?.addonsCategory.isNullOrEmpty()) {
                adapter =
                    AddOnCategoryAdapter(state.addOnResponse.metaInfo?.addonsCategory!!, context, this@VelreNiaPostFunnelAddonsItemModel)
            }
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Shares the pool handed in through create with other lists.
            setRecycledViewPool(recycledViewPool)
            // After a fling, snaps the nearest category to the centre.
            LinearSnapHelper().attachToRecyclerView(this)
            getRootViewGroup().addView(this)
        }
    }

    /**
     * Carousel of addon items, fed by the lazily created addon adapter.
     */
    internal val recyclerView by lazyAndroid {
        RecyclerView(view.context).apply {
            id = View.generateViewId()
            layoutManager = ScaleLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = postFunnelAdapter
            // Gets a new pool of its own instead of the shared one.
            setRecycledViewPool(RecyclerView.RecycledViewPool())
            // With change animations off, an item rebound in place is updated directly instead of
            // being cross-faded.
            itemAnimator = DefaultItemAnimator().apply {
                supportsChangeAnimations = false
            }
            LinearSnapHelper().attachToRecyclerView(this)
            getRootViewGroup().addView(this)
        }
    }

    /**
     * Inflated without a parent, added to the root group, then given 8dp margins on all sides; the
     * value kept is the view with id insuranceParent inside that layout, which may be the inflated
     * root itself.
     */
    private val insuranceView by lazyAndroid {
        val insuranceView = View.inflate(getRootViewGroup().context, R.layout.insurance_layout, null) as InsuranceView
        getRootViewGroup().addView(insuranceView)
        insuranceView.layoutParams =
            LinearLayout.LayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT).apply {
                setMargins(
                    insuranceView.resources.getDimension(R.dimen.dimen_8dp).toInt(),
                    insuranceView.resources.getDimension(R.dimen.dimen_8dp).toInt(),
                    insuranceView.resources.getDimension(R.dimen.dimen_8dp).toInt(),
                    insuranceView.resources.getDimension(R.dimen.dimen_8dp).toInt()
                )
            }
        insuranceView.setCardElevation(insuranceView.context.resources.getDimension(R.dimen.dimen_8dp))
        insuranceView.findViewById<InsuranceView>(R.id.insuranceParent)
    }

    /**
     * Plain lazy: imageIndex and dispatchAction are read once at first access, so dispatchAction
     * must already be assigned by then.
     */
    private val postFunnelAddonsAdapter by lazy { PostFunnelAddonsAdapter(imageIndex, dispatchAction) }

    /**
     * Keeps the currently filtered keys but takes fresh values from the new state. Example:
     * filtered keys {a, b} and a new state with a, b, c gives a and b with their new values; if b
     * is gone from the new state, only a remains.
     */
    fun refreshAddonStates() {
        val resolvedAddons =
            postFunnelAddonItemStatesMutable.keys.toList()

        postFunnelAddonItemStatesMutable.clear()
        // Keys no longer in state drop out here, and the map can end up empty.
        state.postFunnelAddonItemStates.forEach {
            if (resolvedAddons.contains(it.key)) {
                postFunnelAddonItemStatesMutable[it.key] = it.value
            }
        }
    }

    override fun bind() {
        titleTextView.text = state.title
        subTitleTextView.text = state.subTitle
        recyclerCategory.visible()
        recyclerView.visible()
        // A non-empty map means a category was chosen earlier, so that key set is kept with
        // refreshed values; otherwise every addon in state is shown.
        if (postFunnelAddonItemStatesMutable.isNotEmpty() && postFunnelAddonItemStatesMutable.values.isNotEmpty()) {
            refreshAddonStates()
            // Submits whatever the refresh left, which can be an empty list.
            postFunnelAdapter.submitList(postFunnelAddonItemStatesMutable.values.toList())
        } else {
            postFunnelAdapter.submitList(state.postFunnelAddonItemStates.values.toList())
        }
        // The insurance view is created only when insurance data exists; passing this routes
        // select, deselect and terms taps back here.
        state.addonInsurance?.let {
            insuranceView.setInsuranceData(it, this)
        }
        val addOnResponse = state.addOnResponse
        if (shouldStartImageChanger) {
            // Defaults to 4000 ms; changeAtInterval is multiplied by 1000, so a value of 3 gives
            // 3000 ms, which is also the delay before the first run.
            var repeatTime: Long = 4000
            if (addOnResponse.metaInfo != null) {
                repeatTime = 1000L * addOnResponse.metaInfo!!.changeAtInterval
            }
            // Starts the periodic addon image change once until the next unbind
            imageChanger = DeferredActionRunnable(2, repeatTime, this)
            shouldStartImageChanger = false
            handler.postDelayed(imageChanger, repeatTime)
        }
    }

    /**
     * First access creates the adapter through the lazy delegate.
     */
    internal val postFunnelAdapter get() = postFunnelAddonsAdapter

    fun getHandler() = handler

    companion object {
        /**
         * Wraps a card from the provider with a random key, full-width layout params and a white
         * background; the card's first child becomes the root group.
         */
        fun create(
            parent: ViewGroup,
            recycledViewPool: RecyclerView.RecycledViewPool
        ): VelreNiaPostFunnelAddonsItemModel {
            return VelreNiaPostFunnelAddonsItemModel(
                view = OrderSummaryScreenViewProvider.getCardView(
                    context = parent.context,
                    key = Random.nextInt(),
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
                    marginEnd = 0
                ).apply {
                    setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                },
                recycledViewPool = recycledViewPool
            )
        }
    }

    /**
     * Content goes into the card's first child rather than the card; the cast fails with
     * ClassCastException if that child is not a ViewGroup.
     */
    override fun getRootViewGroup(): ViewGroup {
        return super.getRootViewGroup().getChildAt(0) as ViewGroup
    }

    override fun onAckoInsuranceSelected(isAckoInsuranceSelected: Boolean, insuranceId: String?) {
        TODO("Not yet implemented")
    }

    /**
     * Forwards the toggle as an action tagged with this card's state id.
     */
    override fun onAddonInsuranceDeSelected(data: AddOnsData) {
        dispatchAction(AddonInsuranceRemovedAction(state.id))
    }

    override fun onAddonInsuranceSelected(data: AddOnsData) {
        dispatchAction(AddonInsuranceAddedAction(state.id))
    }

    override fun onPolicyDisclosureClicked() {
    }

    /**
     * Sends the data's tnc link only when its insurance-type flag checked here is false; in that
     * case and when there is no insurance data, an empty string is sent.
     */
    override fun onTermsClicked() {
        // Reading insuranceView here creates and adds the view if it does not exist yet.
        val tncUrl = insuranceView.insuranceData?.let {
            if (!it.isAckoInsurance) {
                it.tnc
            } else {
                ""
            }
        } ?: ""

        dispatchAction(ShowTermsAndConditionAction(tncUrl))
    }

    /**
     * Every holder gets the same imageIndex and dispatch function; items are compared with
     * VelreNiaItemDiffCallback.
     */
    class PostFunnelAddonsAdapter(
        private val imageIndex: Int,
        private val dispatchAction: (Action) -> Unit
    ) :
        ListAdapter<VelreNiaItemState, VelreNiaPostFunnelAddonItemModel>(VelreNiaItemDiffCallback()) {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): VelreNiaPostFunnelAddonItemModel =
            VelreNiaPostFunnelAddonItemModel.create(parent, imageIndex)

        override fun onBindViewHolder(holder: VelreNiaPostFunnelAddonItemModel, position: Int) {
            // The list must hold only PostFunnelAddonItemState entries, because any other subtype
            // fails this cast.
            holder.state =
                getItem(position) as VelreNiaPostFunnelAddonsItemState.PostFunnelAddonItemState
            holder.dispatchAction = dispatchAction
            holder.bind()
        }

        override fun onViewRecycled(holder: VelreNiaPostFunnelAddonItemModel) {
            super.onViewRecycled(holder)
            // Clears the holder's click listeners so a recycled view cannot act on its previous
            // item.
            holder.unbind()
        }
    }

    /**
     * One addon card in the carousel, with price, tags, image and a quantity stepper.
     */
    class VelreNiaPostFunnelAddonItemModel private constructor(view: View, imageIndex: Int) :
        BaseItemModel<VelreNiaPostFunnelAddonsItemState.PostFunnelAddonItemState>(view) {

        companion object {
            fun create(
                parent: ViewGroup,
                imageIndex: Int
            ): VelreNiaPostFunnelAddonItemModel {
                return VelreNiaPostFunnelAddonItemModel(
                    view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_bus_buddy_post_funnel_addon, parent, false),
                    imageIndex = imageIndex
                )
            }
        }


        /**
         * Views looked up by id in the inflated item layout.
         */
        private val addonCard by bind<MaterialCardView>(R.id.addon_card)
        private val addonImage by bind<ImageView>(R.id.addon_image)
        private val addonTag by bind<TextView>(R.id.addon_tag)
        private val addonTitle by bind<TextView>(R.id.addon_title)
        private val viewDetails by bind<TextView>(R.id.view_details)
        private val addonPrice by bind<TextView>(R.id.addon_price)
        private val addonQuantity by bind<TextView>(R.id.addon_quantity)
        private val addonPlus by bind<ImageView>(R.id.addon_plus)
        private val addonMinus by bind<ImageView>(R.id.addon_minus)
        private val purchaseLimit by bind<TextView>(R.id.purchase_limit)
        private val addonPerCharge by bind<TextView>(R.id.addon_per_charge)
        private val addonTagPersuasion by bind<TextView>(R.id.addon_tag_persuasion)
        private val addButton by bind<AppCompatButton>(R.id.add_button)


        override fun bind() {
            // With more than one addon, the card width is the screen width minus 60dp so the next
            // card peeks in; for example, 1080 px at 3x density gives 1080 - 180 = 900 px. A
            // single addon keeps its params and only gets 10dp side margins.
            if (state.size > 1) {
                val dm = addonCard.context.resources.displayMetrics
                val screenWidth = dm.widthPixels.toFloat() - addonCard.context.resources.getDimension(R.dimen.dimen_60dp)
                addonCard.layoutParams = ViewGroup.MarginLayoutParams(
                    screenWidth.toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            } else {
                // This cast relies on the current params being RecyclerView.LayoutParams.
                val params = addonCard.layoutParams as RecyclerView.LayoutParams
                params.setMargins(
                    addonCard.context.resources.getDimension(R.dimen.dimen_10dp).roundToInt(),
                    0,
                    addonCard.context.resources.getDimension(R.dimen.dimen_10dp).roundToInt(),
                    0
                )
                addonCard.layoutParams = params
            }
            addonTitle.text = state.title
            // Shown as the rupee string, a space and the display price.
            addonPrice.text = addonPrice.resources.getString(R.string.rupee) + " " + state.displayPrice
            quantityView.text = state.selectedQuantity.toString()

            // The minimum message appears only when more than one unit is required; the maximum
            // check below can replace it.
            if (state.minUnit > 1) {
                purchaseLimitView.text = purchaseLimitView.context.resources.getString(R.string.min_qty_purchase) + state.minUnit
            } else {
                purchaseLimitView.text = ""
            }
            // Only the first entry is checked for emptiness; the image is picked by imageIndex
            // modulo the list size, so with 3 images and index 4 it loads images[1].
            if (state.images.isNotEmpty() && !TextUtils.isEmpty(state.images[0])) {
                val img_url = state.images[state.imageIndex % state.images.size]
                Picasso.with(addonImage.context).load(img_url).fit().noFade().into(addonImage)
            } else {
                // Cancels any pending load so an earlier request cannot land on this recycled
                // view, then clears the image.
                Picasso.with(addonImage.context).cancelRequest(addonImage)
                addonImage.setImageDrawable(null)
            }
            if (state.tags.isNotEmpty()) {
                addonTag.visibility = View.VISIBLE
                // Only the first tag is shown.
                addonTag.text = state.tags.first()
            } else {
                addonTag.visibility = View.GONE
            }
            if (state.unitType.isNotEmpty()) {
                addonPerCharge.visibility = View.VISIBLE
                addonPerCharge.text = StringBuilder("/ " + state.unitType)
            } else {
                addonPerCharge.visibility = View.GONE
            }
            if (state.perzTags != null) {
                // A non-null value that is not a Persuasion leaves the text null while the view
                // stays visible.
                addonTagPersuasion.text = (state.perzTags as? Persuasion)?.text
                addonTagPersuasion.visible()
            } else {
                addonTagPersuasion.gone()
            }
            // At zero, only the add button shows; INVISIBLE keeps the stepper's space reserved so
            // the layout does not shift when it appears.
            if (state.selectedQuantity == 0) {
                addButton.visible()
                quantityView.visibility = View.INVISIBLE
                plusView.visibility = View.INVISIBLE
                addonMinus.visibility = View.INVISIBLE
            } else {
                addButton.gone()
                quantityView.visible()
                plusView.visible()
                addonMinus.visible()
            }
            // The minus icon is tinted with the disabled colour at zero; SRC_OVER draws the colour
            // over the icon.
            val minusColor = if (state.selectedQuantity == 0) ContextCompat.getColor(
                quantityView.context,
                R.color.addon_disabled
            ) else ContextCompat.getColor(
                quantityView.context,
                R.color.addon_enabled
            )
            addonMinus.setColorFilter(minusColor, PorterDuff.Mode.SRC_OVER)
            val plusColor: Int
            // Only an exact match with maxUnit counts. Example: minUnit 2, maxUnit 5, quantity 5
            // shows the maximum message and a disabled plus; at quantity 4 the minimum message
            // stays.
            if (state.selectedQuantity == state.maxUnit) {
                purchaseLimitView.text = purchaseLimitView.context.resources.getString(R.string.max_qty_purchase) + state.maxUnit
                plusColor = ContextCompat.getColor(
                    quantityView.context,
                    R.color.addon_disabled
                )
            } else {
                if (state.minUnit > 1) {
                    // Sets the same minimum message as above again whenever the maximum is not
                    // reached.
                    purchaseLimitView.text = purchaseLimitView.context.resources.getString(R.string.min_qty_purchase) + state.minUnit
                }

                plusColor =
                    ContextCompat.getColor(quantityView.context, R.color.addon_enabled)
            }

            plusView.setColorFilter(plusColor, PorterDuff.Mode.SRC_OVER)

            // Codes: 0 plus, 1 minus, 2 view details, 3 add; new listeners are created on every
            // bind and get this holder and the code.
            plusView.setOnClickListener(VelreNiaPostFunnelAddonClickListener(this, 0))
            addonMinus.setOnClickListener(VelreNiaPostFunnelAddonClickListener(this, 1))
            viewDetails.setOnClickListener(VelreNiaPostFunnelAddonClickListener(this, 2))
            addButton.setOnClickListener(VelreNiaPostFunnelAddonClickListener(this, 3))
        }


        /**
         * Accessors that expose the quantity, plus and limit views outside this holder.
         */
        val quantityView: TextView
            get() = addonQuantity

        val plusView: ImageView
            get() = addonPlus

        val purchaseLimitView: TextView
            get() = purchaseLimit


        override fun unbind() {
            // Removes the listeners that bind sets, so a recycled holder does not react to taps on
            // its old state.
            addButton.setOnClickListener(null)
            plusView.setOnClickListener(null)
            addonMinus.setOnClickListener(null)
            viewDetails.setOnClickListener(null)
        }
    }

    /**
     * imageChanger is lateinit, so this must only run after a bind has started it. The start flag
     * is reset, so a later bind of this model posts it again.
     */
    override fun unbind() {
        // Removes every pending post of this runnable from the handler.
        handler.removeCallbacks(imageChanger)
        shouldStartImageChanger = true
    }

    override fun updatePrice(addon: AddOnsData, isIncreased: Boolean) {
    }

    /**
     * Rebuilds the filter from the full state, keeping addons whose categoryId contains the id's
     * decimal string (id 7 is tested as "7"); a null categoryId never matches. If nothing matches,
     * the map ends up empty and the next bind shows every addon again.
     */
    override fun selectedCategoryId(id: Int) {
        postFunnelAddonItemStatesMutable.clear()
        state.postFunnelAddonItemStates.forEach {
            if (it.value.categoryId?.contains(id.toString()) == true) {
                postFunnelAddonItemStatesMutable[it.key] = it.value
            }
        }
        postFunnelAdapter.submitList(postFunnelAddonItemStatesMutable.values.toList())
        recyclerView.invalidate()
        // Forces every visible carousel item to rebind, on top of the list diff from submitList.
        postFunnelAdapter.notifyDataSetChanged()
        // Posted on a new Handler rather than the shared one; the 300 ms delay lets the list
        // update settle before the scroll runnable runs with this model.
        Handler().postDelayed(VelreNiaPostFunnelAddonsScrollRunnable(this), 300)
    }

}
