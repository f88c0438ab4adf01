/*
 * Wraps the bus_section_layout layout so callers get its views as typed final fields instead of
 * calling findViewById themselves. Both inflate overloads inflate the layout, optionally attach it
 * to a parent, and then call bind. bind looks up the required children by id in a fixed order and
 * builds the binding only when every one is found. Otherwise it stops at the first absent view and
 * throws a NullPointerException naming that id. Once built, the binding never changes, and its
 * fields all hold views from the same inflated tree.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class BusSectionLayoutBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; it is the same object as sectionRoot.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View borderReferral;

  @NonNull
  public final ImageView imageView24;

  @NonNull
  public final ConstraintLayout layoutDistanceSort;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final ConstraintLayout sectionOops;

  @NonNull
  public final LinearLayout sectionResult;

  /**
   * Not found by id: bind fills it by casting rootView, so it always refers to the same
   * LinearLayout as root.
   */
  @NonNull
  public final LinearLayout sectionRoot;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final TextView tvRoute;

  @NonNull
  public final TextView txtBpDetail;

  @NonNull
  public final TextView txtBusCount;

  @NonNull
  public final TextView txtBusesCount;

  @NonNull
  public final TextView txtResultSorted;

  /**
   * Stores the views exactly as given, with no checks; bind is the path that verifies every view
   * exists before calling this.
   */
  public BusSectionLayoutBinding(@NonNull LinearLayout rootView, @NonNull View borderReferral,
      @NonNull ImageView imageView24, @NonNull ConstraintLayout layoutDistanceSort,
      @NonNull ImageView locationIcon, @NonNull ConstraintLayout sectionOops,
      @NonNull LinearLayout sectionResult, @NonNull LinearLayout sectionRoot,
      @NonNull TextView textView42, @NonNull TextView tvRoute, @NonNull TextView txtBpDetail,
      @NonNull TextView txtBusCount, @NonNull TextView txtBusesCount,
      @NonNull TextView txtResultSorted) {
    this.root = rootView;
    this.borderReferral = borderReferral;
    this.imageView24 = imageView24;
    this.layoutDistanceSort = layoutDistanceSort;
    this.locationIcon = locationIcon;
    this.sectionOops = sectionOops;
    this.sectionResult = sectionResult;
    this.sectionRoot = sectionRoot;
    this.textView42 = textView42;
    this.tvRoute = tvRoute;
    this.txtBpDetail = txtBpDetail;
    this.txtBusCount = txtBusCount;
    this.txtBusesCount = txtBusesCount;
    this.txtResultSorted = txtResultSorted;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the inflater has nothing to build layout params for the root from, and the new
   * view is not attached anywhere.
   */
  @NonNull
  public static BusSectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusSectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false still lets the inflater create layout params of
    // the parent's type. Attaching separately with addView matters because inflate with attach set
    // to true returns the parent, not the layout root, and bind must receive the layout root.
    View root = inflater.inflate(R.layout.bus_section_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusSectionLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so after any break it holds the id of the view that was missing.
    int id;
    missingId: {
      id = R.id.borderReferral;
      // ViewBindings.findChildViewById searches only the descendants of rootView and never matches
      // rootView itself, which is why sectionRoot is taken from the root by a cast below.
      View borderReferral = ViewBindings.findChildViewById(rootView, id);
      if (borderReferral == null) {
        break missingId;
      }

      id = R.id.imageView24;
      ImageView imageView24 = ViewBindings.findChildViewById(rootView, id);
      if (imageView24 == null) {
        break missingId;
      }

      id = R.id.layoutDistanceSort;
      ConstraintLayout layoutDistanceSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutDistanceSort == null) {
        break missingId;
      }

      id = R.id.locationIcon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.sectionOops;
      ConstraintLayout sectionOops = ViewBindings.findChildViewById(rootView, id);
      if (sectionOops == null) {
        break missingId;
      }

      id = R.id.sectionResult;
      LinearLayout sectionResult = ViewBindings.findChildViewById(rootView, id);
      if (sectionResult == null) {
        break missingId;
      }

      // sectionRoot is the root view itself
      LinearLayout sectionRoot = (LinearLayout) rootView;

      id = R.id.textView42;
      TextView textView42 = ViewBindings.findChildViewById(rootView, id);
      if (textView42 == null) {
        break missingId;
      }

      id = R.id.tvRoute;
      TextView tvRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvRoute == null) {
        break missingId;
      }

      id = R.id.txt_bp_detail;
      TextView txtBpDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtBpDetail == null) {
        break missingId;
      }

      id = R.id.txt_bus_count;
      TextView txtBusCount = ViewBindings.findChildViewById(rootView, id);
      if (txtBusCount == null) {
        break missingId;
      }

      id = R.id.txtBusesCount;
      TextView txtBusesCount = ViewBindings.findChildViewById(rootView, id);
      if (txtBusesCount == null) {
        break missingId;
      }

      id = R.id.txtResultSorted;
      TextView txtResultSorted = ViewBindings.findChildViewById(rootView, id);
      if (txtResultSorted == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new BusSectionLayoutBinding((LinearLayout) rootView, borderReferral, imageView24,
          layoutDistanceSort, locationIcon, sectionOops, sectionResult, sectionRoot, textView42,
          tvRoute, txtBpDetail, txtBusCount, txtBusesCount, txtResultSorted);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // "package:type/entry" name, so the message names the first view missing in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
