/*
 * Card view for an optional add-on, such as a donation, that the user can opt into with a
 * checkbox. After inflation it wires click and check listeners. It shows a header only when both
 * the configured image URL and the header text are non-empty. setAddOnData sets the text and
 * default selection, then stores the listener. Every check change is reported to the listener and
 * sent as an analytics event. Tapping "more" hands the configured terms URL to the listener.
 * setAddOnData must run before the user can toggle or tap "more", because the listener is only
 * assigned there.
 */
package `in`.redbus.android.addon

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.cardview.widget.CardView
import com.lorralin.core.utils.data.MemCache
import com.squareup.picasso.Picasso
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.data.objects.AddOnDetails
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid

class AddOnView @JvmOverloads constructor(context: Context,attrs: AttributeSet? = null,defStyleAttr:Int =0):
    CardView(context, attrs, defStyleAttr), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

    private val addonText:TextView by lazyAndroid { findViewById<TextView>(R.id.addontext) }
    private val addonCheck:AppCompatCheckBox by lazyAndroid { findViewById<AppCompatCheckBox>(R.id.addoncheck) }
    private val header:View by lazyAndroid { findViewById<View>(R.id.header) }
    private val addonHeader:TextView by lazyAndroid { findViewById<TextView>(R.id.addonheader) }
    private val addonImage:ImageView by lazyAndroid { findViewById<ImageView>(R.id.addonimg) }
    private val more:View by lazyAndroid { findViewById<View>(R.id.more) }

    /**
     * Assigned only in setAddOnData; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listner:AddOnTermsListner


    /**
     * Runs on every user toggle, including toggles from onClick and unCheckAddonCheckBox. It
     * reports the new state to the listener and then logs a checked or unchecked "Donation" event.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        addonCheck.isChecked = isChecked
        listner.onAddonCheckChange(isAddOnSelected)
        if (isChecked) {
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents
                .sendCustInfoCheckedEvent("Donation")
        } else {
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents
                .sendCustInfoUncheckedEvent("Donation")
        }
    }

    val isAddOnSelected:Boolean
        get() = addonCheck.isChecked

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.addoncheck,R.id.addontext->{
                // Flipping the state here triggers onCheckedChanged, which notifies the listener
                // and logs analytics.
                addonCheck.isChecked = !addonCheck.isChecked
            }

            R.id.more->{
                val addOnTermsUrl = MemCache.getURLConfig().addOnTermsUrl
                listner.onAddonTermsClicked(addOnTermsUrl)
            }
        }
    }

    /**
     * Children exist only after inflation finishes, so listeners and header content are set up
     * here rather than in the constructor.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        addonText.setOnClickListener(this)
        addonCheck.setOnCheckedChangeListener(this)
        more.setOnClickListener(this)
        //Show the header only when both image url and header text are present.
        if (!MemCache.getURLConfig().addOnImageUrl.isNullOrEmpty() && !MemCache.getFeatureConfig().addOnHeaderText.isNullOrEmpty()){
            header.visibility=View.VISIBLE
            Picasso.with(context).load(MemCache.getURLConfig().addOnImageUrl).fit().into(addonImage)
            addonHeader.text = MemCache.getFeatureConfig().addOnHeaderText
        }
    }

    fun setAddOnData(addOnDetails: AddOnDetails,listner:AddOnTermsListner){
        addonText.text = addOnDetails.detail
        // The check listener is detached while the default is applied, so setting it logs no
        // analytics event. The listener is then notified once, explicitly, after it is assigned.
        addonCheck.setOnCheckedChangeListener(null)
        addonCheck.isChecked = addOnDetails.IsSelectedByDefault
        addonCheck.setOnCheckedChangeListener(this)
        this.listner = listner
        listner.onAddonCheckChange(isAddOnSelected)
    }

    /**
     * If the box was checked, this goes through onCheckedChanged, which notifies the listener and
     * logs an unchecked event. If it was already unchecked, nothing fires.
     */
    fun unCheckAddonCheckBox(){
        addonCheck.isChecked = false
    }

}
