/*
 * Frame layout that holds the reschedule summary layout. That layout is inflated only by the
 * constructor that takes attributes, so the plain-context constructor leaves the frame empty.
 */
package `in`.redbus.android.rescheduleDetailsView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import `in`.redbus.android.R

class RescheduleSummaryView : FrameLayout{

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        LayoutInflater.from(context)
            .inflate(R.layout.reschedule_summary_view, this, true)

    }

}
