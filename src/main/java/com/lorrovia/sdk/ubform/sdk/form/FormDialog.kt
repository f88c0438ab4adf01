/*
 * Shows the feedback form inside an alert dialog. When the dialog is created, the form model and
 * form id are restored from saved state, the submit service is set up, and a FormView is built
 * around the presenter inherited from BaseForm. Touching outside the dialog does not close it.
 * Back navigation is a no-op, and closing the form dismisses the dialog.
 */
package com.lorrovia.sdk.ubform.sdk.form

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.view.WindowManager
import com.lorrovia.sdk.ubform.net.FeedbackSubmitService
import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import com.lorrovia.sdk.ubform.sdk.form.view.FormView

class FormDialog : BaseForm() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The model is replaced only when a saved copy exists, and the id is restored only when
        // none is set yet, so a non-null id already held is kept.
        if (null != savedInstanceState && savedInstanceState.containsKey("savedModel")) {
            mModel = savedInstanceState.getParcelable("savedModel")
        }
        if (null != savedInstanceState && mFormId == null) {
            mFormId = savedInstanceState.getString("savedFormId")
        }

        FeedbackSubmitService().setup(context)
        // The presenter must already be non-null here; otherwise the !! throws while the dialog is
        // being created.
        val formView = FormView(context, mPresenter!!)
        val dialog = AlertDialog.Builder(activity).setView(formView).create()
        dialog.setCanceledOnTouchOutside(false)
        // The keyboard starts hidden, and the dialog window resizes when the keyboard opens so the
        // form stays visible.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * There is no back step in dialog mode, so the push is ignored.
     */
    override fun navigationButtonPushed() {}

    override fun closeForm() {
        dismiss()
    }

    /**
     * Returns null, while FormFragment returns itself.
     */
    override fun getFragment(): Fragment? {
        return null
    }

    companion object {
        fun newInstance(model: FormModel): FormDialog {
            return FormDialog().apply {
                // The model travels in the fragment arguments, so the framework can recreate the
                // dialog from them.
                arguments = BaseForm.createArguments(model)
            }
        }
    }
}
