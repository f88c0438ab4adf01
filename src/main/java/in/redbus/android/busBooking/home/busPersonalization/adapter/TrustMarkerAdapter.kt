/*
 * Shows each slider entry as a tile with text, a background and an SVG icon. The list and
 * markerOrientation are fixed at construction and shape both tile creation and binding. When
 * markerOrientation is 0, onCreateViewHolder narrows each tile, and bind adds a left margin and a
 * three-line minimum to the text. Any other value keeps the inflated width and pads the text
 * instead. The icon is fetched asynchronously, and the view is shown or hidden once the result
 * arrives.
 */
package `in`.redbus.android.busBooking.home.busPersonalization.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.caverock.androidsvg.SVGImageView

import `in`.redbus.android.R
import `in`.redbus.android.data.objects.personalisation.PersonalizedBusPreference
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.SvgLoader

/**
 * Because markerOrientation is a constructor value, every holder made by one adapter takes the
 * same branch in both onCreateViewHolder and bind.
 */
class TrustMarkerAdapter(private val slider: List<PersonalizedBusPreference.Slider>, private val markerOrientation : Int) :
    RecyclerView.Adapter<TrustMarkerAdapter.TrustMarkerViewHolder>() {

    override fun onBindViewHolder(holder: TrustMarkerViewHolder, position: Int) {
        val sliderItem = slider[position]
        holder.bind(sliderItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrustMarkerViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.tile_trust_marker, parent, false)

        if(markerOrientation == 0){
            val layoutParams = itemView.layoutParams
            val parentWidth = parent.context.resources.displayMetrics.widthPixels
            // For example, a 1080 px wide display gives tiles 1080 * 0.4 = 432 px wide, whatever
            // the RecyclerView's own width is.
            layoutParams.width = (parentWidth * 0.4).toInt() // 40% of screen width
            itemView.layoutParams = layoutParams
        }

        return TrustMarkerViewHolder(itemView)
    }

    override fun onViewRecycled(holder: TrustMarkerViewHolder) {
        super.onViewRecycled(holder)
        holder.dispose()
    }

    override fun getItemCount(): Int {
        return slider.size
    }

    inner class TrustMarkerViewHolder(view: View): RecyclerView.ViewHolder(view) {
        private val root = view
        private val markerIcon: SVGImageView = view.findViewById(R.id.imgMarkerIcon)
        private val markerText: TextView = view.findViewById(R.id.textMarker)

        fun bind(slider: PersonalizedBusPreference.Slider) {
            markerText.text = slider.text
            // Color.parseColor throws IllegalArgumentException on a malformed string, so textColor
            // must be a valid colour string such as "#RRGGBB".
            markerText.setTextColor(Color.parseColor(slider.textColor))

            // The cast only succeeds if textMarker's parent in tile_trust_marker is a
            // RelativeLayout.
            val textParam = markerText.layoutParams as RelativeLayout.LayoutParams
            if(markerOrientation == 0){
                textParam.setMargins(10.toPx(), 0, 0, 0)
                markerText.minLines = 3
            } else {
                markerText.setPadding(20.toPx(),0,0,0)
            }
            markerText.layoutParams = textParam

            // A gradient needs both end colours. If only one is set, the code falls back to
            // bgColor. If neither kind of colour is set, the background is not touched.
            if(!slider.bgStartColor.isNullOrEmpty() && !slider.bgEndColor.isNullOrEmpty()){
                val colors = intArrayOf(Color.parseColor(slider.bgStartColor), Color.parseColor(slider.bgEndColor))
                val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors).apply {
                    cornerRadius = 15f
                }
                // Set the gradient drawable as the background of the root
                root.background = gradientDrawable
            } else if(!slider.bgColor.isNullOrEmpty()){
                root.setBackgroundColor(Color.parseColor(slider.bgColor))
            }

            loadImage(markerIcon,slider.image)
        }

        fun loadImage(svgMarkerIcon: SVGImageView, url: String) {
            dispose()
            // The image field holds the address without its extension, so ".svg" is appended here.
            // The callback hides the icon on failure, so a tile with a broken address shows only
            // text.
            SvgLoader.parseSvgUrlDisposable("$url.svg") { result ->
                if (result.isSuccess) {
                    val svg = result.getOrThrow()
                    svgMarkerIcon.visible()
                    svgMarkerIcon.setSVG(svg)
                } else {
                    svgMarkerIcon.gone()
                }
            }
        }

        fun dispose() {
        }
    }
}
