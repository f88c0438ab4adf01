/*
 * Turns a list of chat-history entries into RecyclerView rows, each showing a sender name, an
 * avatar, the last message, a formatted time and an active-status dot. onCreateViewHolder inflates
 * a single row layout, and onBindViewHolder casts every holder to ChatListingViewHolder, so the
 * adapter has only one view type. A tap on a row passes that row's entry to
 * OnChatListClickListener. updateChatsList replaces the whole list and redraws it.
 */
package `in`.redbus.greenride.chat.adapters

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import `in`.redbus.greenride.R
import `in`.redbus.greenride.chat.ChatUtils
import `in`.redbus.greenride.chat.model.ChatHistoryEntity

class ChatHistoryAdapter(
    private val context: Context,
    private var chatHistoryEntities: List<ChatHistoryEntity>,
    private val onChatListClickListener: OnChatListClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return chatHistoryEntities.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ChatListingViewHolder
        val chatHistoryEntry = chatHistoryEntities[position]
        viewHolder.sender.setText(chatHistoryEntry.displayName)
        if (!chatHistoryEntry.isGroupChat) {
            // Gender comes from the user whose emailHash matches sentBy. A gender of 0 selects the
            // male placeholder; any other gender, or no matching user, selects the other
            // placeholder.
            val isMale = chatHistoryEntry.users.find { chatHistoryEntry.sentBy == it.emailHash }?.gender == 0
            // A null or empty image URL skips Picasso and shows the placeholder directly.
            // Otherwise the same placeholder appears while the image loads and again if loading
            // fails.
            if (chatHistoryEntry.displayImage.isNullOrEmpty()) {
                viewHolder.userImage.setImageDrawable(ContextCompat.getDrawable(context, getPlaceHolder(isMale)))
            } else {
                Picasso.with(context)
                    .load(chatHistoryEntry.displayImage)
                    .placeholder(getPlaceHolder(isMale))
                    .error(getPlaceHolder(isMale))
                    .into(viewHolder.userImage)
            }
        } else {
            // Group chats always show the group icon, whatever their users list holds.
            viewHolder.userImage.setImageResource(R.drawable.ic_groupchat)
        }
        viewHolder.message.setText(chatHistoryEntry.message)
        viewHolder.messageTime.setText(ChatUtils.formatChatHistoryDate(chatHistoryEntry.messageTime))
        // Both branches restyle both text views, so a recycled row that last showed an unread chat
        // loses its bold styling when bound to a read one.
        if(chatHistoryEntry.isUnReadMessage) {
            // Text appearance is set only on API 23 and above; older versions keep the layout's
            // own styling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                viewHolder.sender.setTextAppearance(R.style.Green_Textview_Body2_Medium_Black_Bold)
                viewHolder.message.setTextAppearance(R.style.Green_Textview_Body2_Small_Black_Bold)
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                viewHolder.sender.setTextAppearance(R.style.Green_Textview_Body2_Medium_Black)
                viewHolder.message.setTextAppearance(R.style.Green_Textview_Body2_Small_Gray)
            }
        }
        if (!chatHistoryEntry.isGroupChat) {
            // The dot shows only when the sender's user entry has isActive exactly true. A null
            // isActive or a missing user hides it.
            val activeUser = chatHistoryEntry.users.find { it.emailHash == chatHistoryEntry.sentBy && it.isActive == true }
            viewHolder.userStatus.visibility = if (activeUser != null) View.VISIBLE else View.GONE
        } else {
            viewHolder.userStatus.visibility = View.GONE
        }
        // The listener is set again on every bind, so it captures the entry for this position.
        viewHolder.itemView.setOnClickListener {
            onChatListClickListener.onChatListClick(chatHistoryEntry)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.view_chat_listing_row, parent, false)
        return ChatListingViewHolder(view)
    }

    inner class ChatListingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sender: TextView = itemView.findViewById<View>(R.id.tv_sender_name) as TextView
        val message: TextView = itemView.findViewById<View>(R.id.tv_msg) as TextView
        val messageTime: TextView = itemView.findViewById<View>(R.id.tv_msg_time) as TextView
        val userImage: ImageView = itemView.findViewById<View>(R.id.img_user) as ImageView
        /**
         * This view id is taken from a different R class than the other views in the row.
         */
        val userStatus: ImageView = itemView.findViewById<View>(`in`.redbus.android.greenride.R.id.img_status_indicator) as ImageView
    }

    /**
     * Swaps in the new list and redraws every row, without per-item change events.
     */
    fun updateChatsList(chats: List<ChatHistoryEntity>) {
        this.chatHistoryEntities = chats
        this.notifyDataSetChanged()
    }

    /**
     * Returns a drawable resource id, used both as the loading placeholder and as the error image.
     */
    private fun getPlaceHolder (isMale:Boolean): Int {
        return if (isMale) R.drawable.img_user_placeholder else R.drawable.ic_rpool_girl
    }

    interface OnChatListClickListener {
        fun onChatListClick(chatHistoryEntry: ChatHistoryEntity)
    }
}
