/*
 * A tappable tile that promotes scratch cards, showing a title, instructions and a remote type
 * icon. onFinishInflate looks up the child views and registers the tile itself as the click
 * listener on the promotion layout, so the setters work only on an instance inflated from XML. A
 * click opens ScratchCardActivity and then logs an analytics event chosen by the hosting screen.
 */
package `in`.redbus.android.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.squareup.picasso.Picasso
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.velrenia.ui.VelreNiaV3Activity
import `in`.redbus.android.myBookings.busBooking.OldVelreNiaActivity
import `in`.redbus.android.root.HomeScreen
import `in`.redbus.android.scratchcard.views.ScratchCardActivity

@StabilityInferred(parameters = 0)
class ScratchCardTileLayout : ConstraintLayout, View.OnClickListener {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private lateinit var textTitle: TextView
    private lateinit var textInstructions: TextView
    private lateinit var imgScratchCardTypeIcon: ImageView

    /**
     * A null or blank URL returns early and keeps whatever image is already showing. The default
     * scratch-card vector is used as both the loading placeholder and the error image, and any
     * exception during setup is swallowed.
     */
    fun loadScratchCardTypeImage(url: String?) {
        if (url.isNullOrBlank())
            return
        try {
            val placeHolder =
                VectorDrawableCompat.create(context.resources, R.drawable.ic_default_scratch_card, null)
            Picasso.with(context)
                .load(url)
                .placeholder(placeHolder)
                .error(placeHolder).into(imgScratchCardTypeIcon)
        } catch (_: Exception) {
        }
    }

    override fun onClick(v: View?) {
        // Only clicks from the promotion layout are handled, since that is the one view registered
        // in onFinishInflate.
        if (v?.id == R.id.layoutScratchCardPromotion) {
            val intent = Intent(
                context,
                ScratchCardActivity::class.java
            )
            context.startActivity(intent)

            // A host other than the home screen or the two VelreNia activities still starts the
            // activity but sends no event.
            if (context is HomeScreen) {
                RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents.sendScratchCardClickEvent()
            } else if (context is OldVelreNiaActivity || context is VelreNiaV3Activity) {
                RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendScratchCardClickEvent()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        textTitle = findViewById(R.id.textTitle)
        textInstructions = findViewById(R.id.textInstructions)
        imgScratchCardTypeIcon = findViewById(R.id.imgScratchCardTypeIcon)
        getViewById(R.id.layoutScratchCardPromotion)
            .setOnClickListener(this)
    }

    fun setInstruction(instruction: String) {
        textInstructions.text = instruction
    }

    fun setTitle(title: String) {
        textTitle.text = title
    }
}
