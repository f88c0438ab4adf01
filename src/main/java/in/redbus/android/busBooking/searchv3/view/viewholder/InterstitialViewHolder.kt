/*
 * Binds a server-described interstitial card in the search results: expand arrow and bottom
 * section, title, subtitle and detail text, an optional action button placed by gravity,
 * background and text colors, an icon loaded as SVG or through Picasso, tint colors, and an
 * analytics event for one action path. Colors are reset on every bind to defaults captured at
 * construction, so a recycled holder doesn't keep another card's styling. Taps on the top
 * container go to a ClickDispatcher and button taps to a TagAndInterstitialClickListener, each
 * built with this holder and the card data.
 */
package `in`.redbus.android.busBooking.searchv3.view.viewholder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.garvevo.ClickDispatcher
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGImageView
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse

import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.ratingAndReview.view.TagAndInterstitialClickListener
import `in`.redbus.android.busBooking.searchv3.view.SearchResultUiItem
import `in`.redbus.android.busBooking.searchv3.view.adapter.SrpAdapter
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.PicassoUtils
import `in`.redbus.android.util.SvgLoader

class InterstitialViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    val topContainer: ConstraintLayout = itemView.findViewById(R.id.topContainer)
    val bottomContainer: ConstraintLayout = itemView.findViewById(R.id.bottomContainer)
    val arrowView: AppCompatImageView = itemView.findViewById(R.id.ivArrow)
    val iconView: SVGImageView = itemView.findViewById(R.id.ivIcon)
    val titleView: AppCompatTextView = itemView.findViewById(R.id.tvTitle)
    val subTitleView: AppCompatTextView = itemView.findViewById(R.id.tvSubTitle)
    val detailView: AppCompatTextView = itemView.findViewById(R.id.tvDetail)
    val rightButton: AppCompatButton = itemView.findViewById(R.id.btnFilterRight)
    val leftButton: AppCompatButton = itemView.findViewById(R.id.btnFilterLeft)
    val centerButton: AppCompatButton = itemView.findViewById(R.id.btnFilterCenter)
    val parentContainer: ConstraintLayout =
        itemView.findViewById(R.id.parentContainer)
    val dividerView: View = itemView.findViewById(R.id.view_divider)
    /**
     * Defaults are captured once, before any bind changes the views; bind restores them through
     * newDrawable so each bind gets a fresh background drawable instead of a shared one.
     */
    private val defaultBackground = parentContainer.background?.constantState
    private val defaultTitleColors = titleView.textColors
    private val defaultSubTitleColors = subTitleView.textColors
    private val defaultDetailColors = detailView.textColors
    internal var clickListener: SrpAdapter.RecyclerItemClickListener? = null
    // Once set, bind() no longer resets the bottom container to its default expansion state
    var expandToggled: Boolean = false

    /**
     * Requires the button's background to be a GradientDrawable, since it is cast to set the fill
     * color; it also makes the button visible and replaces any earlier click listener.
     */
    fun styleButton(
        button: AppCompatButton,
        action: SearchInterstitialAndOverlayResponse.InterstitialCard.Action,
        tag: String?,
        canExpand: Boolean
    ) {
        button.visible()
        button.text = action.displayText
        (button.background as GradientDrawable).setColor(
            Color.parseColor(
                action.style?.bgColor
            )
        )
        button.setTextColor(Color.parseColor(action.style?.textColor))
        //setting onClick listener
        button.setOnClickListener(TagAndInterstitialClickListener(this,action,tag,canExpand))
    }

    fun bind(
        item: SearchResultUiItem
    ) {
        val data = item.interstitialCard
        // The dispatcher receives this holder and the card data, so the top container's tap
        // handling can act on both.
        val dispatcher = ClickDispatcher(23,this,data)
        topContainer.setOnClickListener(dispatcher)

        //Set arrow visibility
        if (data.canExpand) {
            arrowView.visible()
        } else {
            arrowView.gone()
        }

        //Set bottom container visibility
        if (!expandToggled) {
            if (data.expandDefault) {
                bottomContainer.visible()
            } else {
                bottomContainer.gone()
            }
        }

        // The title is set as plain text, while subtitle and detail are parsed as HTML; each view
        // is hidden when its text is null or empty.
        setTextOrGone(titleView, data.title, false)
        setTextOrGone(subTitleView, data.subTitle, true)
        setTextOrGone(detailView, data.detailMsg, true)


        // Gravity "R" uses the right button and "C" the center one; any other value uses the left,
        // and the two unused buttons are hidden. All three are hidden when there is no action or
        // it has no display text.
        data.action?.let { action ->
            if (action.displayText != null) {
                action.style?.let { style ->
                    when (style.gravity) {
                        "R" -> {
                            styleButton(rightButton,action,data.tag,data.canExpand)
                            leftButton.gone()
                            centerButton.gone()
                        }

                        "C" -> {
                            styleButton(centerButton,action,data.tag,data.canExpand)
                            leftButton.gone()
                            rightButton.gone()
                        }

                        else -> {
                            styleButton(leftButton,action,data.tag,data.canExpand)
                            rightButton.gone()
                            centerButton.gone()
                        }
                    }
                }
            } else {
                leftButton.gone()
                rightButton.gone()
                centerButton.gone()
            }
        } ?: kotlin.run {
            leftButton.gone()
            rightButton.gone()
            centerButton.gone()
        }

        //Color
        parentContainer.background = defaultBackground?.newDrawable()
        titleView.setTextColor(defaultTitleColors)
        subTitleView.setTextColor(defaultSubTitleColors)
        detailView.setTextColor(defaultDetailColors)
        data.style?.let { style ->

            style.bgColor?.let { bgColor ->
                parentContainer.setBackgroundColor(Color.parseColor(bgColor))
            }

            style.textColor?.let {
                titleView.setTextColor(Color.parseColor(style.textColor))
                subTitleView.setTextColor(Color.parseColor(style.textColor))
                detailView.setTextColor(Color.parseColor(style.textColor))
            }
        }

        //Icon
        if (data.imgUrl != null) {
            // The ".svg" check ignores case and matches anywhere in imgUrl; the full URL is the
            // base and imgUrl joined with no separator added, so imgUrl must continue the base as
            // is.
            if (data.imgUrl.contains(".svg", true)) {
                SvgLoader.parseSvgUrl(
                    item.baseInterstitialUrl + data.imgUrl,
                    object : SvgLoader.Companion.SvgCallback {
                        override fun success(svg: SVG) {
                            iconView.visible()
                            iconView.setSVG(svg)
                        }

                        // If the SVG can't be parsed or fetched, the icon is hidden rather than
                        // left showing an old image.
                        override fun failure() {
                            iconView.gone()
                        }
                    })
            } else {
                // Non-SVG icons are shown at once and filled by Picasso from the same joined URL.
                iconView.visible()
                PicassoUtils.loadUrl(
                    iconView,
                    item.baseInterstitialUrl + data.imgUrl
                )
            }
        } else {
            iconView.gone()
        }


        //Color
        data.tint?.let { tint ->
            tint.assetColor?.let {
                arrowView.setColorFilter(Color.parseColor(tint.assetColor))
            }
            tint.dividerColor?.let {
                dividerView.setBackgroundColor(Color.parseColor(tint.dividerColor))
            }
        } ?: run {
            arrowView.setColorFilter(Color.parseColor("#000000"))
            dividerView.setBackgroundColor(Color.parseColor("#e3e3e3"))
        }

        //Analytics on bus pass intersitial card view
        val isBusPassCard = data.action?.path?.equals("in.redbus.buspass.busPassSelection.OperatorBusPassListActivity",true)
        // The view event is sent on every bind whose action path matches, ignoring case, the bus
        // pass selection screen path, so scrolling the card back into view sends it again.
        if (data.action != null && data.action?.path != null && isBusPassCard == true){
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendBusPassInterstitialCardView()
        }

    }

    /**
     * Shared by bind for the three text views; legacy HTML mode is used for the HTML case.
     */
    fun setTextOrGone(view: TextView, text: String?, isHtml: Boolean) {
        if (text.isNullOrEmpty()) {
            view.gone()
        } else {
            view.visible()
            if(isHtml){
                view.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else {
                view.text = text
            }
        }
    }

    /**
     * Stores the adapter listener on the holder; bind itself doesn't read it.
     */
    fun setClickListener(clickListener: SrpAdapter.RecyclerItemClickListener) {
        this.clickListener = clickListener
    }


}
