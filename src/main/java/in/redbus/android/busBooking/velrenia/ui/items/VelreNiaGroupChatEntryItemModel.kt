/*
 * Fills a group-chat entry card from the state's chat details. It shows a member and message count
 * line, the first of the last messages with its parsed time, an operator-online badge, and an
 * open-chat button with a leading icon. Each block shows or hides its own views without regard to
 * the others. The click listener that bind sets is cleared again in unbind.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.utilities.DateTimeUtils
import java.text.ParseException

class VelreNiaGroupChatEntryItemModel(view: View) :
    BaseItemModel<VelreNiaItemState.VelreNiaGroupChatEntryItemState>(view) {
    private val groupChatLayout: ConstraintLayout by bind(R.id.constrainLayout_groupChat)
    private val lastMessageLayout: ConstraintLayout by bind(R.id.constrainLayout_group_chat_last_msg)
    private val groupChatCountText: TextView by bind(R.id.text_group_chat_count)
    private val lastMessageText: TextView by bind(R.id.text_last_message)
    private val lastMessageTimeText: TextView by bind(R.id.text_last_message_time)
    private val operatorOnlineImage: ImageView by bind(R.id.image_bus_operator_online)
    private val operatorOnlineLabel: TextView by bind(R.id.label_bus_operator_online)
    private val openGroupChatButton: AppCompatButton by bind(R.id.button_open_group_chat)


    @SuppressLint("SetTextI18n")
    override fun bind() {
        // The count line hides only when both totals are zero, so 0 members with 3 messages still
        // shows "0 Members | 3 Messages".
        if (state.groupChatDetailPoko.totalMembers == 0 && state.groupChatDetailPoko.totalMessages == 0) {
            groupChatCountText.gone()
        } else {
            groupChatCountText.text =
                "${state.groupChatDetailPoko.totalMembers} Members | ${state.groupChatDetailPoko.totalMessages} Messages"
            groupChatCountText.visible()
        }


        // Only the first entry of lastMessages is used. If the list is null or empty, or the
        // message text is blank, the message and time views are left as they were, keeping what
        // the layout or an earlier bind set.
        if (state.groupChatDetailPoko.lastMessages != null && state.groupChatDetailPoko.lastMessages!!.isNotEmpty()) {
            val firstMsg = state.groupChatDetailPoko.lastMessages!!.first()
            // A ParseException from getTime becomes null, which hides the time view instead of
            // failing the whole bind.
            val messageTime = try {
                DateTimeUtils.getTime(
                    firstMsg.timeStamp,
                    pattern = "yyyy-MM-dd'T'HH:mm:ss"
                )
            } catch (e: ParseException) {
                null
            }
            if (firstMsg.msgText.isNotBlank()) {
                lastMessageText.text = firstMsg.msgText
                if (messageTime != null) {
                    lastMessageTimeText.text = messageTime
                    lastMessageTimeText.visible()
                } else {
                    lastMessageTimeText.gone()
                }
            }
        }

        if (state.groupChatDetailPoko.operatorJoined) {
            operatorOnlineImage.visible()
            operatorOnlineLabel.visible()
        } else {
            operatorOnlineImage.gone()
            operatorOnlineLabel.gone()
        }

        // The icon goes in the left position at the drawable's own size, with no other compound
        // drawables.
        openGroupChatButton.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(
                openGroupChatButton.context,
                R.drawable.rest_stop_reviews
            ), null, null, null
        )
        openGroupChatButton.setOnClickListener(
            VelreNiaItemClickListener(this, VelreNiaItemClickListener.BUS_BUDDY_GROUP_CHAT_ENTRY)
        )
    }

    override fun unbind() {
        // Removing the listener set in bind means the reused view no longer holds a reference to
        // this model.
        openGroupChatButton.setOnClickListener(null)
    }

    companion object {
        /**
         * The view is inflated unattached, the same way as in the other item models.
         */
        fun create(parent: ViewGroup) = VelreNiaGroupChatEntryItemModel(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_bus_buddy_group_chat_entry, parent, false)
        )
    }
}
