package `in`.redbus.greenride.registerprofile.OfficeRegistration

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import `in`.redbus.android.SplitBaseActivity
import `in`.redbus.android.events.BusEvents
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.CreateProfileData
import `in`.redbus.greenride.utils.navigateToVerifyOTPVerification

/**
 * Office details of a rides profile: office name and office e-mail (prefilled from "Profile" when
 * given) go on to the e-mail OTP screen; its success closes this screen with RESULT_OK.
 */
class RpoolOfficeRegistrationActivity : SplitBaseActivity() {

    companion object {
        // GUESS: the value is not in the tree; any request code unique to this screen works.
        const val OTP_SUCCESS = 1011
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BusEvents.gaOpenScreenWithEvdezo(RpoolOfficeRegistrationActivity::class.java.simpleName)
        setContentView(R.layout.activity_rpool_office_registration)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val officeName = findViewById<EditText>(R.id.et_office_name)
        val officeEmail = findViewById<EditText>(R.id.et_office_email)
        intent.getParcelableExtra<CreateProfileData>("Profile")?.let {
            officeName.setText(it.officename)
            officeEmail.setText(it.officeemail)
        }
        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            navigateToVerifyOTPVerification(this, officeName.text.toString().trim(), officeEmail.text.toString().trim())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == OTP_SUCCESS && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
