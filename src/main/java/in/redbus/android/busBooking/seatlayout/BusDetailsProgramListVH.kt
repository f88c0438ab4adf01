/*
 * Binds one program row by loading its icon, setting its title and description, and toggling the
 * description when the row is tapped. Each bind resets the row to collapsed, with the arrow at 0
 * degrees, so a recycled holder never keeps an earlier row's expanded state.
 */
package `in`.redbus.android.busBooking.seatlayout

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.seatLayoutBottomSheet.BusCampaignDescryptionClickListner
import `in`.redbus.android.data.objects.seat.BusDetailPrograms

class BusDetailsProgramListVH(itemView: View): RecyclerView.ViewHolder(itemView) {
    var busDetailImageTag: ImageView = itemView.findViewById(R.id.img_program_tag)
    var programtitle: TextView = itemView.findViewById(R.id.tv_program_title)
    var programDesc: TextView = itemView.findViewById(R.id.tv_prog_desc)
    var moreDetails: ImageView = itemView.findViewById(R.id.img_program_details_drop_down)

    fun bindData(busProgram: BusDetailPrograms, programIcon: String?, busCampaignClickListner: BusCampaignDescryptionClickListner) {
        // The icon URL is the base, a slash, the program id and ".png". For a base of "x" and id 5
        // it is "x/5.png".
        Picasso.with(App.getContext()).load("$programIcon/${busProgram.id}.png").placeholder(R.drawable.img_newbus)
                .error(R.drawable.img_newbus).into(busDetailImageTag)
        programtitle.text = busProgram.title
        programDesc.visibility = View.GONE
        moreDetails.rotation = 0f
        programDesc.text = busProgram.programDescryption
        // When the listener returns a replacement description, that text is shown. When it returns
        // null, the raw programDescryption is kept.
        programDesc.text  = busCampaignClickListner.getBusCampaignDescryption(busProgram.programDescryption) ?: busProgram.programDescryption

        // The toggle reads only the description's visibility and sets the arrow rotation to match:
        // 180 degrees when open, 0 when closed.
        itemView.setOnClickListener {
            // Expand or collapse the program description
            if (programDesc.visibility == View.VISIBLE) {
                programDesc.visibility = View.GONE
                moreDetails.rotation = 0f
            } else {
                programDesc.visibility = View.VISIBLE
                moreDetails.rotation = 180f
            }
        }

    }


}
