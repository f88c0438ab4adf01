/*
 * Binds one loyalty offer row by copying a filter's texts into two text views and loading its
 * image. The image URL picks the loader: SVG URLs go through SvgLoader, and all others go through
 * Picasso. Load errors are caught and logged rather than thrown.
 */
package `in`.redbus.android.busBooking.searchv3.view.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGImageView
import com.crashlytics.android.Crashlytics
import com.squareup.picasso.Picasso

import `in`.redbus.android.R
import `in`.redbus.android.data.objects.searchv3model.FilterResponse
import `in`.redbus.android.util.SvgLoader

import io.fabric.sdk.android.Fabric

class OpLoyaltyRowHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


    companion object {
        /**
         * Matched case-insensitively anywhere in the image URL. For example, "offer.svg" and
         * "SVG/offer" both count as SVG.
         */
        const val SVG = "SVG"
    }
    val offerimage : SVGImageView = itemView.findViewById(R.id.offerimage)
    val submessage : TextView = itemView.findViewById(R.id.submessage)
    val message : TextView = itemView.findViewById(R.id.message)
    val offerMessage : TextView = itemView.findViewById(R.id.offermessage)

    fun bindData(campaignFilter: FilterResponse.Filter) {
        val context = offerimage.context

        // Views are only ever made visible here, never hidden. An empty value leaves the view as
        // the layout or an earlier bind on this recycled holder left it.
        if (!campaignFilter.detailmessage.isNullOrEmpty()) {
            submessage.visibility = View.VISIBLE
            submessage.text = campaignFilter.detailmessage
        }
        if (!campaignFilter.msg.isNullOrEmpty()) {
            message.visibility = View.VISIBLE
            message.text = campaignFilter.msg
        }
        try{
            // Picasso cannot draw SVG, so these URLs are parsed by SvgLoader and the result is set
            // through its callback.
            if(campaignFilter.image.contains(SVG, true)){
                SvgLoader.parseSvgUrl(campaignFilter.image, object : SvgLoader.Companion.SvgCallback{
                    override fun success(svg: SVG) {
                        offerimage.setSVG(svg) }

                    // A failed SVG parse is ignored, so the image view keeps whatever it showed
                    // before.
                    override fun failure() {}
                })
            } else {
                Picasso.with(context).load(campaignFilter.image).into(offerimage)
            }
        }catch (e:Exception){
            if(Fabric.isInitialized())
                Crashlytics.logException(e)
        }
    }

}
