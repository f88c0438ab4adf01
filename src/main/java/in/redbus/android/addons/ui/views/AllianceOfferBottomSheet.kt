/*
 * Presents an alliance offer as a fully expanded bottom sheet. The sheet holds a title, an
 * optional logo, an HTML subtitle and a list of sections, each a heading with HTML lines beneath.
 * Instances come from newInstance, which sets the lateinit offer data that onViewCreated reads,
 * along with the action callback. onCreateView inflates the layout, and onViewCreated fills it and
 * wires the close button to dismiss the dialog.
 */
package `in`.redbus.android.addons.ui.views

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alrovex.flywheel.Action
import com.squareup.picasso.Picasso
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState.VelreNiaAllianceOfferItemState
import `in`.redbus.android.databinding.AllianceOfferSubtitleDetailsBinding
import `in`.redbus.android.databinding.AllianceOfferTitleDetailsBinding
import `in`.redbus.android.databinding.LayoutAllianceOfferBinding
import `in`.redbus.android.kotlinExtensionFunctions.toPx

/**
 * Html.fromHtml with a mode flag exists only from API 24, which this annotation requires of
 * callers.
 */
@RequiresApi(Build.VERSION_CODES.N)
class AllianceOfferBottomSheet : BottomSheetDialogFragment() {

    lateinit var allianceOfferBinding: LayoutAllianceOfferBinding
    lateinit var allianceOfferData: VelreNiaAllianceOfferItemState.AllianceOfferItemState

    /**
     * Set by newInstance along with the offer data.
     */
    lateinit var dispatchAction: (Action) -> Unit

    /**
     * Supplies the sheet's dialog style from the app's resources.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeV2
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflated against the container without attaching it; the fragment attaches the returned
        // root itself.
        allianceOfferBinding = LayoutAllianceOfferBinding.inflate(LayoutInflater.from(context), container, false)
        return allianceOfferBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.let { sheet ->
            sheet.behavior?.apply {
                isFitToContents = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        allianceOfferBinding.allianceTitle.text = allianceOfferData.title
        // No load is attempted for a null or empty URL, so the logo view keeps whatever the layout
        // gives it.
        if (!allianceOfferData.img.isNullOrEmpty()) Picasso.with(allianceOfferBinding.alliaceImageLogo.context).load( allianceOfferData.img).fit().into(allianceOfferBinding.alliaceImageLogo)

        allianceOfferBinding.allianceDetailsStickyViewAdded.title.text =
            Html.fromHtml(allianceOfferData.subtitle, Html.FROM_HTML_MODE_COMPACT)

        // Counts the sections processed so far, so the last one can be recognised.
        var index =  0
        // A null description adds no sections; each entry's key becomes a heading.
        allianceOfferData.description?.forEach { key ->
            val titleText = AllianceOfferTitleDetailsBinding.inflate(LayoutInflater.from(activity), null, false)
            titleText.titleText.text = key.key
            // A null value list gives a heading with no lines under it; each string is rendered as
            // compact HTML in its own row.
            key.value?.forEach {
                val subtitleText =  AllianceOfferSubtitleDetailsBinding.inflate(LayoutInflater.from(activity), null, false)

                subtitleText.title.text = Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT)

                titleText.allianceOffersSubTitleView.addView(subtitleText.root)
            }

            index++
            if (allianceOfferData.description!!.size == index) titleText.root.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, 0, 0, 120.toPx())
            }
            allianceOfferBinding.allianceOffersDetailView.addView(titleText.root)
        }

        // Children were added after inflation, so the scroll view is redrawn and measured again.
        allianceOfferBinding.allianceOffersDetailViewScroll.invalidate()
        allianceOfferBinding.allianceOffersDetailViewScroll.requestLayout()
        allianceOfferBinding.allianceDetailsStickyViewAdded.addService.setOnClickListener {
        }
        allianceOfferBinding.buttonClose.setOnClickListener {
            // Dismisses through the dialog; the safe call does nothing when there is no dialog.
            dialog?.dismiss()
        }

    }

    companion object {
        @JvmStatic fun newInstance(allianceOfferData: VelreNiaAllianceOfferItemState.AllianceOfferItemState,
                                   dispatchAction: (Action) -> Unit) : AllianceOfferBottomSheet {
            // The fields are set directly on the instance rather than through arguments, and both
            // must be set before the view is created.
            val allianceOfferBottomSheetFragment = AllianceOfferBottomSheet()
            allianceOfferBottomSheetFragment.allianceOfferData = allianceOfferData
            allianceOfferBottomSheetFragment.dispatchAction = dispatchAction

            return allianceOfferBottomSheetFragment
        }
    }
}
