package `in`.redbus.busHire.srp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.busHire.R
import `in`.redbus.busHire.srp.model.paymentconfirmation.Contact

/**
 * The alternate contact numbers of a trip. A tap on a number goes to listener; while the trip can
 * still take contacts (UPCOMING, ONTHEWAY or no status, as the contact cells allow adding) a row can
 * be removed. The list is the holder's own, so a contact the holder adds shows on
 * addAlternateContact; a removal is reported through removeListener. addListener is kept as given:
 * no change made here is an addition (GUESS).
 */
class AlternateContactListAdapter(
    private var contacts: ArrayList<Contact>,
    private val addListener: RefreshAndUpdateDataListenerOne,
    private val listener: PaymentConfirmationListener,
    private val tripStatus: String,
    private val removeListener: RefreshAndUpdateDataListenerTwo
) : RecyclerView.Adapter<AlternateContactListAdapter.ContactViewHolder>() {

    fun setData(contacts: ArrayList<Contact>) {
        this.contacts = contacts
        notifyDataSetChanged()
    }

    // The holder has appended the contact and resends the numbers itself.
    fun addAlternateContact() {
        notifyItemInserted(contacts.lastIndex)
    }

    override fun getItemCount() = contacts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ContactViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.alternate_contact_row_layout, parent, false))

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) = holder.setModel(contacts[position])

    inner class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setModel(contact: Contact) {
            itemView.findViewById<TextView>(R.id.alternate_contact_name_tv).text = contact.name
            itemView.findViewById<TextView>(R.id.alternate_contact_number_tv).apply {
                text = contact.number
                setOnClickListener { listener.onMobileNumberClick(contact.number) }
            }
            itemView.findViewById<ImageView>(R.id.remove_contact_iv).apply {
                visibility = if (tripStatus in listOf("UPCOMING", "ONTHEWAY", "")) View.VISIBLE else View.GONE
                setOnClickListener {
                    val position = contacts.indexOf(contact)
                    if (position != -1) {
                        contacts.removeAt(position)
                        notifyItemRemoved(position)
                        removeListener.onDataChange()
                    }
                }
            }
        }
    }
}
