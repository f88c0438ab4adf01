/*
 * Renders a payment-reference card with three independent sections: a QR image loaded by Picasso,
 * a reference number, and a numbered instruction list. bind reads each field of the bound state in
 * turn, shows or hides the matching views, and makes the shared referenceNoLayout visible whenever
 * any section has content. The QR tap listeners are attached only from Picasso's success callback,
 * so the expand action is offered only once an image has actually loaded. create inflates the card
 * layout without attaching it to the parent.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

class VelreNiaQrCodeRefInstructionsModel(view: View) :
    BaseItemModel<VelreNiaItemState.VelreNiaQrCodeRefInstructionsState>(view) {

    private val qrCodeImage by bind<ImageView>(R.id.qrCode)
    private val textClickToExpand by bind<TextView>(R.id.textClickToExpand)
    private val textReferenceNo by bind<TextView>(R.id.textReferenceNo)
    private val titleInstructions by bind<TextView>(R.id.titleInstructions)
    private val layoutInstructionSet by bind<LinearLayout>(R.id.layoutInstructionSet)
    private val referenceNoLayout by bind<ConstraintLayout>(R.id.referenceNoLayout)

    override fun bind() {
        // Trimming before ifEmpty means a URL of only spaces also counts as absent, so "  " takes
        // the else branch.
        val imageUrl = state.qrCodeUrl?.trim()?.ifEmpty { null }

        if (imageUrl != null) {
            referenceNoLayout.visible()
            // The load is asynchronous, so the image's visibility and listeners are set only
            // inside the callback once the result is known.
            Picasso.with(qrCodeImage.context)
                .load(imageUrl)
                .into(qrCodeImage, object : Callback {
                    override fun onSuccess() {
                        qrCodeImage.visible()
                        textClickToExpand.visibility = View.VISIBLE
                        // The third argument is 0 for the hint text and 1 for the image, so the
                        // listener receives a different code for each of the two tap targets.
                        textClickToExpand.setOnClickListener(
                            VelreNiaQrCodeExpandClickListener(
                                this@VelreNiaQrCodeRefInstructionsModel,
                                imageUrl,
                                0
                            )
                        )
                        qrCodeImage.setOnClickListener(
                            VelreNiaQrCodeExpandClickListener(
                                this@VelreNiaQrCodeRefInstructionsModel,
                                imageUrl,
                                1
                            )
                        )
                    }

                    // On a failed load both tap targets are hidden and their listeners removed, so
                    // there is nothing left to expand.
                    override fun onError() {
                        qrCodeImage.visibility = View.GONE
                        textClickToExpand.visibility = View.GONE
                        textClickToExpand.setOnClickListener(null)
                        qrCodeImage.setOnClickListener(null)
                    }
                })
        } else {
            // Cancelling any pending load for this ImageView stops a late Picasso callback from
            // showing an image or attaching listeners after the URL has gone.
            Picasso.with(qrCodeImage.context).cancelRequest(qrCodeImage)
            qrCodeImage.gone()
            textClickToExpand.gone()
            textClickToExpand.setOnClickListener(null)
            qrCodeImage.setOnClickListener(null)
        }

        // Unlike the URL, the reference number is not trimmed, so a value of only spaces is still
        // shown.
        val refNumber = state.terminalRefNo?.ifEmpty { null }
        if (refNumber != null) {
            referenceNoLayout.visible()
            textReferenceNo.visible()
            textReferenceNo.text = state.terminalRefNo
        } else
            textReferenceNo.gone()

        val instructionSet = state.terminalRefInstructionSet?.ifEmpty { null }
        if (instructionSet != null) {
            // The first segment becomes the title and each later segment becomes a numbered row;
            // for example "Steps/Open app/Scan code" gives title "Steps", then row 1 "Open app"
            // and row 2 "Scan code".
            val instructionSets = instructionSet.split("/").toTypedArray()
            if (instructionSets.isNotEmpty()) {
                referenceNoLayout.visible()
                layoutInstructionSet.visible()
                titleInstructions.visible()
                titleInstructions.text = instructionSets[0]
                // Clearing the container first means a second bind replaces the rows instead of
                // appending duplicates after the old ones.
                layoutInstructionSet.removeAllViews()
                // The loop index doubles as the displayed number, so numbering starts at 1 for the
                // segment after the title.
                for (i in 1 until instructionSets.size) {
                    val layoutInflater =
                        LayoutInflater.from(itemView.context)
                            .inflate(R.layout.text_instructions, null)
                    val relativeLayoutItem = layoutInflater as RelativeLayout
                    val textInstructions =
                        relativeLayoutItem.findViewById<TextView>(R.id.textInstructions)
                    val textIndex =
                        relativeLayoutItem.findViewById<TextView>(R.id.textIndex)
                    textInstructions.text = instructionSets[i]
                    textIndex.text = i.toString() + ""
                    layoutInstructionSet.addView(relativeLayoutItem)
                }
            } else {
                layoutInstructionSet.gone()
                titleInstructions.gone()
            }
        } else {
            layoutInstructionSet.gone()
            titleInstructions.gone()
        }
    }


    override fun unbind() {

    }

    companion object {
        fun create(parent: ViewGroup): VelreNiaQrCodeRefInstructionsModel {
            return VelreNiaQrCodeRefInstructionsModel(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_reference_no_instructions,
                    parent,
                    false
                )
            )
        }
    }

}
