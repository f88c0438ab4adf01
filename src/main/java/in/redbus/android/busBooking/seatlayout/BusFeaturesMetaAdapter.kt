/*
 * Shows feature entries in testimonial rows. Each row's image URL is built from a base URL and the
 * entry's image name.
 */
package `in`.redbus.android.busBooking.seatlayout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R

class BusFeaturesMetaAdapter(private val dataList: List<BusFeaturesMetaResponse.ComponentList.Data.DataList>, private val imageBaseUrl:String): RecyclerView.Adapter<TestimonialsViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TestimonialsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.open_tkt_cust_info_testimonials_item_view,parent,false)
        return TestimonialsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: TestimonialsViewHolder, position: Int) {
        // The URL is joined with no separator, so a base of "a/" and an imgName of "wifi" give
        // "a/wifi.png". The base must therefore end with its own separator.
        holder.bindData(dataList[position],imageBaseUrl+dataList.get(position).imgName+".png")
    }

}
