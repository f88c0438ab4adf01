/*
 * Embeds the feedback form as an ordinary fragment view rather than a dialog. onCreate sets the
 * soft-input mode on the host activity's window. onCreateView restores the model and form id from
 * saved state, sets up the submit service, and returns a FormView bound to the inherited
 * presenter. The navigation button hides the keyboard and asks the presenter to go back. closeForm
 * leaves the fragment in place.
 */
package com.lorrovia.sdk.ubform.sdk.form

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.lorrovia.sdk.ubform.net.FeedbackSubmitService
import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import com.lorrovia.sdk.ubform.sdk.form.view.FormView
import com.lorrovia.sdk.ubform.utils.ext.hideSoftInput

class FormFragment : BaseForm() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mActivity = activity
        // This mode is set on the whole activity window, not just this view, so it also affects
        // the other content in that activity.
        mActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The same restore rules as FormDialog apply: the model is replaced only if it was saved,
        // and the id is restored only if it is still null.
        if (null != savedInstanceState && savedInstanceState.containsKey("savedModel")) {
            mModel = savedInstanceState.getParcelable("savedModel")
        }
        if (null != savedInstanceState && mFormId == null) {
            mFormId = savedInstanceState.getString("savedFormId")
        }

        FeedbackSubmitService().setup(context)
        // The view is the form itself, and the presenter must be non-null by this point.
        return FormView(context, mPresenter!!)
    }

    override fun navigationButtonPushed() {
        // The keyboard is hidden before navigating, so it does not stay open over the previous
        // page.
        view?.hideSoftInput()
        mPresenter?.navigateBack()
    }

    override fun closeForm() {
        // do nothing
    }

    /**
     * Returns this fragment, unlike FormDialog, which returns null.
     */
    override fun getFragment(): Fragment? {
        return this
    }

    companion object {
        fun newInstance(model: FormModel): FormFragment {
            return FormFragment().apply {
                arguments = BaseForm.createArguments(model)
            }
        }
    }
}
