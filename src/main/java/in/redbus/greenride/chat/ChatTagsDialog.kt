/*
 * Shows a bottom sheet that lists fixed quick-reply phrases in a single-column staggered grid and
 * opens it fully expanded. onCreateView inflates the layout, and onViewCreated then fills the list
 * through ChatPrefillsAdapter, with this fragment as the chip selection listener. onCreateDialog
 * sets the expanded state every time the dialog is shown.
 */
package `in`.redbus.greenride.chat

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import `in`.redbus.greenride.R
import `in`.redbus.greenride.chat.adapters.ChatPrefillsAdapter

class ChatTagsDialog : BottomSheetDialogFragment(), ChatPrefillsAdapter.OnChipSelectionListener {

    /**
     * Returns a new list on each call, so the adapter gets its own mutable copy of the five
     * phrases.
     */
    private fun getChatTagsData(): MutableList<String> {
        return mutableListOf(
            "What time you are starting?",
            "Okay",
            "Sorry, I am not able to join ride",
            "Can you accept my request?",
            "Can you wait 5 min?"
        )
    }

    private fun setupChatChips() {
        // Skips setup when the fragment has no context; requireView can be used here because this
        // runs from onViewCreated.
        if(context != null){
            val chipsList = getChatTagsData()
            val chipsAdapter = ChatPrefillsAdapter(requireContext(), chipsList, this)
            requireView().findViewById<RecyclerView>(R.id.rv_chat_prefills).adapter = chipsAdapter
            // A single span makes the staggered grid lay out as a plain vertical list; the gap
            // strategy lets the manager move items between spans to fill gaps.
            val layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
            layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
            requireView().findViewById<RecyclerView>(R.id.rv_chat_prefills).layoutManager = layoutManager
        }
    }

    override fun onChipSelected(message: String) {

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Runs each time the dialog is shown: it finds the Material sheet container by its library
        // id and switches its behavior to expanded, so the sheet opens at full height rather than
        // peeking.
        dialog.setOnShowListener { di ->

            val bottomSheetDialog = di as BottomSheetDialog

            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout

            val behavior = BottomSheetBehavior.from(bottomSheet)

            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_chat_prefills, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupChatChips()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
