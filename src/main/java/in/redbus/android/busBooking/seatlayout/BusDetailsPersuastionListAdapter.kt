/*
 * Shows persuasion tags as rows that each have a name and an icon. The list passed to the
 * constructor is read directly for each row's text and icon URL. Each bound row either loads the
 * trimmed icon through Picasso, with the default bus image as placeholder and error image, or
 * falls back to that same image.
 */
package `in`.redbus.android.busBooking.seatlayout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.BusDeatailPersuastionTag

class BusDetailsPersuastionListAdapter(val perzDataList: List<BusDeatailPersuastionTag>) : RecyclerView.Adapter<BusDetailsPerZListVH>() {
    override fun onBindViewHolder(holder: BusDetailsPerZListVH, position: Int) {
        val busDeatailPersuastionTagOBj = perzDataList.get(position)
        holder.persuastionTagText.text = busDeatailPersuastionTagOBj.tagName
        // An icon string that is null or empty goes to the else branch, so no load is started for
        // a blank URL.
        if (busDeatailPersuastionTagOBj.tagIcon != null && !busDeatailPersuastionTagOBj.tagIcon!!.isEmpty()) {
            Picasso.with(App.getContext()).load(busDeatailPersuastionTagOBj.tagIcon!!.trim { it <= ' ' }).placeholder(R.drawable.img_newbus)
                    .error(R.drawable.img_newbus).into(holder.persuastionTagImage)
        } else {
            // Cancelling first stops an earlier load queued on this recycled holder from replacing
            // the default image later.
            Picasso.with(App.getContext()).cancelRequest(holder.persuastionTagImage)
            holder.persuastionTagImage.setImageResource(R.drawable.img_newbus)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BusDetailsPerZListVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_bus_detail_perz_list, parent, false)
        return BusDetailsPerZListVH(view)
    }

    override fun getItemCount(): Int {
        return perzDataList.size
    }

}
