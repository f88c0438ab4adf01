/*
 * Collects one photo for each audit question flagged for an image upload, then submits the photos
 * or skips them and moves on to the next audit screen. onCreate reads the "Questions" argument,
 * and onViewCreated builds one slot for each flagged question, tagging that slot's views with the
 * question id. Tapping an empty slot stores its tag in currentImageTag and opens a camera or
 * gallery bottom sheet; the permission callbacks and onActivityResult then read that tag to
 * compress the image, show it and store it in the activity-scoped view model. The remove, submit
 * and skip actions act on the same tag-keyed images held in the view model.
 */
package `in`.redbus.android.temporary.notifyme.ui.screen

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import com.lorralin.core.utils.location.MPermission
import com.lorralin.core.utils.location.MPermissionListener
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseFragmentK
import `in`.redbus.android.databinding.ActivityImageCaptureBinding
import `in`.redbus.android.deeplink.ImageSelectorDialogBottomSheet
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.replaceFragment
import `in`.redbus.android.kotlinExtensionFunctions.replaceFragmentWithBackStack
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.temporary.notifyme.entities.poko.SafetyAuditQuestions
import `in`.redbus.android.temporary.notifyme.ui.viewmodel.SafetyAuditViewModel
import `in`.redbus.android.util.Utils
import java.io.FileNotFoundException
import java.io.IOException

class SafetyAuditImageCollectionFragment : BaseFragmentK(), View.OnClickListener,
    MPermissionListener, ImageSelectorDialogBottomSheet.PhotoSelectionListener {

    /**
     * Needs a "Questions" argument. Without one this stays uninitialised, and the first read in
     * onViewCreated throws.
     */
    private lateinit var safetyAuditQuestions: SafetyAuditQuestions
    /**
     * Number of slots built in onViewCreated, passed to isAllImageUploaded on submit. For example,
     * a list of 5 questions with 2 flagged gives 2.
     */
    private var imageQuestionCount: Int = 0
    /**
     * The two request codes tell gallery results apart from camera results in onActivityResult.
     */
    private val galleryRequestCode = 12345
    private val cameraRequestCode = 6352
    /**
     * Question id of the slot last tapped. It is set before the picker opens and read when the
     * result returns, so an image always lands in the slot tapped most recently.
     */
    private var currentImageTag = ""
    /**
     * Scoped to requireActivity(), so other fragments that get this view model from the same
     * activity share its images, its submitted flag and its question data.
     */
    private val safetyAuditViewModel by lazyAndroid {
        ViewModelProviders.of(requireActivity(), BaseViewModelFactory {
            ViewModelProvider.provideSafetyAuditViewModel()
        })[SafetyAuditViewModel::class.java]
    }
    /**
     * Built from the host activity in onCreate. Permission outcomes reach it through
     * onRequestPermissionsResult.
     */
    private lateinit var permission: MPermission
    private lateinit var tncText: TextView
    private lateinit var imageCaptureContainer : LinearLayout
    /**
     * Valid only between onCreateView and onDestroyView. The LiveData observers dereference it
     * with !!.
     */
    private var binding: ActivityImageCaptureBinding?= null
    override fun getLayoutId(): Int {
        return R.layout.activity_image_capture
    }



    /**
     * Asks for any image type through a chooser. If no activity can handle the intent, nothing is
     * launched and the slot stays empty.
     */
    private fun openGalleryPicker() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivityForResult(
                Intent.createChooser(intent, "Select Picture"),
                galleryRequestCode
            )
        }
    }

    /**
     * Fills the slot whose views carry currentImageTag. For tag "17", the ImageView tagged "17"
     * gets the bitmap and is shown, the TextView tagged "17" is hidden and the ImageView tagged
     * "close17" is shown. The divider carries the same tag but is untouched unless it is an
     * ImageView or TextView.
     */
    private fun showImageOnSlot(compressBitmap: Bitmap) {
        for (i in 0..imageCaptureContainer.childCount) {
            // Expects every child of the container to be a slot root of type ConstraintLayout; a
            // child of any other type fails this cast.
            val cs_child = imageCaptureContainer.getChildAt(i) as ConstraintLayout?
            if (cs_child != null) {
                for (j in 0..cs_child.childCount) {
                    val child = cs_child.getChildAt(j)
                    if (child != null && child.tag != null && child.tag.toString() == currentImageTag && child is ImageView) {
                        child.setImageBitmap(compressBitmap)
                        child.visibility = View.VISIBLE
                    } else if (child != null && child.tag != null && child.tag.toString() == currentImageTag && child is TextView) {
                        child.visibility = View.GONE
                    } else if (child != null && child.tag != null && child.tag.toString() == "close$currentImageTag" && child is ImageView) {
                        child.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Handles both picker results for the slot in currentImageTag. The gallery path decodes the
     * returned URI, while the camera path reads a Bitmap from the extras. Both pass the bitmap to
     * compressImage and, when it returns non-null, show it on the slot and store it under the tag.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == galleryRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.data != null) {
                    try {
                        val selectedPhotoUri = data.data
                        try {
                            // ImageDecoder exists only from API 28 (P); older devices decode
                            // through MediaStore.Images.Media.getBitmap.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                val source: ImageDecoder.Source =
                                    ImageDecoder.createSource(
                                        requireActivity().contentResolver,
                                        selectedPhotoUri!!
                                    )
                                // A null result from compressImage is treated as a rejection. On
                                // this API 28+ branch it is dropped without a message, unlike the
                                // older branch below.
                                val compressBitmap =
                                    viewModel.compressImage(ImageDecoder.decodeBitmap(source), currentImageTag)
                                if (compressBitmap != null) {
                                    showImageOnSlot(compressBitmap)
                                    // Storing the image under the tag makes getBitmapFromListByTag
                                    // non-null, so further taps on this slot no longer open the
                                    // picker.
                                    viewModel.addImageBitmapToList(currentImageTag, compressBitmap)
                                }
                            } else {
                                val bitmap = MediaStore.Images.Media.getBitmap(
                                    requireActivity().contentResolver,
                                    data.data
                                )
                                val compressBitmap = viewModel.compressImage(bitmap, currentImageTag)
                                if (compressBitmap != null) {
                                    showImageOnSlot(compressBitmap)
                                    viewModel.addImageBitmapToList(currentImageTag, compressBitmap)
                                } else {
                                    Utils.showToast(
                                        App.getContext(),
                                        "Unable to upload image file size too large"
                                    )
                                }
                            }
                        } catch (e: IOException) {
                            // an unreadable image leaves the slot empty and tells the user
                            Utils.showToast(App.getContext(), "Unable to read the selected image")
                        } catch (e: IllegalStateException) {
                            // An IllegalStateException from decoding or compressing gets the same
                            // size message as a null compressImage result.
                            Utils.showToast(App.getContext(), "Unable to upload image file size too large")
                        }
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                } else {
                    // A successful result that carries no URI is reported with the size message
                    // too.
                    Utils.showToast(App.getContext(), "Unable to upload image file size too large")
                }
            }
        } else if (requestCode == cameraRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            // ACTION_IMAGE_CAPTURE without an output URI returns only a small thumbnail Bitmap
            // under the "data" extra, and that thumbnail is what gets compressed.
            val bitmap = data.extras!!["data"] as Bitmap?
            if (bitmap != null) {
                val compressBitmap = viewModel.compressImage(bitmap, currentImageTag)
                if (compressBitmap != null) {
                    // Stores before showing, the reverse of the gallery path. Both calls use the
                    // same tag and bitmap, so the end state is the same.
                    viewModel.addImageBitmapToList(currentImageTag, compressBitmap)
                    showImageOnSlot(compressBitmap)
                }
            }
        }
    }

    /**
     * Asks for CAMERA and STORAGE together. When the check returns true the capture starts here;
     * otherwise the later onGranted call for CAMERA starts it.
     */
    override fun onCameraClicked() {
        if (permission.checkMultipleAndRequestPermission(
                arrayOf(MPermission.Permission.CAMERA,
                MPermission.Permission.STORAGE)
            )
        ) {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (takePictureIntent.resolveActivity(requireActivity().packageManager) != null) {
                startActivityForResult(takePictureIntent, cameraRequestCode)
            }
        }
    }

    /**
     * Every slot reuses the ids R.id.divider and R.id.img_remove, so the view's tag decides which
     * question a tap belongs to.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.divider -> {
                // Only a slot with no stored image opens the picker. A filled slot must be cleared
                // with its remove icon first.
                if (viewModel.getBitmapFromListByTag(v.tag.toString()) == null) {
                    currentImageTag = v.tag.toString()
                    val addPhotoBottomDialogFragment =
                        ImageSelectorDialogBottomSheet.newInstance()
                    addPhotoBottomDialogFragment.setPhotoListener(this)
                    addPhotoBottomDialogFragment.show(
                        requireActivity().supportFragmentManager,
                        "addphotodialog"
                    )
                }
            }
            R.id.img_remove -> {
                // Strips the prefix to get the question id back, so "close17" becomes "17", the
                // same tag the slot's other views carry.
                currentImageTag = v.tag.toString().replace("close", "")
                // Reverses showImageOnSlot: it hides the preview and the remove icon and shows the
                // upload hint again.
                for (i in 0..imageCaptureContainer.childCount) {
                    val cs_child = imageCaptureContainer.getChildAt(i) as ConstraintLayout?
                    if (cs_child != null) {
                        for (j in 0..cs_child.childCount) {
                            val child = cs_child.getChildAt(j)
                            if (child != null && child.tag != null && child.tag.toString() == currentImageTag && child is ImageView) {
                                child.visibility = View.GONE
                            } else if (child != null && child.tag != null && child.tag.toString() == currentImageTag && child is TextView) {
                                child.visibility = View.VISIBLE
                            } else if (child != null && child.tag != null && child.tag.toString() == "close$currentImageTag" && child is ImageView) {
                                child.visibility = View.GONE
                            }
                        }
                    }
                }
                // Dropping the stored image lets the slot count as empty for isAllImageUploaded
                // and for later taps on the divider.
                viewModel.removeImageFromList(currentImageTag)
            }
            R.id.submit -> {
                RBAnalyticsEventDispatcher.getInstance().safetyAuditEvents.sendSafetyAuditImageUploadTapped("submit")
                // Submit needs an image in every built slot. The first submission calls
                // submitImageV2. After that, the fragment navigates straight to the next screen:
                // credit-type when a cash-back map exists, thank-you otherwise.
                if (viewModel.isAllImageUploaded(imageQuestionCount)) {
                    // The flag travels inside the Questions argument given to the credit-type
                    // screen.
                    safetyAuditQuestions.isImageCollectionRequired = true
                    if (!viewModel.safetyAuditImageSubmitted)
                        viewModel.submitImageV2()
                    else {
                        val safetyAuditQuestion = this.viewModel.safetyAuditQuestion
                        if (safetyAuditQuestion?.cashBackAmountMap != null) {
                            (activity as AppCompatActivity).let { activity ->
                                SafetyAuditCreditTypeFragment().also {
                                    it.arguments = Bundle().apply {
                                        putParcelable("Questions", safetyAuditQuestions)
                                    }
                                    // Only the credit-type screen is added with the back-stack
                                    // variant; the thank-you screen below uses replaceFragment.
                                    activity.replaceFragmentWithBackStack(
                                        it,
                                        R.id.safety_container
                                    )
                                }
                            }
                        } else {
                            //handle case where cash back amount is null
                            (activity as AppCompatActivity).let { activity ->
                                SafetyAuditThankYouFragment().also {
                                    activity.replaceFragment(
                                        it,
                                        R.id.safety_container
                                    )
                                }
                            }
                        }
                    }
                } else {
                    // Shown whenever at least one slot has no stored image.
                    Utils.showToast(activity, "Please upload all the images or press skip")
                }
            }
            R.id.skip -> {
                RBAnalyticsEventDispatcher.getInstance().safetyAuditEvents.sendSafetyAuditImageUploadTapped("skip")
                // Skipping clears the flag and every stored image before submitting, so images
                // already picked are discarded.
                safetyAuditQuestions.isImageCollectionRequired = false
                viewModel.removeAllImagesOnSkipPressed()
                if (!viewModel.safetyAuditImageSubmitted)
                    viewModel.submitImageV2()
                else {
                    val safetyAuditQuestion = this.viewModel.safetyAuditQuestion
                    if (safetyAuditQuestion?.cashBackAmountMap != null) {
                        (activity as AppCompatActivity).let { activity ->
                            SafetyAuditCreditTypeFragment().also {
                                it.arguments = Bundle().apply {
                                    putParcelable("Questions", safetyAuditQuestions)
                                }
                                activity.replaceFragmentWithBackStack(
                                    it,
                                    R.id.safety_container
                                )
                            }
                        }
                    } else {
                        //handle case where cash back amount is null
                        (activity as AppCompatActivity).let { activity ->
                            SafetyAuditThankYouFragment().also {
                                activity.replaceFragment(
                                    it,
                                    R.id.safety_container
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reading the arguments here makes safetyAuditQuestions ready before onCreateView and
     * onViewCreated use it. The view analytics event fires on each creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            safetyAuditQuestions = requireArguments().getParcelable("Questions")!!
        }
        permission = MPermission(activity)
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendSafetyAuditImageUploadViewedEvent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent; the fragment manager attaches the returned root to its
        // container.
        binding = ActivityImageCaptureBinding.inflate(inflater,null,false)
        imageCaptureContainer = binding?.imageCaptureContainer!!
        val cashbackTextView = binding?.headingText
        val headingTextView = binding?.heading

        // The elvis fallback turns a missing question, map or amount into 0, which leads to the
        // invalid-cashback heading below.
        val cashBackAmount = safetyAuditViewModel.safetyAuditQuestion?.cashBackAmountMap?.getValue("IMAGE")?.amount ?: 0
        val cashBackAmount2 = safetyAuditViewModel.safetyAuditQuestion?.cashBackAmountMap?.getValue("IMAGE")?.amount ?: 0

        // With a positive amount, the app currency symbol is prefixed to the number, so amount 50
        // gives the symbol followed by "50" in both strings. Any other amount hides the cash-back
        // text and uses the fallback heading.
        if (cashBackAmount > 0 && cashBackAmount2 > 0) {
            cashbackTextView?.text = safetyAuditViewModel.fromHtml(
                String.format(
                    getString(R.string.safety_audit_image_text),
                    App.getAppCurrencyUnicode() + cashBackAmount2,
                    App.getAppCurrencyUnicode() + cashBackAmount
                )
            )
            headingTextView?.text =
                getString(R.string.safety_audit_heading, App.getAppCurrencyUnicode() + cashBackAmount)
        } else {
            cashbackTextView?.visibility = View.GONE
            headingTextView?.text = getString(R.string.safety_audit_heading_invalid_cashback)
        }


        binding?.submit?.setOnClickListener(this)
        binding?.skip?.setOnClickListener(this)

        // Stays as laid out until onViewCreated finds a terms message to show.
        tncText = binding?.txtTnc!!

        return binding?.root
    }

    /**
     * A denial launches nothing, so the tapped slot stays empty until the user tries again.
     */
    override fun onDenied(permissions: MPermission.Permission?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the view hierarchy while the fragment itself may live on.
        binding = null
    }

    /**
     * The gallery needs only READ_STORAGE. If the permission is granted later, onGranted opens the
     * picker.
     */
    override fun onGalleryClicked() {
        if (permission.checkAndRequestPermission(MPermission.Permission.READ_STORAGE)) {
            openGalleryPicker()
        }
    }

    /**
     * Only CAMERA and READ_STORAGE trigger an action. A STORAGE grant from the camera request
     * falls into the empty branch, so the capture depends on the CAMERA case.
     */
    override fun onGranted(permissions: MPermission.Permission?) {
        when (permissions) {
            MPermission.Permission.CAMERA -> {
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                if (takePictureIntent.resolveActivity(requireActivity().packageManager) != null) {
                    startActivityForResult(takePictureIntent, cameraRequestCode)
                }
            }
            MPermission.Permission.READ_STORAGE -> openGalleryPicker()
            else -> {
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so that MPermission sees the outcome of the requests it made through this
        // fragment.
        MPermission.onRequestPermissionsResult(
            requestCode, permissions,
            grantResults
        )
    }

    /**
     * Runs after onViewCreated, so the header set here replaces the one set at the end of
     * onViewCreated. Running it on every resume restores the toolbar state in the shared view
     * model.
     */
    override fun onResume() {
        super.onResume()
        this.viewModel.showToolbar(true)
        this.viewModel.updateHeader(getString(R.string.safety_audit_eading_image_upload))
        this.viewModel.updateHeaderBackButton(false)
    }

    /**
     * Short alias for the lazily created view model.
     */
    private val viewModel :SafetyAuditViewModel get (){
        return safetyAuditViewModel
    }

    /**
     * Rebuilds the slots each time a view is created. imageQuestionCount is reset first so the
     * count matches only the slots built here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imageQuestionCount = 0
        for (question in safetyAuditQuestions.questionList) {
            if (question.shouldUploadImage) {
                // Clears images left in the shared view model so that no old image fills a freshly
                // built slot. Repeating the call for each later flagged question has the same
                // effect.
                viewModel.removeAllImagesOnSkipPressed()
                safetyAuditQuestions.isAllQuestionSelected = false
                safetyAuditQuestions.isImageCollectionRequired = true
                // Inflated without a parent, then added, so the slot gets the container's default
                // layout params.
                val image_capture_view = LayoutInflater.from(activity).inflate(R.layout.add_image_container ,null ,false)
                imageCaptureContainer.addView(image_capture_view)

                val uploadText: TextView =  image_capture_view.findViewById(R.id.upload_text)
                val question_text: TextView = image_capture_view.findViewById(R.id.question)
                val img_preview: ImageView = image_capture_view.findViewById(R.id.img_preview)
                val img_remove: ImageView = image_capture_view.findViewById(R.id.img_remove)
                val divider: View = image_capture_view.findViewById(R.id.divider)

                // Labels count only flagged questions. If the 3rd and 7th questions are flagged,
                // they show as 1 and 2.
                question_text.text = getString(R.string.safety_question_text, (imageQuestionCount+1).toString(), question.negativeRespLabel)
                divider.setOnClickListener(this)
                img_remove.setOnClickListener(this)

                // All views of one slot share the question id as their tag, and the remove icon
                // gets it with a "close" prefix; both slot-walking loops rely on this.
                uploadText.tag = question.quesId.toString()
                divider.tag = question.quesId.toString()
                img_preview.tag = question.quesId.toString()
                img_remove.tag = "close" + question.quesId.toString()

                imageQuestionCount++
            }
        }
        // With no flagged question there is nothing to collect. Both flags are set and the
        // fragment moves on at once, using the same cash-back rule as submit and skip.
        if(imageQuestionCount == 0) {
            safetyAuditQuestions.isImageCollectionRequired = true
            safetyAuditQuestions.isAllQuestionSelected = true

            val safetyAuditQuestion = this.viewModel.safetyAuditQuestion
            if (safetyAuditQuestion?.cashBackAmountMap != null) {
                (activity as AppCompatActivity).let { activity ->
                    SafetyAuditCreditTypeFragment().also {
                        it.arguments = Bundle().apply {
                            putParcelable("Questions", this@SafetyAuditImageCollectionFragment.safetyAuditQuestions)
                        }
                        activity.replaceFragmentWithBackStack(it,
                            R.id.safety_container
                        )
                    }
                }
            } else {
                //handle case where cash back amount is null
                (activity as AppCompatActivity).let { activity ->
                    SafetyAuditThankYouFragment().also {
                        activity.replaceFragment(it, R.id.safety_container)
                    }
                }
            }
        }

        // Only the first terms message is shown; a null or empty list leaves the terms text as
        // laid out.
        val tncTextResponse = safetyAuditQuestions.tncMessage
        if (tncTextResponse != null && tncTextResponse.isNotEmpty()) {
            tncText.text = tncTextResponse[0]
            tncText.visible()
        }

        // Both observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed, before the binding is cleared.
        viewModel.progressLoaderLiveData.observe(viewLifecycleOwner,{showProgress ->
            if(showProgress)
                binding!!.travelQuoteLoader2.visible()
            else
                binding!!.travelQuoteLoader2.gone()
        })

        // During submission the content container is hidden and the quote animation runs in its
        // place; both are reversed when submission ends.
        viewModel.submitProgressLoaderLiveData.observe(viewLifecycleOwner,{showProgress ->
            if(showProgress) {
                binding!!.container.gone()
                binding!!.travelQuoteLoaderGif.startQuotes(activity)
            }
            else {
                binding!!.travelQuoteLoaderGif.stopQuotes()
                binding!!.container.visible()
            }
        })
        // Replaced by the header set in onResume, which runs after this.
        this.viewModel.updateHeader(getString(R.string.safety_audit_toolbar_image_upload_heading))
    }
}
