/*
 * Shows a full-screen hotel image gallery: a pager of large images, a strip of thumbnails, an
 * image counter, and a collapsible category filter with hotelier and traveller source tabs. Images
 * come either from a URL list passed in the arguments or from category maps the presenter builds
 * from the stored hotel gallery and the review data. Each category change runs through
 * showHotelLargeImages and updateThumbnailUrls, which rebuild the pager adapter and refresh the
 * thumbnail adapter; page changes move the thumbnails, and thumbnail taps move the pager.
 * Expanding and collapsing the filter panel pairs animateFilterTextAndArrow with
 * reverseFilterAnimations, which share two animator fields and the filterCollapsed flag. The
 * presenter is created in onCreate, bound in onViewCreated and has its request cancelled in
 * onDetach.
 */
package `in`.redbus.android.hotel.details

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Fragment
import android.graphics.Color
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import android.support.v7.widget.AppCompatRadioButton
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.hotel.data.HotelDataStore
import `in`.redbus.android.kotlinExtensionFunctions.inflate
import `in`.redbus.android.util.animations.RBAnimationUtils
import `in`.redbus.android.view.ListViewWithWrapContent

import io.evdezo.pebbletracesdk.EvdezoCrashReporter
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint

import java.util.TreeMap

// Every method first asks Evdezo for a hot patch; an applied patch replaces the method's own body.
@EvdezoInclude
class HotelAllImageFragmentNew : Fragment(), HotelAllImageViewPresenter.View, HotelImageThumbnailAdapter.HotelImageThumbnailAdapterItemListener, ImagePagerAdapter.ImageSelectionCallBack {


    /**
     * Created in onCreate and bound to this view in onViewCreated; because it is lateinit, any
     * presenter call made before onCreate throws.
     */
    private lateinit var hotelAllImageViewPresenter: HotelAllImageViewPresenter.Presenter
    /**
     * Null until setupThumbnailAdapter runs; updateThumbnailUrls and scrollThumbnailsToPosition
     * reach it through safe calls, so before then they silently do nothing.
     */
    private var thumbnailAdapter : HotelImageThumbnailAdapter? = null
    /**
     * Moves the filter arrow text; a new one is assigned on every expand by
     * animateFilterTextAndArrow and reversed on collapse.
     */
    private lateinit var filterTextAnimator : ObjectAnimator
    /**
     * Moves the down-arrow image; created and reversed together with filterTextAnimator, so the
     * two always run as a pair.
     */
    private lateinit var arrowDownAnimator : ObjectAnimator
    /**
     * Tells the shared text animator listener which direction is running: false while expanding,
     * so animationStart hides the applied filter name; true while reversing, so animationEnd shows
     * it again.
     */
    private var filterCollapsed = false
    /**
     * The last listener added to the pager, kept so the next showHotelLargeImages call can remove
     * it; only one listener, bound to the current URL list, stays attached.
     */
    private var pageChangeListener : ViewPager.OnPageChangeListener? = null


    override fun onCreate(savedInstanceState : Bundle?) {
        val patch = EvdezoCrashReporter.getPatch(HotelAllImageFragmentNew::class.java, "onCreate", Bundle::class.java)
        if (patch != null) {
            // When the patch asks for super, only super.onCreate runs and the presenter is not
            // created; onViewCreated, onDetach and onDestroyView follow the same all-or-super
            // shape.
            if (!patch!!.callSuper()) {
                patch!!.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch!!.getClassForPatch())!!.setMethod(patch!!.getMethodForPatch())!!.setTarget(this).setArguments(arrayOf(savedInstanceState))!!.toPatchJoinPoint())
            } else {
                super.onCreate(savedInstanceState)
            }
            return
        }
        super.onCreate(savedInstanceState)
        // Must exist before onViewCreated, which calls setView and the data methods on this
        // presenter.
        hotelAllImageViewPresenter = HotelAllImagePresenterImpl()

    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val patch = EvdezoCrashReporter.getPatch(HotelAllImageFragmentNew::class.java, "onCreateView", LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java)
        if (patch != null) {
            return if (!patch!!.callSuper()) {
                patch!!.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch!!.getClassForPatch())!!.setMethod(patch!!.getMethodForPatch())!!.setTarget(this).setArguments(arrayOf(inflater, container, savedInstanceState))!!.toPatchJoinPoint()) as View?
            } else {
                super.onCreateView(inflater, container, savedInstanceState)
            }
        }
        // Uses the project's inflate extension on the container; with a null container the safe
        // call returns no view.
        return container?.inflate(R.layout.fragment_hotel_all_image_view)

    }

    override fun onViewCreated(view : View?, savedInstanceState : Bundle?) {
        val patch = EvdezoCrashReporter.getPatch(HotelAllImageFragmentNew::class.java, "onViewCreated", View::class.java, Bundle::class.java)
        if (patch != null) {
            if (!patch!!.callSuper()) {
                patch!!.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch!!.getClassForPatch())!!.setMethod(patch!!.getMethodForPatch())!!.setTarget(this).setArguments(arrayOf(view, savedInstanceState))!!.toPatchJoinPoint())
            } else {
                super.onViewCreated(view, savedInstanceState)
            }
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // Binds the view before any presenter data call below.
        hotelAllImageViewPresenter.setView(this)
        // The adapter must exist before updateThumbnailUrls runs in either branch; otherwise the
        // safe call skips the thumbnail update.
        setupThumbnailAdapter()
        // Review-image mode: the caller passes one URL list that serves both as the large images
        // and as the thumbnails, with no category map.
        if (arguments != null && arguments!!.containsKey("review_img_list")) {
            val stringArrayList = arguments!!.getStringArrayList("review_img_list")
            // Uses the default isReviewImages of false, unlike the traveller tab, which passes
            // true.
            showHotelLargeImages(stringArrayList)
            val stringArrayList1 = arguments!!.getStringArrayList("review_img_list")
            updateThumbnailUrls(stringArrayList1)
            // Defaults to 0 when the key is absent; for example, a position of 3 opens on the
            // fourth image, and a nonzero jump fires onPageSelected, which updates the counter and
            // the thumbnail highlight.
            val position = arguments!!.getInt("review_img_position", 0)
            view!!.findViewById<ViewPager>(R.id.vw_pager_large_images).setCurrentItem(position, true)
            // The filter header and source tabs are hidden because this mode has no category map
            // to filter or switch.
            view!!.findViewById<RelativeLayout>(R.id.rl_filter_name_with_bar_container).visibility =  View.GONE
            view!!.findViewById<RadioGroup>(R.id.radio_group_image_category).visibility =  View.GONE
        } else {
            // Gallery mode: the presenter builds its hotelier category map from the stored hotel
            // gallery and requests review data for the stored hotel id, and the hotelier map is
            // shown first.
            hotelAllImageViewPresenter.prepareFilterDataUsingHotelImageList(HotelDataStore.getInstance().hotelDetailModel.getData().gal)
            hotelAllImageViewPresenter.fetchHotelReviewData(HotelDataStore.getInstance().hotelInputData.hotelId)
            showFilteredImages(hotelAllImageViewPresenter.getFilterImageDataUsingHotelData())
        }
        // Tapping the collapsed header expands the filter list; the GONE check makes taps while
        // the list is already open do nothing.
        view!!.findViewById<RelativeLayout>(R.id.rl_filter_name_with_bar_container).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val patch = EvdezoCrashReporter.getPatch(this::class.java, "onClick", View::class.java)
                if (patch != null && !patch!!.callSuper()) {
                    patch!!.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch!!.getClassForPatch())!!.setMethod(patch!!.getMethodForPatch())!!.setTarget(this).setArguments(arrayOf(v))!!.toPatchJoinPoint())
                    return
                }
                if (view!!.findViewById<LinearLayout>(R.id.ll_img_filter_list_container).visibility == View.GONE) {
                    RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendImageFilterOpenEvent()
                    // Sets filterCollapsed to false and creates the animators that the collapse
                    // paths later reverse.
                    animateFilterTextAndArrow()
                    RBAnimationUtils.expand(view!!.findViewById(R.id.ll_img_filter_list_container))
                    // Switches the text and background to the expanded-state colors; both collapse
                    // paths set the same counterpart values back.
                    view!!.findViewById<TextView>(R.id.tv_filter_down_arrow).setTextColor(Color.parseColor("#737373"))
                    view!!.findViewById<RelativeLayout>(R.id.rl_filter_name_with_bar_container).setBackgroundColor(Color.parseColor("#ffffff"))
                }
            }
        })
        // The up arrow collapses the list only while it is visible, undoing the header's expand
        // step by step.
        view!!.findViewById<ImageView>(R.id.img_arrow_up_filter).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val patch = EvdezoCrashReporter.getPatch(this::class.java, "onClick", View::class.java)
                if (patch != null && !patch!!.callSuper()) {
                    patch!!.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch!!.getClassForPatch())!!.setMethod(patch!!.getMethodForPatch())!!.setTarget(this).setArguments(arrayOf(v))!!.toPatchJoinPoint())
                    return
                }
                if (view!!.findViewById<LinearLayout>(R.id.ll_img_filter_list_container).visibility == View.VISIBLE) {
                    // Relies on the animators that the earlier expand created.
                    reverseFilterAnimations()
                    RBAnimationUtils.collapse(view!!.findViewById(R.id.ll_img_filter_list_container))
                    view!!.findViewById<TextView>(R.id.tv_filter_down_arrow).setTextColor(Color.parseColor("#4c8fdb"))
                    view!!.findViewById<RelativeLayout>(R.id.rl_filter_name_with_bar_container).setBackgroundColor(Color.parseColor("#000000"))
                }
            }
        })
        // Source tabs: the hotelier id and any other id show the presenter's hotel map; the
        // traveller id shows the review map only when it has at least one category.
        view!!.findViewById<RadioGroup>(R.id.radio_group_image_category).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                val patch = EvdezoCrashReporter.getPatch(this::class.java, "onCheckedChanged", RadioGroup::class.java, Int::class.javaPrimitiveType)
                if (patch != null && !patch!!.callSuper()) {
                    patch!!.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch!!.getClassForPatch())!!.setMethod(patch!!.getMethodForPatch())!!.setTarget(this).setArguments(arrayOf(group, checkedId))!!.toPatchJoinPoint())
                    return
                }
                if (checkedId == view!!.findViewById<AppCompatRadioButton>(R.id.rdo_btn_hotelier_photos).id) {
                    RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendImageTabSelectedEvent("Hotelier")
                    showFilteredImages(hotelAllImageViewPresenter.getFilterImageDataUsingHotelData())
                    RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendImageSourceSelectedEvent("hotelier")
                } else if (checkedId == view!!.findViewById<AppCompatRadioButton>(R.id.rdo_btn_traveller_photos).id) {
                    RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendImageTabSelectedEvent("Traveller")
                    // With an empty review map the current images stay on screen, while both
                    // analytics events still fire.
                    if (hotelAllImageViewPresenter.getFilterImageDataUsingReviewData().size > 0) {
                        // Passes true so the pager adapter is told these are review images.
                        showFilteredImages(hotelAllImageViewPresenter.getFilterImageDataUsingReviewData(),true)
                    }
                    RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendImageSourceSelectedEvent("user")
                } else {
                    showFilteredImages(hotelAllImageViewPresenter.getFilterImageDataUsingHotelData())
                }
            }
        })
        view!!.findViewById<ImageView>(R.id.img_close_hotel_images_fragment).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val patch = EvdezoCrashReporter.getPatch(this::class.java, "onClick", View::class.java)
                if (patch != null && !patch!!.callSuper()) {
                    patch!!.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch!!.getClassForPatch())!!.setMethod(patch!!.getMethodForPatch())!!.setTarget(this).setArguments(arrayOf(v))!!.toPatchJoinPoint())
                    return
                }
                // Closing goes through the activity's back handling rather than removing the
                // fragment here.
                activity.onBackPressed()
            }

        })
        view!!.findViewById<TextView>(R.id.tv_image_name).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val patch = EvdezoCrashReporter.getPatch(this::class.java, "onClick", View::class.java)
                if (patch != null && !patch!!.callSuper()) {
                    patch!!.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch!!.getClassForPatch())!!.setMethod(patch!!.getMethodForPatch())!!.setTarget(this).setArguments(arrayOf(v))!!.toPatchJoinPoint())
                    return
                }
                // Reuses the close button's click handler, so tapping the title leaves the screen
                // the same way.
                view!!.findViewById<ImageView>(R.id.img_close_hotel_images_fragment).performClick()
            }

        })
    }

    /**
     * Renders one category map: fills the filter list, then shows the "All" entry's large images
     * and thumbnails and resets both labels. A map without an "All" key shows empty lists. For
     * example, a map with "All" holding 6 URLs starts the counter at " 1 / 6".
     */
    private fun showFilteredImages(filterMap : TreeMap<String, HotelAllImagePresenterImpl.HotelImageFilter>, isReviewImages: Boolean = false) {
        // The lookup passes a short name plus parameter classes; showHotelLargeImages,
        // updateThumbnailUrls, onHotelImageTapped and onItemClick2 use the same name "a" and
        // differ only in parameter types, so these class lists must stay in step with the
        // signatures.
        val patch = EvdezoCrashReporter.getPatch(HotelAllImageFragmentNew::class.java, "a", TreeMap::class.java, Boolean::class.java)
        if (patch != null && !patch!!.callSuper()) {
            patch!!.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch!!.getClassForPatch())!!.setMethod(patch!!.getMethodForPatch())!!.setTarget(this).setArguments(arrayOf(filterMap, isReviewImages))!!.toPatchJoinPoint())
            return
        }
        setImageFilterList(filterMap, isReviewImages)
        val allPhotos = filterMap["All"]
        // A missing "All" entry falls back to an empty list, so the pager and the strip are
        // cleared rather than left on the previous category.
        showHotelLargeImages(allPhotos?.urls ?: ArrayList<String>(), isReviewImages)
        val allPhotosImageFilter = filterMap["All"]
        updateThumbnailUrls(allPhotosImageFilter?.thumbUrls ?: ArrayList<String>())
        // The labels are reset to the "All" state because the list above starts on that entry.
        view!!.findViewById<TextView>(R.id.tv_image_name).text = "All Photos"
        view!!.findViewById<TextView>(R.id.tv_applied_filter_name).text = "All"
    }
    /**
     * Expand-side animation: it resets filterCollapsed, then builds a new arrow animator and a new
     * text animator on each call, replacing the previous pair in the fields.
     */
    private fun animateFilterTextAndArrow(){
        // "c" is shared with scrollThumbnailsToPosition, which is told apart only by its int
        // parameter.
        val patch = EvdezoCrashReporter.getPatch(HotelAllImageFragmentNew::class.java, "c")
        if (patch != null && !patch!!.callSuper()) {
            patch!!.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch!!.getClassForPatch())!!.setMethod(patch!!.getMethodForPatch())!!.setTarget(this).setArguments(arrayOf<Any>())!!.toPatchJoinPoint())
            return
        }
        filterCollapsed = false
        // The arrow target is the up arrow's Y minus 20, so an up arrow at Y 300 gives 280; the
        // duration argument is 500.
        arrowDownAnimator = RBAnimationUtils.moveDown(view!!.findViewById<ImageView>(R.id.img_down_arrow), 500, view!!.findViewById<ImageView>(R.id.img_arrow_up_filter).getY() - 20f) as ObjectAnimator
        // One listener serves both directions; filterCollapsed decides whether a callback hides or
        // shows the applied filter name.
        val textAnimatorListener = object  : RBAnimationUtils.AnimatorListener {
            override fun onAnimationComplete(view: View?) {
                val patch = EvdezoCrashReporter.getPatch(this::class.java, "onAnimationComplete", View::class.java)
                if (patch != null && !patch!!.callSuper()) {
                    patch!!.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch!!.getClassForPatch())!!.setMethod(patch!!.getMethodForPatch())!!.setTarget(this).setArguments(arrayOf(view))!!.toPatchJoinPoint())
                }
            }

            override fun animationStart(animator : Animator?) {
                val patch = EvdezoCrashReporter.getPatch(this::class.java, "animationStart", Animator::class.java)
                if (patch != null && !patch!!.callSuper()) {
                    patch!!.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch!!.getClassForPatch())!!.setMethod(patch!!.getMethodForPatch())!!.setTarget(this).setArguments(arrayOf(animator))!!.toPatchJoinPoint())
                    return
                }
                // Only the expand run hides the applied filter name, as the text starts moving.
                if (!filterCollapsed) view!!.findViewById<TextView>(R.id.tv_applied_filter_name).visibility = View.GONE
            }

            override fun animationEnd(animator : Animator?) {
                val patch = EvdezoCrashReporter.getPatch(this::class.java, "animationEnd", Animator::class.java)
                if (patch != null && !patch!!.callSuper()) {
                    patch!!.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch!!.getClassForPatch())!!.setMethod(patch!!.getMethodForPatch())!!.setTarget(this).setArguments(arrayOf(animator))!!.toPatchJoinPoint())
                    return
                }
                // Only the collapse run restores the name, once the text has moved back.
                if (filterCollapsed) view!!.findViewById<TextView>(R.id.tv_applied_filter_name).visibility = View.VISIBLE
            }
        }
        // The text target is the applied filter name's current Y, so the arrow text slides to
        // where the name sits.
        filterTextAnimator = RBAnimationUtils.moveToXLocation(view!!.findViewById<TextView>(R.id.tv_filter_down_arrow), 500, textAnimatorListener, null, view!!.findViewById<TextView>(R.id.tv_applied_filter_name).getY()) as ObjectAnimator
    }

    /**
     * Must follow at least one animateFilterTextAndArrow call, because both animator fields are
     * lateinit and are otherwise unassigned.
     */
    private fun reverseFilterAnimations(){
        val patch = EvdezoCrashReporter.getPatch(HotelAllImageFragmentNew::class.java, "d")
        if (patch != null && !patch!!.callSuper()) {
            patch!!.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch!!.getClassForPatch())!!.setMethod(patch!!.getMethodForPatch())!!.setTarget(this).setArguments(arrayOf<Any>())!!.toPatchJoinPoint())
            return
        }
        // Set before reverse() so the shared listener treats this run as a collapse.
        filterCollapsed = true
        filterTextAnimator!!.reverse()
        arrowDownAnimator!!.reverse()
    }

    /**
     * Fills the filter list with the map's keys in TreeMap key order and wires row clicks back
     * into the same map, so an index in categoryNames matches the tapped row.
     */
    private fun setImageFilterList(filterMap : TreeMap<String, HotelAllImagePresenterImpl.HotelImageFilter>, isReviewImages: Boolean) {
        val patch = EvdezoCrashReporter.getPatch(HotelAllImageFragmentNew::class.java, "b", TreeMap::class.java, Boolean::class.java)
        if (patch != null && !patch!!.callSuper()) {
            patch!!.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch!!.getClassForPatch())!!.setMethod(patch!!.getMethodForPatch())!!.setTarget(this).setArguments(arrayOf(filterMap, isReviewImages))!!.toPatchJoinPoint())
            return
        }
        val categoryNames = ArrayList<String>()
        categoryNames.addAll(filterMap.keys)
        val arrayAdapter = ArrayAdapter(activity, R.layout.item_text_view, categoryNames)
        view!!.findViewById<ListViewWithWrapContent>(R.id.list_view_image_filter_category).setAdapter(arrayAdapter)
        // A row tap shows that category, collapses the panel with the collapsed-state colors,
        // updates both labels and reverses the expand animations. For example, tapping the row for
        // "Pool" sets the title to "Pool Photos" and the applied filter to "Pool".
        view!!.findViewById<ListViewWithWrapContent>(R.id.list_view_image_filter_category).setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>? , clickedView: View? , position: Int , id: Long ) {
                val patch = EvdezoCrashReporter.getPatch(this::class.java, "onItemClick", AdapterView::class.java, View::class.java, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType)
                if (patch != null && !patch!!.callSuper()) {
                    patch!!.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch!!.getClassForPatch())!!.setMethod(patch!!.getMethodForPatch())!!.setTarget(this).setArguments(arrayOf(parent, clickedView, position, id))!!.toPatchJoinPoint())
                    return
                }
                // getValue cannot miss here because every name came from filterMap's own keys;
                // isReviewImages is captured from the call that built this list.
                showHotelLargeImages(filterMap.getValue(categoryNames.get(position)).urls , isReviewImages)
                updateThumbnailUrls(filterMap.getValue(categoryNames.get(position)).thumbUrls)
                RBAnimationUtils.collapse(view!!.findViewById(R.id.ll_img_filter_list_container))
                view!!.findViewById<TextView>(R.id.tv_filter_down_arrow).setTextColor(Color.parseColor("#4c8fdb"))
                view!!.findViewById<RelativeLayout>(R.id.rl_filter_name_with_bar_container).setBackgroundColor(Color.parseColor("#000000"))
                view!!.findViewById<TextView>(R.id.tv_image_name).setText(categoryNames.get(position) + " Photos")
                view!!.findViewById<TextView>(R.id.tv_applied_filter_name).setText(categoryNames.get(position))
                reverseFilterAnimations()
            }
        })
    }

    /**
     * Hands the list to the thumbnail adapter; with no adapter yet the call is skipped.
     */
    private fun updateThumbnailUrls(thumbUrls : ArrayList<String>){
        val patch = EvdezoCrashReporter.getPatch(HotelAllImageFragmentNew::class.java, "a", ArrayList::class.java)
        if (patch != null && !patch!!.callSuper()) {
            patch!!.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch!!.getClassForPatch())!!.setMethod(patch!!.getMethodForPatch())!!.setTarget(this).setArguments(arrayOf(thumbUrls))!!.toPatchJoinPoint())
            return
        }
        thumbnailAdapter?.updateImageThumbUrlList(thumbUrls)
    }

    /**
     * Each call builds a fresh pager adapter for the list, resets the counter to the first image
     * and swaps the page listener. With 4 URLs the label starts as " 1 / 4", and an empty list
     * gives " 1 / 0".
     */
    private fun showHotelLargeImages(imageUrls : ArrayList<String> , isReviewImages: Boolean =false) {
        val patch = EvdezoCrashReporter.getPatch(HotelAllImageFragmentNew::class.java, "a", ArrayList::class.java, Boolean::class.java)
        if (patch != null && !patch!!.callSuper()) {
            patch!!.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch!!.getClassForPatch())!!.setMethod(patch!!.getMethodForPatch())!!.setTarget(this).setArguments(arrayOf(imageUrls, isReviewImages))!!.toPatchJoinPoint())
            return
        }
        val adapter = ImagePagerAdapter(activity , imageUrls, this , isReviewImages)
        adapter.notifyDataSetChanged()
        // Setting a new adapter replaces the pager's pages with this list.
        view!!.findViewById<ViewPager>(R.id.vw_pager_large_images).setAdapter(adapter)
        view!!.findViewById<TextView>(R.id.tv_image_counter).setText(" 1 / " + imageUrls.size)
        // Removing the old listener first stops counters built for earlier lists from overwriting
        // this one.
        pageChangeListener?.let { view!!.findViewById<ViewPager>(R.id.vw_pager_large_images).removeOnPageChangeListener(it) }
        view!!.findViewById<ViewPager>(R.id.vw_pager_large_images).addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageSelected(position: Int) {
                val patch = EvdezoCrashReporter.getPatch(this::class.java, "onPageSelected", Integer.TYPE)
                if (patch != null && !patch!!.callSuper()) {
                    patch!!.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch!!.getClassForPatch())!!.setMethod(patch!!.getMethodForPatch())!!.setTarget(this).setArguments(arrayOf(position))!!.toPatchJoinPoint())
                    return
                }
                // Converts the 0-based page to a 1-based label; for example, page 2 of 5 URLs
                // shows " 3 / 5". It then moves the thumbnail strip to match.
                view!!.findViewById<TextView>(R.id.tv_image_counter).setText(" " + (position + 1) + " / " + imageUrls.size)
                scrollThumbnailsToPosition(position)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                val patch = EvdezoCrashReporter.getPatch(this::class.java, "onPageScrolled", Integer.TYPE, java.lang.Float.TYPE, Integer.TYPE)
                if (patch != null && !patch!!.callSuper()) {
                    // Nothing follows the patch call because this body has no behavior of its own.
                    patch!!.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch!!.getClassForPatch())!!.setMethod(patch!!.getMethodForPatch())!!.setTarget(this).setArguments(arrayOf(position, positionOffset, positionOffsetPixels))!!.toPatchJoinPoint())
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                val patch = EvdezoCrashReporter.getPatch(this::class.java, "onPageScrollStateChanged", Integer.TYPE)
                if (patch != null && !patch!!.callSuper()) {
                    patch!!.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch!!.getClassForPatch())!!.setMethod(patch!!.getMethodForPatch())!!.setTarget(this).setArguments(arrayOf(state))!!.toPatchJoinPoint())
                }
            }
        }.also { pageChangeListener = it })
    }



    /**
     * Keeps the thumbnail strip in step with the pager: it scrolls the RecyclerView to the same
     * index and lets the adapter mark it.
     */
    private fun scrollThumbnailsToPosition(position : Int) {
        val patch = EvdezoCrashReporter.getPatch(HotelAllImageFragmentNew::class.java, "c", Integer.TYPE)
        if (patch != null && !patch!!.callSuper()) {
            patch!!.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch!!.getClassForPatch())!!.setMethod(patch!!.getMethodForPatch())!!.setTarget(this).setArguments(arrayOf(position))!!.toPatchJoinPoint())
            return
        }
        view!!.findViewById<RecyclerView>(R.id.rv_small_images).smoothScrollToPosition(position)
        thumbnailAdapter?.updateItemPosition(position)
    }

    private fun setupThumbnailAdapter(){
        val patch = EvdezoCrashReporter.getPatch(HotelAllImageFragmentNew::class.java, "e")
        if (patch != null && !patch!!.callSuper()) {
            patch!!.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch!!.getClassForPatch())!!.setMethod(patch!!.getMethodForPatch())!!.setTarget(this).setArguments(arrayOf<Any>())!!.toPatchJoinPoint())
            return
        }
        thumbnailAdapter = HotelImageThumbnailAdapter(ArrayList() ,this)
        // Starts the strip with an empty list and this fragment as its item listener; later lists
        // arrive through updateThumbnailUrls.
        view!!.findViewById<RecyclerView>(R.id.rv_small_images).setAdapter(thumbnailAdapter)
    }

    /**
     * Like the progress, snack and interaction callbacks below, this has no behavior of its own
     * and acts only when a patch is applied.
     */
    override fun onHotelImageTapped() {
        val patch = EvdezoCrashReporter.getPatch(HotelAllImageFragmentNew::class.java, "a")
        if (patch != null && !patch!!.callSuper()) {
            patch!!.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch!!.getClassForPatch())!!.setMethod(patch!!.getMethodForPatch())!!.setTarget(this).setArguments(arrayOf<Any>())!!.toPatchJoinPoint())
        }
    }

    override fun showProgressBar() {
        val patch = EvdezoCrashReporter.getPatch(HotelAllImageFragmentNew::class.java, "showProgressBar")
        if (patch != null && !patch!!.callSuper()) {
            patch!!.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch!!.getClassForPatch())!!.setMethod(patch!!.getMethodForPatch())!!.setTarget(this).setArguments(arrayOf<Any>())!!.toPatchJoinPoint())
        }
    }

    override fun hideProgressBar() {
        val patch = EvdezoCrashReporter.getPatch(HotelAllImageFragmentNew::class.java, "hideProgressBar")
        if (patch != null && !patch!!.callSuper()) {
            patch!!.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch!!.getClassForPatch())!!.setMethod(patch!!.getMethodForPatch())!!.setTarget(this).setArguments(arrayOf<Any>())!!.toPatchJoinPoint())
        }
    }

    override fun showSnackMessage(message: String?) {
        val patch = EvdezoCrashReporter.getPatch(HotelAllImageFragmentNew::class.java, "showSnackMessage", String::class.java)
        if (patch != null && !patch!!.callSuper()) {
            patch!!.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch!!.getClassForPatch())!!.setMethod(patch!!.getMethodForPatch())!!.setTarget(this).setArguments(arrayOf(message))!!.toPatchJoinPoint())
        }
    }

    override fun showSnackMessage(message: Int) {
        val patch = EvdezoCrashReporter.getPatch(HotelAllImageFragmentNew::class.java, "showSnackMessage", Integer.TYPE)
        if (patch != null && !patch!!.callSuper()) {
            patch!!.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch!!.getClassForPatch())!!.setMethod(patch!!.getMethodForPatch())!!.setTarget(this).setArguments(arrayOf(message))!!.toPatchJoinPoint())
        }
    }

    override fun hideSnackMessage() {
        val patch = EvdezoCrashReporter.getPatch(HotelAllImageFragmentNew::class.java, "hideSnackMessage")
        if (patch != null && !patch!!.callSuper()) {
            patch!!.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch!!.getClassForPatch())!!.setMethod(patch!!.getMethodForPatch())!!.setTarget(this).setArguments(arrayOf<Any>())!!.toPatchJoinPoint())
        }
    }

    override fun stopInteraction(stop: Boolean) {
        val patch = EvdezoCrashReporter.getPatch(HotelAllImageFragmentNew::class.java, "stopInteraction", Boolean::class.java)
        if (patch != null && !patch!!.callSuper()) {
            patch!!.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch!!.getClassForPatch())!!.setMethod(patch!!.getMethodForPatch())!!.setTarget(this).setArguments(arrayOf(stop))!!.toPatchJoinPoint())
        }
    }

    /**
     * Thumbnail tap: moving the pager to a new index fires onPageSelected, which updates the
     * counter and calls scrollThumbnailsToPosition, closing the loop between strip and pager.
     */
    override fun onItemClick2(index : Int) {
        val patch = EvdezoCrashReporter.getPatch(HotelAllImageFragmentNew::class.java, "a", Integer.TYPE)
        if (patch != null && !patch!!.callSuper()) {
            patch!!.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch!!.getClassForPatch())!!.setMethod(patch!!.getMethodForPatch())!!.setTarget(this).setArguments(arrayOf(index))!!.toPatchJoinPoint())
            return
        }
        // Smooth scrolling is requested so the change of page animates.
        view!!.findViewById<ViewPager>(R.id.vw_pager_large_images).setCurrentItem(index, true)
    }

    override fun onDetach() {
        val patch = EvdezoCrashReporter.getPatch(HotelAllImageFragmentNew::class.java, "onDetach")
        if (patch != null) {
            if (!patch!!.callSuper()) {
                patch!!.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch!!.getClassForPatch())!!.setMethod(patch!!.getMethodForPatch())!!.setTarget(this).setArguments(arrayOf<Any>())!!.toPatchJoinPoint())
            } else {
                super.onDetach()
            }
            return
        }
        // Cancels the presenter's request before the fragment detaches; in the patch branch that
        // asks for super, the cancel is skipped.
        hotelAllImageViewPresenter.cancelRequest()
        super.onDetach()
    }

    override fun onDestroyView() {
        val patch = EvdezoCrashReporter.getPatch(HotelAllImageFragmentNew::class.java, "onDestroyView")
        if (patch != null) {
            if (!patch!!.callSuper()) {
                patch!!.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch!!.getClassForPatch())!!.setMethod(patch!!.getMethodForPatch())!!.setTarget(this).setArguments(arrayOf<Any>())!!.toPatchJoinPoint())
            } else {
                super.onDestroyView()
            }
            return
        }
        // Adds nothing beyond the patch check and the call to super.
        super.onDestroyView()
    }
}
