/*
 * Shows the given apps in a bottom sheet as a three-column grid. The content view is inflated and
 * wired up inside setupDialog rather than onCreateView. Both constructor arguments are passed
 * unchanged to ShareAppsGridViewAdapter.
 */
package `in`.redbus.android.referral.latam

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.R.id as ViewIdResources
import java.util.ArrayList

class ReferNEarnBottomSheet(private var listOfPopularApps: ArrayList<Items>,private val rbReferrerDetails: RbReferrerDetails) : BottomSheetDialogFragment() {

    private lateinit var recyclerView : RecyclerView

    /**
     * setupDialog is marked restricted in the material library, so overriding it needs this lint
     * suppression.
     */
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val contentView = View.inflate(context, R.layout.share_recyclerview, null)
        dialog.setContentView(contentView)
        recyclerView = contentView.findViewById(ViewIdResources.share_apps_holder)
        // Three columns means, for example, seven apps fill rows of 3, 3 and 1.
        val layoutManager = GridLayoutManager(activity, 3)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = ShareAppsGridViewAdapter(listOfPopularApps,App.getContext(),rbReferrerDetails)
    }


}
