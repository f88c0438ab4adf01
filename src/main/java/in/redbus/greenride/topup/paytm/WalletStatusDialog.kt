/*
 * Shows a status dialog with a title, a detail line, and either a single Okay button or a Yes/No
 * pair. The caller gets an instance from getInstance, then sets the text and mode with the setters
 * before the dialog is shown. The fields are read into the views only in onActivityCreated, so
 * later setter calls do not change a dialog already on screen. The title, detail and mode survive
 * recreation through the saved state, but the listener does not.
 */
package `in`.redbus.greenride.topup.paytm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import `in`.redbus.greenride.R

class WalletStatusDialog : DialogFragment() {


    /**
     * False by default, so the Yes/No pair is shown unless the caller picks Okay.
     */
    private var isOkDialog: Boolean = false
    /**
     * Only the Yes button calls this listener; when it is null, Yes just dismisses the dialog.
     */
    var onClickListener: OnClickListener? = null
    var msgTitle = ""
    var msgDetail = ""

    companion object {
        private const val KEY_TITLE = "wallet_status_title"
        private const val KEY_DETAIL = "wallet_status_detail"
        private const val KEY_IS_OK = "wallet_status_is_ok"

        fun getInstance(): WalletStatusDialog {
            return WalletStatusDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle is null on first creation; each saved value replaces the field, and the
        // current field is kept when a key is missing.
        savedInstanceState?.let {
            msgTitle = it.getString(KEY_TITLE) ?: msgTitle
            msgDetail = it.getString(KEY_DETAIL) ?: msgDetail
            isOkDialog = it.getBoolean(KEY_IS_OK, isOkDialog)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_TITLE, msgTitle)
        outState.putString(KEY_DETAIL, msgDetail)
        outState.putBoolean(KEY_IS_OK, isOkDialog)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_wallet_status, container, false)
        return view
    }

    /**
     * This runs after onCreateView, so the view!! calls in setView and setClickListener find an
     * inflated view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setView()
        setClickListener()
    }

    private fun setClickListener() {
        // The No and Okay buttons dismiss the dialog without calling the listener.
        view!!.findViewById<Button>(R.id.btn_no).setOnClickListener {
            dismiss()
        }
        view!!.findViewById<Button>(R.id.btn_yes).setOnClickListener {
            // The callback runs before dismiss.
            onClickListener?.onYesClicked()
            dismiss()
        }
        view!!.findViewById<Button>(R.id.btn_okay).setOnClickListener {
            dismiss()
        }
    }

    private fun setView() {
        view!!.findViewById<TextView>(R.id.txt_succ_title).text = msgTitle
        view!!.findViewById<TextView>(R.id.txt_succ_detail).text = msgDetail

        // Only one button group is made visible; the other keeps the visibility set in the layout.
        if (isOkDialog) {
            view!!.findViewById<Button>(R.id.btn_okay).visibility = View.VISIBLE
        } else {
            view!!.findViewById<LinearLayout>(R.id.view_btn_yes_no).visibility =
                    View.VISIBLE
        }
    }

    fun setTitle(titleMessage: String) {
        msgTitle = titleMessage
    }

    fun setDetail(detailMessage: String) {
        msgDetail = detailMessage
    }

    fun setOkayDialog() {
        isOkDialog = true
    }

    /**
     * This sets the mode and the listener together, while setOkDialog(false) changes only the
     * mode.
     */
    fun setYesNoDialog(onclick: OnClickListener) {
        isOkDialog = false
        this.onClickListener = onclick
    }

    fun setOkDialog(isOkDialog: Boolean) {
        this.isOkDialog = isOkDialog
    }

    fun isOkDialog(): Boolean {
        return isOkDialog
    }

    interface OnClickListener {
        fun onYesClicked()
    }
}
