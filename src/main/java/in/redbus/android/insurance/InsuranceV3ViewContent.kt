package `in`.redbus.android.insurance

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ClickableSpan
import android.text.style.ReplacementSpan
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import `in`.redbus.android.R

/**
 * The yes/no state strip under the benefits: selected or not selected, as InsuranceUtils describes each state.
 */
@Composable
fun InsuranceTestimonialsContent(insuranceSelection: Boolean, view: InsuranceV3View) {
    InsuranceSelectionStrip(
        InsuranceUtils.getInsuranceDescriptionData(
            if (insuranceSelection) InsuranceSelectionState.TRUE else InsuranceSelectionState.FALSE,
            view.context
        )
    )
}

/**
 * Shown in the testimonials' place when the user goes on without choosing yes or no.
 */
@Composable
fun InsuranceSelectionErrorContent(view: InsuranceV3View) {
    InsuranceSelectionStrip(InsuranceUtils.getInsuranceDescriptionData(InsuranceSelectionState.NO_INSURANCE, view.context))
}

/**
 * The card's title (insurer logo and title text) drawn in compose when insurance attach is on.
 * GUESS: it stands in for insuranceTitleView, which the view hides at the same time.
 */
@Composable
fun YaraContent(view: InsuranceV3View) {
    val insuranceData = view.getInsuranceData() ?: return
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        insuranceData.insuranceTitleLogo?.let {
            RImageView(RContent(type = RContentType.IMAGE_URL, source = it), modifier = Modifier.size(24.dp))
        }
        insuranceData.insuranceTitleText?.let {
            RText(text = it, style = MaterialTheme.localTypography.subhead_m)
        }
    }
}

@Composable
private fun InsuranceSelectionStrip(data: InsuranceSelectionData) {
    Row(
        modifier = Modifier.fillMaxWidth().background(data.bgColor.getColor()).padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        data.icon?.let { RImageView(it, modifier = Modifier.size(16.dp)) }
        RText(text = data.description, style = MaterialTheme.localTypography.subhead_m)
    }
}

/**
 * The "agree to" / T&C part of the yes button: opens the terms, as the T&C view does.
 */
class InsuranceClickableSpan(private val insuranceView: InsuranceV3View) : ClickableSpan() {
    override fun onClick(widget: View) {
        insuranceView.listener.onTermsClicked()
    }
}

/**
 * Rounded badge behind the "recommended" text of the yes button. Colours are my choice.
 */
class RoundedBackgroundSpan(private val context: Context) : ReplacementSpan() {
    private val radius = 4 * context.resources.displayMetrics.density

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        paint.measureText(text, start, end).toInt()

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val textColor = paint.color
        paint.color = ContextCompat.getColor(context, R.color.green)
        canvas.drawRoundRect(RectF(x, top.toFloat(), x + paint.measureText(text, start, end), bottom.toFloat()), radius, radius, paint)
        paint.color = ContextCompat.getColor(context, R.color.colorWhite)
        canvas.drawText(text ?: "", start, end, x, y.toFloat(), paint)
        paint.color = textColor
    }
}
