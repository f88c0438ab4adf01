/*
 * A Caldroid calendar fragment whose month grids show prices. Each month page gets an adapter
 * built from the "calendarResponse" map in the fragment arguments, alongside Caldroid's own data.
 * Once the activity exists, it restyles the month title text and the title bar, and adds space
 * beneath the bar.
 */
package `in`.redbus.android.airporttransfers.views

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.roomorama.caldroid.CaldroidGridAdapter
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.CalendarApiResponse
import `in`.redbus.android.util.CaldroidCustomFragment
import `in`.redbus.android.util.Utils
import java.util.HashMap

class CalendarPriceFragment: CaldroidCustomFragment() {

    /**
     * Called for each month page. The fragment must be given a "calendarResponse" argument holding
     * a HashMap<String, CalendarApiResponse>; the unchecked cast fails on anything else, including
     * a missing argument.
     */
    override fun getNewDatesGridAdapter(month: Int, year: Int): CaldroidGridAdapter {
        return CalendarWithPriceAdapter(
            activity,
            month,
            year,
            caldroidData,
            extraData,arguments?.getSerializable("calendarResponse") as HashMap<String, CalendarApiResponse>
        )
    }

    /**
     * Runs after super so the Caldroid header views already exist before they are restyled.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.findViewById<TextView>(`in`.redbus.android.R.id.calendar_month_year_textview)
            ?.setTextColor(ContextCompat.getColor(App.getContext(), R.color.color_xp_date_text))
        view?.findViewById<TextView>(`in`.redbus.android.R.id.calendar_month_year_textview)
            ?.setTextSize(14f)
        view?.findViewById<RelativeLayout>(`in`.redbus.android.R.id.calendar_title_view)
            ?.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.white))

        // Assumes the title bar sits in a LinearLayout; the cast fails otherwise or if the view is
        // missing. The params are changed and then set back, so the 12dp bottom margin takes
        // effect.
        val params: LinearLayout.LayoutParams =
            (view?.findViewById<RelativeLayout>(`in`.redbus.android.R.id.calendar_title_view)
                ?.getLayoutParams() as LinearLayout.LayoutParams)
        params.setMargins(0, 0, 0, Utils.dpToPx(12, activity))
        view?.findViewById<RelativeLayout>(`in`.redbus.android.R.id.calendar_title_view)
            ?.setLayoutParams(params)
    }
}
