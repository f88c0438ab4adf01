/*
 * Binds each Items entry to a grid cell by putting its appname in the text view and its image in
 * the logo view. getItemCount and onBindViewHolder read the same socialActions list, so every
 * position from zero up to size minus one maps to one entry.
 */
package `in`.redbus.android.referral.latam

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.R
import `in`.redbus.android.R.id as ViewIdResources
import `in`.redbus.android.kotlinExtensionFunctions.inflate

import java.util.ArrayList
import java.util.HashMap

class ShareAppsGridViewAdapter(socialActions: ArrayList<Items>, var context: Context, var rbReferrerDetails: RbReferrerDetails?) : RecyclerView.Adapter<ShareAppsGridViewAdapter.ViewHolder>() {

    var map: HashMap<String, Int> = HashMap()

    /**
     * The adapter methods dereference this with !!, so setting it to null makes them throw
     * NullPointerException.
     */
    var socialActions: ArrayList<Items>? = socialActions

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.text.text = socialActions!![position].appname
        holder.logo.setImageDrawable(socialActions!![position].image)
        holder.logo.setOnClickListener {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.shareapp_iconsview))
    }

    override fun getItemCount(): Int {
        return socialActions!!.size
    }


    /**
     * Each cell looks up its two views once, when its holder is created, and reuses them whenever
     * it is recycled for another position.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var text : TextView
        var logo : ImageView
        init {
            text = itemView.findViewById(ViewIdResources.shareapp_text)
            logo = itemView.findViewById(ViewIdResources.shareapp_image)
        }
    }


}
