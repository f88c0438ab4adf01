/*
 * Binds the addon_home_fragment layout to typed fields: a list, an icon, several text views and
 * two plain views. inflate builds the tree and optionally attaches it, then bind looks up all
 * eight children by ID and returns them with the root. Lookups run in field order; the first
 * absent child aborts with an exception that names it, so no instance is ever returned with a
 * field unset.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class AddonHomeFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView homeRecyclerView;

  @NonNull
  public final View seatBackgroundView;

  @NonNull
  public final ImageView seatIcon;

  @NonNull
  public final TextView seatText;

  @NonNull
  public final TextView seatTitleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final TextView titleText;

  public AddonHomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView homeRecyclerView, @NonNull View seatBackgroundView,
      @NonNull ImageView seatIcon, @NonNull TextView seatText, @NonNull TextView seatTitleText,
      @NonNull TextView subtitleText, @NonNull View titleDivider, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.homeRecyclerView = homeRecyclerView;
    this.seatBackgroundView = seatBackgroundView;
    this.seatIcon = seatIcon;
    this.seatText = seatText;
    this.seatTitleText = seatTitleText;
    this.subtitleText = subtitleText;
    this.titleDivider = titleDivider;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddonHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddonHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so the inflater returns the root; parent, when given, still
    // determines the root's layout parameters.
    View root = inflater.inflate(R.layout.addon_home_fragment, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddonHomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so when a break exits this block, id identifies the
    // failed lookup for the error below.
    missingId: {
      id = R.id.homeRecyclerView;
      // The found view is assigned to a RecyclerView variable, so a view with this ID of another
      // type throws ClassCastException here rather than being reported as missing.
      RecyclerView homeRecyclerView = ViewBindings.findChildViewById(rootView, R.id.homeRecyclerView);
      if (homeRecyclerView == null) {
        break missingId;
      }

      id = R.id.seatBackgroundView;
      // seatBackgroundView and titleDivider are typed as plain View, so any view type with these
      // IDs is accepted.
      View seatBackgroundView = ViewBindings.findChildViewById(rootView, R.id.seatBackgroundView);
      if (seatBackgroundView == null) {
        break missingId;
      }

      id = R.id.seatIcon;
      ImageView seatIcon = ViewBindings.findChildViewById(rootView, R.id.seatIcon);
      if (seatIcon == null) {
        break missingId;
      }

      id = R.id.seatText;
      TextView seatText = ViewBindings.findChildViewById(rootView, R.id.seatText);
      if (seatText == null) {
        break missingId;
      }

      id = R.id.seatTitleText;
      TextView seatTitleText = ViewBindings.findChildViewById(rootView, R.id.seatTitleText);
      if (seatTitleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitleText);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleDivider;
      View titleDivider = ViewBindings.findChildViewById(rootView, R.id.titleDivider);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root must also be a ConstraintLayout for
      // this cast to pass.
      return new AddonHomeFragmentBinding((ConstraintLayout) rootView, homeRecyclerView,
          seatBackgroundView, seatIcon, seatText, seatTitleText, subtitleText, titleDivider,
          titleText);
    }
    // For instance, if titleDivider is the first absent child, the message ends with the full
    // resource name of R.id.titleDivider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
