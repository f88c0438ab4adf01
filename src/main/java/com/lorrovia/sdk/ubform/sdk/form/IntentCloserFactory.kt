package com.lorrovia.sdk.ubform.sdk.form

import android.content.Intent
import android.os.Parcelable
import com.lorrovia.sdk.ubform.sdk.entity.FeedbackResult

class IntentCloserFactory {

    companion object {

        /**
         * Builds the intent based on given parameters
         *
         * @param formType Form Type Enum (either passive feedback or campaign)
         * @param feedbackResults Array of Feedback Results
         *
         * @return Intent carrying the feedback results
         */
        @JvmStatic
        @Throws(Exception::class)
        fun createIntent(formType: FormType, feedbackResults: Array<FeedbackResult>): Intent {
            return buildIntent(formType, feedbackResults)
        }

        internal fun buildIntent(formType: FormType, feedbackResults: Array<FeedbackResult>): Intent {
            lateinit var finishedIntent: Intent
            // The when covers every FormType, so finishedIntent is always assigned before it is
            // returned.
            when (formType) {
                FormType.PASSIVE_FEEDBACK -> {
                    finishedIntent = Intent("com.lorrovia.closeForm")
                    // Passive feedback sends the whole results array.
                    finishedIntent.putExtra("feedbackResults", feedbackResults)
                }
                FormType.CAMPAIGN -> {
                    finishedIntent = Intent("com.lorrovia.closeCampaign")
                    // A campaign sends only the first result; an empty array throws
                    // NoSuchElementException.
                    finishedIntent.putExtra("feedbackResultsCampaign", feedbackResults.first() as Parcelable)
                }
            }
            return finishedIntent
        }
    }
}
