/*
 * Shows a bottom sheet that lists bus amenities with an icon and a name for each. The newInstance
 * factory puts the list, the title and the icon base URL into the arguments Bundle, and onCreate
 * reads them back into lateinit fields. onViewCreated then sets the title, wires both close
 * controls and attaches the adapter. The adapter builds each icon URL from the base URL and the
 * amenity id. The view binding exists only from onCreateView until onDestroy.
 */
package `in`.redbus.android.busBooking.seatLayoutBottomSheet

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorralin.core.entities.common.Amenities
import com.squareup.picasso.Picasso

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.ratingAndReview.view.DialogBackKeyDismissListener
import `in`.redbus.android.databinding.BusAmenitiesDialogsheetBinding

import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 0)
class BusDetailsAllAmenitiesBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {

    private var binding: BusAmenitiesDialogsheetBinding? = null

    private lateinit var arrayList: ArrayList<Amenities>
    private lateinit var dialogTitle: String
    private lateinit var iconBaseUrl: String

    companion object {
        @JvmStatic
        fun newInstance(
            array: ArrayList<Amenities>?,
            dialogTitle: String,
            iconsBaseURL: String?
        ): BusDetailsAllAmenitiesBottomSheet {
            val fragment = BusDetailsAllAmenitiesBottomSheet()
            val args = Bundle()
            // A null list is still stored under this key, so onCreate's containsKey check passes
            // and the null becomes an empty list there.
            args.putParcelableArrayList("extra_list", array)
            args.putString("dialog_title", dialogTitle)
            args.putString("icons_base_url", iconsBaseURL)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // && binds tighter than ||, so a tap on either the close image or the back button
        // dismisses the sheet. A null view gives a null id and does nothing.
        if (id != null && id == R.id.img_close_dialog || id != null && id == R.id.backButton) {
            dialog?.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // The lateinit fields are assigned only inside this branch, so onViewCreated needs the
        // fragment to have been built through newInstance.
        if (args != null && args.containsKey("extra_list")) {
            // A null list is replaced with an empty one, so the isEmpty check in onViewCreated
            // never sees null.
            arrayList = args.getParcelableArrayList("extra_list") ?: arrayListOf()
            dialogTitle = args.getString("dialog_title", "")
            // Bundle.getString with a default also returns the default when null is stored. A null
            // iconsBaseURL therefore becomes "", and the adapter then shows the bus drawable.
            iconBaseUrl = args.getString("icons_base_url", "")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(ExpandedOnShowListener(dialog))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BusAmenitiesDialogsheetBinding.inflate(
            layoutInflater,
            container,
            false
        )
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the binding here means the !! uses in onViewCreated hold only while the view
        // lifecycle sits between onCreateView and onDestroy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.tvDialogTitle.text = dialogTitle
        binding!!.imgCloseDialog.setOnClickListener(this)
        binding!!.backButton.setOnClickListener(this)

        val layoutManager = LinearLayoutManager(
            context
        )
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        // For an empty list the RecyclerView gets no adapter or layout manager, so the sheet shows
        // only the title and the close controls.
        if (!arrayList.isEmpty()) {
            binding!!.listVwDialogContent.setAdapter(
                AmenitiesRecyclerAdapter(
                    arrayList,
                    iconBaseUrl
                )
            )
            binding!!.listVwDialogContent.setLayoutManager(layoutManager)
        }

        val dialog = dialog
        dialog?.setOnKeyListener(
            DialogBackKeyDismissListener(3)
        )
    }

    @StabilityInferred(parameters = 0)
    class AmenitiesRecyclerAdapter(
        val data: ArrayList<Amenities>,
        val iconsBaseURL: String?
    ) :
        RecyclerView.Adapter<AmenitiesRecyclerAdapter.AmenitiesViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): AmenitiesViewHolder {
            val layoutInflater =
                LayoutInflater.from(parent.context)
            val inflatedView = layoutInflater.inflate(
                R.layout.show_more_amenities_content,
                parent, false
            )
            return AmenitiesViewHolder(inflatedView)
        }

        @SuppressLint("CheckResult")
        override fun onBindViewHolder(
            holder: AmenitiesViewHolder,
            position: Int
        ) {
            holder.sAmenityName.text = data[position].value
            // With base "base/icons" and id 7, the URL is "base/icons/7.png". The placeholder
            // shows while it loads and the wifi drawable replaces it if loading fails.
            if (iconsBaseURL != null && iconsBaseURL.isNotEmpty()) {
                run {
                    val url =
                        iconsBaseURL + "/" + data[position].id + ".png"
                    Picasso.with(App.getContext()).load(url).placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_wifi)
                        .into(holder.sAmenityIcon)
                }
            } else {
                // The bus drawable is used for every row when no base URL is available.
                holder.sAmenityIcon.setImageResource(R.drawable.ic_bus)
            }
        }

        override fun getItemCount(): Int {
            return data.size
        }

        @StabilityInferred(parameters = 0)
        class AmenitiesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Both views are looked up once when the holder is created and then reused on each
             * bind.
             */
            val sAmenityIcon: ImageView = itemView.findViewById<View>(R.id.img_amenity_icon) as ImageView

            val sAmenityName: TextView = itemView.findViewById<View>(R.id.amenity_name) as TextView
        }
    }
}
