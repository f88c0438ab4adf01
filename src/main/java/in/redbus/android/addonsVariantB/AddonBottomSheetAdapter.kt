/*
 * Renders a nullable list of add-on entries as cards in a RecyclerView, one row per AddOnsData.
 * The adapter passes each ViewHolder the entry, its position, a lambda that rebinds the whole
 * list, the list size and the shared AddonBottomSheetViewModel. bindItems looks up the row's child
 * views on every bind and sets the category header, text, price, image, card shape and quantity
 * controls from the entry. The quantity controls and the details link get click listeners built
 * from the same entry and view model, and the quantity listeners also get the rebind lambda.
 */
package `in`.redbus.android.addonsVariantB

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.entities.common.custinfo.AddOnsData.ADDON_BACKGROUND_TYPE
import com.garvevo.ClickDispatcher
import com.squareup.picasso.Picasso
import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible

/**
 * A null addonList is treated as empty, so no row is created or bound.
 */
class AddonBottomSheetAdapter(
    val addonList: List<AddOnsData>?,
    val addonBottomSheetViewModel: AddonBottomSheetViewModel
) :
    RecyclerView.Adapter<AddonBottomSheetAdapter.ViewHolder>() {


    /**
     * The notifyDataSetChanged lambda is handed down so listeners built in bindItems can redraw
     * every row, not just this one.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(
            addonList?.get(position),
            position,
            {notifyDataSetChanged()},
            addonList?.size ?: 0,
            addonBottomSheetViewModel
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.addon_adapter_v2))
    }

    /**
     * Returns 0 for a null list, which keeps onBindViewHolder from ever calling get on a null
     * list.
     */
    override fun getItemCount() = addonList?.size ?: 0
    /**
     * Inflates with the parent for layout params but attachToRoot false, because RecyclerView
     * attaches the row view itself.
     */
    fun ViewGroup.inflate(layoutRes: Int): View {
        return LayoutInflater.from(context).inflate(layoutRes, this, false)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * totalSize is accepted but not read in this method. Every view is set on each bind, so
         * most branches below both show and hide a view.
         */
        fun bindItems(
            data: AddOnsData?,
            position: Int,
            notifyDataSetChanged: () -> Unit,
            totalSize : Int,
            addonBottomSheetViewModel: AddonBottomSheetViewModel
        ) {
            val addOnView  = itemView.findViewById<ConstraintLayout>(R.id.addOnView)
            val  addonCard = itemView.findViewById<ConstraintLayout>(R.id.addonCard)
            val  borderAddon = itemView.findViewById<View>(R.id.borderAddon)
            val title = itemView.findViewById<TextView>(R.id.title)
            val subtitle = itemView.findViewById<TextView>(R.id.subTitile)
            val addonPrice = itemView.findViewById<TextView>(R.id.addonPrice)
            val image = itemView.findViewById<ImageView>(R.id.image)
            val imageNudge = itemView.findViewById<TextView>(R.id.imageNudge)
            val purchaseLimit = itemView.findViewById<TextView>(R.id.purchase_limit)
            val viewDetails = itemView.findViewById<TextView>(R.id.viewDetails)
            val addonCategory = itemView.findViewById<TextView>(R.id.titleAddon)

            // Only rows whose background type is START or DEFAULT take part in the category header
            // logic. In other rows the header views are left as the layout or an earlier bind set
            // them.
            if (data?.isFirstAddonOfCategory == ADDON_BACKGROUND_TYPE.START || data?.isFirstAddonOfCategory == ADDON_BACKGROUND_TYPE.DEFAULT) {
                if (data?.categoryNameBeta.isNullOrEmpty().not()) {
                    addonCategory.text = data?.categoryNameBeta
                    addonCategory.visible()
                    // Only the first row of the list gets the extra 16px top margin above its
                    // header.
                    if (position == 0) {
                        (addonCategory.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                            16.toPx()
                    }
                } else {
                    addonCategory.gone()
                    // With the header gone, goneTopMargin is used, because ConstraintLayout
                    // applies that margin when the view the card is constrained to is GONE. This
                    // gives the first card 24px of top spacing.
                    if (position == 0) {
                        (addonCard.layoutParams as ConstraintLayout.LayoutParams).goneTopMargin =
                            24.toPx()
                    }
                }
            }

            title.text = data?.title
            subtitle.text=data?.subtitle
            // A missing entry or price is formatted as 0.0, so the row still shows a formatted
            // amount.
            addonPrice.text= addonBottomSheetViewModel.getFormattedTotalPayableAmount((data?.displayPrice?.toDouble() ?:0.0))
            val persuasionData = data?.persuasionData
            // When persuasionData is null, the nudge view keeps whatever visibility it had before.
            if (persuasionData != null) {
                if(persuasionData.text.isNotEmpty()){
                    imageNudge.text= persuasionData.text
                    imageNudge.visible()
                }else {
                    imageNudge.gone()
                }
            }


            // Prefers thumbnailImage and falls back to the first element of images. For an empty
            // thumbnail and an empty or null image list, url is null and no load is started.
            val url = when {
                !data?.thumbnailImage.isNullOrEmpty() -> data?.thumbnailImage
                !data?.images.isNullOrEmpty() -> data?.images?.get(0)?.url
                else -> null
            }
            if(url.isNullOrEmpty().not()){
                Picasso.with(image.context).load(url).into(image)
            }

            val  subButton = itemView.findViewById<ImageView>(R.id.subButton)
            val addButton = itemView.findViewById<ImageView>(R.id.addButton)
            val addonCount = itemView.findViewById<TextView>(R.id.addonCount)
            // A zero quantity shows a wide "Add" label with 24px side padding that handles the
            // click itself (listener argument 0), and both plus and minus icons are hidden.
            if(data?.selectedQuantity==0){
                addonCount.text="Add"
                addonCount.setPadding(
                    24.toPx(),
                    3.toPx(),
                    24.toPx(),
                    3.toPx()
                )
                addButton.gone()
                subButton.gone()
                addonCount.setOnClickListener(
                    AddonQuantityListener(data,addonBottomSheetViewModel,notifyDataSetChanged,0)
                )
            }else{
                // A non-zero quantity turns the label into a plain count: its click listener is
                // removed and the side padding is cleared so the plus and minus icons fit beside
                // it.
                addonCount.setPadding(
                    0,
                    3.toPx(),
                    0,
                    3.toPx()
                )
                addonCount.setOnClickListener(null)
                addonCount.text=data?.selectedQuantity.toString()
                addButton.visible()
                subButton.visible()
            }

            // The background type picks the card drawable. A null entry or any other type falls
            // back to the middle drawable.
            when(data?.isFirstAddonOfCategory){
                ADDON_BACKGROUND_TYPE.START ->{
                    addonCard.background =  AppCompatResources.getDrawable(
                        addonCard.context,
                        R.drawable.background_addoncard_start
                    )
                }

                ADDON_BACKGROUND_TYPE.MIDDLE ->{
                    addonCard.background =  AppCompatResources.getDrawable(
                        addonCard.context,
                        R.drawable.background_addoncard_middle
                    )
                }

                ADDON_BACKGROUND_TYPE.END ->{
                    addonCard.background =  AppCompatResources.getDrawable(
                        addonCard.context,
                        R.drawable.background_addoncard_end
                    )
                    // INVISIBLE keeps the border's space in the layout while hiding it. END rows
                    // get 16px bottom padding and a 2px bottom margin.
                    borderAddon.visibility = View.INVISIBLE
                    addOnView.setPadding(0,0,0,16.toPx())
                    (addonCard.layoutParams as ConstraintLayout.LayoutParams).bottomMargin=2.toPx()
                }

                ADDON_BACKGROUND_TYPE.DEFAULT ->{
                    addonCard.background =  AppCompatResources.getDrawable(
                        addonCard.context,
                        R.drawable.background_addoncard_default
                    )
                    // DEFAULT matches END except for a 1px bottom margin.
                    borderAddon.visibility = View.INVISIBLE
                    addOnView.setPadding(0,0,0,16.toPx())
                    (addonCard.layoutParams as ConstraintLayout.LayoutParams).bottomMargin=1.toPx()
                }

                else ->{
                    addonCard.background =  AppCompatResources.getDrawable(
                        addonCard.context,
                        R.drawable.background_addoncard_middle
                    )
                }
            }
            addonCard.elevation=1.toFloat()
            // Plus and minus use the same listener class as the "Add" label, told apart by the
            // integer argument 1 or 2.
            addButton.setOnClickListener(
                AddonQuantityListener(data,addonBottomSheetViewModel,notifyDataSetChanged,1)
            )
            subButton.setOnClickListener(
                AddonQuantityListener(data,addonBottomSheetViewModel,notifyDataSetChanged,2)
            )
            // The details link passes the entry and view model to a ClickDispatcher with the fixed
            // argument 6.
            viewDetails.setOnClickListener(
                ClickDispatcher(
                    6,
                    addonBottomSheetViewModel,
                    data
                )
            )

            // once the purchase limit is reached the add button is hidden and the limit is shown
            if (data != null) {
                // This runs after the quantity block and overrides it. For example, with
                // selectedQuantity 3 and maxUnit 3, the plus button is disabled and hidden, the
                // right padding returns to 24px and the limit text ends in 3. With quantity 1 and
                // maxUnit 3, the else-if branch shows plus and hides the limit. With quantity 0,
                // neither branch runs unless maxUnit is 0 or less.
                if (data.selectedQuantity >= data.maxUnit) {
                    addButton.isEnabled = false
                    addButton.gone()
                    addonCount.setPadding(
                        0,
                        3.toPx(),
                        24.toPx(),
                        3.toPx()
                    )
                    purchaseLimit.visible()
                    purchaseLimit.text =
                        purchaseLimit.context.resources.getString(R.string.max_qty_purchase) + data.maxUnit
                } else if(data.selectedQuantity != 0) {
                    addButton.isEnabled = true
                    addButton.visible()
                    purchaseLimit.gone()
                }
            }
        }

    }
}
