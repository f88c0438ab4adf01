/*
 * Feeds a ViewPager with slider pages, each an inflated item_slider view that shows a drawable
 * chosen by position and a caption from the text list. The page count comes from the TypedArray's
 * length, but its entries are never read; images come from getResourceId instead. instantiateItem
 * adds the view to the pager and returns that same view as the page key, which isViewFromObject
 * compares against and destroyItem removes.
 */
package `in`.redbus.busHire.bushirehome

import android.content.Context
import android.content.res.TypedArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import `in`.redbus.busHire.R

class SliderAdapter(private val context: Context, private val sliderimages: TypedArray, private val text: ArrayList<String>) : PagerAdapter() {


    override fun getCount(): Int {
        // text must hold at least this many entries, because instantiateItem indexes it with every
        // position below this count.
        return sliderimages.length()
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view==`object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.item_slider, null)
        val img=view.findViewById(R.id.item_slider_linearLayout)as ImageView
        val txt=view.findViewById(R.id.slider_text_for_homepage)as TextView
        val resId=getResourceId(position)
        // Positions past 3 map to -1, so their image view keeps whatever the layout itself
        // defines.
        if(resId != -1){
            img.setImageDrawable(AppCompatResources.getDrawable(context, resId))
        }
        txt.text=text[position]
        (container as ViewPager).addView(view, 0)
        return view

    }
    private fun getResourceId(position: Int):Int{
        return when(position){
            0-> R.drawable.ic_hero_card_1_bh
            1-> R.drawable.ic_hero_card_2_bh
            2-> R.drawable.ic_hero_card_3_bh
            3-> R.drawable.ic_hero_card_4_bh
            else-> -1
        }
    }



    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }
}
