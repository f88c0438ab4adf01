/*
 * Binds a category to a row with a title, a tap callback and an icon loaded from a URL. URLs
 * containing "SVG" in any case are parsed through SvgLoader, other URLs go through Picasso, and a
 * missing URL shows the fallback drawable. Because rows are recycled, the URL last bound is kept
 * so that late SVG results for an earlier item are dropped.
 */
package `in`.redbus.android.foodandfun.ui.viewholder

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGImageView
import com.squareup.picasso.Picasso
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.foodmodel.homescreenconfig.DynamicCategory
import `in`.redbus.android.util.SvgLoader

class PrimaryCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        val layoutId = R.layout.item_primary_category
    }

    private val rootView: View = view

    internal var title: TextView = view.findViewById(R.id.itemText)
    private var icon: SVGImageView = rootView.findViewById(R.id.itemImage)
    /**
     * URL of the icon most recently requested for this row; it is null when the bound item had no
     * URL.
     */
    private var boundIconURL: String? = null

    fun bindViews(item: DynamicCategory?, callback: (DynamicCategory?) -> Unit) {
        title.text = item?.title
        itemView.setOnClickListener { callback.invoke(item) }

        //Icon
        loadIcon(item)
    }

    private fun loadIcon(category: DynamicCategory?) {
        val iconURL = category?.iconURL
        boundIconURL = iconURL
        // Cancels any Picasso load still aimed at this view, so an older image cannot land over
        // the new icon.
        Picasso.with(rootView.context).cancelRequest(icon)
        when {
            iconURL == null ->
                icon.setImageDrawable(ContextCompat.getDrawable(icon.context, R.drawable.ic_category_fallback))

            iconURL.contains("SVG", true) ->
                SvgLoader.parseSvgUrl(iconURL, object : SvgLoader.Companion.SvgCallback {
                    override fun failure() {
                        if (boundIconURL != iconURL) return
                        icon.setImageDrawable(ContextCompat.getDrawable(icon.context, R.drawable.ic_category_fallback))
                    }

                    override fun success(svg: SVG) {
                        if (boundIconURL != iconURL) return
                        icon.setSVG(svg)
                    }
                })

            else ->
                Picasso.with(rootView.context).load(iconURL).placeholder(R.drawable.ic_category_fallback).into(icon)
        }
    }


}
