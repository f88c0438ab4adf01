/*
 * A custom ConstraintLayout that shows offers in two lists: a horizontal strip of business-unit
 * chips and a list of offer cards. initializeView must run first, because it inflates the binding
 * and creates both adapters that updateView and onVerticalSelected use. updateView switches
 * between loading, error, empty and content states and stores the offers it is given. A chip tap
 * comes back through the adapter callback and filters that stored list.
 */
package `in`.redbus.android.commonhome.offers.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.entities.home.OfferData
import `in`.redbus.android.commonhome.databinding.VerticalOffersViewBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.root.Vertical

/**
 * Implementing the vertical adapter's Callback is how chip taps reach onVerticalSelected.
 */
class OffersViewContainer : ConstraintLayout, OffersVerticalItemAdapter.Callback {
  private lateinit var verticalAdapter: OffersVerticalItemAdapter

  private lateinit var offersAdapter: OffersItemAdapter
  private var headerRequired = false
  private var fromCommonHome = false
  private lateinit var binding: VerticalOffersViewBinding
  /**
   * Assigned only when updateView receives a non-empty list outside the loading and error states,
   * so onVerticalSelected before that throws UninitializedPropertyAccessException.
   */
  private lateinit var offers: List<OfferData>

  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
  ) : super(context, attrs, defStyleAttr, defStyleRes)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  /**
   * Resolves the theme's actionBarSize attribute to pixels, returning null when the theme does not
   * resolve it.
   */
  fun getActionBarHeight(): Int? {
    val tv = TypedValue()
    return if (context.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
      TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
    } else {
      null
    }
  }

  /**
   * @param offersOrientation 1 for vertical layout and 0 for horizontal layout
   */
  fun initializeView(
    isHeaderRequired: Boolean = true,
    offersOrientation: Int = 0,
    toolbarText: String?,
    listener: OffersItemAdapter.OfferItemListener,
    isFromCommonHome: Boolean = false
  ) {
    // The inflated layout is attached to this container as its child.
    binding =
      VerticalOffersViewBinding.inflate(LayoutInflater.from(context), this, true)
    verticalAdapter = OffersVerticalItemAdapter(arrayListOf(), this)
    // The orientation value 1 becomes the adapter's boolean vertical flag.
    offersAdapter = OffersItemAdapter(
      arrayListOf(),
      offersOrientation == 1,
      toolbarText,
      listener,
      isFromCommonHome
    )
    this.fromCommonHome = isFromCommonHome
    binding.offerVerticalRecycler.adapter = verticalAdapter
    binding.offerVerticalRecycler.layoutManager =
      LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    binding.offerVerticalRecycler.isNestedScrollingEnabled = false
    binding.offerRecycler.adapter = offersAdapter
    // The orientation is passed straight to LinearLayoutManager, where 0 is HORIZONTAL and 1 is
    // VERTICAL, matching the parameter doc.
    binding.offerRecycler.layoutManager =
      LinearLayoutManager(context, offersOrientation, false)

    if (offersOrientation == 1) {
      // The 120 dp bottom padding is applied only in vertical mode and converted to pixels.
      val bottom = 120.toPx()
      binding.offerRecycler.setPadding(0, 0, 0, bottom)
    }

    binding.offerRecycler.isNestedScrollingEnabled = false
    headerRequired = isHeaderRequired
  }

  /**
   * COMMON shows every stored offer, and any other vertical keeps only offers whose businessUnit
   * equals its verticalTag.
   */
  override fun onVerticalSelected(vertical: Vertical) {
    if (vertical == Vertical.COMMON) {
      offersAdapter.reset(offers)
    } else {
      offersAdapter.reset(offers.filter { it.businessUnit == vertical.verticalTag })

    }
  }

  fun updateView(
    isLoading: Boolean = true,
    isError: Boolean = false,
    offers: List<OfferData> = listOf()
  ) {
    // Header visibility and padding are reapplied on every call, not only once.
    if (!headerRequired) {
      setPadding(0, 0, 0, 0)
      binding.offersTitle.gone()
      binding.viewAll.gone()
      binding.offerSubtitle.gone()
    } else {
      setPadding(0, 16.toPx(), 0, 16.toPx())
      binding.offersTitle.visible()
      binding.viewAll.visible()
      binding.offerSubtitle.visible()
    }

    // Loading hides both lists and the message, then returns before the offers are stored.
    if (isLoading) {
      binding.offersLoader.visible()
      binding.offerVerticalRecycler.gone()
      binding.offerRecycler.gone()
      binding.errorMessage.gone()
      return
    }
    binding.offersLoader.gone()
    // Both the error and empty branches return before storing, so the previously stored offers
    // stay in place.
    if (isError) {
      binding.errorMessage.text = "Something went wrong"
      binding.errorMessage.visible()
      return
    }
    if (offers.isEmpty()) {
      binding.errorMessage.text = "No Data Available"
      binding.errorMessage.visible()
      return
    }
    this.offers = offers

    binding.errorMessage.gone()
    binding.offerVerticalRecycler.visible()
    binding.offerRecycler.visible()
    // The set drops duplicates and keeps first-seen order, and businessUnits outside these five
    // tags add no chip.
    val verticalList = mutableSetOf<Vertical>()
    if (fromCommonHome) {
      offers.forEach {
        if (it.businessUnit == Vertical.BUS.verticalTag) verticalList.add(Vertical.BUS)
        else if (it.businessUnit == Vertical.R_POOL.verticalTag) verticalList.add(Vertical.R_POOL)
        else if (it.businessUnit == Vertical.RAILS.verticalTag) verticalList.add(Vertical.RAILS)
        else if (it.businessUnit == Vertical.RYDE.verticalTag) verticalList.add(Vertical.RYDE)
        else if (it.businessUnit == Vertical.BUS_HIRE.verticalTag) verticalList.add(Vertical.BUS_HIRE)
      }
    }
    // The chip strip appears only with two or more distinct units, with COMMON first; offers
    // tagged BUS, RAILS, BUS give [COMMON, BUS, RAILS].
    if (verticalList.size > 1) {
      val list = arrayListOf<Vertical>()
      list.add(Vertical.COMMON)
      verticalList.forEach { vertical ->
        list.add(vertical)
      }

      binding.offerVerticalRecycler.visible()
      verticalAdapter.reset(list)
    } else {
      binding.offerVerticalRecycler.gone()
    }
    // Outside common home the set stays empty and the list is filtered to BUS offers, while common
    // home shows the full list.
    if (!fromCommonHome) {
      binding.offerVerticalRecycler.gone()
      onVerticalSelected(Vertical.BUS)
    } else {
      offersAdapter.reset(offers)
    }

  }
}
