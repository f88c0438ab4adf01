/*
 * Bottom-sheet dialog that asks a yes/no question and hands the answer to a callback the caller
 * supplies. The caller registers the callback through setOnClickListner, and once the view exists
 * each button reports true or false through it.
 */
package `in`.redbus.greenride.homescreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import `in`.redbus.greenride.R

class ExtraHelmetBSDialog : BottomSheetDialogFragment() {

    /**
     * Set only through setOnClickListner. Because it is lateinit, tapping a button before it is
     * set throws UninitializedPropertyAccessException.
     */
    private lateinit var isYesClicked: (Boolean) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the custom bottom-sheet theme in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.extra_helmet_bd, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpDialogState()
    }

    fun setOnClickListner(isYesClicked: (Boolean) -> Unit) {
        this.isYesClicked = isYesClicked
    }

    private fun setUpDialogState() {
        // Runs from onViewCreated, so view is non-null here. Yes reports true and no reports
        // false.
        view!!.findViewById<Button>(R.id.btn_yes)
            .setOnClickListener {
                isYesClicked(true)
            }
        view!!.findViewById<Button>(R.id.btn_no)
            .setOnClickListener {
                isYesClicked(false)
            }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
