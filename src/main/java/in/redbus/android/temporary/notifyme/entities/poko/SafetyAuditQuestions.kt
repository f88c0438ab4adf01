/*
 * Gson-mapped safety audit questionnaire holding its questions, image size limit, cashback modes
 * and amounts, and terms text, made Parcelable so it can pass between Android components. Each
 * question carries mutable check and upload flags, and selectedQuestionIds reads the check flags
 * back as a list of question ids. Selection counters and ticket keys sit in the class body,
 * outside the parcelled constructor.
 */
package `in`.redbus.android.temporary.notifyme.entities.poko

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SafetyAuditQuestions(
        @SerializedName("MaxImageSize") val maxImageSize: String,
        @SerializedName("QuestList") val questionList: List<Question>,
        @SerializedName("CashbackModes") val cashBackModeMap: Map<String, Int>,
        @SerializedName("TncMessage") val tncMessage: List<String>?,
        @SerializedName("CashbackAmounts") val cashBackAmountMap: Map<String, CashBackAmount>?,
) : Parcelable {
    // Selection state kept outside the constructor, so it is neither parcelled nor compared
    var isAllQuestionSelected: Boolean = false
    var selectedDefaultQuestionsCount = 0
    var selectedQuestionsCount = 0
    var isImageCollectionRequired = false
    // Ticket keys of the audit, read by the ticket-details entry of SafetyAuditQuestionFragment (response keys GUESSED)
    @SerializedName("Pnr") var pnr: String? = null
    /**
     * Gson still fills body fields like these through their annotations, but Parcelize skips them,
     * so they are lost when the object is parcelled.
     */
    @SerializedName("Tin") var tin: String? = null
    @SerializedName("BoardingId") var boardingId: String? = null
    /**
     * Recomputed on every read, in list order: with questions 3, 7 and 9 where only 3 and 9 are
     * checked, it yields [3, 9].
     */
    val selectedQuestionIds: List<Int>
        get() = questionList.filter { it.isChecked }.map { it.quesId }

    @Parcelize
    data class Question(
            @SerializedName("QuesId") val quesId: Int,
            @SerializedName("QuestionLabel") val questionLabel: String,
            @SerializedName("ImageUrl") val imageUrl: String,
            @SerializedName("NegativeRespLabel") val negativeRespLabel: String?,
            @SerializedName("PositiveRespLabel") val positiveRespLabel: String?,
            @SerializedName("MaxImgCount") val maxImgCount: Int,
            @SerializedName("QuesCategory") val quesCategory: Int,
            @SerializedName("UploadImageOn") val uploadImageOn: String?,
            @SerializedName("IsAllMissCheck") val questionToGreyedOut: Boolean,
            @SerializedName("DefaultQuestion") val defaultQuestion: String? = null
    ) : Parcelable {
        /**
         * Because it is outside the constructor, equals() and copy() ignore it and parcelling
         * drops it, so a parcelled question comes back unchecked.
         */
        var isChecked: Boolean = false
        var shouldUploadImage: Boolean = false
    }

    @Parcelize
    data class CashBackAmount(@SerializedName("Amount") val amount: Int, @SerializedName("Currency") val currency: String)
            :Parcelable
}
