/*
 * Shows a DialogMessageData as a bottom sheet with a title, an optional subtitle, one
 * icon-and-text row per TC entry and a main button. Pressing that button dismisses the sheet and
 * passes the item to the registered GftBottomSheetCallback. newInstance packs the button text, the
 * search flag and the data into the fragment arguments. onViewCreated reads them back and runs
 * addHeaderIcon, then addDescriptionLayout. The search flag switches margins, icon sizes and text
 * colour, and the view binding exists only between onCreateView and onDestroyView.
 */
package `in`.redbus.android.payment.gft.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.redbus.android.R
import `in`.redbus.android.databinding.GftBottomSheetBinding
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.payment.gft.data.model.orderDetail.DialogMessageData
import `in`.redbus.android.payment.paymentv3.ui.providers.OrderSummaryScreenViewProvider
import `in`.redbus.android.util.SpannableUtils

class GFTBottomSheetDialog : BottomSheetDialogFragment(), View.OnClickListener {
    private var _gftBsBinding: GftBottomSheetBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, because
     * the backing field is null outside that window.
     */
    private val binding get() = _gftBsBinding!!

    companion object {

        private const val BTN_TEXT = "btnText"
        private const val IS_FROM_SEARCH = "isFromSearch"
        private const val DATA_ITEM = "dataItem"

        // The btnGFT click of the dialog, for PaymentClickListener.
        @JvmStatic
        fun onGftButtonClick(dialog: GFTBottomSheetDialog, data: DialogMessageData, v: View?) {
            // Dismisses first, then calls the callback. If no listener was set, the click only
            // dismisses.
            dialog.dismiss()
            dialog.listener?.onBottomSheetClicked(data)
        }

        @JvmStatic
        fun newInstance(
            btnText: String,
            isFromSearch: Boolean,
            messageData: DialogMessageData?
        ): GFTBottomSheetDialog {
            // messageData may be null, in which case onViewCreated fills in no title, subtitle,
            // rows or button text. Values in the arguments bundle survive fragment recreation.
            return GFTBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    putString(BTN_TEXT, btnText)
                    putBoolean(IS_FROM_SEARCH, isFromSearch)
                    putParcelable(DATA_ITEM, messageData)
                }
            }
        }
    }


    interface GftBottomSheetCallback {
        fun onBottomSheetClicked(data: DialogMessageData)
    }

    /**
     * Not stored in the arguments, so after the fragment is recreated it stays null until
     * setOnclickListener is called again.
     */
    private var listener: GftBottomSheetCallback? = null

    fun setOnclickListener(callback: GftBottomSheetCallback) {
        this.listener = callback
    }

    /**
     * Returns the side length of the row icons, in pixels: _50sdp on the search flow and
     * dimen_32dp otherwise. getDimension gives a float, which toInt truncates.
     */
    private fun getImageWidth(isFromSearch: Boolean, subTitleLayout: LinearLayout): Int {
        return if (isFromSearch) {
            subTitleLayout.context.resources.getDimension(R.dimen._50sdp)
        } else {
            subTitleLayout.context.resources.getDimension(R.dimen.dimen_32dp)
        }.toInt()
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeV2
    }

    /**
     * Only buttonClose is wired to this listener in onViewCreated. Other ids and a null view do
     * nothing.
     */
    override fun onClick(v: View?) {
        v?.id?.let {
            when (it) {
                R.id.buttonClose -> {dismiss()}
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        _gftBsBinding = GftBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the destroyed view hierarchy be released, since the fragment
        // object can outlive its view.
        _gftBsBinding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val buttonText = arguments?.getString(BTN_TEXT)
        val dataItem = arguments?.getParcelable<DialogMessageData>(DATA_ITEM)
        // A missing flag reads as false. The header must run first because it sets the title's
        // margins, while addDescriptionLayout sets the title's text.
        val isFromSearch = arguments?.getBoolean(IS_FROM_SEARCH) ?: false
        addHeaderIcon(dataItem, isFromSearch)
        addDescriptionLayout(buttonText, dataItem, isFromSearch)
        binding.buttonClose.setOnClickListener(this)
    }


    private fun addHeaderIcon(dataItem: DialogMessageData?, isFromSearch: Boolean) {
        // Only the id "GFT_RETRY" gives an icon. "GFT_REFUND", any other id and null data all give
        // null, which hides buttonRetry.
        val iconDrawable = when (dataItem?.id) {
            "GFT_RETRY" -> {
                R.drawable.ic_rebook
            }

            "GFT_REFUND" -> {
                null
            }

            else -> null
        }
        binding.buttonRetry.visibility = if (iconDrawable != null) {
            binding.buttonRetry.setImageResource(iconDrawable)
            View.VISIBLE
        } else View.GONE

        // On the search flow the title gets fixed margins of 20dp at the start and 24dp at the
        // top, whether or not an icon shows. Otherwise the start margin is 4dp next to the icon,
        // or _16sdp without one. End and bottom margins are always set to 0.
        if (isFromSearch) {
            binding.gftDialogTitle.layoutParams = (binding.gftDialogTitle.layoutParams as MarginLayoutParams).apply {
                setMargins(
                    binding.gftDialogTitle.context.resources.getDimension(R.dimen.dimen_20dp)
                        .toInt(),
                    binding.gftDialogTitle.context.resources.getDimension(R.dimen.dimen_24dp)
                        .toInt(),
                    0,
                    0
                )
            }
        } else {
            val startMargin = if (iconDrawable != null) {
                binding.gftDialogTitle.context.resources.getDimension(R.dimen.dimen_4dp)
            } else binding.gftDialogTitle.context.resources.getDimension(R.dimen._16sdp)
            binding.gftDialogTitle.layoutParams = (binding.gftDialogTitle.layoutParams as MarginLayoutParams).apply {
                setMargins(
                    startMargin.toInt(),
                    binding.gftDialogTitle.context.resources.getDimension(R.dimen.dimen_24dp)
                        .toInt(), 0, 0
                )
            }
        }
    }

    private fun addDescriptionLayout(
        buttonText: String?,
        dataItem: DialogMessageData?,
        isFromSearch: Boolean
    ) {
        // With null data, the inflated layout is left as is: the title is unset and btnGFT has no
        // text and no click handler.
        dataItem?.let { item ->
            binding.gftDialogTitle.text = item.tt
            // Hidden when st is null. Otherwise it is shown with st as its text.
            binding.textSubtitle.visibility = item.st?.let {
                binding.textSubtitle.text = it
                View.VISIBLE
            } ?: run { View.GONE }
            binding.btnGFT.text = buttonText
            // Follows the same dismiss-then-callback order as onGftButtonClick.
            binding.btnGFT.setOnClickListener {
                dismiss()
                listener?.onBottomSheetClicked(item)
            }

            // A null list adds no rows. Each entry, null ones included, adds one horizontal row
            // with 8dp above and below it.
            item.tC?.forEach { tc ->
                val subTitleLayout = LinearLayout(context)
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                subTitleLayout.orientation = LinearLayout.HORIZONTAL
                layoutParams.setMargins(
                    0,
                    subTitleLayout.context.resources.getDimension(R.dimen.dimen_8dp).toInt(),
                    0,
                    subTitleLayout.context.resources.getDimension(R.dimen.dimen_8dp).toInt()
                )
                subTitleLayout.layoutParams = layoutParams
                // For a null tc or img, Kotlin's nullable toString passes the string "null" as the
                // image source. Both drawable arguments are icon_cvv, and the same size is used
                // for width and height.
                val imageView = OrderSummaryScreenViewProvider.getImageView(
                    subTitleLayout.context,
                    tc?.img.toString(),
                    R.drawable.icon_cvv,
                    R.drawable.icon_cvv,
                    getImageWidth(isFromSearch, subTitleLayout),
                    getImageWidth(isFromSearch, subTitleLayout),
                    1.toPx(),
                    1.toPx(),
                    1.toPx(),
                    1.toPx(),
                    null,
                    isFromSearch
                )
                subTitleLayout.addView(imageView)
                // ti is turned into a string and parsed as spanned text, with a null tc or ti
                // giving an empty string. The text colour is dusky_blue on the search flow and
                // color_slate otherwise.
                val description = OrderSummaryScreenViewProvider.getItemSubTitle(
                    subTitleLayout.context,
                    SpannableUtils.getSpannedText(tc?.ti?.toString() ?: ""),
                    if (isFromSearch) R.color.dusky_blue else R.color.color_slate,
                    paddingStart = 21.toPx(),
                    paddingEnd = 1.toPx(),
                    paddingTop = 1.toPx(),
                    paddingBottom = 10.toPx(),
                    textSize = subTitleLayout.context.resources.getDimension(R.dimen.text_14sp)
                )
                subTitleLayout.addView(description)
                val tcLayoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                tcLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
                // Replaces whatever layout params getItemSubTitle gave the text view with
                // wrap-content params.
                description.layoutParams = tcLayoutParams
                binding.layoutDescriptionContainer.addView(subTitleLayout)
            }
        }
    }
}
