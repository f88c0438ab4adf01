/*
 * Shows one add-on's details in a bottom sheet: its title, description, unit price, total fare and
 * grouped detail rows, plus a sticky bar with either an Add button or a minus/plus counter. The
 * add-on arrives as a Parcelable in the arguments set by newInstance and is read once in
 * onCreateView, which also builds the rows and wires the clicks. Taps change no state here. Each
 * tap is wrapped in an Action and passed to dispatchAction. Code outside can refresh the sticky
 * bar through showAddButton, showAddonCounter, setAddonSelectFilter and setTotalFare, but only
 * after the binding has been inflated.
 */
package `in`.redbus.android.addons.ui.views

import android.graphics.PorterDuff
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.common.custinfo.AddOnsData
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.velrenia.VelreNiaViewModelHelper
import `in`.redbus.android.databinding.LayoutAddonDetailBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.ui.providers.OrderSummaryScreenViewProvider

class AddonsDetailDialog : BottomSheetDialogFragment() {

    /**
     * Receives every Action built from the sheet's clicks. It is set only by newInstance and is
     * invoked null-safely, so while it is null the taps are dropped.
     */
    var dispatchAction: ((Action) -> Unit)? = null

    /**
     * Assigned in onCreateView. The public show and set methods read it, so calling them before
     * the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var addonDetailBinding: LayoutAddonDetailBinding
    /**
     * setAddonSelectFilter reads its minUnit, maxUnit and unitAdded. It holds what was parsed from
     * the arguments unless code in the module replaces it.
     */
    internal var addonData: AddOnsData? = null

    companion object {
        @JvmStatic
        fun newInstance(
            addon: AddOnsData,
            dispatchAction: (Action) -> Unit
        ): AddonsDetailDialog {
            return AddonsDetailDialog().apply {
                val bundle = Bundle()
                // This key must match the one read with getParcelable in onCreateView.
                bundle.putParcelable("addonItem", addon)
                this.arguments = bundle
                this.dispatchAction = dispatchAction
            }
        }
    }

    /**
     * Returns the widthPixels of the context's resources, or 0 when the fragment has no context.
     */
    fun getMeasuredHeight(): Int {
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        return context?.resources?.displayMetrics?.widthPixels ?: 0
    }

    override fun getTheme() = R.style.BottomSheetDialogThemeV2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false because the fragment attaches the returned root
        // itself.
        addonDetailBinding = LayoutAddonDetailBinding.inflate(LayoutInflater.from(context), container, false)
        // If no arguments or no parcel are present, the whole block below is skipped and the
        // layout stays empty with no click listeners.
        addonData = arguments?.getParcelable("addonItem")
        addonData?.let {
            addonDetailBinding.title.text = it.title
            addonDetailBinding.description.text = it.description
            // Shows the rupee string resource, a space, then displayPrice.
            addonDetailBinding.price.text =
                addonDetailBinding.price.resources.getString(R.string.rupee) + " " + it.displayPrice.toString()

            // The total is unitAdded times displayPrice. For example, 2 units at a displayPrice of
            // 49 give the product's text, which setTotalFare then prefixes with the app currency
            // instead of the rupee resource.
            setTotalFare((it.unitAdded * it.displayPrice).toString())

            addonDetailBinding.addonsDetailsStickyViewAdded.addonUnit0.text =
                it.unitAdded.toString()

            // Zero units shows the Add button. Any other count, including a negative one, shows
            // the counter.
            if (it.unitAdded == 0) {
                showAddButton()
            } else {
                showAddonCounter()
            }

            setAddonSelectFilter()

            // Each entry's key is used as a string resource id for a header, and its value is a
            // list of items that become rows under that header. The order of the entries sets the
            // order on screen.
            val detailItems = VelreNiaViewModelHelper.getAddonDetailItems(it)
            // The map result is discarded; it is used only to append views to detailsContainer.
            detailItems.map { entry ->
                addonDetailBinding.detailsContainer.let { parent ->
                    val headerView = OrderSummaryScreenViewProvider.getItemTitle(
                        context = addonDetailBinding.detailsContainer.context,
                        textColor = R.color.fadedRed,
                        topMargin = 12.toPx(),
                        topLineHeight = 1.toPx(),
                        bottomLineHeight = 1.toPx(),
                        leftMarginInDp = 1.toPx(),
                        textSize = addonDetailBinding.detailsContainer.context.resources.getDimension(
                            R.dimen.text_12sp
                        )
                    )
                    // The header is added before its text is set. Its position in the container
                    // comes from the order of the addView calls.
                    headerView.setLines(1)
                    parent.addView(headerView)
                    // Uppercased with the default locale.
                    headerView.text =
                        headerView.resources.getString(entry.key).uppercase()
                    // Every row in every group uses this same top margin.
                    val topMargin = resources.getDimension(R.dimen.dimen_8dp).toInt()
                    entry.value.map { detailItem ->
                        if (entry.key == R.string.cancellation_policy_tab) {
                            // Cancellation items must be Strings with a tab between the two
                            // columns. For example, "A\tB" splits into title "A" and text "B". An
                            // item without a tab throws at detail[1], and a non-String item throws
                            // at the cast.
                            val detail = (detailItem as String).split("\t")
                            // isLast uses equality with the final element, so an earlier item
                            // equal to the last one also gets the extra bottom margin.
                            addDetailRow(
                                topMargin, detail[0], detail[1],
                                entry.value[entry.value.size - 1] == detailItem
                            )
                        } else
                            addDetailRow(topMargin, detailItem as String, null, false)
                    }
                }
            }

            // The sheet does not dismiss itself; the tap is only forwarded as an Action.
            addonDetailBinding.buttonClose.setOnClickListener {
                dispatchAction?.invoke(
                    Action(
                        AddOnsAction.ON_DETAIL_BUTTON_CLOSE
                    )
                )
            }

            // Minus, plus and Add all send the same Pair payload. The unit text, the total and the
            // tints change only when the refresh methods are called again.
            addonDetailBinding.addonsDetailsStickyViewAdded.addonMinus0.setOnClickListener {
                dispatchAction?.invoke(
                    Action(
                        AddOnsAction.UP_DOWN_ADDING_DETAIL_ITEM_REDUCE_ADAPTER,
                        Pair("0", "1")
                    )
                )
            }

            addonDetailBinding.addonsDetailsStickyViewAdded.addonPlus0.setOnClickListener {
                dispatchAction?.invoke(
                    Action(
                        AddOnsAction.UP_DOWN_ADDING_DETAIL_ITEM_ADD_ADAPTER,
                        Pair("0", "1")
                    )
                )
            }

            addonDetailBinding.addonsDetailsStickyViewAdded.addService.setOnClickListener {
                dispatchAction?.invoke(
                    Action(
                        AddOnsAction.ON_DETAIL_ADD_SERVICE_CLICK
                    )
                )
            }

            addonDetailBinding.addonsDetailsStickyViewAdded.addButton0.setOnClickListener {
                dispatchAction?.invoke(
                    Action(
                        AddOnsAction.ADD_ADDONS_TOKEN,
                        Pair("0", "1")
                    )
                )
            }
        }
        return addonDetailBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog exists by this point, so its behavior can be read. Expanding with
        // fit-to-contents opens the sheet at full content height rather than in a peeked state.
        val behaviour = (dialog as? BottomSheetDialog)?.behavior
        behaviour?.apply {
            isFitToContents = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }

    }

    /**
     * Builds one horizontal row: a bullet view, then the title view, then, only when text is
     * non-null, a third view holding that text. The row is appended to detailsContainer after
     * whatever was added before it.
     */
    private fun addDetailRow(topMargin: Int, title: String, text: String?, isLast: Boolean) {
        val rowContainer = LinearLayout(context)
        val rowParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        rowContainer.orientation = LinearLayout.HORIZONTAL
        rowParams.setMargins(0, topMargin, 0, 0)
        rowContainer.layoutParams = rowParams
        val titleView = OrderSummaryScreenViewProvider.getItemSubTitle(
            addonDetailBinding.detailsContainer.context,
            title,
            R.color.dusky_blue,
            topMargin = 1.toPx(),
            leftMarginInDp = 10.toPx(),
            topLineHeight = 1.toPx(),
            bottomLineHeight = 1.toPx(),
            textSize = addonDetailBinding.detailsContainer.context.resources.getDimension(
                R.dimen.text_12sp
            )
        )
        titleView.setLines(1)
        rowContainer.addView(titleView)
        1.toPx()

        // Created with the title and a wider left margin. Its text is set again after the row is
        // attached.
        val subTitleView = OrderSummaryScreenViewProvider.getItemSubTitle(
            addonDetailBinding.detailsContainer.context,
            title,
            R.color.dusky_blue,
            topMargin = 1.toPx(),
            leftMarginInDp = 20.toPx(),
            topLineHeight = 1.toPx(),
            bottomLineHeight = 1.toPx(),
            textSize = addonDetailBinding.detailsContainer.context.resources.getDimension(
                R.dimen.text_12sp
            )
        )
        rowContainer.addView(subTitleView)

        // With two columns, the title gets a fixed width of 200.toPx(). The last cancellation row
        // also gets a 150.toPx() bottom margin.
        text?.let {
            val params =
                LinearLayout.LayoutParams(200.toPx(), LinearLayout.LayoutParams.WRAP_CONTENT)
            params.setMargins(0, 0, 0, if (isLast) 150.toPx() else 0)
            subTitleView.layoutParams = params
        }

        text?.let {
            // Built with the title as its text, which is replaced by text right after it is added.
            val subTitleTextView = OrderSummaryScreenViewProvider.getItemSubTitle(
                addonDetailBinding.detailsContainer.context,
                title,
                R.color.dusky_blue,
                topMargin = 1.toPx(),
                leftMarginInDp = 1.toPx(),
                topLineHeight = 1.toPx(),
                bottomLineHeight = 1.toPx(),
                textSize = addonDetailBinding.detailsContainer.context.resources.getDimension(
                    R.dimen.text_12sp
                )
            )
            rowContainer.addView(subTitleTextView)
            subTitleTextView.text = text
        }
        addonDetailBinding.detailsContainer.addView(rowContainer)
        // Both texts are set after the row is attached. The first view always shows the bullet
        // string rather than the title.
        titleView.text = addonDetailBinding.detailsContainer.context.getString(R.string.bullet_dot)
        subTitleView.text = title

        // This is reassigned on every row, so the background is applied only when at least one
        // detail row is built.
        addonDetailBinding.addonsDetailsStickyViewAdded.addService.background =
            resources.getDrawable(R.drawable.bg_btn_rounded_red)

    }

    /**
     * The counter views use INVISIBLE, so they keep their space, while showAddonCounter hides the
     * Add button with gone().
     */
    internal fun showAddButton() {
        addonDetailBinding.addonsDetailsStickyViewAdded.addButton0.visible()
        addonDetailBinding.addonsDetailsStickyViewAdded.addonMinus0.visibility = View.INVISIBLE
        addonDetailBinding.addonsDetailsStickyViewAdded.addonPlus0.visibility = View.INVISIBLE
        addonDetailBinding.addonsDetailsStickyViewAdded.addonUnit0.visibility = View.INVISIBLE
    }


    internal fun showAddonCounter() {
        addonDetailBinding.addonsDetailsStickyViewAdded.addButton0.gone()
        addonDetailBinding.addonsDetailsStickyViewAdded.addonMinus0.visible()
        addonDetailBinding.addonsDetailsStickyViewAdded.addonPlus0.visible()
        addonDetailBinding.addonsDetailsStickyViewAdded.addonUnit0.visible()
    }


    /**
     * Minus is tinted disabled only when unitAdded is below minUnit, and plus only when unitAdded
     * equals maxUnit. For example, with minUnit 1 and maxUnit 3: at 0 units minus is disabled, at
     * 1 both are enabled, and at 3 plus is disabled. This is a tint only; clicks are still
     * dispatched.
     */
    fun setAddonSelectFilter() {
        addonData?.let {

            val maxUnit = it.maxUnit
            val minUnit = it.minUnit

            var minusFilterColor: Int = if (it.unitAdded < minUnit) ContextCompat.getColor(
                addonDetailBinding.addonsDetailsStickyViewAdded.addonPlus0.context,
                R.color.addon_disabled
            ) else ContextCompat.getColor(
                addonDetailBinding.addonsDetailsStickyViewAdded.addonPlus0.context,
                R.color.addon_enabled
            )
            addonDetailBinding.addonsDetailsStickyViewAdded.addonMinus0.setColorFilter(
                minusFilterColor,
                PorterDuff.Mode.SRC_IN
            )

            var plusFilterColor: Int = if (it.unitAdded == maxUnit) ContextCompat.getColor(
                addonDetailBinding.addonsDetailsStickyViewAdded.addonPlus0.context,
                R.color.addon_disabled
            ) else ContextCompat.getColor(
                addonDetailBinding.addonsDetailsStickyViewAdded.addonPlus0.context,
                R.color.addon_enabled
            )
            addonDetailBinding.addonsDetailsStickyViewAdded.addonPlus0.setColorFilter(
                plusFilterColor,
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    /**
     * Prefixes the app currency and a space to the text it is given; it does no formatting.
     */
    fun setTotalFare(totalFare: String) {
       addonDetailBinding.addonsDetailsStickyViewAdded.totalText.text =
           App.getAppCurrencyUnicode() + " " + totalFare
    }

    /**
     * Implementers receive the add-on and whether its count was increased.
     */
    interface DetailsCallback {
        fun updatePrice(addon: AddOnsData, isIncreased: Boolean)
    }

}
