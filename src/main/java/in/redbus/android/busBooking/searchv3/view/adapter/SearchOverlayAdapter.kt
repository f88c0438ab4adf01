/*
 * Renders the detail entries of an overlay content block as rows. Each row has an icon, loaded
 * from baseUrl plus the entry's image path, and a text. The content's spanCount picks the layout:
 * null, empty or "1" gives a linear row, and anything else a grid row. bindItems repeats the same
 * test to decide how gravity is applied. Text and background colors and gravity come from the
 * content's style, and a null style leaves rows unbound.
 */
package `in`.redbus.android.busBooking.searchv3.view.adapter

import android.content.res.Resources
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse
import `in`.redbus.android.R
import `in`.redbus.android.util.PicassoUtils
import `in`.redbus.android.util.Utils

class SearchOverlayAdapter(
    private val content :SearchInterstitialAndOverlayResponse.Overlay.Content,
    private val baseUrl: String
) : RecyclerView.Adapter<SearchOverlayAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val style = content.style
        if (style != null) {
            // detail is asserted non-null here; when it is null getItemCount returns 0, so no bind
            // reaches this line.
            holder.bindItems(content.detail!![position],style,baseUrl, content.spanCount)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val spanCount = content.spanCount
        return if(spanCount.isNullOrEmpty() || spanCount == "1")
            ViewHolder(parent.inflate(R.layout.search_overlay_linear_row_item))
        else ViewHolder(parent.inflate(R.layout.search_overlay_grid_row_item))
    }

    override fun getItemCount(): Int {
        return content.detail?.size ?: 0
    }

    /**
     * The view is inflated against the parent for its layout params but not attached, because
     * RecyclerView attaches it itself.
     */
    fun ViewGroup.inflate(layoutRes: Int): View {
        return LayoutInflater.from(context).inflate(layoutRes, this, false)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItems(data: SearchInterstitialAndOverlayResponse.Overlay.Content.Detail,
                      style: SearchInterstitialAndOverlayResponse.InterstitialCard.Style,
                      baseUrl: String,
                      spanCount: String?) {
            // The full URL is plain concatenation, so baseUrl must end where the image path
            // begins.
            PicassoUtils.loadUrl(
                itemView.findViewById<ImageView>(R.id.ivIcon),
                baseUrl + data.imgUrl
            )
            itemView.findViewById<TextView>(R.id.tvText).text = data.text
            // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException
            // for strings it cannot parse.
            if(style.textColor!=null) {
                itemView.findViewById<TextView>(R.id.tvText).setTextColor(
                    Color.parseColor(
                        style.textColor
                    )
                )
            }
            // The background is changed only when a bgColor is present.
            if(style.bgColor!=null)
            itemView.setBackgroundColor(Color.parseColor(style.bgColor))

            // In the linear layout only "C" has an effect; any other gravity leaves the icon's
            // layout params as inflated.
            if(spanCount.isNullOrEmpty() || spanCount == "1")
                if(style.gravity == "C")
                    // Centring is done with a left margin in pixels: half the screen width, minus
                    // 40 dp. For example, a 360 dp wide screen gives 140 dp.
                    itemView.findViewById<ImageView>(R.id.ivIcon).layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                        setMargins((Resources.getSystem().displayMetrics.widthPixels / 2 - 40 * Resources.getSystem().displayMetrics.density).toInt(), 0, 0, 0)
                    }
                else{ }
           else {
                // In the grid layout the container's gravity is set for "C", "R" or "L"; a null or
                // other code leaves it unchanged.
                style.gravity?.let {
                    when(it) {
                        "C" -> itemView.findViewById<LinearLayout>(R.id.overlayContainer).gravity = Gravity.CENTER
                        "R" -> itemView.findViewById<LinearLayout>(R.id.overlayContainer).gravity = Gravity.END
                        "L" -> itemView.findViewById<LinearLayout>(R.id.overlayContainer).gravity = Gravity.START
                    }
                }
            }
        }

    }
}
