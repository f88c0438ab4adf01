/*
 * Renders one offer's detail page: an HTML description, an icon fetched from baseUrl, a rounded
 * panel tinted with the offer's color and a bulleted terms list. newInstance stores the offer and
 * base URL as arguments. onViewCreated reads them back before anything else, because every later
 * step dereferences data and the icon step reads baseUrl.
 */
package `in`.redbus.android.busBooking.searchv3.view.fragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.caverock.androidsvg.SVG
import com.lorralin.core.entities.srp.searchV3.RtcOfferResponse
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.databinding.RtcOfferTncFragmentBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.SvgLoader

class RtcOfferTncFragment :
    BaseFragmentVB<RtcOfferTncFragmentBinding>(RtcOfferTncFragmentBinding::inflate) {

    lateinit var data: RtcOfferResponse.RtcOffer
    lateinit var baseUrl: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        arguments?.getParcelable<RtcOfferResponse.RtcOffer>("data")?.let {
            this@RtcOfferTncFragment.data = it
        }

        arguments?.getString("baseurl")?.let {
            this@RtcOfferTncFragment.baseUrl = it
        }

        // The description may be assigned up to three times. The net result is desc2 as HTML when
        // it is non-empty, else desc1 as HTML, else no text. Example: with desc2 = "" and desc1 =
        // "<b>Free</b>", this first sets empty text, then the isNullOrEmpty branch below replaces
        // it with a bold "Free".
        data.desc2?.let {

            binding.desc.text = HtmlCompat.fromHtml(it,HtmlCompat.FROM_HTML_MODE_LEGACY)

        }

        if(data.desc2.isNullOrEmpty()){

            binding.desc.text = (if(data.desc1!= null) HtmlCompat.fromHtml(
                data.desc1!!,HtmlCompat.FROM_HTML_MODE_LEGACY) else null)

        } else {

            binding.desc.text = HtmlCompat.fromHtml(data.desc2!!,HtmlCompat.FROM_HTML_MODE_LEGACY)

        }

        if(!data.desc2.isNullOrEmpty()){
            binding.desc.text = (if(data.desc2!= null) HtmlCompat.fromHtml(
                data.desc2!!,HtmlCompat.FROM_HTML_MODE_LEGACY
            ) else if(data.desc1!= null) HtmlCompat.fromHtml(
                data.desc1!!,HtmlCompat.FROM_HTML_MODE_LEGACY) else null)
        }

        data.icon?.let {

            // The icon value is appended to baseUrl with no separator, then tried first with a
            // .svg suffix.
            val url = baseUrl + it

            SvgLoader.parseSvgUrl(
                "$url.svg",
                object : SvgLoader.Companion.SvgCallback {
                    override fun success(svg: SVG) {
                        binding.icon.setSVG(svg)
                        binding.icon.visible()
                    }

                    // When SVG loading fails, the same URL is retried as a PNG through Picasso,
                    // and the view is hidden if that also fails.
                    override fun failure() {
                        Picasso.with(binding.icon.context).load("$url.png")
                            .into(binding.icon, object : Callback {
                                override fun onSuccess() {
                                    binding.icon.visible()
                                }

                                override fun onError() {
                                    binding.icon.gone()
                                }
                            })

                    }
                });

        }

        val shape  = GradientDrawable()
        shape.cornerRadius = 30f
        // Color.parseColor throws IllegalArgumentException when data.color is not a recognized
        // color string.
        shape.setColor(Color.parseColor(data.color))
        binding.topContainer.background = shape

        // Each terms entry becomes its own inflated bullet row, appended in list order; an empty
        // list leaves the container empty.
        data.tnc.forEach {

            val tncView = LayoutInflater.from(binding.tncContainer.context).inflate(R.layout.tnc_bullets,null,false)
            tncView.findViewById<TextView>(R.id.bullet_content).text =  HtmlCompat.fromHtml(it,HtmlCompat.FROM_HTML_MODE_LEGACY)
            binding.tncContainer.addView(tncView)

        }

    }

    companion object {
        @JvmStatic
        fun newInstance(data: RtcOfferResponse.RtcOffer, baseUrl:String) =
            RtcOfferTncFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("data", data)
                    putString("baseurl",baseUrl)
                }
            }
    }
}
