/*
 * Runs a three-step audit flow keyed by a uuid: it loads a question set, collects answers and
 * per-question photos, then posts the answers (state 1), the photos (state 2) and the chosen
 * cashback mode (state 3) as SafetyAuditPostRequest objects. getQuestions stores the response in
 * safetyAuditQuestion, and every later submit and amount getter reads it, so it must succeed
 * first; the submits dereference its questionList with !!. Photos live in two maps: bitmaps for
 * on-screen checks and compressed JPEG streams, and only the streams are uploaded. Results reach
 * the screen through LiveData and one-off toast events, and each RxJava subscription is registered
 * with addDisposable.
 */
package `in`.redbus.android.temporary.notifyme.ui.viewmodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.Html
import android.text.Spanned
import android.util.Base64
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.common.SingleLiveEvent
import `in`.redbus.android.data.objects.ImageArr
import `in`.redbus.android.data.objects.QuestList
import `in`.redbus.android.data.objects.SafetyAuditPostRequest
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.payment.paymentv3.viewmodel.BasePaymentViewModel
import `in`.redbus.android.temporary.notifyme.data.SafetyAuditApiService
import `in`.redbus.android.temporary.notifyme.entities.poko.ImageSubmitResponse
import `in`.redbus.android.temporary.notifyme.entities.poko.SafetyAuditQuestions
import `in`.redbus.android.temporary.notifyme.entities.poko.SafetyPostResponse
import `in`.redbus.android.util.DateUtils

import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The two schedulers are applied only in getQuestions; the three submit calls subscribe to the
 * service streams as they are returned.
 */
class SafetyAuditViewModel(
    private val resourceRepo: ResourceRepository,
    private val ioScheduler: Scheduler,
    private val mainScheduler: Scheduler,
    private val safetyAuditApiService: SafetyAuditApiService
) : BasePaymentViewModel() {

    /**
     * Written only by getQuestions' success callback, so it stays null until then and becomes null
     * again if a success carries no body.
     */
    var safetyAuditQuestion : SafetyAuditQuestions? = null
        private set
    /**
     * Set true by submitQuestions and also by submitCashBackMode on success; never reset here.
     */
    var safetyAuditQuestionsSubmitted = false
    var safetyAuditImageSubmitted = false
    /**
     * Keyed by the caller's tag; used for counting and showing photos, never uploaded.
     */
    private var bitmapsByTag: HashMap<String, Bitmap> = HashMap()
    /**
     * Holds the compressed JPEG bytes from compressImage; submitImageV2 looks these up by question
     * id as a string, so tags must be question ids to be sent.
     */
    private var imageStreamsByTag: HashMap<String, ByteArrayOutputStream> = HashMap()
    /**
     * Sent as refundMode in the state 3 request; the value 1 selects the wallet wording in
     * getThankYouMessage, and -1 means nothing chosen yet.
     */
    var selectedCashBackMode = -1
    /**
     * Becomes true when getQuestions meets error code "1.60" or when the cashback step succeeds.
     */
    var isAuditOperationCompleted = false
    /**
     * Sent as the key of every submit request; getQuestions takes its own uuid argument and does
     * not write this field.
     */
    var uuid: String? = ""
    var isImageStateRequiredFromAPI = false
    /**
     * Passed as sourceOfLanding in all three submit requests.
     */
    var sourceOfLandingPage = "AppLink"

    /**
     * Each screen signal pairs a private mutable holder with a read-only LiveData view that
     * observers use.
     */
    private val questionData = MutableLiveData<SafetyAuditQuestions>()
    val questionLiveData: LiveData<SafetyAuditQuestions> = questionData

    private val safetyPostData = MutableLiveData<SafetyPostResponse>()
    val safetyPostLiveData: LiveData<SafetyPostResponse> = safetyPostData

    /**
     * First element is the message shown; the second is the currency-prefixed questionnaire
     * amount, or empty when the message comes from error code "1.60".
     */
    private val thankYouPageData = MutableLiveData<Pair<String, String>>()
    val thankYouPageLiveData: LiveData<Pair<String, String>> = thankYouPageData

    /**
     * Shown only while getQuestions runs; circularProgressLoaderData covers the question and
     * cashback submits, submitProgressLoaderData the photo submit.
     */
    private val progressLoaderData = MutableLiveData<Boolean>()
    val progressLoaderLiveData: LiveData<Boolean> = progressLoaderData

    private val circularProgressLoaderData = MutableLiveData<Boolean>()
    val circularProgressLoaderLiveData: LiveData<Boolean> = circularProgressLoaderData

    private val submitProgressLoaderData = MutableLiveData<Boolean>()
    val submitProgressLoaderLiveData: LiveData<Boolean> = submitProgressLoaderData

    private val showToolbarData = MutableLiveData<Boolean>()
    val showToolbarLiveData: LiveData<Boolean> = showToolbarData

    private val toolbarHeadingData = MutableLiveData<String>()
    val toolbarHeadingLiveData: LiveData<String> = toolbarHeadingData

    /**
     * Wait in milliseconds used by delayFinished: 7000 ms, that is 7 seconds.
     */
    val DISMISS_TIME =7000L

    private val finishDelayedData = MutableLiveData<Boolean>()
    val finishDelayedLiveData: LiveData<Boolean> = finishDelayedData

    private val showBackbuttonData = MutableLiveData<Boolean>()
    val showBackbuttonLiveData: LiveData<Boolean> = showBackbuttonData

    /**
     * One-off messages, so a toast is not shown again when an observer re-subscribes.
     */
    val toastEvent = SingleLiveEvent<String>()

    /**
     * postValue lets these setters be called from any thread.
     */
    fun updateHeader(headerString:String){
        toolbarHeadingData.postValue(headerString)
    }

    fun updateHeaderBackButton(backButtonVisible:Boolean){
        showBackbuttonData.postValue(backButtonVisible)
    }

    /**
     * Fetches the question set for the given uuid, fetching on ioScheduler and delivering
     * callbacks on mainScheduler.
     */
    fun getQuestions(uuid:String){

        progressLoaderData.postValue(true)

        addDisposable(safetyAuditApiService.getSafetyAuditQuestion(uuid).subscribeOn(ioScheduler).observeOn(
            mainScheduler).subscribeWith(object : NetworkCallSingleObserver<SafetyAuditQuestions>() {
            override fun onCallSuccess(response: SafetyAuditQuestions?) {

                progressLoaderData.postValue(false)
                safetyAuditQuestion =  response
                var imageCount = 0
                // With a null response the loader is hidden and nothing is posted to questionData.
                response?.let {

                    // A question needs a photo when maxImgCount is above zero; e.g. counts 0, 2
                    // and 1 give imageCount 2, so isImageCollectionRequired becomes true.
                    for (i in response.questionList){
                        if(i.maxImgCount>0){
                            i.shouldUploadImage = true
                            imageCount++
                        }
                    }

                    response.isImageCollectionRequired = imageCount>0

                    questionData.postValue(it)
                }

            }

            override fun onNoInternet() {
                progressLoaderData.postValue(false)
            }

            override fun onNetworkError(networkErrorType: NetworkErrorType) {
                progressLoaderData.postValue(false)
                if(networkErrorType.errorObject!=null){
                    // Code "1.60" sends the server's message to the thank-you page and marks the
                    // audit completed instead of showing a toast.
                    if(networkErrorType.errorObject.code != null && networkErrorType.errorObject.code == "1.60"){
                        isAuditOperationCompleted = true
                        thankYouPageData.postValue(Pair(networkErrorType.errorObject.detailedMessage,""))
                    }else{
                        toastEvent.postValue(networkErrorType.errorObject.detailedMessage)
                    }
                }else{
                    toastEvent.postValue(resourceRepo.getString(R.string.oops_something_went_wrong))
                }
            }

        }))

    }

    /**
     * A repeated tag replaces the earlier bitmap; the compressed stream map is not touched here.
     */
    fun addImageBitmapToList(tags:String,b: Bitmap){
        bitmapsByTag[tags] = b
    }

    /**
     * Drops the tag from both maps so a removed photo is neither counted nor uploaded.
     */
    fun removeImageFromList(tags: String){
        bitmapsByTag.remove(tags)
        imageStreamsByTag.remove(tags)
    }

    /**
     * Replaces both maps with new empty ones, discarding every stored photo.
     */
    fun removeAllImagesOnSkipPressed(){
        bitmapsByTag = HashMap()
        imageStreamsByTag = HashMap()
    }

    /**
     * Counts bitmaps only, one per distinct tag, so a photo whose compression failed still counts.
     */
    fun isAllImageUploaded(totalImageRequired:Int): Boolean {
        return totalImageRequired == bitmapsByTag.size
    }

    fun getBitmapFromListByTag(tag:String): Bitmap? {
        return bitmapsByTag[tag]
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to filesDir/<name>.jpg, overwriting any earlier
     * file. A null bitmap or write failure is caught and logged, and the File is returned anyway,
     * so it may be missing or partial.
     */
    fun persistImage(bitmap: Bitmap?, name: String): File {
        val filesDir = App.getContext().filesDir
        val imageFile = File(filesDir, "$name.jpg")

        var os: OutputStream? = null
        try {
            os = FileOutputStream(imageFile)
            bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, os)
            os.flush()
            os.close()
        } catch (e: Exception) {
            Log.e("SafetyAuditViewModel", "Error writing bitmap", e)
        } finally {
            // Closing again after the normal close is harmless; runCatching also absorbs a close
            // failure on the error path.
            runCatching { os?.close() }
        }

        return imageFile
    }

    /**
     * Starts from a quality-100 encoding and, while it is over the limit, re-encodes at 90, 70,
     * 50, 30 and 10. If the quality-10 result is still too large it returns null and leaves any
     * earlier stream for that tag in place. Otherwise it stores the stream under the tag and
     * returns a bitmap decoded from the compressed bytes.
     */
    fun compressImage(image: Bitmap,tag:String): Bitmap? {
        val baos = ByteArrayOutputStream()
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos)

        // 4 * 1024 KB is 4 MB; integer division means up to 1023 extra bytes still pass the check.
        val maxImageSize = 4 * 1024 // Size in KB

        // Lower the JPEG quality step by step until the image fits; give up once quality drops below zero
        var quality = 90
        while (baos.toByteArray().size / 1024 > maxImageSize) {
            baos.reset()
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos)
            quality -= 20
            if (quality < 0 && baos.toByteArray().size / 1024 > maxImageSize) {
                return null
            }
        }
        val isBm = ByteArrayInputStream(baos.toByteArray())
        imageStreamsByTag[tag] = baos
        return BitmapFactory.decodeStream(isBm, null, null)

    }


    fun showToolbar(show:Boolean){
        showToolbarData.postValue(show)

    }

    /**
     * Falls back to "0" when questions, the map or the amount are null; getValue throws if the map
     * exists but lacks the key.
     */
    val questionaircashbackAmount : String get() {
        return safetyAuditQuestion?.cashBackAmountMap?.getValue("FEEDBACK")?.amount?.toString() ?: "0"
    }

    val imageUploadcashbackAmount : String get() {
        return safetyAuditQuestion?.cashBackAmountMap?.getValue("IMAGE")?.amount?.toString() ?: "0"
    }

    /**
     * FEEDBACK amount alone, or FEEDBACK plus IMAGE when photos are required and
     * isAllQuestionSelected is false; e.g. 50 and 30 give "80". The final !! throws when no amount
     * results, including before questions load, since a null isAllQuestionSelected takes the
     * FEEDBACK branch.
     */
    val amount:String get(){

        var amount = safetyAuditQuestion?.cashBackAmountMap?.getValue("FEEDBACK")?.amount

       if(safetyAuditQuestion?.isImageCollectionRequired==false || safetyAuditQuestion?.isAllQuestionSelected!=false){

           amount = safetyAuditQuestion?.cashBackAmountMap?.getValue("FEEDBACK")?.amount
       }else{
           amount = safetyAuditQuestion?.cashBackAmountMap?.getValue("IMAGE")?.amount?.let { amount!! + it }

       }

        return amount!!.toString()
    }

    /**
     * A positive cash picks the template with an amount and passes it as the fourth format
     * argument; zero or less uses the template without one.
     */
    fun getFormattedSubHeadingforQuestionfragment(src:String, dst:String, bpTime:Long, cash: Int = 0) : Spanned?{

        val tempString = resourceRepo.getString(if (cash > 0) R.string.safety_audit_question_fragment_subheading_amount else R.string.safety_audit_question_fragment_subheading_noamount)
        return fromHtml(
            if (cash>0) String.format(tempString, src, dst, DateUtils.getDayAndMonth(bpTime), cash)
            else String.format(tempString, src, dst, DateUtils.getDayAndMonth(bpTime))
        )
    }

    /**
     * Both amounts positive: two currency-prefixed values; questionnaire amount zero or less:
     * empty text whatever the image amount; otherwise only the questionnaire value, e.g. 50 and 0
     * fill the message with the currency symbol and "50".
     */
    fun congratsifCashBackFormattedMessage(cashBackQuestionair:Int, message:String, cashBackImageUpload:Int = 0): Spanned? {

        val temp = if(cashBackQuestionair>0 && cashBackImageUpload>0) {
            String.format(message, App.getAppCurrencyUnicode()+cashBackQuestionair, App.getAppCurrencyUnicode()+cashBackImageUpload)} else if(cashBackQuestionair <= 0) "" else String.format(message, App.getAppCurrencyUnicode()+cashBackQuestionair)

        return fromHtml(temp)
    }

    /**
     * Uses the photo wording only when photos are required and isAllQuestionSelected is exactly
     * false; a null value falls to the feedback-only wording. The second element is always the
     * currency symbol plus the questionnaire amount.
     */
    fun getThankYouMessage(isImageCollectionRequired:Boolean,questionaircashbackamount:String,
                            imageuploadcashbackamount:String): Pair<String, String> {
      val res =  if(isImageCollectionRequired && safetyAuditQuestion?.isAllQuestionSelected==false){
            if(selectedCashBackMode==1){
                String.format(resourceRepo.getString(R.string.covid_money_image_wallet),App.getAppCurrencyUnicode()+questionaircashbackamount
                    ,App.getAppCurrencyUnicode()+imageuploadcashbackamount)
            }else{
                String.format(resourceRepo.getString(R.string.safety_audit_thanks_fragment_amount_transfer_msg),App.getAppCurrencyUnicode()+questionaircashbackamount,App.getAppCurrencyUnicode()+imageuploadcashbackamount)
            }
        }else{
            if(selectedCashBackMode==1){
                String.format(resourceRepo.getString(R.string.covid_money_feedback_wallet),App.getAppCurrencyUnicode()+questionaircashbackamount)
            }else{
                String.format(resourceRepo.getString(R.string.covid_money_feedback_redbuscare),App.getAppCurrencyUnicode()+questionaircashbackamount)
            }
        }

        val res2 = App.getAppCurrencyUnicode() + questionaircashbackamount

        return Pair(res,res2)
    }

    fun fromHtml(html: String): Spanned? {
        // FROM_HTML_MODE_LEGACY needs the two-argument Html.fromHtml available from API 24.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Sends each question's id and isChecked flag with no images as state 1; throws if questions
     * were never loaded.
     */
    fun submitQuestions(){

        circularProgressLoaderData.postValue(true)
       val q1Submitted = sourceOfLandingPage


        val questionlist = ArrayList<QuestList>()

        for(i in safetyAuditQuestion?.questionList!!){
            questionlist.add(QuestList(i.quesId,i.isChecked, null))
        }

        val safetyAuditPostRequest = SafetyAuditPostRequest(uuid = uuid, state = 1, sourceOfLanding = q1Submitted, imgSkipped = null, questList = questionlist, refundMode = null)

        var disposable: Disposable = safetyAuditApiService.submitSafetyAudit(safetyAuditPostRequest)
            .subscribeWith(object : NetworkCallSingleObserver<SafetyPostResponse>() {
                override fun onCallSuccess(response: SafetyPostResponse) {
                    safetyAuditQuestionsSubmitted = true
                    circularProgressLoaderData.postValue(false)
                    safetyPostData.postValue(response)
                }

                override fun onNoInternet() {
                    circularProgressLoaderData.postValue(false)
                    toastEvent.postValue(resourceRepo.getString(R.string.oops_something_went_wrong))
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    circularProgressLoaderData.postValue(false)
                    if(networkErrorType.errorObject!=null){
                        // Unlike getQuestions, this "1.60" path leaves isAuditOperationCompleted
                        // unchanged.
                        if(networkErrorType.errorObject.code != null && networkErrorType.errorObject.code == "1.60"){
                            thankYouPageData.postValue(Pair(networkErrorType.errorObject.detailedMessage,""))
                        }else{
                                toastEvent.postValue(networkErrorType.errorObject.detailedMessage)
                        }
                    }else{
                        toastEvent.postValue(resourceRepo.getString(R.string.oops_something_went_wrong))
                    }
                }
            })
        addDisposable(disposable)
    }

    /** The question screen's proceed with nothing selected. */
    fun skipSafetyAudit(source: String, pnrTin: String, comment: String, boardingId: String) =
        submitSafetyAuditQuestionResponse(pnrTin, emptyList(), false, source, boardingId)

    /**
     * Checks exactly the selected questions and submits the question step (submitQuestions). GUESS: the request
     * is keyed by uuid and carries sourceOfLandingPage; pnrTin, imgSkipped, source and boardingId have no field
     * in SafetyAuditPostRequest and are not sent.
     */
    fun submitSafetyAuditQuestionResponse(pnrTin: String, selectedQuestionIds: List<Int>, imgSkipped: Boolean, source: String, boardingId: String) {
        // Checks exactly the questions whose id appears in the list and unchecks the rest; e.g.
        // ids [2, 5] over questions 1, 2, 3 leave only 2 checked.
        safetyAuditQuestion?.questionList?.forEach { it.isChecked = it.quesId in selectedQuestionIds }
        submitQuestions()
    }

    /**
     * The credit screen's Completed button: submits the chosen cashback mode; the thank-you page that follows
     * closes itself after DISMISS_TIME. isDismissible is not read (GUESS: the thank-you message already depends
     * on the image step).
     */
    fun showAutoDismissBottomSheet(isDismissible: Boolean, show: Boolean) {
        // With show false nothing is sent.
        if (show) submitCashBackMode()
    }

    /**
     * Sends only the uuid, source and selected refund mode as state 3; no answers or images.
     */
    fun submitCashBackMode(){

        circularProgressLoaderData.postValue(true)

        val safetyAuditPostRequest = SafetyAuditPostRequest(uuid = uuid, state = 3, sourceOfLanding = sourceOfLandingPage, imgSkipped = null, questList = null, refundMode = selectedCashBackMode)

        var disposable: Disposable = safetyAuditApiService.submitSafetyAuditCashBack(safetyAuditPostRequest)
            .subscribeWith(object : NetworkCallSingleObserver<ImageSubmitResponse>() {
                override fun onCallSuccess(response: ImageSubmitResponse) {
                    safetyAuditQuestionsSubmitted = true
                    circularProgressLoaderData.postValue(false)
                    // A successful cashback step ends the flow, so the thank-you message is built
                    // from the stored amounts.
                    isAuditOperationCompleted = true
                    thankYouPageData.postValue(getThankYouMessage(safetyAuditQuestion?.isImageCollectionRequired ?: false,
                        questionaircashbackAmount, imageUploadcashbackAmount))
                }

                override fun onNoInternet() {
                    circularProgressLoaderData.postValue(false)
                    toastEvent.postValue(resourceRepo.getString(R.string.oops_something_went_wrong))
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    circularProgressLoaderData.postValue(false)
                    if(networkErrorType.errorObject!=null){
                        if(networkErrorType.errorObject.code != null && networkErrorType.errorObject.code == "1.60"){
                            thankYouPageData.postValue(Pair(networkErrorType.errorObject.detailedMessage,""))
                        }else if(networkErrorType.errorObject.code != null && (networkErrorType.errorObject.code == "1.65"||
                                    networkErrorType.errorObject.code == "1.64")){
                            // Codes "1.65" and "1.64" show the message and re-post the stored
                            // questions so observers render the question screen again.
                            toastEvent.postValue(networkErrorType.errorObject.detailedMessage)
                            questionData.postValue(safetyAuditQuestion)
                        }else {
                            toastEvent.postValue(networkErrorType.errorObject.detailedMessage)
                        }
                    }else{
                        toastEvent.postValue(resourceRepo.getString(R.string.oops_something_went_wrong))
                    }
                }
            })
        addDisposable(disposable)
    }

    /**
     * Builds the state 2 request with one entry per question that has a stored stream, each
     * carrying one Base64 image named "<id>.jpg"; questions without a stream are left out. When no
     * photo is required, imgSkipped is true and questList is null; e.g. ids 4 and 7 with only
     * stream "7" send one entry, "7.jpg".
     */
    fun submitImageV2(){

        submitProgressLoaderData.postValue(true)

        val q2Submitted = sourceOfLandingPage

        val questionlist = ArrayList<QuestList>()

        for(i in safetyAuditQuestion?.questionList!!){

            // The key has to match the tag given to compressImage for the photo to be found.
            val key = i.quesId.toString()
            imageStreamsByTag[key]?.let { imageByteArray ->
                val imagearrlist = ArrayList<ImageArr>()
                // Base64.DEFAULT inserts line breaks into the encoded text.
                val encoded = Base64.encodeToString(imageByteArray.toByteArray(), Base64.DEFAULT)
                imagearrlist.add(ImageArr(encoded, i.quesId.toString() + ".jpg", "image/jpg"))
                questionlist.add(QuestList(i.quesId, isProvided = null, imageArr = imagearrlist))
            }
        }

        val safetyAuditPostRequest = SafetyAuditPostRequest(uuid = uuid, state = 2, sourceOfLanding = q2Submitted, imgSkipped = !(safetyAuditQuestion != null && (safetyAuditQuestion!!.isImageCollectionRequired)),
            questList = if(safetyAuditQuestion != null && (safetyAuditQuestion!!.isImageCollectionRequired)) questionlist else null, refundMode = null)

        var disposable: Disposable = safetyAuditApiService.submitSafetyAudit(safetyAuditPostRequest)
            .subscribeWith(object : NetworkCallSingleObserver<SafetyPostResponse>() {
                override fun onCallSuccess(response: SafetyPostResponse) {
                    safetyAuditImageSubmitted = true
                    submitProgressLoaderData.postValue(false)
                    safetyPostData.postValue(response)

                }

                override fun onNoInternet() {
                    submitProgressLoaderData.postValue(false)
                    toastEvent.postValue(resourceRepo.getString(R.string.oops_something_went_wrong))
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    submitProgressLoaderData.postValue(false)
                    if(networkErrorType.errorObject!=null){
                        if(networkErrorType.errorObject.code != null && networkErrorType.errorObject.code == "1.60"){

                                thankYouPageData.postValue(Pair(networkErrorType.errorObject.detailedMessage,""))
                        }else if(networkErrorType.errorObject.code != null && (networkErrorType.errorObject.code == "1.65"||
                                    networkErrorType.errorObject.code == "1.64")){

                                toastEvent.postValue(networkErrorType.errorObject.detailedMessage)
                                // Re-posting the same question object brings observers back to the
                                // question screen with its current state.
                                questionData.postValue(safetyAuditQuestion)
                        }else {
                                toastEvent.postValue(networkErrorType.errorObject.detailedMessage)
                        }
                    }else{
                        toastEvent.postValue(resourceRepo.getString(R.string.oops_something_went_wrong))
                    }
                }
            })
        addDisposable(disposable)
    }

    fun delayFinished(){
        // Runs in viewModelScope, so the wait is cancelled if the ViewModel is cleared before it
        // ends.
        viewModelScope.launch (Dispatchers.IO){
            delay(DISMISS_TIME)
            finishDelayedData.postValue(true)
        }
    }
}
