/*
 * Binds a list of image URLs to thumbnail rows, loading each with Picasso and darkening every
 * thumbnail except the selected one with an overlay view. onCreateViewHolder hands off to
 * createThumbnailViewHolder, which inflates the row and keeps the parent's context.
 * onBindViewHolder casts the holder and passes binding to the view holder's a method. The selected
 * index lives in selectedPosition, which the binding code, updateItemPosition and
 * updateImageThumbUrlList all share. A tap rebinds the old and new rows through
 * updateItemPosition, then reports the index to the listener given in the constructor.
 */
package `in`.redbus.android.hotel.details

import android.content.Context
import android.support.v7.content.res.AppCompatResources
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.squareup.picasso.Picasso

import `in`.redbus.android.App
import `in`.redbus.android.R

import io.evdezo.pebbletracesdk.EvdezoCrashReporter
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude
import io.evdezo.pebbletracesdk.codepatch.Conversions
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint

/**
 * Every method first asks EvdezoCrashReporter for a patch; if one is returned and callSuper() is
 * false, the patch's result replaces the method body entirely, otherwise the local logic below
 * runs.
 */
@EvdezoInclude
class HotelImageThumbnailAdapter(private var imagesList: ArrayList<String>, private val itemClick : HotelImageThumbnailAdapterItemListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set on each call of createThumbnailViewHolder and read by a when loading images; as a
     * lateinit it throws if a row is bound before any row has been created.
     */
    lateinit var hotelImageAdapterContext: Context;

    // Backing value of selectedItemPosition, read and written directly inside the adapter
    private var selectedPosition = 0
    /**
     * The selection as seen from outside; the binding code also reads it through this getter, so a
     * patch on the getter changes which row loses its overlay.
     */
    var selectedItemPosition: Int
        get() {
            val patch = EvdezoCrashReporter.getPatch(HotelImageThumbnailAdapter::class.java, "getSelectedItemPosition")
            return if (patch != null && !patch.callSuper()) {
                Conversions.intValue(patch.apply(PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch())
                        .setTarget(this)
                        .setArguments(arrayOf<Any>())
                        .toPatchJoinPoint()))
            } else {
                selectedPosition
            }
        }
        set(value) {
            val patch = EvdezoCrashReporter.getPatch(HotelImageThumbnailAdapter::class.java, "setSelectedItemPosition", Int::class.java)
            if (patch != null && !patch.callSuper()) {
                patch.apply(PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch())
                        .setTarget(this)
                        .setArguments(arrayOf<Any>(value))
                        .toPatchJoinPoint())
            } else {
                selectedPosition = value
            }
        }

    /**
     * The cast makes the call resolve to the more specific onBindViewHolder overload below instead
     * of recursing into this one; it throws ClassCastException for any other holder type, and the
     * local creation path only produces HotelImageThumbnailAdapterVH.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val patch = EvdezoCrashReporter.getPatch(HotelImageThumbnailAdapter::class.java, "onBindViewHolder", RecyclerView.ViewHolder::class.java, Int::class.java)
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(arrayOf(holder, i))
                    .toPatchJoinPoint())
        } else {
            onBindViewHolder(holder as HotelImageThumbnailAdapterVH, i)
        }
    }

    /**
     * The local path returns the holder from createThumbnailViewHolder, which also records the
     * context that binding needs.
     */
    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val patch = EvdezoCrashReporter.getPatch(HotelImageThumbnailAdapter::class.java, "onCreateViewHolder", ViewGroup::class.java, Int::class.java)
        return if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(arrayOf(group, i))
                    .toPatchJoinPoint()) as RecyclerView.ViewHolder
        } else {
            createThumbnailViewHolder(group, i)
        }
    }

    override fun getItemCount(): Int {
        val patch = EvdezoCrashReporter.getPatch(HotelImageThumbnailAdapter::class.java, "getItemCount")
        return if (patch != null && !patch.callSuper()) {
            Conversions.intValue(patch.apply(PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(arrayOf<Any>())
                    .toPatchJoinPoint()))
        } else {
            // Follows the current list reference, so the count changes as soon as
            // updateImageThumbUrlList swaps the list.
            imagesList.size
        }
    }

    fun updateItemPosition(position:Int){
        val patch = EvdezoCrashReporter.getPatch(HotelImageThumbnailAdapter::class.java, "updateItemPosition", Int::class.java)
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(arrayOf<Any>(position))
                    .toPatchJoinPoint())
        } else {
            // Rebinds the previously selected row first so its overlay comes back, then the new
            // row so its overlay is hidden. Example: with selection 2, tapping row 5 gives
            // notifyItemChanged(2), selectedPosition 5, notifyItemChanged(5). Tapping the row that
            // is already selected notifies the same index twice.
            notifyItemChanged(selectedPosition)
            selectedPosition = position
            notifyItemChanged(selectedPosition)
        }
    }

    fun updateImageThumbUrlList(list: ArrayList<String>) {
        val patch = EvdezoCrashReporter.getPatch(HotelImageThumbnailAdapter::class.java, "updateImageThumbUrlList", ArrayList::class.java)
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(arrayOf<Any>(list))
                    .toPatchJoinPoint())
        } else {
            // Replaces the list and resets the selection to the first row; notifyDataSetChanged
            // rebinds every row because both images and overlays may change. With an empty list
            // the index 0 stays stored, but no row is bound.
            imagesList = list
            selectedPosition = 0
            notifyDataSetChanged()
        }
    }

    interface HotelImageThumbnailAdapterItemListener {
        /**
         * Receives the index of a tapped thumbnail after the adapter has already moved its
         * selection there.
         */
        fun onItemClick2(position: Int)
    }

    fun createThumbnailViewHolder(group: ViewGroup, i: Int): HotelImageThumbnailAdapterVH {
        val patch = EvdezoCrashReporter.getPatch(HotelImageThumbnailAdapter::class.java, "onCreateViewHolder", ViewGroup::class.java, Int::class.java)
        return if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(arrayOf(group, i))
                    .toPatchJoinPoint()) as HotelImageThumbnailAdapterVH
        } else {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            val view = LayoutInflater.from(group.context).inflate(R.layout.adapter_image_with_layover, group, false)
            // Overwritten on every creation; all rows of one RecyclerView share the same parent
            // context, so the last value serves every bind.
            hotelImageAdapterContext = group.context
            HotelImageThumbnailAdapterVH(view)
        }
    }

    fun onBindViewHolder(vh: HotelImageThumbnailAdapterVH, i: Int) {
        val patch = EvdezoCrashReporter.getPatch(HotelImageThumbnailAdapter::class.java, "onBindViewHolder", HotelImageThumbnailAdapterVH::class.java, Int::class.java)
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(arrayOf(vh, i))
                    .toPatchJoinPoint())
        } else {
            // Passes the constructor's listener so that each row's click handler can call it.
            vh.a(i, itemClick)
        }
    }

    /**
     * Inner class so that rows can read imagesList, hotelImageAdapterContext and the selection of
     * the owning adapter; the view passed in must be non-null, or the !! throws.
     */
    @EvdezoInclude
    inner class HotelImageThumbnailAdapterVH(view: View?) : RecyclerView.ViewHolder(view!!) {

        fun a(position: Int, itemClick: HotelImageThumbnailAdapterItemListener) {
            val patch = EvdezoCrashReporter.getPatch(HotelImageThumbnailAdapterVH::class.java, "a", Int::class.java, HotelImageThumbnailAdapterItemListener::class.java)
            if (patch != null && !patch.callSuper()) {
                patch.apply(PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch())
                        .setTarget(this)
                        .setArguments(arrayOf(position, itemClick))
                        .toPatchJoinPoint())
            } else {
                // The same placeholder drawable shows while loading and on failure;
                // imagesList[position] throws if position lies outside the current list.
                val thumbnailRequestCreator = Picasso.with(hotelImageAdapterContext)
                        .load(imagesList[position])
                        .placeholder(AppCompatResources.getDrawable(App.getContext(), R.drawable.ic_no_hotel_image_placeholder))
                        .error(AppCompatResources.getDrawable(App.getContext(), R.drawable.ic_no_hotel_image_placeholder))
                thumbnailRequestCreator.into(itemView.findViewById<ImageView>(R.id.img_thumbnail))

                // Only the selected row hides the dark overlay. Both branches set visibility
                // because recycled rows would otherwise keep the overlay state of a previous
                // position.
                if (selectedItemPosition == position) itemView.findViewById<View>(R.id.view_black_layover).visibility = View.GONE else itemView.findViewById<View>(R.id.view_black_layover).visibility = View.VISIBLE

                // A new listener is set on every bind and captures this bind's position; the
                // rebind that notifyItemChanged triggers replaces it, keeping the captured index
                // current.
                itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        val clickPatch = EvdezoCrashReporter.getPatch(javaClass, "onClick", View::class.java)
                        if (clickPatch != null && !clickPatch.callSuper()) {
                            clickPatch.apply(PatchJoinPoint.PatchJoinPointBuilder()
                                    .setClassOfMethod(clickPatch.getClassForPatch())
                                    .setMethod(clickPatch.getMethodForPatch())
                                    .setTarget(this)
                                    .setArguments(arrayOf<Any?>(view))
                                    .toPatchJoinPoint())
                        } else {
                            // The selection moves before the callback, so the listener already
                            // sees selectedItemPosition equal to the tapped index.
                            updateItemPosition(position)
                            itemClick.onItemClick2(position)
                        }
                    }
                })
            }
        }
    }
}
