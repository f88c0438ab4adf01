/*
 * Connects the activity's view fields to views found by id in a source view, and wires click
 * handlers on the category filter icons, the all-markers icon and the marker-details bottom sheet.
 * The constructor fills the activity's fields and installs one debounced listener per clickable
 * view, keeping each clicked view in a private field. unbind reverses this: it nulls the
 * activity's fields, removes those listeners and clears the private references. Each listener, and
 * unbind itself, first asks EvdezoCrashReporter.getPatch for a replacement and runs it instead of
 * the normal body when one is returned that does not request the super call. The constructor must
 * run before unbind, and unbind can complete only once.
 */
package in.redbus.android.hotel.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class PointOfInterestActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills; unbind sets it to null, which is how a second
   * unbind is detected.
   */
  private PointOfInterestActivity target;

  /**
   * Clicked views are held in these fields only so unbind can remove their listeners; views that
   * are only displayed need no such reference.
   */
  private View religiousSpotView;

  private View bpDpListView;

  private View alternativeHotelView;

  private View sightSeeingView;

  private View shoppingEntertainmentView;

  private View restaurantView;

  private View allMarkerView;

  /**
   * The marker-details bottom sheet has no field on the activity, so this is its only reference
   * and is used just to detach its close listener.
   */
  private View markerDetailCloseView;

  /**
   * Must run on the UI thread. A missing id or a view of the wrong type makes the lookup throw,
   * and the quoted description names the field or method in the message, so the layout behind
   * source has to contain every id below.
   */
  @UiThread
  public PointOfInterestActivity_ViewBinding(PointOfInterestActivity target, View source) {
    this.target = target;

    View view;
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.layoutFilterCategories = Utils.findRequiredViewAsType(source, R.id.layout_filter_categories, "field 'layoutFilterCategories'", LinearLayout.class);
    // A clickable view is looked up once untyped, cast for the field, then reused for the
    // listener, so a single lookup serves both the field and the click method.
    view = Utils.findRequiredView(source, R.id.img_religious_spot, "field 'imgReligiousSpot' and method 'onReligiousSpotFilterClicked'");
    target.imgReligiousSpot = Utils.castView(view, R.id.img_religious_spot, "field 'imgReligiousSpot'", ImageView.class);
    religiousSpotView = view;
    // DebouncingOnClickListener drops further taps until the current click has been handled, so
    // rapid taps call the filter method once; the listener captures the constructor parameter
    // target, not the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // getClass() is this anonymous listener class, which is what the patch is keyed on
        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        // A returned patch replaces the body unless callSuper() is true; with no patch, or one
        // that asks for the super call, the activity's handler runs. For example, when getPatch
        // returns null, onReligiousSpotFilterClicked runs.
        if (patch != null && !patch.callSuper()) {
          // The join point targets the listener, not the activity, and passes the clicked view as
          // its one argument, matching the doClick(View) signature used in the lookup.
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
              .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{ v })
              .toPatchJoinPoint());
        } else {
          target.onReligiousSpotFilterClicked();
        }
      }
    });
    // Same lookup, cast, store and listener sequence as above; each anonymous listener is its own
    // class, so a patch can replace one button's handler without touching the others.
    view = Utils.findRequiredView(source, R.id.img_alternate_hotels, "field 'imgAlternativeHotel' and method 'onAlterNativeHotelClicked'");
    target.imgAlternativeHotel = Utils.castView(view, R.id.img_alternate_hotels, "field 'imgAlternativeHotel'", ImageView.class);
    alternativeHotelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
              .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{ v })
              .toPatchJoinPoint());
        } else {
          target.onAlterNativeHotelClicked();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.img_bp_dp_list, "field 'imgBpDpList' and method 'onBpDpListFilterClicked'");
    target.imgBpDpList = Utils.castView(view, R.id.img_bp_dp_list, "field 'imgBpDpList'", ImageView.class);
    bpDpListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
              .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{ v })
              .toPatchJoinPoint());
        } else {
          target.onBpDpListFilterClicked();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sight_seeing, "field 'imgSightSeeing' and method 'onSightSeeingFilterClicked'");
    target.imgSightSeeing = Utils.castView(view, R.id.img_sight_seeing, "field 'imgSightSeeing'", ImageView.class);
    sightSeeingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
              .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{ v })
              .toPatchJoinPoint());
        } else {
          target.onSightSeeingFilterClicked();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.img_entertainment_shopping, "field 'imgShoppingEntertainment' and method 'onShoppingFilterClicked'");
    target.imgShoppingEntertainment = Utils.castView(view, R.id.img_entertainment_shopping, "field 'imgShoppingEntertainment'", ImageView.class);
    shoppingEntertainmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
              .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{ v })
              .toPatchJoinPoint());
        } else {
          target.onShoppingFilterClicked();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.img_restaurant, "field 'imgRestaurant' and method 'onRestaurantFilterClicked'");
    target.imgRestaurant = Utils.castView(view, R.id.img_restaurant, "field 'imgRestaurant'", ImageView.class);
    restaurantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
              .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{ v })
              .toPatchJoinPoint());
        } else {
          target.onRestaurantFilterClicked();
        }
      }
    });
    // These views are only displayed, never clicked, so each is found and cast in one step and no
    // reference is kept for unbind.
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'", TextView.class);
    target.imgLocation = Utils.findRequiredViewAsType(source, R.id.img_location, "field 'imgLocation'", ImageView.class);
    target.textAwayDistance = Utils.findRequiredViewAsType(source, R.id.text_away_distance, "field 'textAwayDistance'", TextView.class);
    target.layoutMarkerItem = Utils.findRequiredViewAsType(source, R.id.layout_marker, "field 'layoutMarkerItem'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_all, "field 'imgAll' and method 'onAllMarkerClicked'");
    target.imgAll = Utils.castView(view, R.id.img_all, "field 'imgAll'", ImageView.class);
    allMarkerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
              .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{ v })
              .toPatchJoinPoint());
        } else {
          target.onAllMarkerClicked();
        }
      }
    });
    target.progressDialog = Utils.findRequiredViewAsType(source, R.id.progress_dialog, "field 'progressDialog'", ProgressBar.class);
    // Bound only for its click method, so there is no cast and no activity field; tapping the
    // sheet calls onMarkerDetailCloseClicked.
    view = Utils.findRequiredView(source, R.id.bottom_sheet_marker_details, "method 'onMarkerDetailCloseClicked'");
    markerDetailCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
              .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{ v })
              .toPatchJoinPoint());
        } else {
          target.onMarkerDetailCloseClicked();
        }
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null parameter-type argument matches the no-argument unbind, and the join point receives
    // an empty argument array.
    Patch patch = EvdezoCrashReporter.getPatch(PointOfInterestActivity_ViewBinding.class, "unbind", null);
    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
          .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
    } else {
    PointOfInterestActivity target = this.target;
    // target is cleared before anything else, so a second call fails here with
    // IllegalStateException instead of running the clearing steps again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the bound views be collected even while the activity
    // object lives on.
    target.mProgressBar = null;
    target.layoutFilterCategories = null;
    target.imgReligiousSpot = null;
    target.imgAlternativeHotel = null;
    target.imgBpDpList = null;
    target.imgSightSeeing = null;
    target.imgShoppingEntertainment = null;
    target.imgRestaurant = null;
    target.textName = null;
    target.textAddress = null;
    target.imgLocation = null;
    target.textAwayDistance = null;
    target.layoutMarkerItem = null;
    target.imgAll = null;
    target.progressDialog = null;

    // The listeners captured the activity from the constructor parameter, so removing each one is
    // what releases it; clearing this.target alone would leave every clicked view still
    // referencing the activity.
    religiousSpotView.setOnClickListener(null);
    religiousSpotView = null;
    alternativeHotelView.setOnClickListener(null);
    alternativeHotelView = null;
    bpDpListView.setOnClickListener(null);
    bpDpListView = null;
    sightSeeingView.setOnClickListener(null);
    sightSeeingView = null;
    shoppingEntertainmentView.setOnClickListener(null);
    shoppingEntertainmentView = null;
    restaurantView.setOnClickListener(null);
    restaurantView = null;
    allMarkerView.setOnClickListener(null);
    allMarkerView = null;
    markerDetailCloseView.setOnClickListener(null);
    markerDetailCloseView = null;
    }
  }
}
