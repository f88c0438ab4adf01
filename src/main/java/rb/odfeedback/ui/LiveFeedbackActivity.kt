/*
 * Collects trip-tracking feedback: the user picks one of three moods, the tags for that mood are
 * loaded from the view model and shown as checkboxes, and the chosen rating, checked tag codes and
 * typed text are submitted with trip details read from the launching intent. Views are bound
 * first, then extras are read, then the view model is built from a tags repository and observed. A
 * preset rating from the intent checks a mood radio, which triggers the same tag loading as a user
 * tap. A successful submission closes the screen with a thank-you toast.
 */
package rb.odfeedback.ui

import android.app.NotificationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import java.util.ArrayList

import rb.odfeedback.R
import rb.odfeedback.data.Data
import rb.odfeedback.repo.TagsRepoImpl
import rb.odfeedback.viewmodel.FBViewModel
import rb.odfeedback.viewmodel.FBViewModelFactory

@Deprecated("Replaced with VehicleTrackingFeedbackActivity")
class LiveFeedbackActivity : FragmentActivity(), View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private lateinit var backButton: AppCompatImageView

    private lateinit var moodSelector: RadioGroup
    
    private lateinit var submitButton : Button

    private lateinit var contextualText: TextView

    private lateinit var feedbackTitle: TextView

    private lateinit var blockText: TextView

    private lateinit var inputText: AppCompatEditText

    private lateinit var tagLayout : TagLayout

    private lateinit var progressLoader: ProgressBar

    private lateinit var viewModel: FBViewModel

    private lateinit var divider: View

    private lateinit var dividerBelowTags: View

    /**
     * Each trip value falls back to an empty string when its extra is absent, and ratingCount
     * stays at -1, so no mood is preselected.
     */
    private var dateOfJourney: String = ""
    private var tinNumber: String = ""
    private var mobileNumber: String = ""
    private var orderId: String = ""
    private var serialId: String = ""
    private var sourceName: String = ""
    private var destinationName: String = ""
    private var ratingCount: Int = -1
    private var serialNumber: String = ""
    private var appVersion: String = ""


    /**
     * Requires a non-null list. It reveals the whole tag section and rebuilds the checkboxes, one
     * inflated tagview per entry.
     */
    private fun showTags(data: List<Data>?) {

        tagLayout.visibility = View.VISIBLE
        contextualText.visibility = View.VISIBLE
        submitButton.visibility = View.VISIBLE
        divider.visibility = View.VISIBLE
        dividerBelowTags.visibility = View.VISIBLE

        // Clearing first makes switching moods replace the previous mood's tags instead of
        // appending to them.
        tagLayout.removeAllViews()

        var tagHolderVal = ""

        for (tag in data!!) {
            tagHolderVal = tagHolderVal + tag.tag_name;
            val v = LayoutInflater.from(this).inflate(R.layout.tagview, null)
            v.findViewById<AppCompatCheckBox>(R.id.od_chkBoxTag).text = tag.tag_name
            // The tag code is kept in the checkbox's view tag because submitFeedback reads it back
            // from there, not from the data list.
            v.findViewById<AppCompatCheckBox>(R.id.od_chkBoxTag).tag = tag.tag_code
            tagLayout.addView(v)
        }

        inputText.visibility = View.VISIBLE

    }

    /**
     * The toast is shown only when finishing after a rating has been submitted.
     */
    private fun finishWithThanks(isAfterRating: Boolean){
        if (isAfterRating){
            Toast.makeText(applicationContext, "Thanks for sharing your feedback.", Toast.LENGTH_LONG).show()
        }
        this.finish()

    }

    /**
     * Must run before readIntentExtras, which writes to feedbackTitle. Registering the radio
     * listener here is what lets selectMoodRadio's programmatic check load tags.
     */
    private fun initViews(){
        backButton = findViewById(R.id.img_back)
        moodSelector = findViewById(R.id.od_live_action_holder)
        submitButton = findViewById(R.id.btn_submit)
        contextualText = findViewById(R.id.txt_feedback_context)
        inputText = findViewById(R.id.txt_feedback_input)
        tagLayout = findViewById(R.id.tagLayout)
        feedbackTitle = findViewById(R.id.feedback_message)
        blockText = findViewById(R.id.emotion_status)
        divider = findViewById(R.id.hori_divider)
        progressLoader = findViewById(R.id.progressBar)

        dividerBelowTags = findViewById(R.id.hori_divider_below_tags)

        submitButton.setOnClickListener(this)
        backButton.setOnClickListener(this)
        moodSelector.setOnCheckedChangeListener(this)

    }

    /**
     * Removes the notification posted under id 24421, so that id must match the one used when
     * posting it.
     */
    private fun cancelNotification(){
        val notificationManager =  getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(24421)
    }

    private fun hideProgress(){
        progressLoader.visibility = View.GONE
    }

    /**
     * Each observer is bound to this activity's lifecycle. A submission status of false is
     * ignored, so the screen stays open.
     */
    private fun observeViewModel(){

        viewModel.progressState.observe(this, object : Observer<Boolean> {
            override fun onChanged(show: Boolean) {
             if (show == true){
                 showProgress()
             }else{
                 hideProgress()
             }
            }
        })

        viewModel.contextText.observe(this, object : Observer<String> {
            override fun onChanged(text: String) {
                contextualText.text = text
            }
        })

        viewModel.reviewSubmittionStatus.observe(this, object : Observer<Boolean>{
            override fun onChanged(isSubmitted : Boolean) {
                if (isSubmitted == true){
                    finishWithThanks(true)
                }
            }

        })

        viewModel.currentSentiment.observe(this, object : Observer<String>{
            override fun onChanged(sentiment: String) {
                blockText.text = sentiment
            }
        })
    }

    /**
     * The extras keys are "doj", "tin", "mob", "oid", "serid", "src", "dst", "RATING_COUNT",
     * "s_no" and "app_version". The title is built from src and dst even when they are empty.
     */
    private fun readIntentExtras(){

        intent?.let { 
            dateOfJourney = intent.extras?.getString("doj", "") ?: ""
            tinNumber = intent.extras?.getString("tin", "") ?: ""
            mobileNumber = intent.extras?.getString("mob", "") ?: ""
            orderId = intent.extras?.getString("oid", "") ?: ""
            serialId = intent.extras?.getString("serid", "") ?: ""
            sourceName = intent.extras?.getString("src", "") ?: ""
            destinationName = intent.extras?.getString("dst", "") ?: ""
            ratingCount = intent.extras?.getInt("RATING_COUNT", -1) ?: -1
            feedbackTitle.text = "How was the bus tracking experience for your " + sourceName + " - " + destinationName + " trip?"
            serialNumber = intent.extras?.getString("s_no", "") ?: ""
            appVersion = intent.extras?.getString("app_version", "") ?: ""
        }
        
    }

    private fun showProgress(){
        progressLoader.visibility = View.VISIBLE
    }

    /**
     * Only 1, 3 and 5 map to a radio button. For example, RATING_COUNT 3 checks neutral, which
     * fires onCheckedChanged and calls getTags(3). Any other value leaves nothing checked and the
     * tag section stays hidden.
     */
    private fun selectMoodRadio() {
        when (ratingCount){
            1 -> {
                moodSelector.check(R.id.sad_radio_button)
            }
            3 -> {
                moodSelector.check(R.id.neutral_radio_button)
            }
            5 -> {
                moodSelector.check(R.id.happy_radio_button)
            }
        }
    }

    /**
     * Only checked boxes contribute. Their codes are joined with a trailing comma, so checked
     * codes A and B give "A,B,", and none checked gives an empty string.
     */
    private fun submitFeedback(){
        val userExperience = inputText.text.toString()
        val tags = ArrayList<String>()
        var codes = ""
        for (i in 0..tagLayout.childCount-1){
               val chkBox = tagLayout.getChildAt(i).findViewById<View>(R.id.od_chkBoxTag) as AppCompatCheckBox
                if (chkBox.isChecked){
                   val txtTag = chkBox.text.toString()
                    val txtCode = chkBox.tag.toString()
                    tags.add(txtTag)
                    codes = codes + txtCode + ","

                }
        }

        // Submission time is the current epoch milliseconds as a string.
        val time : String = System.currentTimeMillis().toString()
        // If the view model has no current mood, the rating defaults to "5".
        val rating : String =  viewModel.currentMood?.value ?: "5"

        // The argument order must match submitRating's parameter order, since every argument is a
        // String.
        viewModel.submitRating(dateOfJourney, time, serialId, orderId, rating, userExperience, tinNumber, mobileNumber, codes, serialNumber, appVersion)
    }


    /**
     * Happy maps to 5, sad to 1 and neutral to 3. Every selection calls getTags again and attaches
     * a new observer, and each emission rebuilds the tags through showTags.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {

        if (checkedId == R.id.happy_radio_button){
            viewModel.getTags(5).observe(this, object : Observer<List<Data>>{
                override fun onChanged(tags: List<Data>) {
                    showTags(tags)
                }
            })
        }else if (checkedId == R.id.sad_radio_button){
            viewModel.getTags(1).observe(this, object : Observer<List<Data>>{
                override fun onChanged(tags: List<Data>) {
                    showTags(tags)
                }
            })
        }else if(checkedId == R.id.neutral_radio_button){
            viewModel.getTags(3).observe(this, object : Observer<List<Data>>{
                override fun onChanged(tags: List<Data>) {
                    showTags(tags)
                }
            })
        }

    }

    /**
     * Assumes a non-null view; any id other than submit or back does nothing.
     */
    override fun onClick(v: View?) {
        if (v!!.id == R.id.btn_submit){
            submitFeedback()
        }else if (v.id == R.id.img_back){
            onBackPressed()
        }
    }

    /**
     * The order matters: views before extras, and the view model before observeViewModel and
     * selectMoodRadio. This is because the radio check triggers getTags on the view model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.live_rating_full_screen)
        initViews()
        readIntentExtras()
        val repo = TagsRepoImpl()
        viewModel = ViewModelProviders.of(this, FBViewModelFactory(repo)).get(FBViewModel::class.java)
        observeViewModel()
        selectMoodRadio()
        cancelNotification()

    }






}
