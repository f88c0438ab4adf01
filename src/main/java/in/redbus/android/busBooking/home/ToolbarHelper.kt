/*
 * Builds the category shortcut grid inside the home screen's collapsing app bar, and opens each
 * category's screen when asked. setUpHomeToolbar is the entry point. It loads dimension values
 * into fields once, re-inflates the open grid, hides every slot, and then walks the ordered
 * category set. Each category id goes to an addGrid method that fills the matching open slot and,
 * for positions one to three, the collapsed slot. It then builds a HomeToolbarOffsetListener from
 * the found views and this helper, swaps it in for any earlier listener, and may redirect straight
 * to a category screen. Most open methods start a feature activity when its on-demand module is
 * installed, or else go through OnDemandModuleDownload, and then report a category click tagged
 * with a Mode type.
 */
package `in`.redbus.android.busBooking.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.appbar.AppBarLayout
import com.lorralin.core.utils.data.MemCache
import com.garvevo.ClickDispatcher
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.activities.ActivityHelper
import `in`.redbus.android.airporttransfers.home.views.AirportTransfersHomeFragment
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.home.busPersonalization.CategoryModel
import `in`.redbus.android.buspass.communicator.BusPassHelper
import `in`.redbus.android.ferry.FerryHelper
import `in`.redbus.android.ferry.FerryV2Helper
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.rails.DordeNiaHelper
import `in`.redbus.android.unreserved.UnreservedHepler
import `in`.redbus.android.util.BasicWebViewActivity
import `in`.redbus.android.util.splitInstallManager.OnDemandModuleDownload
import `in`.redbus.android.util.splitInstallManager.SplitManagerUtils

/**
 * Keeps layout measurements and the current offset listener between calls. One instance should
 * serve one AppBarLayout, because setUpHomeToolbar removes its stored listener from whichever app
 * bar it is given.
 */
class ToolbarHelper {
    /**
     * Reset to 0 at the start of every setUpHomeToolbar call. Nothing else in this class writes
     * it; the offset listener receives this helper and can reach it.
     */
    var offset=0
    /**
     * Holds a pixel size and also acts as the "measurements loaded" flag. While it is 0,
     * setUpHomeToolbar reads every dimension below; once it holds a nonzero value, later calls
     * reuse the cached sizes even if the category count has changed.
     */
    var dimensionsInitialized = 0
    var smallSpacing = 0
    var mediumSpacing = 0
    var categoryHolderHeight = 0
    var categoryTopMargin = 0
    var gridMargin = 0
    var expandedHeight = 0
    var gridOffset = 0
    var negativeOffset = 0
    /**
     * Set to true only when setUpHomeToolbar measures with an empty category set. No code in this
     * class sets it back to false.
     */
    var noCategories = false
    /**
     * The listener attached by the latest setUpHomeToolbar call. It is kept so the next call can
     * detach it and avoid stacking several listeners on the same app bar.
     */
    private var offsetListener: HomeToolbarOffsetListener? = null
    /**
     * The type string is passed as the second argument of the category click analytics events.
     * setUpHomeToolbar itself only uses REDIRECT.
     */
    enum class Mode(val type:String) {
        COLLAPSED("collapsed"),
        EXPANDED("expanded"),
        REDIRECT("redirect"),
        PROMO("promo")
    }

    /**
     * Every addGrid method follows the same pattern. It resolves the open slot and, for order
     * numbers 1 to 3, the collapsed slot. It inflates category_holder_open into the open slot's
     * grid_category container, attaches CategoryClickListener instances, makes the slots visible,
     * and sets icon and title. The open slot always gets an even listener number and the collapsed
     * slot that number plus one (18 and 19 here).
     */
    fun addGridActivity(
        categoryModel: CategoryModel,
        orderNumber: Int,
        inflator: LayoutInflater,
        categoryViewOpen: LinearLayout,
        categoryViewClosed: LinearLayout
    ) {
        // Returns null for order numbers beyond 3, so every access to the collapsed slot below
        // uses safe calls. Those categories then appear only in the open grid.
        val gridCatClosed=getClosedGrid(orderNumber,categoryViewClosed)
        val gridCatOpen=getOpenGrid(orderNumber,categoryViewOpen)
        gridCatOpen.run {
            // The inflation must come before the category_image and category_text lookups on the
            // open slot. Those views exist only inside the inflated holder, and without it the
            // non-null lookups at the end of the method would fail.
            inflator.inflate(R.layout.category_holder_open, findViewById<ViewGroup>(R.id.grid_category))
            setOnClickListener(CategoryClickListener(this@ToolbarHelper, 18))
            gridCatClosed?.setOnClickListener(CategoryClickListener(this@ToolbarHelper, 19))
            visibility = View.VISIBLE
        }
        // The collapsed slot already contains its image and text views and is not inflated here.
        // setUpHomeToolbar set it to GONE beforehand, so it must be shown again.
        gridCatClosed?.visibility = View.VISIBLE
        gridCatClosed?.findViewById<ImageView>(R.id.category_image)?.setImageResource(R.drawable.activity_new_icon)
        gridCatClosed?.findViewById<TextView>(R.id.category_text)?.text = categoryModel.title

        gridCatOpen.findViewById<ImageView>(R.id.category_image).setImageResource(R.drawable.activity_new_icon)
        gridCatOpen.findViewById<TextView>(R.id.category_text).text = categoryModel.title
    }
    /**
     * Same fill pattern as addGridActivity, with listener numbers 0 and 1. Both slots use the same
     * airport transfer icon.
     */
    fun addGridAirportTransfer(
        categoryModel: CategoryModel,
        orderNumber: Int,
        inflator: LayoutInflater,
        categoryViewOpen: LinearLayout,
        categoryViewClosed: LinearLayout
    ) {
        val gridCatClosed=getClosedGrid(orderNumber,categoryViewClosed)
        val gridCatOpen=getOpenGrid(orderNumber,categoryViewOpen)
        gridCatOpen.run {
            inflator.inflate(R.layout.category_holder_open, findViewById<ViewGroup>(R.id.grid_category))
            setOnClickListener(CategoryClickListener(this@ToolbarHelper, 0))
            gridCatClosed?.setOnClickListener(CategoryClickListener(this@ToolbarHelper, 1))
            visibility = View.VISIBLE
        }
        gridCatClosed?.visibility = View.VISIBLE
        gridCatClosed?.findViewById<ImageView>(R.id.category_image)?.setImageResource(R.drawable.ic_airporttransfer_icon)
        gridCatClosed?.findViewById<TextView>(R.id.category_text)?.text = categoryModel.title

        gridCatOpen.findViewById<ImageView>(R.id.category_image).setImageResource(R.drawable.ic_airporttransfer_icon)
        gridCatOpen.findViewById<TextView>(R.id.category_text).text = categoryModel.title
    }
    /**
     * Same fill pattern, with listener numbers 4 and 5. Both open and collapsed slots show the bus
     * pass icon.
     */
    fun addGridBusPass (
        categoryModel: CategoryModel,
        orderNumber: Int,
        inflator: LayoutInflater,
        categoryViewOpen: LinearLayout,
        categoryViewClosed: LinearLayout
    ) {
        val gridCatClosed=getClosedGrid(orderNumber,categoryViewClosed)
        val gridCatOpen=getOpenGrid(orderNumber,categoryViewOpen)
        gridCatOpen.run {
            inflator.inflate(R.layout.category_holder_open,findViewById<ViewGroup>(R.id.grid_category))
            setOnClickListener(CategoryClickListener(this@ToolbarHelper,4))
            gridCatClosed?.setOnClickListener(CategoryClickListener(this@ToolbarHelper,5))
            visibility= View.VISIBLE
        }
        gridCatClosed?.visibility=View.VISIBLE
        gridCatClosed?.findViewById<ImageView>(R.id.category_image)?.setImageResource(R.drawable.ic_bus_pass)
        gridCatClosed?.findViewById<TextView>(R.id.category_text)?.text=categoryModel.title
        gridCatOpen.findViewById<ImageView>(R.id.category_image).setImageResource(R.drawable.ic_bus_pass)
        gridCatOpen.findViewById<TextView>(R.id.category_text).text=categoryModel.title
    }
    /**
     * Same fill pattern, with listener numbers 10 and 11. Both slots use the same ferry drawable.
     */
    fun addGridFerry(
        categoryModel: CategoryModel,
        orderNumber: Int,
        inflator: LayoutInflater,
        categoryViewOpen: LinearLayout,
        categoryViewClosed: LinearLayout
    ) {
        val gridCatClosed=getClosedGrid(orderNumber,categoryViewClosed)
        val gridCatOpen=getOpenGrid(orderNumber,categoryViewOpen)
        gridCatOpen.run {
            inflator.inflate(R.layout.category_holder_open, findViewById<ViewGroup>(R.id.grid_category))
            setOnClickListener(CategoryClickListener(this@ToolbarHelper, 10))
            gridCatClosed?.setOnClickListener(CategoryClickListener(this@ToolbarHelper, 11))
            visibility = View.VISIBLE
        }
        gridCatClosed?.visibility = View.VISIBLE
        gridCatClosed?.findViewById<ImageView>(R.id.category_image)?.setImageResource(R.drawable.ferry_new_icon)
        gridCatClosed?.findViewById<TextView>(R.id.category_text)?.text = categoryModel.title
        gridCatOpen.findViewById<ImageView>(R.id.category_image).setImageResource(R.drawable.ferry_new_icon)
        gridCatOpen.findViewById<TextView>(R.id.category_text).text = categoryModel.title
    }
    /**
     * Same fill pattern, with listener numbers 14 and 15. Unlike the previous categories, the
     * collapsed slot takes the _min variant of the icon and the open slot takes the full one.
     */
    fun addGridFoodAndFun(
        categoryModel: CategoryModel,
        orderNumber: Int,
        inflator: LayoutInflater,
        categoryViewOpen: LinearLayout,
        categoryViewClosed: LinearLayout
    ) {
        val gridCatClosed=getClosedGrid(orderNumber,categoryViewClosed)
        val gridCatOpen=getOpenGrid(orderNumber,categoryViewOpen)
        gridCatOpen.run {
            inflator.inflate(R.layout.category_holder_open, findViewById<ViewGroup>(R.id.grid_category))
            setOnClickListener(CategoryClickListener(this@ToolbarHelper,14))
            gridCatClosed?.setOnClickListener(CategoryClickListener(this@ToolbarHelper,15))
            visibility= View.VISIBLE
        }
        gridCatClosed?.visibility=View.VISIBLE
        gridCatClosed?.findViewById<ImageView>(R.id.category_image)?.setImageResource(R.drawable.ic_category_food_n_fun_min)
        gridCatClosed?.findViewById<TextView>(R.id.category_text)?.text=categoryModel.title
        gridCatOpen.findViewById<ImageView>(R.id.category_image).setImageResource(R.drawable.ic_category_food_n_fun)
        gridCatOpen.findViewById<TextView>(R.id.category_text).text=categoryModel.title
    }
    /**
     * Same fill pattern, with listener numbers 8 and 9. The collapsed slot uses the _min hotels
     * icon and the open slot uses the regular one.
     */
    fun addGridHotels(
        categoryModel: CategoryModel,
        orderNumber: Int,
        inflator: LayoutInflater,
        categoryViewOpen: LinearLayout,
        categoryViewClosed: LinearLayout
    ) {
        val gridCatClosed=getClosedGrid(orderNumber,categoryViewClosed)
        val gridCatOpen=getOpenGrid(orderNumber,categoryViewOpen)
        gridCatOpen.run {
            inflator.inflate(R.layout.category_holder_open, findViewById<ViewGroup>(R.id.grid_category))
            setOnClickListener(CategoryClickListener(this@ToolbarHelper,8))
            gridCatClosed?.setOnClickListener(CategoryClickListener(this@ToolbarHelper,9))
            visibility = View.VISIBLE
        }
        gridCatClosed?.visibility = View.VISIBLE
        gridCatClosed?.findViewById<ImageView>(R.id.category_image)?.setImageResource(R.drawable.ic_category_hotels_min)
        gridCatClosed?.findViewById<TextView>(R.id.category_text)?.text = categoryModel.title
        gridCatOpen.findViewById<ImageView>(R.id.category_image).setImageResource(R.drawable.ic_category_hotels)
        gridCatOpen.findViewById<TextView>(R.id.category_text).text = categoryModel.title
    }
    /**
     * Same fill pattern, with listener numbers 16 and 17. The collapsed and open slots use the
     * _min and full pilgrimage icons respectively.
     */
    fun addGridPilgrimage(
        categoryModel: CategoryModel,
        orderNumber: Int,
        inflator: LayoutInflater,
        categoryViewOpen: LinearLayout,
        categoryViewClosed: LinearLayout
    ) {
        val gridCatClosed=getClosedGrid(orderNumber,categoryViewClosed)
        val gridCatOpen=getOpenGrid(orderNumber,categoryViewOpen)
        gridCatOpen.run {
            inflator.inflate(R.layout.category_holder_open, findViewById<ViewGroup>(R.id.grid_category))
            setOnClickListener(CategoryClickListener(this@ToolbarHelper, 16))
            gridCatClosed?.setOnClickListener(CategoryClickListener(this@ToolbarHelper, 17))
            visibility = View.VISIBLE
        }
        gridCatClosed?.visibility = View.VISIBLE
        gridCatClosed?.findViewById<ImageView>(R.id.category_image)?.setImageResource(R.drawable.ic_category_pilgrimage_min)
        gridCatClosed?.findViewById<TextView>(R.id.category_text)?.text = categoryModel.title
        gridCatOpen.findViewById<ImageView>(R.id.category_image).setImageResource(R.drawable.ic_category_pilgrimage)
        gridCatOpen.findViewById<TextView>(R.id.category_text).text = categoryModel.title
    }
    /**
     * Same fill pattern, with listener numbers 12 and 13. The collapsed slot takes the _min icon
     * and the open slot takes the rpool icon.
     */
    fun addGridRPool(
        categoryModel: CategoryModel,
        orderNumber: Int,
        inflator: LayoutInflater,
        categoryViewOpen: LinearLayout,
        categoryViewClosed: LinearLayout
    ) {
        val gridCatClosed=getClosedGrid(orderNumber,categoryViewClosed)
        val gridCatOpen=getOpenGrid(orderNumber,categoryViewOpen)
        gridCatOpen.run {
            inflator.inflate(R.layout.category_holder_open, findViewById<ViewGroup>(R.id.grid_category))
            setOnClickListener(CategoryClickListener(this@ToolbarHelper, 12))
            gridCatClosed?.setOnClickListener(CategoryClickListener(this@ToolbarHelper, 13))
            visibility = View.VISIBLE
        }
        gridCatClosed?.visibility = View.VISIBLE
        gridCatClosed?.findViewById<ImageView>(R.id.category_image)?.setImageResource(R.drawable.ic_category_r_pool_min)
        gridCatClosed?.findViewById<TextView>(R.id.category_text)?.text = categoryModel.title
        gridCatOpen.findViewById<ImageView>(R.id.category_image).setImageResource(R.drawable.ic_category_rpool)
        gridCatOpen.findViewById<TextView>(R.id.category_text).text = categoryModel.title
    }
    /**
     * Same fill pattern, with listener numbers 2 and 3. Rails uses separate close and open icons.
     * It also sets a content description on both title views: the red_rails_home string followed
     * by the category title.
     */
    @SuppressLint("CutPasteId")
    fun addGridRails(
        categoryModel: CategoryModel,
        orderNumber: Int,
        inflator: LayoutInflater,
        categoryViewOpen: LinearLayout,
        categoryViewClosed: LinearLayout
    ) {
        val gridCatClosed=getClosedGrid(orderNumber,categoryViewClosed)
        val gridCatOpen=getOpenGrid(orderNumber,categoryViewOpen)

        gridCatOpen.run{
            inflator.inflate(R.layout.category_holder_open,findViewById<ViewGroup>(R.id.grid_category))
            setOnClickListener(CategoryClickListener(this@ToolbarHelper,2))
            gridCatClosed?.setOnClickListener(CategoryClickListener(this@ToolbarHelper,3))
            visibility=View.VISIBLE
        }

        gridCatClosed?.visibility=View.VISIBLE
        gridCatClosed?.findViewById<ImageView>(R.id.category_image)?.setImageResource(R.drawable.ic_category_rails_close)
        gridCatClosed?.findViewById<TextView>(R.id.category_text)?.text=categoryModel.title
        // The description string is read from the collapsed slot's own resources. This only runs
        // when the slot exists, which means order numbers 1 to 3.
        gridCatClosed?.findViewById<TextView>(R.id.category_text)?.contentDescription=gridCatClosed?.resources?.getString(
            R.string.red_rails_home)+(categoryModel.title)

        gridCatOpen.findViewById<ImageView>(R.id.category_image).setImageResource(R.drawable.ic_category_rails_open)
        gridCatOpen.findViewById<TextView>(R.id.category_text).text=categoryModel.title
        gridCatOpen.findViewById<TextView>(R.id.category_text).contentDescription=gridCatOpen.resources?.getString(
            R.string.red_rails_home)+(categoryModel.title)
    }
    /**
     * Same result as the other addGrid methods, with listener numbers 6 and 7, but written with
     * the collapsed-slot work grouped in one run block. The same stage carriage icon is used in
     * both slots.
     */
    fun addGridUnreserved(
        categoryModel: CategoryModel,
        orderNumber: Int,
        inflator: LayoutInflater,
        categoryViewOpen: LinearLayout,
        categoryViewClosed: LinearLayout
    ) {
        val gridCatClosed=getClosedGrid(orderNumber,categoryViewClosed)
        val gridCatOpen=getOpenGrid(orderNumber,categoryViewOpen)
        gridCatOpen.run{
            inflator.inflate(R.layout.category_holder_open,findViewById<ViewGroup>(R.id.grid_category))
            setOnClickListener(CategoryClickListener(this@ToolbarHelper,6))
            visibility=View.VISIBLE
        }

        gridCatOpen.findViewById<ImageView>(R.id.category_image).setImageResource(R.drawable.ic_time_table__stage_carriage)
        gridCatOpen.findViewById<TextView>(R.id.category_text).text=categoryModel.title
        // The safe call skips this whole block when the order number is above 3, so the collapsed
        // slot gets no listener, visibility or content.
        gridCatClosed?.run {
            setOnClickListener(CategoryClickListener(this@ToolbarHelper,7))
            visibility=View.VISIBLE
            findViewById<ImageView>(R.id.category_image)?.setImageResource(R.drawable.ic_time_table__stage_carriage)
            findViewById<TextView>(R.id.category_text)?.text = categoryModel.title
        }

    }
    // The collapsed row only has slots for the first three categories
    fun getClosedGrid(orderNumber: Int, categoryViewClosed: LinearLayout): ConstraintLayout? {
        // Slot grid_category_4 of the collapsed row is never returned here. setUpHomeToolbar
        // reserves it for the "more" entry.
        return when(orderNumber){
            1->categoryViewClosed.findViewById(R.id.grid_category_1)
            2->categoryViewClosed.findViewById(R.id.grid_category_2)
            3->categoryViewClosed.findViewById(R.id.grid_category_3)
            else->null
        }
    }
    fun getOpenGrid(orderNumber: Int, categoryViewOpen: LinearLayout ):LinearLayout {
        // Order numbers 1 to 5 map to their own slots. Every other value, including 0 and anything
        // from 6 up, maps to grid_category_6, so with seven or more categories the later ones are
        // written into that same slot in turn.
        return when(orderNumber) {
            1 -> categoryViewOpen.findViewById(R.id.grid_category_1)
            2 -> categoryViewOpen.findViewById(R.id.grid_category_2)
            3 -> categoryViewOpen.findViewById(R.id.grid_category_3)
            4 ->categoryViewOpen.findViewById(R.id.grid_category_4)
            5 ->categoryViewOpen.findViewById(R.id.grid_category_5)
            else -> categoryViewOpen.findViewById(R.id.grid_category_6)

        }
    }
    /**
     * The context must be an Activity when the module is installed, because it is cast for
     * getActivityHomeIntent. The analytics event is sent in every branch, even when the
     * communicator is null and nothing starts.
     */
    fun openActivityScreen(context: Context,mode: Mode){
        if (SplitManagerUtils.isModuleAvailable("activities",context)) {
            if (ActivityHelper.getActivityCommunicatorInstance() != null) {
                // The non-null assertion depends on the instance still being non-null after the
                // check on the line above.
                context.startActivity(
                    ActivityHelper.getActivityCommunicatorInstance()!!.getActivityHomeIntent(
                        context as Activity
                    )
                )
            }
        } else {
            // When the module is missing, OnDemandModuleDownload is started with the module name
            // and the destination class name. The download activity then has what it needs to open
            // the target.
            val intent = Intent(context, OnDemandModuleDownload::class.java)
            val bundle = Bundle()
            bundle.putString(
                "destination",
                "com.lorralin.kmp_activity.android.MainActivity"
            )
            bundle.putString("moduleName", "activities")
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendCategoryClickEvent("Activities",mode.type)
    }
    /**
     * Requires a FragmentActivity whose layout has R.id.container. Otherwise the cast or the
     * replace fails. This is the only category that swaps a fragment in the current activity
     * instead of starting a new screen.
     */
    fun openAirportTransferScreen(context: Context,mode: Mode){
        (context as FragmentActivity).supportFragmentManager.beginTransaction().replace(
            R.id.container,
            AirportTransfersHomeFragment()
        ).commitAllowingStateLoss()
        // Kotlin smart-casts context after the cast above. Running the pending transactions makes
        // the fragment replacement finish now, before the analytics call returns.
        // commitAllowingStateLoss lets the commit go through even after the activity state has
        // been saved, and the change can be lost if that state is restored.
        context.supportFragmentManager.executePendingTransactions()
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendCategoryClickEvent("Airport Transfer",mode.type)
    }
    /**
     * The feature flag affects only the download path. When the module is installed, the route
     * info screen is always started, with a null second argument.
     */
    fun openBusPassScreen(context: Context,mode: Mode){
        if (SplitManagerUtils.isModuleAvailable("busPass",context)) {
            // The instance is fetched again with a safe call, so a null at that moment skips the
            // start without throwing.
            if (BusPassHelper.getBusPassCommunicatorInstance() != null) {
                BusPassHelper.getBusPassCommunicatorInstance()?.startBusPassRouteInfoActivity(context as Activity,null)
            }
        } else {
            val intent = Intent(context, OnDemandModuleDownload::class.java)
            val bundle = Bundle().apply {
                putString(
                    "moduleName", "busPass")
                // The flag picks which activity the download screen opens once the busPass module
                // is installed.
                if(MemCache.getFeatureConfig().isBusPassNewScreenEnabled) {
                    putString(
                        "destination",
                        "in.redbus.buspass.busPassNewHomePage.ui.views.BpNewHomeScreenActivity"
                    )

                }else{
                    putString(
                        "destination",
                        "in.redbus.buspass.busPassInfo.BusPassRouteInfoActivity"
                    )

                }
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendCategoryClickEvent("Bus Pass",mode.type)
    }
    /**
     * isFerryHomeV2Enabled selects between the original and V2 ferry entry points. Both variants
     * check and download the same "ferry" module and differ only in the communicator used and the
     * destination class.
     */
    fun openFerryScreen(context: Context,mode: Mode){
        if (!MemCache.getFeatureConfig().isFerryHomeV2Enabled) {
            // The cast to Activity happens before any branch runs, so a non-Activity context
            // throws here whatever the module state.
            if (SplitManagerUtils.isModuleAvailable("ferry",context as Activity)) {
                if (FerryHelper.getBusPassCommunicatorInstance() != null) {
                    context.startActivity(FerryHelper.getBusPassCommunicatorInstance()!!.getFerryHomeIntent(context))
                }
            } else {
                val intent = Intent(context, OnDemandModuleDownload::class.java)
                val bundle = Bundle()
                bundle.putString("destination", "in.redbus.android.ferry.FerryHome.FerryHomeActivity")
                bundle.putString("moduleName", "ferry")
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        }else{
            // Same flow as the branch above, but through FerryV2Helper. When the module is
            // missing, the download screen is pointed at the V2 home activity.
            if (SplitManagerUtils.isModuleAvailable("ferry",context as Activity)) {
                if (FerryV2Helper.getFerryV2CommunicatorInstance() != null) {
                    context.startActivity(FerryV2Helper.getFerryV2CommunicatorInstance()!!.getFerryV2HomeIntent(context))
                }
            } else {
                val intent = Intent(context, OnDemandModuleDownload::class.java)
                val bundle = Bundle()
                bundle.putString("destination", "in.redbus.android.ferryV2.feature.ferryHome.FerryHomeV2Activity")
                bundle.putString("moduleName", "ferry")
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        }
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendCategoryClickEvent("Ferry",mode.type)
    }
    /**
     * No communicator is involved. When the module is installed, the activity class is looked up
     * by name at run time.
     */
    fun openFoodAndFunScreen(context: Context,mode: Mode){
        if (SplitManagerUtils.isModuleAvailable("foodAndFun",context)) {
            val i = Intent()
            // Class.forName throws ClassNotFoundException if the class cannot be loaded. It is
            // only reached after the module availability check passes.
            i.setClass(context, Class.forName("in.redbus.android.foodandfun.ui.activity.FoodHomeActivity"))
            context.startActivity(i)
        } else {
            val intent = Intent(context, OnDemandModuleDownload::class.java)
            val bundle = Bundle()
            bundle.putString("moduleName", "foodAndFun")
            bundle.putString("destination", "in.redbus.android.foodandfun.ui.activity.FoodHomeActivity")
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendCategoryClickEvent("Food&Fun",mode.type)
    }
    fun openHotelsScreen(context: Context,mode: Mode){
    }
    /**
     * Starts PilgrimageActivity directly with no module check, then reports the click event.
     */
    fun openPilgrimageScreen(context: Context,mode: Mode){
        context.startActivity(Intent(context, PilgrimageActivity::class.java))
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendCategoryClickEvent("Pilgrimages",mode.type)
    }
    /**
     * The annotation declares ClassNotFoundException for Java callers. That exception can come
     * from the Class.forName lookup when the module is reported available.
     */
    @Throws(ClassNotFoundException::class)
    fun openRechargeScreen(context: Context,mode: Mode){
        if (SplitManagerUtils.isModuleAvailable("recharge",context)) {
            val i = Intent()
            i.setClass(context, Class.forName("in.redbus.foodandfun.recharge.RechargeActivity"))
            context.startActivity(i)
        } else {

            val intent = Intent(context, OnDemandModuleDownload::class.java)
            val bundle = Bundle()
            bundle.putString("moduleName", "recharge")
            bundle.putString("destination", "in.redbus.foodandfun.recharge.RechargeActivity")
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendCategoryClickEvent("Recharge",mode.type)
    }
    /**
     * Unlike most open methods, the click event is sent first, before any navigation. It uses a
     * fixed event label rather than a category name.
     */
    fun openUnreservedScreen(context: Context,mode: Mode){
        // When the module is installed but the communicator is null, a long toast built from the
        // application context is shown instead of navigating.
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendCategoryClickEvent("stage_carriage_clicked_on_homepage",mode.type)
        if (SplitManagerUtils.isModuleAvailable("unreservedDynamicModule", context)) {
            if (UnreservedHepler.getUnreservedCommunicatorInstance() != null) {
                UnreservedHepler.getUnreservedCommunicatorInstance()?.startBTTHomeActivity(
                    context
                )
            } else
                Toast.makeText(
                    App.getContext(),
                    App.getContext().getString(R.string.oops_something_went_wrong_try_again),
                    Toast.LENGTH_LONG
                ).show()
        } else {
            val intent = Intent(context, OnDemandModuleDownload::class.java)
            val bundle = Bundle()
            bundle.putString("moduleName", "unreservedDynamicModule")
            bundle.putString("destination", "com.module.unreserved.home.ui.HomeActivity")
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Must be called on the main thread with an AppBarLayout that contains every view id looked up
     * below. It rebuilds the open grid from scratch and resets the collapsed slots. orderMap is
     * read in its iteration order, so slot positions follow the order of the Set passed in.
     * businessUnitSelected, when it matches a listed id, triggers an immediate redirect.
     */
    fun setUpHomeToolbar(
        appBarLayout: AppBarLayout,
        resources: Resources,
        orderMap: Set<CategoryModel>,
        businessUnitSelected: String?,
        nestedScrollView: NestedScrollView
    ) {
        // Read here and passed as the final argument of the offset listener.
        val enterSourceString=resources.getString(R.string.enter_source)
        offset=0
        // Measured only once per helper. Later calls, even with a different category count or
        // feature flags, keep the first set of sizes and the noCategories value.
        if(dimensionsInitialized==0) {
            dimensionsInitialized = resources.getDimensionPixelSize(R.dimen._42sdp)
            smallSpacing = resources.getDimensionPixelSize(R.dimen._12sdp)
            mediumSpacing = resources.getDimensionPixelSize(R.dimen._35sdp)
            // When both seat selection and round trip are disabled, the first dimension of each
            // pair is used here and in the similar checks below; otherwise the second.
            if (!MemCache.getFeatureConfig().isSeatSelectionEnabled && !MemCache.getFeatureConfig().isRoundTripFlowEnabled)
                categoryTopMargin = resources.getDimensionPixelSize(R.dimen._206sdp)
            else
                categoryTopMargin = resources.getDimensionPixelSize(R.dimen._248sdp)

            gridMargin = resources.getDimensionPixelSize(R.dimen._63sdp)
            // The size decides the sizes. Four or more categories use the largest offset and
            // holder height, one to three use the middle ones, and an empty set uses the smallest
            // and marks noCategories.
            if (orderMap.size > 3) {

                gridOffset = resources.getDimensionPixelSize(R.dimen._172sdp)
                categoryHolderHeight =
                    resources.getDimensionPixelSize(if (!MemCache.getFeatureConfig().isSeatSelectionEnabled && !MemCache.getFeatureConfig().isRoundTripFlowEnabled) R.dimen._377sdp else R.dimen._419sdp)
            } else if (orderMap.isNotEmpty()) {
                gridOffset = resources.getDimensionPixelSize(R.dimen._86sdp)
                categoryHolderHeight =
                    resources.getDimensionPixelSize(if (!MemCache.getFeatureConfig().isSeatSelectionEnabled && !MemCache.getFeatureConfig().isRoundTripFlowEnabled) R.dimen._310sdp else R.dimen._352sdp)

            } else {
                // Later hides the collapsed row entirely.
                noCategories = true
                gridOffset = resources.getDimensionPixelSize(R.dimen._1sdp)
                categoryHolderHeight =
                    resources.getDimensionPixelSize(if (!MemCache.getFeatureConfig().isSeatSelectionEnabled && !MemCache.getFeatureConfig().isRoundTripFlowEnabled) R.dimen._210sdp else R.dimen._252sdp)
            }
            // Stored as twice the _minus44sdp dimension.
            negativeOffset = resources.getDimensionPixelSize(R.dimen._minus44sdp) * 2
            if (!MemCache.getFeatureConfig().isSeatSelectionEnabled && !MemCache.getFeatureConfig().isRoundTripFlowEnabled)
                expandedHeight = resources.getDimensionPixelSize(R.dimen._206sdp)
            else
                expandedHeight = resources.getDimensionPixelSize(R.dimen._248sdp)
            val exchangeIconContainerHeight =
                resources.getDimensionPixelSize(R.dimen._105sdp)
        }

        // The holder is resized from the cached height on every call. requestLayout makes the new
        // height take effect.
        val categoryHolder = appBarLayout.findViewById<ConstraintLayout>(R.id.category_holder).apply {
            layoutParams.height = categoryHolderHeight
            requestLayout()
        }
        val sourceContainer = appBarLayout.findViewById<ConstraintLayout>(R.id.source_container)
        val destinationContainer = appBarLayout.findViewById<ConstraintLayout>(R.id.destination_container)
        val destinationContainerLayoutParams = destinationContainer.layoutParams
        val dateContainer = appBarLayout.findViewById<ConstraintLayout>(R.id.date_container)
        val dateContainerLayoutParams = dateContainer.layoutParams
        val seatContainer = appBarLayout.findViewById<RelativeLayout>(R.id.seat_container)
        val seatContainerLayoutParams = seatContainer.layoutParams
        val returnDateContainer = appBarLayout.findViewById<ConstraintLayout>(R.id.return_date_container)
        val returnDateContainerLayoutParams = returnDateContainer.layoutParams
        val searchButton =
            appBarLayout.findViewById<TextView>(R.id.search_button)
        val searchButtonLayoutParams=
            searchButton.layoutParams
        val sourceDivider=appBarLayout.findViewById<View>(R.id.source_divider)
        val destinationDivider=appBarLayout.findViewById<View>(R.id.destination_divider)
        val dateDivider= appBarLayout.findViewById<View>(R.id.date_divider)
        val returnDateDivider= appBarLayout.findViewById<View>(R.id.return_date_divider)
        val topSpace=appBarLayout.findViewById<View>(R.id.top_space)
        val topSpaceLayoutParams=topSpace.layoutParams
        val bottomSpace=appBarLayout.findViewById<View>(R.id.bottom_space)
        val bottomSpaceLayoutParams=bottomSpace.layoutParams
        val searchIcon=appBarLayout.findViewById<ImageView>(R.id.search_icon)
        val interchangeIcon =
            appBarLayout.findViewById<ImageView>(R.id.interchange_icon)
        val exchangeContainer = appBarLayout.findViewById<ConstraintLayout>(R.id.interchange_icon_container)
        val sourceImage = sourceContainer.findViewById<ImageView>(R.id.search_source_image)
        val groupSourceIcon = sourceContainer.findViewById<ImageView>(R.id.search_source_image_group)
        val sourceHintText = sourceContainer.findViewById<TextView>(R.id.search_source_hint_text)
        val sourceText = sourceContainer.findViewById<TextView>(R.id.search_source_text)
        val destinationImage = destinationContainer.findViewById<ImageView>(R.id.search_destination_image)
        val destinationHintText = destinationContainer.findViewById<TextView>(R.id.search_destination_hint_text)
        val destinationText = destinationContainer.findViewById<TextView>(R.id.search_destination_text)
        val dateImage = dateContainer.findViewById<ImageView>(R.id.search_date_image)
        val dateHintText = dateContainer.findViewById<TextView>(R.id.search_date_hint_text)
        val dateText = dateContainer.findViewById<TextView>(R.id.search_date_text)
        val tomorrowText = dateContainer.findViewById<TextView>(R.id.search_tomorrow_text)
        val todayText = dateContainer.findViewById<TextView>(R.id.search_today_text)
        val categoryViewOpen = appBarLayout.findViewById<LinearLayout>(R.id.category_view_open)
        val categoryViewClosed =
            appBarLayout.findViewById<LinearLayout>(R.id.category_view_closed)
        // The casts assume the parents supply margin layout params. The top margin set below and
        // the references handed to the listener share these same params objects.
        val categoryViewOpenLayoutParams = categoryViewOpen.layoutParams as ViewGroup.MarginLayoutParams
        val categoryViewClosedLayoutParams = categoryViewClosed.layoutParams as ViewGroup.MarginLayoutParams
        val toolBar= appBarLayout.findViewById<Toolbar>(R.id.baseToolBar)
        // Clearing and re-inflating the open grid on each call drops the views and click listeners
        // from earlier calls. The collapsed row is not re-inflated, only hidden and filled again.
        categoryViewOpen.removeAllViews()
        categoryViewOpenLayoutParams.topMargin = categoryTopMargin
        val returnSearchDateImage = returnDateContainer.findViewById<ImageView>(R.id.return_search_date_image)
        val returnSearchDateHintText = returnDateContainer.findViewById<TextView>(R.id.return_search_date_hint_text)
        val returnSearchDateText = returnDateContainer.findViewById<TextView>(R.id.return_search_date_text)
        val closeIcon=returnDateContainer.findViewById<AppCompatImageView>(R.id.close_icon)
        val  layoutInflator = LayoutInflater.from(categoryViewOpen.context)
        // Every slot starts hidden. Only positions filled by the loop below become visible, so
        // categories the loop does not handle leave a gap.
        layoutInflator.inflate(R.layout.home_category_grid_open, categoryViewOpen)
        categoryViewOpen.findViewById<LinearLayout>(R.id.grid_category_1).visibility =
            View.GONE
        categoryViewOpen.findViewById<LinearLayout>(R.id.grid_category_2).visibility =
            View.GONE
        categoryViewOpen.findViewById<LinearLayout>(R.id.grid_category_3).visibility =
            View.GONE
        categoryViewOpen.findViewById<LinearLayout>(R.id.grid_category_4).visibility =
            View.GONE
        categoryViewOpen.findViewById<LinearLayout>(R.id.grid_category_5).visibility =
            View.GONE
        categoryViewOpen.findViewById<LinearLayout>(R.id.grid_category_6).visibility =
            View.GONE
        // Slots 1 to 3 of the collapsed row are hidden here, and slot 4 is handled as the "more"
        // entry next.
        categoryViewClosed.findViewById<ConstraintLayout>(R.id.grid_category_1).visibility =
            View.GONE
        categoryViewClosed.findViewById<ConstraintLayout>(R.id.grid_category_2).visibility =
            View.GONE
        categoryViewClosed.findViewById<ConstraintLayout>(R.id.grid_category_3).visibility =
            View.GONE
        categoryViewClosed.findViewById<ConstraintLayout>(R.id.grid_category_4).visibility=
            View.GONE
        val moreView=categoryViewClosed.findViewById<ConstraintLayout>(R.id.grid_category_4)
        // The "more" entry appears only with four or more categories. For example, with five
        // categories, positions 1 to 3 fill the collapsed row, 4 and 5 appear only in the open
        // grid, and slot 4 of the collapsed row becomes "more".
        if(orderMap.size>3) {
            moreView.visibility=View.VISIBLE
            moreView.findViewById<ImageView>(R.id.category_image).setImageResource(R.drawable.ic_category_more)
            moreView.findViewById<TextView>(R.id.category_text)
                .setText(categoryViewOpen.context.getString(R.string.more_text))
            moreView.setOnClickListener(
                ClickDispatcher(
                    13,
                    appBarLayout,
                    nestedScrollView
                )
            )
        }

        // Position counter, starting at 1 to match the slot numbering of getOpenGrid and
        // getClosedGrid.
        var i=1
        // Ids not listed below fall through without filling anything. For example, with BUS_PASS,
        // then RAILS while rails is disabled, then FERRY, bus pass takes slot 1, slot 2 stays
        // hidden, and ferry takes slot 3.
        for(item in orderMap){
            when(item.categoryId){
                "BUS_PASS"-> {
                    addGridBusPass(item, i, layoutInflator, categoryViewOpen, categoryViewClosed)
                }
                "ACTIVITIES"->{
                    addGridActivity(item, i, layoutInflator, categoryViewOpen, categoryViewClosed)
                }
                "AIRPORT_TRANSFERS"-> {
                    addGridAirportTransfer(item, i, layoutInflator, categoryViewOpen, categoryViewClosed)
                }
                "FERRY"-> {
                    addGridFerry(item, i, layoutInflator, categoryViewOpen, categoryViewClosed)
                }
                "XP"->{
                    addGridFoodAndFun(item, i, layoutInflator, categoryViewOpen, categoryViewClosed)
                }
                "HOTEL"-> {
                    addGridHotels(item, i, layoutInflator, categoryViewOpen, categoryViewClosed)
                }
                "PILGRIMAGE"-> {
                    addGridPilgrimage(item, i, layoutInflator, categoryViewOpen, categoryViewClosed)
                }
                "R_POOL"-> {
                    addGridRPool(item, i, layoutInflator, categoryViewOpen, categoryViewClosed)
                }
                "RAILS"-> {
                    // Rails is added, and its added event reported, only when the feature config
                    // enables it. Its position number is used up either way.
                    val isRailsEnabled=MemCache.getFeatureConfig().isRailsEnable
                    if(isRailsEnabled) {
                        addGridRails(item, i, layoutInflator, categoryViewOpen, categoryViewClosed)
                        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendRailsCategoryAddedEvent()
                    }
                }
                "UNRESERVED"-> {
                    addGridUnreserved(item, i, layoutInflator, categoryViewOpen, categoryViewClosed)
                }
            }
            // Runs for every item, whether or not a grid was filled, so positions stay tied to
            // each item's place in the set.
            i++
        }
        // Depends on the noCategories value from the first measurement, not on the current
        // orderMap size.
        if(noCategories) {
            categoryViewClosed.gone()
        }
        val setUPListener=HomeToolbarOffsetListener(
            sourceText,
            destinationText,
            dateText,
            returnSearchDateText,
            this,
            toolBar,
            resources,
            categoryViewOpenLayoutParams,
            categoryViewOpen,
            destinationContainerLayoutParams,
            dateContainerLayoutParams,
            topSpaceLayoutParams,
            searchButtonLayoutParams,
            bottomSpaceLayoutParams,
            returnDateContainerLayoutParams,
            categoryViewClosed,
            categoryViewClosedLayoutParams,
            destinationContainer,
            sourceDivider,
            destinationHintText,
            destinationImage,
            exchangeContainer,
            interchangeIcon,
            sourceImage,
            groupSourceIcon,
            sourceHintText,
            dateContainer,
            seatContainerLayoutParams,
            seatContainer,
            destinationDivider,
            dateHintText,
            dateImage,
            tomorrowText,
            todayText,
            dateDivider,
            returnDateContainer,
            closeIcon,
            returnSearchDateHintText,
            returnSearchDateImage,
            topSpace,
            returnDateDivider,
            searchButton,
            searchIcon,
            bottomSpace,
            enterSourceString
        )
        // The listener from the previous call is removed before the new one is added.
        offsetListener?.let { appBarLayout.removeOnOffsetChangedListener(it) }
        // Kept so the next setUpHomeToolbar call can detach this listener before attaching its
        // own.
        offsetListener = setUPListener
        appBarLayout.addOnOffsetChangedListener(
            setUPListener
        )
        // Runs after the toolbar is fully wired. A null or unmatched businessUnitSelected does
        // nothing. XP and PILGRIMAGE open their screens tagged with Mode.REDIRECT, and R_POOL goes
        // through the companion web view helper.
        when(businessUnitSelected){
            "HOTEL"->{openHotelsScreen(appBarLayout.context,Mode.REDIRECT)}
            "PILGRIMAGE"->{openPilgrimageScreen(appBarLayout.context,Mode.REDIRECT)}
            "XP"->{
                openFoodAndFunScreen(appBarLayout.context,Mode.REDIRECT)
            }
            "R_POOL"->{
                openRPoolScreen(appBarLayout.context)
            }
        }


    }

    /**
     * Static entry points that need no ToolbarHelper instance. setUpHomeToolbar uses
     * openRPoolScreen for the R_POOL redirect.
     */
    companion object {
        /**
         * Opens BasicWebViewActivity with a fixed address in the "url" extra. No module check or
         * analytics event is involved.
         */
        fun openRPoolScreen(context:Context){
            val intent=Intent(context,BasicWebViewActivity::class.java)
            intent.putExtra("url","https://m.travel-portal.example/rPool/?ch=android")
            context.startActivity(intent)
        }
        /**
         * The rails click event is sent first, through its own rails-specific call, before any
         * navigation.
         */
        fun openRailsScreen(context:Context,mode: Mode) {
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendCategoryRailsClickEvent("Rail",mode.type)
            // When the module is installed but the communicator is null, the safe call skips the
            // start. No feedback is given, unlike openUnreservedScreen.
            if (SplitManagerUtils.isModuleAvailable("dordeniaDynamicModule",context)) {
                DordeNiaHelper.getRailsCommunicatorInstance()?.startRailsHomeActivity(
                    context)
            } else {
                val intent = Intent(context, OnDemandModuleDownload::class.java)
                val bundle = Bundle()
                bundle.putString(
                    "moduleName", "dordeniaDynamicModule")
                bundle.putString(
                    "destination",
                    "com.module.rails.red.home.ui.RailsHomeActivity"
                )
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        }
    }
}
