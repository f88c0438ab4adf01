/*
 * Shows a bottom-sheet questionnaire whose questions come from a bundled JSON asset. It collects
 * typed answers into the data object passed through newInstance and sends that object through the
 * injected network service. Each question row's answer view is tagged with its question id, and
 * the same ids go into the data object's question list, so onClick can pair every entry with its
 * view. If the questions are missing or unreadable, the sheet closes at once.
 */
package `in`.redbus.android.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.reflect.TypeToken
import com.lorralin.core.utils.AppUtils

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.data.objects.search.OppsQuestionAnswerDataObject
import `in`.redbus.android.data.objects.search.QuestionAnswer
import `in`.redbus.android.databinding.LayoutOppsFeedbackBinding
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.network.OppsFeedbackNetworkService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.io.IOException
import java.io.InputStream

import javax.inject.Inject

class OppsFeedbackBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {
    /**
     * Set in onCreateView and cleared in onDestroy; the lifecycle callbacks between them
     * dereference it with !!.
     */
    private var layoutBinding: LayoutOppsFeedbackBinding? = null

    @Inject
    lateinit var networkService: OppsFeedbackNetworkService
    private var feedbackSubscription: Disposable? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        layoutBinding!!.submitResponse.setOnClickListener(this)
        layoutBinding!!.closeIcon.setOnClickListener(this)
        var dataJson: MutableList<HashMap<String, String>> = mutableListOf()
        try {
            val inputStream: InputStream? = context?.assets?.open("srp_opps_questions.json")
            // available() is taken as the whole file size. A zero length or an IOException leaves
            // dataJson empty, and the sheet then dismisses itself below.
            val length: Int = inputStream?.available() ?: 0
            if (length > 0) {
                val buffer = ByteArray(length)
                inputStream?.read(buffer)
                inputStream?.close()
                val json = String(buffer, Charsets.UTF_8)
                // Each entry is a map of string keys; the code reads QId and a question text keyed
                // by Question_ plus the app language.
                val type = object : TypeToken<MutableList<HashMap<String, String>>>() {}.type
                dataJson = App.provideGson().fromJson<MutableList<HashMap<String, String>>>(json, type)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        if (dataJson.isNotEmpty()) {
            for (i in dataJson.indices) {
                val view = LayoutInflater.from(activity).inflate(R.layout.layout_question_answer, null)
                val textQuestion: TextView = view.findViewById(R.id.textQuestion)
                // If the current language has no key, the question text is left null.
                textQuestion.text = dataJson[i]["Question_" + AppUtils.appLanguage]
                val editAnswer: TextView = view.findViewById(R.id.editAnswer)
                editAnswer.tag = dataJson[i]["QId"]
                layoutBinding!!.layoutQuestionAnswer.addView(view)
                // Runs only on first creation, so a restored sheet does not append the questions
                // to the data object a second time; each entry starts with an empty answer.
                if (savedInstanceState == null && arguments?.getParcelable<OppsQuestionAnswerDataObject>("dataObject") != null) {
                    val objectData = arguments?.getParcelable<OppsQuestionAnswerDataObject>("dataObject")
                    objectData?.qa?.add(QuestionAnswer(dataJson[i]["QId"].orEmpty(), dataJson[i]["Question_" + AppUtils.appLanguage].orEmpty(), ""))
                }
            }
        } else
            dismiss()

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.submitResponse -> {
                // Every question is checked even after a blank one is found, so filled answers are
                // written into the object even though submission is refused.
                var isAllAttemped = true
                val requestedObject: OppsQuestionAnswerDataObject? = arguments?.getParcelable("dataObject")
                var size = requestedObject?.qa?.size ?: 0

                for (index in 0 until size) {
                    // Matches the tag set when the rows were built. A missing qId looks up -1,
                    // which finds no view and counts as unanswered.
                    val answerView: EditText? = layoutBinding!!.layoutQuestionAnswer.findViewWithTag(requestedObject?.qa?.get(index)?.qId
                            ?: -1)
                    val temp = answerView?.text
                    if (temp.isNullOrBlank()) {
                        isAllAttemped = false
                    } else {
                        requestedObject?.qa?.get(index)?.answer = temp.toString()
                    }
                }
                if (isAllAttemped) {
                    // If injection did not set the service or no data object was passed, nothing
                    // happens and the sheet stays open.
                    if (::networkService.isInitialized && requestedObject != null) {
                        feedbackSubscription = networkService.sendOppsFeedback(requestedObject)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(object : NetworkCallSingleObserver<Any>() {
                                    override fun onCallSuccess(response: Any) {
                                    }

                                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                                    }

                                    override fun onNoInternet() {
                                    }
                                })
                        // The thank-you message and dismissal come straight after subscribing,
                        // without waiting for the response; the response callbacks do nothing.
                        Toast.makeText(App.getContext(), getString(R.string.thank_you_feedback), Toast.LENGTH_LONG).show()
                        dismiss()
                    }
                } else
                    Toast.makeText(App.getContext(), getString(R.string.incomplete_fields), Toast.LENGTH_LONG).show()


            }
            R.id.closeIcon -> {
                // Skips dismissal when the fragment is not attached or is already being removed.
                if (isAdded && !isRemoving)
                    dismiss()
            }
        }
    }

    init {
        // Injection runs at construction, so networkService is normally ready before onClick; the
        // isInitialized check covers the case where it is not.
        App.getAppComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Not attached to the container here; the dialog adds the returned root itself.
        layoutBinding = LayoutOppsFeedbackBinding.inflate(inflater, container, false)
        return layoutBinding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        layoutBinding = null
    }

    companion object {
        fun newInstance(dataObject: OppsQuestionAnswerDataObject): OppsFeedbackBottomSheet {
            val bundle = Bundle()
            val fragment = OppsFeedbackBottomSheet()
            bundle.putParcelable("dataObject", dataObject)
            fragment.arguments = bundle
            return fragment
        }
    }

}
