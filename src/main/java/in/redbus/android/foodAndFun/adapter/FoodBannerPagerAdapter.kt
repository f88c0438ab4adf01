/*
 * Pages through carousel banners in a ViewPager, each page an inflated item_food_home_banner
 * layout whose image Picasso loads from the banner's image URL. instantiateItem returns the page
 * view itself as the page key. That is why isViewFromObject compares by identity and destroyItem
 * casts the key back to a View to remove it. A tap on a banner image calls the listener with that
 * banner.
 */
package `in`.redbus.android.foodandfun.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.squareup.picasso.Picasso

import `in`.redbus.android.R
import `in`.redbus.android.data.objects.foodmodel.homescreenconfig.CarousalBanner

class FoodBannerPagerAdapter(private val context: Context, foodBannerItemList: List<CarousalBanner>)
    : PagerAdapter() {

    private val banners: List<CarousalBanner> = foodBannerItemList
    /**
     * Must be set through setOnItemClickListener before a banner is tapped; being lateinit, an
     * unset listener throws on access.
     */
    private lateinit var listener : (CarousalBanner) -> Unit

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun getCount(): Int {
        return banners.size
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false so the page can be bound first and then added to the container
        // explicitly.
        val layout = inflater.inflate(R.layout.item_food_home_banner, collection, false) as ViewGroup
        bindBannerView(layout, position)
        collection.addView(layout)
        return layout
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    private fun bindBannerView(parent: ViewGroup, position: Int) {
        val bannerView = parent.findViewById<ImageView>(R.id.bannerImage)
        Picasso.with(context).load(banners[position].carousalArgs?.imageURL).into(bannerView)
        // The click lambda captures the position, so each page reports its own banner.
        bannerView.setOnClickListener({ listener(banners[position]) })
    }

    fun setOnItemClickListener(clickListener: (CarousalBanner) -> Unit) {
        listener = clickListener
    }

}
