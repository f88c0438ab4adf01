/*
 * Shows a bottom sheet where the user picks values for one bus search filter category, chosen by
 * the integer filter type passed to newInstance. onViewCreated takes the filter object from
 * AppMemCache. It loads the matching static list from BusFilters into a FilterDataPresenter, and
 * FilterAdapter draws each row from the presenter's item list, optionally under "Popular" and
 * "Others" section headers. Tapping a row flips the item's isEnabled flag and adds it to or
 * removes it from both the category's shared selected list and a per-visit temp list, and a tag
 * row mirrors the current picks. Closing or cancelling removes only the picks made in this visit,
 * while applying hands the whole item list to BusFilters; either way the ResultListener is told
 * whether filters were applied.
 */
package in.redbus.android.busBooking.searchv3.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.filters.FilterDataInterface;
import in.redbus.android.busBooking.filters.FilterDataPresenter;
import in.redbus.android.busBooking.searchv3.EntityMapper;
import in.redbus.android.customviews.LinearTagView;
import in.redbus.android.data.objects.Filterable;
import in.redbus.android.data.objects.Tag;
import in.redbus.android.data.objects.searchv3model.BusFilters;
import in.redbus.android.persistance.AppMemCache;
import in.redbus.android.util.DrawableUtils;
import in.redbus.android.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FilterDataBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, FilterDataInterface.View {
   /**
    * Category codes: they arrive as the "extra_data_type" argument, pick which BusFilters list the
    * switches load, and are handed back through ResultListener. ARRIVAL_TIME loads the rtcBusType
    * lists.
    */
   public static final int TRAVELS = 0;
   public static final int BOARDING_POINTS = 1;
   public static final int DROPPING_POINTS = 2;
   public static final int AMENITIES = 3;
   public static final int OP_BUS_TYPE = 4;
   public static final int BCF = 5;
   public static final int PRICE_RANGE = 6;
   public static final int ARRIVAL_TIME = 7;
   /**
    * Items enabled during this opening of the sheet. An item leaves this list when it is unchecked
    * again, and cancel uses the list to undo just these picks.
    */
   public final ArrayList<Filterable> tempSelectedItems = new ArrayList<>();
   public BusFilters busFilters;
   public ListView filterListView;
   public int filterType;
   public ConstraintLayout tagParentLayout;
   public ResultListener resultListener;
   public LinearTagView tagView;
   public FilterDataPresenter filterPresenter;
   public FilterAdapter filterAdapter;
   /**
    * Points at one of the static selected lists on BusFilters, so adding or removing here changes
    * that shared list directly. Stays null when busFilters is null or filterType matches no case.
    */
   public List<Filterable> selectedItems;
   /**
    * Copy of the category's first-visit flag on busFilters; resetFilterState(true) clears both
    * after the first toggle.
    */
   public boolean firstTimeVisit;
   public AppCompatTextView clearButton;
   public View tagsDivider;
   /**
    * Read from the arguments and only passed back unchanged to the ResultListener.
    */
   public int directFilterType;
   /**
    * Value of the most recently tapped row, whatever the category; it is sent to analytics
    * whenever the sheet is applied or cancelled.
    */
   public String selectedOperatorName;
   /**
    * Set to the same code as filterType inside the switch and read by resetFilterState. Stays 0,
    * which equals TRAVELS, if no case ran.
    */
   public int currentFilterIndex;

   /**
    * Both codes go into the fragment arguments so they survive fragment recreation; onViewCreated
    * reads them back under the same keys.
    */
   public static FilterDataBottomSheet newInstance(int directType, int filterType) {
      FilterDataBottomSheet fragmentFirst = new FilterDataBottomSheet();
      Bundle args = new Bundle();
      args.putInt("direct_filter", directType);
      args.putInt("extra_data_type", filterType);
      fragmentFirst.setArguments(args);
      return fragmentFirst;
   }

   @Override
   public int getTheme() {
      return R.style.RoundedBottomSheetDialog;
   }

   @Override
   public void onCancel(@NonNull DialogInterface dialog) {
      super.onCancel(dialog);
      applyOrCancelFilters(true);
   }

   @Nullable
   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.filter_data_bottomsheet, container, false);
   }

   @NonNull
   @Override
   public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
      final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
      dialog.setOnShowListener(dialog1 -> {
         if (dialog1 instanceof BottomSheetDialog) {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog1;
            FrameLayout bottomSheet = bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
               final CoordinatorLayout coordinator = (CoordinatorLayout) bottomSheet.getParent();

               final BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
               bottomSheetBehavior.setPeekHeight(bottomSheet.getHeight());
               coordinator.setMinimumHeight(bottomSheet.getHeight());
            }
         }
      });
      return dialog;
   }

   @Override
   public void onDismiss(@NonNull final DialogInterface dialog) {super.onDismiss(dialog);}

   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      clearButton = view.findViewById(R.id.btnClear);
      tagsDivider = view.findViewById(R.id.dividerTags);
      filterListView = view.findViewById(R.id.filterOptionList);
      tagParentLayout = view.findViewById(R.id.parentTagView);
      tagView = view.findViewById(R.id.filterTagView);
      tagView.setOnTagDeleteListener(onTagDeleteListener);
      clearButton.setOnClickListener(this);
      view.findViewById(R.id.imgClose).setOnClickListener(this);
      busFilters = AppMemCache.getBusFilters();
      filterPresenter = new FilterDataPresenter(this);

      Bundle bundle = getArguments();
      // Used only when there are no arguments. Bundle.getInt with a missing key returns 0, which
      // is TRAVELS, not this default.
      filterType = BOARDING_POINTS;
      if (bundle != null) {
         filterType = bundle.getInt("extra_data_type");
         directFilterType = bundle.getInt("direct_filter", -1);
      }

      // With no cached filters nothing is loaded, selectedItems stays null, and the later null
      // checks on it skip all selection work.
      if (busFilters != null) {
         // Only the boarding, dropping, amenities and bus type cases set the title and
         // instruction; the other categories keep whatever text the layout holds.
         TextView textTitle = getView().findViewById(R.id.textTitle);
         TextView textInstruction = getView().findViewById(R.id.textInstruction);
         switch (filterType) {
            case BOARDING_POINTS:
               initFilterItems(getResources().getString(R.string.filter_select_bp), BusFilters.boardingPoints, BusFilters.popularBP);
               // This and the other state flags set to true in the switch are recomputed from list
               // sizes by refreshViewState at the end of this method. They therefore stay true
               // only if the category already has selections.
               busFilters.boardingPointFilterState = true;
               currentFilterIndex = BOARDING_POINTS;
               selectedItems = BusFilters.selectedBP;
               firstTimeVisit = busFilters.isUserFirstTimeVisitBPScreen;
               String s = getResources().getString(R.string.boarding_point);

               textTitle.setText(s);
               textInstruction.setText(getResources().getString(R.string.choose_your) + " " + s);
               break;
            case DROPPING_POINTS:
               initFilterItems(getResources().getString(R.string.filter_select_dp), BusFilters.droppingPoints, BusFilters.popularDP);
               busFilters.droppingPointFilterState = true;
               currentFilterIndex = DROPPING_POINTS;
               selectedItems = BusFilters.selectedDP;
               firstTimeVisit = busFilters.isUserFirstTimeVisitDPScreen;
               String s1 = getResources().getString(R.string.dropping_point);
               textTitle.setText(s1);
               textInstruction.setText(getResources().getString(R.string.choose_your) + " " + s1);
               break;
            case TRAVELS:
               initFilterItems(getResources().getString(R.string.filter_select_bo), BusFilters.travels, null);
               busFilters.travelsFilterState = true;
               currentFilterIndex = TRAVELS;
               selectedItems = BusFilters.selectedTravels;
               firstTimeVisit = busFilters.isUserFirstTimeVisitTravelScreen;
               break;
            case AMENITIES:
               initFilterItems(getResources().getString(R.string.filter_select_bus_facilities), BusFilters.amenities, null);
               currentFilterIndex = AMENITIES;
               selectedItems = BusFilters.selectedAmenities;
               firstTimeVisit = busFilters.isUserFirstTimeVisitAmenityScreen;
               busFilters.amenitiesFilterState = true;
               String amenitiesText = getResources().getString(R.string.amenities_text);

               textTitle.setText(amenitiesText);
               textInstruction.setText(getResources().getString(R.string.choose_your) + " " + amenitiesText);
               break;
            case OP_BUS_TYPE:
               initFilterItems(getResources().getString(R.string.filter_select_bus_type), BusFilters.operatorBusType, null);
               busFilters.opBusTypeFilterState = true;
               currentFilterIndex = OP_BUS_TYPE;
               selectedItems = BusFilters.selectedOpBusType;
               firstTimeVisit = busFilters.isUserFirstTimeVisitOpBusType;
               String busType = getResources().getString(R.string.bus_type);
               textTitle.setText(busType);
               textInstruction.setText(getResources().getString(R.string.choose_your) + " " + busType);
               break;
            case BCF:
               initFilterItems(getResources().getString(R.string.filter_select_bus_type), BusFilters.bcf, null);
               busFilters.bcfFilterState = true;
               currentFilterIndex = BCF;
               selectedItems = BusFilters.selectedBcfType;
               firstTimeVisit = busFilters.isUserFirstTimeVisitBcfType;
               break;
            case PRICE_RANGE:
               initFilterItems(getResources().getString(R.string.filter_select_price), BusFilters.priceRange, null);
               busFilters.priceRangeFilterState = true;
               currentFilterIndex = PRICE_RANGE;
               selectedItems = BusFilters.selectedPriceRange;
               firstTimeVisit = busFilters.isUserFirstTimeVisitPriceRange;
               break;
            case ARRIVAL_TIME:
               initFilterItems(getResources().getString(R.string.filter_select_rtc_bus_type), BusFilters.rtcBusType, null);
               busFilters.rtcBusTypeFilterState = true;
               currentFilterIndex = ARRIVAL_TIME;
               selectedItems = BusFilters.selectedRtcBusTypes;
               firstTimeVisit = busFilters.isUserFirstTimeVisitRtcBusType;
               break;
         }
      }

      // Called after the switch, so the presenter already holds this category's items when tags
      // are requested.
      filterPresenter.getTagList(filterType);
      filterAdapter = new FilterAdapter(requireActivity());
      filterListView.setAdapter(filterAdapter);
      filterListView.setOnItemClickListener(onItemClickListener);
      refreshViewState();

   }

   @Override
   public boolean shouldEnableClearButton() {
      return selectedItems != null && selectedItems.size() > 0 ? true : false;
   }

   @Override
   public boolean isUserFirstTimeVisitThisPage() {
      return firstTimeVisit;
   }

   /**
    * On cancel, only picks made in this visit are removed from the shared list; they are disabled
    * and the temp list is emptied. Example: selectedBP holds A, the user checks B and C, so the
    * list is [A, B, C] and the temp list is [B, C]. Cancel leaves [A] with B and C unchecked. On
    * apply, the whole presenter item list goes to BusFilters. The listener receives !isCancel as
    * the applied flag, and analytics are sent on both paths.
    */
   public final void applyOrCancelFilters(boolean isCancel) {
      if (isCancel) {
         // The temp list only grows when selectedItems is non-null, so a non-empty temp list
         // implies a loaded category.
         if (tempSelectedItems.size() > 0) {
            selectedItems.removeAll(tempSelectedItems);
            clearEnabledItems(tempSelectedItems);
            // When the rollback leaves the category with nothing selected, its active state flag
            // is cleared.
            if (selectedItems.size() == 0) {
               resetFilterState(false);
            }
         }
      } else {
         if (busFilters != null) {
            busFilters.applyFilterByFiltersStates(filterType, filterPresenter.getItemList());
         }
      }
      if (resultListener != null) {
         resultListener.onFilterScreenDismissed(!isCancel, directFilterType, filterType);
      }
      // for event track
      if (selectedItems != null) {
         RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents().contextualFilterEvents("BPContextualFilterApplied", selectedItems.toString());
      }
      RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents().sendBusOperatorSelectEvent(selectedOperatorName);

   }

   /**
    * Derives every category's active flag from whether its static selected list is non-empty,
    * overriding flags set elsewhere. It then shows the tag area only while this category has
    * selections.
    */
   public final void refreshViewState() {
      if (busFilters != null) {
         busFilters.boardingPointFilterState = BusFilters.selectedBP.size() != 0;
         busFilters.droppingPointFilterState = BusFilters.selectedDP.size() != 0;
         busFilters.travelsFilterState = BusFilters.selectedTravels.size() != 0;
         busFilters.amenitiesFilterState = BusFilters.selectedAmenities.size() != 0;
         busFilters.opBusTypeFilterState = BusFilters.selectedOpBusType.size() != 0;
         busFilters.bcfFilterState = BusFilters.selectedBcfType.size() != 0;
         busFilters.priceRangeFilterState = BusFilters.selectedPriceRange.size() != 0;
         busFilters.rtcBusTypeFilterState = BusFilters.selectedRtcBusTypes.size() != 0;
      }

      if (selectedItems != null && selectedItems.size() > 0) {
         tagParentLayout.setVisibility(View.VISIBLE);
         tagsDivider.setVisibility(View.VISIBLE);
      } else {
         tagParentLayout.setVisibility(View.GONE);
         tagsDivider.setVisibility(View.GONE);
      }
   }

   /**
    * With true, ends the first-visit state for the current category, both on busFilters and
    * locally. With false, clears that category's active flag instead. An index matching no case
    * changes nothing.
    */
   public final void resetFilterState(boolean isUserFirstTimeVisit) {
      switch (currentFilterIndex) {
         case BOARDING_POINTS:
            if (isUserFirstTimeVisit) {
               busFilters.isUserFirstTimeVisitBPScreen = false;
               firstTimeVisit = false;
            } else {
               busFilters.boardingPointFilterState = false;
            }
            break;
         case AMENITIES:
            if (isUserFirstTimeVisit) {
               busFilters.isUserFirstTimeVisitAmenityScreen = false;
               firstTimeVisit = false;
            } else {
               busFilters.amenitiesFilterState = false;
            }
            break;
         case TRAVELS:
            if (isUserFirstTimeVisit) {
               busFilters.isUserFirstTimeVisitTravelScreen = false;
               firstTimeVisit = false;
            } else {
               busFilters.travelsFilterState = false;
            }
            break;
         case DROPPING_POINTS:
            if (isUserFirstTimeVisit) {
               busFilters.isUserFirstTimeVisitDPScreen = false;
               firstTimeVisit = false;
            } else {
               busFilters.droppingPointFilterState = false;
            }
            break;
         case OP_BUS_TYPE:
            if (isUserFirstTimeVisit) {
               busFilters.isUserFirstTimeVisitOpBusType = false;
               firstTimeVisit = false;
            } else {
               busFilters.opBusTypeFilterState = false;
            }
            break;
         case BCF:
            if (isUserFirstTimeVisit) {
               busFilters.isUserFirstTimeVisitBcfType = false;
               firstTimeVisit = false;
            } else {
               busFilters.bcfFilterState = false;
            }
            break;
         case PRICE_RANGE:
            if (isUserFirstTimeVisit) {
               busFilters.isUserFirstTimeVisitPriceRange = false;
               firstTimeVisit = false;
            } else {
               busFilters.priceRangeFilterState = false;
            }
            break;
         case ARRIVAL_TIME:
            if (isUserFirstTimeVisit) {
               busFilters.isUserFirstTimeVisitRtcBusType = false;
               firstTimeVisit = false;
            } else {
               busFilters.rtcBusTypeFilterState = false;
            }
            break;
      }
   }

   /**
    * Unchecks each item and empties the given list. The items are the same objects the presenter's
    * rows hold, so the rows show unchecked on the next redraw.
    */
   public final void clearEnabledItems(ArrayList<Filterable> items) {
      if (items != null) {
         for (Filterable item : items) {
            if (item.isEnabled) {
               item.isEnabled = false;
            }
         }
         items.clear();
      }
   }

   public final LinearTagView.OnTagDeleteListener onTagDeleteListener = new LinearTagView.OnTagDeleteListener() {
      @Override
      public void onTagDeleted(@NotNull LinearTagView view, @NotNull Tag tag, int position) {
         Filterable filterable = tag.getSelectedFilter();
         filterable.revert();
         view.remove(position);
         selectedItems.remove(filterable);
         filterAdapter.notifyDataSetChanged();
         refreshViewState();
      }
   };

   public final AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
         // Turns the list position into an index into the presenter's item list by subtracting
         // header rows. A result of -1 is ignored.
         position = position - filterListView.getHeaderViewsCount();
         if (position == -1) return;
         // Only item rows carry a view tagged "CheckBox", set in getView. A section row skips the
         // toggle and reaches the code below with isEnabled false, so it only clears the
         // first-visit flag.
         CheckedTextView checkBox = view.findViewWithTag("CheckBox");
         if (checkBox != null) {
            // getIsEnabled can return null, which counts as unchecked, so tapping such a row
            // checks it.
            if (filterPresenter.getItemList().get(position).getIsEnabled() != null && filterPresenter.getItemList().get(position).getIsEnabled()) {
               filterPresenter.getItemList().get(position).setIsEnabled(false);
               checkBox.setChecked(false);
               try {
                  Typeface valueTypeFace = ResourcesCompat.getFont(checkBox.getContext(), R.font.montserrat);
                  if (valueTypeFace != null) {
                     checkBox.setTypeface(valueTypeFace);
                  }
               } catch (Exception ignore) {
               }
               if (filterType == AMENITIES) {
                  // The amenity key is parsed as an integer to pick its icon. The icon is tinted
                  // black_3e when unchecked and brand_color when checked, matching what getView
                  // draws.
                  Drawable amenityIcon = AppCompatResources.getDrawable(view.getContext(), EntityMapper.amenityIconMapper(Integer.parseInt(filterPresenter.getItemList().get(position).getKey())));
                  if (amenityIcon != null) {
                     DrawableUtils.changeDrawableColor(amenityIcon, ContextCompat.getColor(App.getContext(), R.color.black_3e));
                     checkBox.setCompoundDrawablesWithIntrinsicBounds(amenityIcon, null, null, null);
                  }
               }

            } else {
               filterPresenter.getItemList().get(position).setIsEnabled(true);
               checkBox.setChecked(true);
               Utils.hideKeyboard(requireActivity());
               try {
                  Typeface valueTypeFace = ResourcesCompat.getFont(checkBox.getContext(), R.font.montserrat_bold);
                  if (valueTypeFace != null) {
                     checkBox.setTypeface(valueTypeFace);
                  }
               } catch (Exception ignore) {
               }
               if (filterType == AMENITIES) {
                  Drawable amenityIcon = AppCompatResources.getDrawable(view.getContext(), EntityMapper.amenityIconMapper(Integer.parseInt(filterPresenter.getItemList().get(position).getKey())));
                  if (amenityIcon != null) {
                     DrawableUtils.changeDrawableColor(amenityIcon, ContextCompat.getColor(App.getContext(), R.color.brand_color));
                     checkBox.setCompoundDrawablesWithIntrinsicBounds(amenityIcon, null, null, null);
                  }
               }
            }
            // Every toggle, on or off, is appended to trackEvents; the clear button later removes
            // the enabled ones.
            BusFilters.trackEvents.add(filterPresenter.getItemList().get(position));
            selectedOperatorName = filterPresenter.getItemList().get(position).getValue();
         }
         // isEnabled is read after the toggle above, so true here means the row was just checked.
         Filterable filterable = filterPresenter.getItemList().get(position);
         if (selectedItems != null) {
            if (filterable.isEnabled) {
               selectedItems.add(filterable);
               tempSelectedItems.add(filterable);
               if (tagParentLayout.getVisibility() == View.GONE) {
                  tagParentLayout.setVisibility(View.VISIBLE);
                  tagsDivider.setVisibility(View.VISIBLE);
               }
               tagView.setVisibility(View.VISIBLE);
               // The tag is appended at the end, and the uncheck path removes the tag at the
               // item's index in selectedItems. This relies on tag order matching list order; for
               // example, unchecking B in [A, B, C] removes tag 1.
               tagView.addTag(filterPresenter.getTag(filterable));
            } else {
               int index = selectedItems.indexOf(filterable);
               if (index != -1) {
                  tagView.remove(index);
               }
               selectedItems.remove(filterable);
               tempSelectedItems.remove(filterable);
            }
            // Any toggle, whether it checks or unchecks, ends the first-visit state for this
            // category.
            resetFilterState(true);
         }
         refreshViewState();
      }
   };

   /**
    * Sorts the static source list in place by value, so the new order persists on BusFilters. The
    * == test compares references; distinct but equal strings fall through to compareTo, which
    * returns 0, and null values sort first.
    */
   public final void initFilterItems(String resource, List<Filterable> filterables, List<Filterable> itemsList) {
      // sort by value, null values first
      Collections.sort(filterables, new Comparator<Filterable>() {
         @Override
         public int compare(Filterable o1, Filterable o2) {
            if (o1.getValue() == o2.getValue())
               return 0;
            if (o1.getValue() == null)
               return -1;
            if (o2.getValue() == null)
               return 1;
            return o1.getValue().compareTo(o2.getValue());
         }
      });
      // buildItemList runs twice, so the item list and the original list are separate ArrayLists
      // sharing the same Filterable objects. The clear button later restores the item list from
      // the original.
      filterPresenter.addItemList(buildItemList(filterables, itemsList));
      filterPresenter.setOriginalList(buildItemList(filterables, itemsList));
      filterPresenter.addFilteredItemList(filterables);
   }

   /**
    * With a non-empty popular list, headers are placed around the two groups. Example: popular
    * [P1, P2] and others [A, B, C] give 7 rows: Popular, P1, P2, Others, A, B, C. The headers have
    * key "0" and isSection true, which getItemViewType uses to pick the row layout.
    */
   public final ArrayList<Filterable> buildItemList(List<Filterable> filterables, List<Filterable> itemsList) {
      ArrayList<Filterable> items = new ArrayList<>();
      if (itemsList != null && itemsList.size() > 0) {
         Filterable section1 = new Filterable("0", "Popular", false, null);
         section1.setSection(true);
         items.add(section1);
         items.addAll(itemsList);
         Filterable section2 = new Filterable("0", "Others", false, null);
         section2.setSection(true);
         items.add(section2);
         items.addAll(filterables);
      } else {
         items.addAll(filterables);
      }
      return items;
   }

   @Override
   public void showProgressBar() {

   }

   @Override
   public void onClearButtonClicked() {

   }

   @Override
   public void onDoneButtonClicked() {

   }

   @Override
   public void hideProgressBar() {

   }

   @Override
   public void stopInteraction(boolean showLoader) {

   }

   @Override
   public void showSelectedTags(@org.jetbrains.annotations.Nullable List<Tag> tags) {
      if (tags != null && !tags.isEmpty()) {
         tagParentLayout.setVisibility(View.VISIBLE);
         tagsDivider.setVisibility(View.VISIBLE);
         tagView.addTags(tags);
      } else {
         tagParentLayout.setVisibility(View.GONE);
         tagsDivider.setVisibility(View.GONE);
      }
   }

   @Override
   public void showSnackMessage(@StringRes int message) {

   }

   @Override
   public void showSnackMessage(String message) {

   }

   @Override
   public void hideSnackMessage() {

   }

   @Override
   public void onDeviceBackPressed() {

   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // Respond to the action bar's Up/Home button
      if (item.getItemId() == android.R.id.home) {
         applyOrCancelFilters(true);
      }
      return true;
   }

   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         case R.id.doneButton:
         case R.id.btnApply:
            applyOrCancelFilters(false);
            dismiss();
            break;
         case R.id.imgClose:
            applyOrCancelFilters(true);
            dismiss();
            break;
         case R.id.btnClear:
            // Emptying tempSelectedItems means a later cancel in this visit has nothing to roll
            // back. The selections cleared here are not restored by cancel.
            if (selectedItems != null) {
               // Unchecks every enabled selected item and drops it from trackEvents before the
               // list itself is cleared.
               for (Filterable filterable : selectedItems) {
                  if (filterable.isEnabled) {
                     filterable.isEnabled = false;
                     BusFilters.trackEvents.remove(filterable);
                  }
               }
               selectedItems.clear();
               // Puts back the original list built in initFilterItems. Its objects were just
               // unchecked, so every row redraws unchecked.
               filterPresenter.setItemList(filterPresenter.getOriginalList());
               filterAdapter.notifyDataSetChanged();
               tagView.removeAll();
               tagView.setVisibility(View.GONE);
            }
            clearEnabledItems(tempSelectedItems);
            refreshViewState();
            break;
      }
   }

   /**
    * Reads the presenter's item list on every call, so a list swapped in the presenter shows on
    * the next notifyDataSetChanged. Row type 0 is a section header and type 1 is a checkable item.
    */
   public class FilterAdapter extends BaseAdapter {

      public final LayoutInflater inflater;

      public FilterAdapter(FragmentActivity activity) {
         inflater = LayoutInflater.from(activity);
      }

      @Override
      public int getCount() {
         return filterPresenter.getItemList().size();
      }

      @Override
      public Object getItem(int i) {
         return filterPresenter.getItemList().get(i);
      }

      @Override
      public long getItemId(int i) {
         return i;
      }

      @Override
      public int getItemViewType(int position) {
         return filterPresenter.getItemList().get(position).isSection() ? 0 : 1;
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
         // convertView is not reused; each call inflates a new row for its type.
         int rowType = getItemViewType(position);
         View row = convertView;
         switch (rowType) {
            case 0:
               row = inflater.inflate(R.layout.filter_section, parent, false);
               TextView tvName = row.findViewById(R.id.tvSectionTitle);
               tvName.setText(filterPresenter.getItemList().get(position).getValue());
               // For boarding and dropping points, the header's accessibility description appends
               // a category word to the section title.
               if (filterType == BOARDING_POINTS) {
                  tvName.setContentDescription(filterPresenter.getItemList().get(position).getValue() + getResources().getString(R.string.boarding));
               } else if (filterType == DROPPING_POINTS) {
                  tvName.setContentDescription(filterPresenter.getItemList().get(position).getValue() + getResources().getString(R.string.dropping));
               }
               break;
            case 1:
               row = inflater.inflate(R.layout.item_filter, parent, false);
               CheckedTextView tv = (CheckedTextView) row.findViewById(R.id.chtxt_filter_item);
               tv.setText(filterPresenter.getItemList().get(position).getValue());
               if (filterType == AMENITIES) {
                  Drawable amenityIcon = AppCompatResources.getDrawable(row.getContext(), EntityMapper.amenityIconMapper(Integer.parseInt(filterPresenter.getItemList().get(position).getKey())));
                  if (amenityIcon != null) {
                     if (filterPresenter.getItemList().get(position).isEnabled) {
                        DrawableUtils.changeDrawableColor(amenityIcon, ContextCompat.getColor(App.getContext(), R.color.brand_color));
                     } else {
                        DrawableUtils.changeDrawableColor(amenityIcon, ContextCompat.getColor(App.getContext(), R.color.black_3e));
                     }
                     tv.setCompoundDrawablesWithIntrinsicBounds(amenityIcon, null, null, null);
                  }
               }
               // Any exception from the enabled check, font loading or the exclusive label is
               // swallowed. The tag and divider below are still set, so the row stays clickable.
               try {
                  if (filterPresenter.getItemList().get(position).getIsEnabled() != null && filterPresenter.getItemList().get(position).getIsEnabled()) {
                     tv.setChecked(true);
                     Typeface valueTypeFace = ResourcesCompat.getFont(tv.getContext(), R.font.montserrat_bold);
                     if (valueTypeFace != null) {
                        tv.setTypeface(valueTypeFace);
                     }
                  } else {
                     tv.setChecked(false);
                     Typeface valueTypeFace = ResourcesCompat.getFont(tv.getContext(), R.font.montserrat);
                     if (valueTypeFace != null) {
                        tv.setTypeface(valueTypeFace);
                     }

                  }
                  TextView exclusiveText = row.findViewById(R.id.textExclusive);
                  // Rows whose item reports isVirtualBp show the exclusive label; all other rows
                  // hide it.
                  if (filterPresenter.getItemList().get(position).isVirtualBp()) {
                     exclusiveText.setVisibility(View.VISIBLE);
                  } else {
                     exclusiveText.setVisibility(View.GONE);
                  }
               } catch (Exception e) {

               }
               // This tag is how onItemClick finds the checkable view in a tapped row.
               tv.setTag("CheckBox");
               row.findViewById(R.id.divider).setVisibility(View.GONE);
               break;
         }
         return row;
      }
   }

   public void setResultListener(ResultListener resultListener) {
      this.resultListener = resultListener;
   }

   /**
    * applied is true only when the sheet closed through the apply path. Both codes are echoed back
    * from the arguments.
    */
   public interface ResultListener {
      void onFilterScreenDismissed(boolean applied, int directFilterType, int filterType);
   }
}
