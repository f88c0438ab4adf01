/*
 * Binds the inflated survey-link layout to the package survey-link state. bind underlines the link
 * text and attaches a VelreNiaItemClickListener built from this item and the value 21 to the whole
 * layout. unbind does nothing, so the listener stays set until the next bind replaces it.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState

class VelreNiaSurveyLinkItemModel(view: View) :
    BaseItemModel<VelreNiaItemState.VelreNiaPackageSurveyLinkInfoItemState>(view) {

    val surveyLinkLayout by bind<ConstraintLayout>(R.id.survey_link_layout)
    val surveyLinkText by bind<TextView>(R.id.survey_link_tv)


    override fun bind() {
        // OR-ing the flag adds an underline and keeps the other paint flags. Repeating it on
        // rebind has no further effect.
        surveyLinkText.paintFlags = surveyLinkText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        surveyLinkLayout.setOnClickListener(
            VelreNiaItemClickListener(
                this,
                21
            )
        )
    }

    override fun unbind() {}

    companion object {

        fun create(parent: ViewGroup): VelreNiaSurveyLinkItemModel {
            // Passing parent with attachToRoot false applies the parent's layout params without
            // attaching the view, leaving attachment to the RecyclerView.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.bus_buddy_survey_link, parent, false)
            return VelreNiaSurveyLinkItemModel(view)
        }
    }
}
