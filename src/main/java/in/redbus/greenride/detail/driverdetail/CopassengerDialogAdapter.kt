/*
 * Binds each ProfileDetails in the given list to one user-details card row, showing the name,
 * company name and profile image. The holder looks up the card's views once, when it is created,
 * and hides the check-in/check-out check box. onBindViewHolder only refills the text and image for
 * the row at the given position.
 */
package `in`.redbus.greenride.detail.driverdetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.ProfileDetails
import `in`.redbus.greenride.utils.setImageToImageView

class CopassengerDialogAdapter(val copassenger:ArrayList<ProfileDetails>) : RecyclerView.Adapter<CopassengerDialogAdapter.CopassengerHolder>() {

    override fun getItemCount(): Int {
       return copassenger.size
    }

    override fun onBindViewHolder(holder: CopassengerHolder, position: Int) {
        holder.tv_passenger_name.text=copassenger[position].name
        holder.tv_passenger_company_name.text=copassenger[position].companyName
        // Loads the profile image from image, with the same flag as the chat selection sheet:
        // whether the gender equals 0.
        setImageToImageView(holder.img_profile_pic.context, holder.img_profile_pic, copassenger[position].image, copassenger[position].gender==0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CopassengerHolder {
    // attachToRoot is false because RecyclerView attaches the row view itself.
    return CopassengerHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_user_details_card,parent,false))
    }

    inner class CopassengerHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        val img_profile_pic: ImageView = itemview.findViewById(`in`.redbus.android.greenride.R.id.img_profile_pic)
        val tv_passenger_name: AppCompatTextView = itemview.findViewById(`in`.redbus.android.greenride.R.id.tv_passenger_name)
        val tv_passenger_company_name: AppCompatTextView =
            itemview.findViewById(`in`.redbus.android.greenride.R.id.tv_passenger_company_name)
        val chkBox_checkedIn_CheckOut: AppCompatCheckBox =
            itemview.findViewById(`in`.redbus.android.greenride.R.id.chkBox_checkedIn_CheckOut)

        init {
            // Hidden once at creation; because binding never touches the check box, it stays
            // hidden when rows are recycled.
            chkBox_checkedIn_CheckOut.visibility = View.GONE
        }
    }

}
