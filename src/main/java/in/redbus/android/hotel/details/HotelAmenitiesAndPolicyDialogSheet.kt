/*
 * Shows a bottom sheet with a title, a close icon and a list of strings passed in through fragment
 * arguments. newInstance packs the list and title into a Bundle, onCreate reads them back into
 * fields, and onViewCreated binds them to the inflated layout, so the arguments must be in place
 * before the fragment is created. Views are found through findCachedView, whose per-id map
 * onDestroyView empties so a later view hierarchy is not served old references. Each method first
 * asks EvdezoCrashReporter for a patch registered under its class, name and parameter types, and
 * runs that patch instead of its own body when one exists and its callSuper() returns false.
 */
package `in`.redbus.android.hotel.details

import android.content.DialogInterface
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import `in`.redbus.android.R
import `in`.redbus.android.util.Utils

import io.evdezo.pebbletracesdk.EvdezoCrashReporter
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude
import io.evdezo.pebbletracesdk.codepatch.Conversions
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint

@EvdezoInclude
class HotelAmenitiesAndPolicyDialogSheet : BottomSheetDialogFragment() {

    /**
     * Items shown in the list; set only in onCreate when the arguments hold BUNDLE_EXTRA_ARRAY,
     * and must be set before onViewCreated reads its size.
     */
    private lateinit var arrayList: ArrayList<String>
    /**
     * Bundle keys written by newInstance and read by onCreate; both sides must use the same
     * strings or onCreate finds nothing.
     */
    private val BUNDLE_EXTRA_ARRAY: String = "extra_array"
    private val BUNDLE_EXTRA_TITLE: String = "extra_title"
    private lateinit var dialogTitle: String
    /**
     * Holds the list's layout params chosen in onViewCreated before they are applied to the
     * ListView.
     */
    private lateinit var params: LinearLayout.LayoutParams

    /**
     * Map from view id to found view, created lazily by findCachedView and emptied by
     * clearViewCache. A stored null reads back as null from HashMap.get, so such ids are searched
     * again on the next call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Builds a new sheet rather than configuring this one: the list and title go into a fresh
     * Bundle set as the new fragment's arguments, which the fragment manager keeps when it
     * re-creates the fragment. The patch is looked up under the name "a" with ArrayList and String
     * parameter types.
     */
    fun newInstance(array: ArrayList<String>, dialogTitle: String): HotelAmenitiesAndPolicyDialogSheet {
        // A patch replaces the body only when one is found and its callSuper() is false; otherwise
        // the normal path below runs.
        if (EvdezoCrashReporter.getPatch(HotelAmenitiesAndPolicyDialogSheet::class.java, "a", ArrayList::class.java, String::class.java) != null && !EvdezoCrashReporter.getPatch(HotelAmenitiesAndPolicyDialogSheet::class.java, "a", ArrayList::class.java, String::class.java).callSuper()) {
            // The join point carries the patch's class and method, this fragment as target and the
            // original arguments in order; the patch result is cast back to the declared return
            // type.
            return EvdezoCrashReporter.getPatch(HotelAmenitiesAndPolicyDialogSheet::class.java, "a", ArrayList::class.java, String::class.java).apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(EvdezoCrashReporter.getPatch(HotelAmenitiesAndPolicyDialogSheet::class.java, "a", ArrayList::class.java, String::class.java).getClassForPatch()).setMethod(EvdezoCrashReporter.getPatch(HotelAmenitiesAndPolicyDialogSheet::class.java, "a", ArrayList::class.java, String::class.java).getMethodForPatch()).setTarget(this).setArguments(arrayOf(array, dialogTitle)).toPatchJoinPoint()) as HotelAmenitiesAndPolicyDialogSheet
        } else {
            val bundle = Bundle()
            bundle.putStringArrayList(BUNDLE_EXTRA_ARRAY, array)
            bundle.putString(BUNDLE_EXTRA_TITLE, dialogTitle)
            val fragment = HotelAmenitiesAndPolicyDialogSheet()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (EvdezoCrashReporter.getPatch(HotelAmenitiesAndPolicyDialogSheet::class.java, "onCreate", Bundle::class.java) != null && !EvdezoCrashReporter.getPatch(HotelAmenitiesAndPolicyDialogSheet::class.java, "onCreate", Bundle::class.java).callSuper()) {
            EvdezoCrashReporter.getPatch(HotelAmenitiesAndPolicyDialogSheet::class.java, "onCreate", Bundle::class.java).apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(EvdezoCrashReporter.getPatch(HotelAmenitiesAndPolicyDialogSheet::class.java, "onCreate", Bundle::class.java).getClassForPatch()).setMethod(EvdezoCrashReporter.getPatch(HotelAmenitiesAndPolicyDialogSheet::class.java, "onCreate", Bundle::class.java).getMethodForPatch()).setTarget(this).setArguments(arrayOf(savedInstanceState)).toPatchJoinPoint())
        } else {
            super.onCreate(savedInstanceState)
            // The title is read only inside this branch, so both fields are set together when the
            // array key is present; the !! means the arguments Bundle must be non-null at this
            // point.
            if (arguments?.containsKey(BUNDLE_EXTRA_ARRAY)!!) {
                arrayList = arguments!!.getStringArrayList(BUNDLE_EXTRA_ARRAY)
                dialogTitle = arguments!!.getString(BUNDLE_EXTRA_TITLE)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (EvdezoCrashReporter.getPatch(HotelAmenitiesAndPolicyDialogSheet::class.java, "onCreateView", LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java) != null && !EvdezoCrashReporter.getPatch(HotelAmenitiesAndPolicyDialogSheet::class.java, "onCreateView", LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java).callSuper()) {
            return EvdezoCrashReporter.getPatch(HotelAmenitiesAndPolicyDialogSheet::class.java, "onCreateView", LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java).apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(EvdezoCrashReporter.getPatch(HotelAmenitiesAndPolicyDialogSheet::class.java, "onCreateView", LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java).getClassForPatch()).setMethod(EvdezoCrashReporter.getPatch(HotelAmenitiesAndPolicyDialogSheet::class.java, "onCreateView", LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java).getMethodForPatch()).setTarget(this).setArguments(arrayOf(inflater, container, savedInstanceState)).toPatchJoinPoint()) as View?
        } else {
            // Inflates without attaching to container (false), leaving the dialog to add the view;
            // onViewCreated then fills it.
            return inflater?.inflate(R.layout.dialog_sheet_hotel_amenities_and_policy, container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (EvdezoCrashReporter.getPatch(HotelAmenitiesAndPolicyDialogSheet::class.java, "onViewCreated", View::class.java, Bundle::class.java) != null && !EvdezoCrashReporter.getPatch(HotelAmenitiesAndPolicyDialogSheet::class.java, "onViewCreated", View::class.java, Bundle::class.java).callSuper()) {
            EvdezoCrashReporter.getPatch(HotelAmenitiesAndPolicyDialogSheet::class.java, "onViewCreated", View::class.java, Bundle::class.java).apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(EvdezoCrashReporter.getPatch(HotelAmenitiesAndPolicyDialogSheet::class.java, "onViewCreated", View::class.java, Bundle::class.java).getClassForPatch()).setMethod(EvdezoCrashReporter.getPatch(HotelAmenitiesAndPolicyDialogSheet::class.java, "onViewCreated", View::class.java, Bundle::class.java).getMethodForPatch()).setTarget(this).setArguments(arrayOf(view, savedInstanceState)).toPatchJoinPoint())
        } else {
            // Runs after onCreateView, so this.view is set and findCachedView can resolve ids from
            // here on.
            super.onViewCreated(view, savedInstanceState)
            (findCachedView(R.id.tv_dialog_title) as TextView).text = dialogTitle
            (findCachedView(R.id.img_close_dialog) as ImageView).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // javaClass here is the anonymous listener's class, so patches for this
                    // handler are looked up under that class, not the fragment's.
                    if (EvdezoCrashReporter.getPatch(javaClass, "onClick", View::class.java) != null && !EvdezoCrashReporter.getPatch(javaClass, "onClick", View::class.java).callSuper()) {
                        EvdezoCrashReporter.getPatch(javaClass, "onClick", View::class.java).apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(EvdezoCrashReporter.getPatch(javaClass, "onClick", View::class.java).getClassForPatch()).setMethod(EvdezoCrashReporter.getPatch(javaClass, "onClick", View::class.java).getMethodForPatch()).setTarget(this).setArguments(arrayOf(v)).toPatchJoinPoint())
                    } else {
                        // The dialog reference may be null, so dismissal is skipped when there is
                        // none.
                        dialog?.dismiss()
                    }
                }

            })
            val listParams: LinearLayout.LayoutParams
            // More than five items fix the list height at 300dp, converted to pixels by
            // Utils.dp2px, so longer lists scroll inside that height; five or fewer wrap to their
            // content. For example, 6 amenities give a 300dp list and 5 give WRAP_CONTENT.
            if (arrayList.size > 5) {
                val height: Int = Utils.dp2px(300f)
                listParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            } else {
                listParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // ArrayAdapter renders each string with amenities_bottom_sheet_item, which for this
            // constructor must be a layout whose root is a TextView.
            params = listParams
            (findCachedView(R.id.list_vw_dialog_content) as ListView).adapter = ArrayAdapter(activity, R.layout.amenities_bottom_sheet_item, arrayList)
            (findCachedView(R.id.list_vw_dialog_content) as ListView).layoutParams = params
            // Returning true from onKey tells the dialog the key was handled, so its default key
            // processing never runs and back closes the sheet only through the dismiss below.
            dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
                override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                    if (EvdezoCrashReporter.getPatch(javaClass, "onKey", DialogInterface::class.java, Int::class.java, KeyEvent::class.java) != null && !EvdezoCrashReporter.getPatch(javaClass, "onKey", DialogInterface::class.java, Int::class.java, KeyEvent::class.java).callSuper()) {
                        // Conversions.booleanValue turns the patch's Object result into the
                        // Boolean that onKey must return.
                        return Conversions.booleanValue(EvdezoCrashReporter.getPatch(javaClass, "onKey", DialogInterface::class.java, Int::class.java, KeyEvent::class.java).apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(EvdezoCrashReporter.getPatch(javaClass, "onKey", DialogInterface::class.java, Int::class.java, KeyEvent::class.java).getClassForPatch()).setMethod(EvdezoCrashReporter.getPatch(javaClass, "onKey", DialogInterface::class.java, Int::class.java, KeyEvent::class.java).getMethodForPatch()).setTarget(this).setArguments(arrayOf(dialog, keyCode, event)).toPatchJoinPoint()))
                    } else {
                        // Every key is consumed; back additionally dismisses the dialog
                        if (keyCode == KeyEvent.KEYCODE_BACK && dialog != null) {
                            dialog.dismiss()
                        }
                        return true
                    }
                }

            })
        }
    }

    // Looks up a view of the fragment's layout by id, caching each result once the layout exists
    fun findCachedView(resId: Int): View? {
        // Shares the name "a" with newInstance and clearViewCache; only the parameter types, Int
        // here, tell these patch lookups apart.
        if (EvdezoCrashReporter.getPatch(HotelAmenitiesAndPolicyDialogSheet::class.java, "a", Int::class.java) != null && !EvdezoCrashReporter.getPatch(HotelAmenitiesAndPolicyDialogSheet::class.java, "a", Int::class.java).callSuper()) {
            return EvdezoCrashReporter.getPatch(HotelAmenitiesAndPolicyDialogSheet::class.java, "a", Int::class.java).apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(EvdezoCrashReporter.getPatch(HotelAmenitiesAndPolicyDialogSheet::class.java, "a", Int::class.java).getClassForPatch()).setMethod(EvdezoCrashReporter.getPatch(HotelAmenitiesAndPolicyDialogSheet::class.java, "a", Int::class.java).getMethodForPatch()).setTarget(this).setArguments(arrayOf(resId)).toPatchJoinPoint()) as View?
        } else {
            // The map is created on first use and reused afterwards until clearViewCache empties
            // it.
            if (viewCache == null) {
                viewCache = HashMap()
            }
            var view: View? = viewCache!!.get(resId)
            if (view == null) {
                // Before onCreateView or after the view is destroyed there is no root view, so the
                // method returns null without caching anything.
                val rootView = this.view ?: return null
                view = rootView.findViewById(resId)
                // Stores the result even when findViewById found nothing; that id is then searched
                // again on its next lookup, as noted at viewCache.
                viewCache!!.put(resId, view)
            }
            return view
        }
    }

    /**
     * Empties the id-to-view map but keeps the map object; does nothing if findCachedView has
     * never run. Patched under the name "a" with no parameter types.
     */
    fun clearViewCache() {
        if (EvdezoCrashReporter.getPatch(HotelAmenitiesAndPolicyDialogSheet::class.java, "a") != null && !EvdezoCrashReporter.getPatch(HotelAmenitiesAndPolicyDialogSheet::class.java, "a").callSuper()) {
            EvdezoCrashReporter.getPatch(HotelAmenitiesAndPolicyDialogSheet::class.java, "a").apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(EvdezoCrashReporter.getPatch(HotelAmenitiesAndPolicyDialogSheet::class.java, "a").getClassForPatch()).setMethod(EvdezoCrashReporter.getPatch(HotelAmenitiesAndPolicyDialogSheet::class.java, "a").getMethodForPatch()).setTarget(this).setArguments(arrayOf()).toPatchJoinPoint())
        } else {
            if (viewCache != null) {
                viewCache!!.clear()
            }
        }
    }

    override fun onDestroyView() {
        if (EvdezoCrashReporter.getPatch(HotelAmenitiesAndPolicyDialogSheet::class.java, "onDestroyView") != null && !EvdezoCrashReporter.getPatch(HotelAmenitiesAndPolicyDialogSheet::class.java, "onDestroyView").callSuper()) {
            EvdezoCrashReporter.getPatch(HotelAmenitiesAndPolicyDialogSheet::class.java, "onDestroyView").apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(EvdezoCrashReporter.getPatch(HotelAmenitiesAndPolicyDialogSheet::class.java, "onDestroyView").getClassForPatch()).setMethod(EvdezoCrashReporter.getPatch(HotelAmenitiesAndPolicyDialogSheet::class.java, "onDestroyView").getMethodForPatch()).setTarget(this).setArguments(arrayOf()).toPatchJoinPoint())
        } else {
            super.onDestroyView()
            // Clearing after super.onDestroyView drops references to the destroyed hierarchy, so
            // when a new view is created the ids are searched again instead of returning views
            // that are no longer shown.
            clearViewCache()
        }
    }

}
