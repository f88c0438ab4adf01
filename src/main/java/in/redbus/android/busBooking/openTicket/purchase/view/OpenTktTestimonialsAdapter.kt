/*
 * Binds a list of testimonial entries to RecyclerView rows. Each row is inflated from the
 * testimonial item layout and filled by TestimonialsListVH with its entry and an image URL built
 * from the shared base URL.
 */
package `in`.redbus.android.busBooking.openTicket.purchase.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.openTicket.purchase.model.DataList

/**
 * The list is held as given, so the row count follows the list passed in when this adapter was
 * created.
 */
class OpenTktTestimonialsAdapter(
        private val dataList: List<DataList>,
        private val imageBaseUrl: String
) : RecyclerView.Adapter<TestimonialsListVH>() {

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: TestimonialsListVH, position: Int) {
        val data = dataList[position]
        // The URL is the base URL plus the entry's imgName, and ".png" is appended on the next
        // line. A base of "img/" with imgName "star" gives "img/star.png".
        val redeemTypeImgUrl = imageBaseUrl + "" + dataList[position].imgName
        holder.bindData(data, "$redeemTypeImgUrl.png")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TestimonialsListVH {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        return TestimonialsListVH(
                inflater.inflate(
                        R.layout.open_tkt_cust_info_testimonials_item_view, parent, false
                )
        )
    }

}
