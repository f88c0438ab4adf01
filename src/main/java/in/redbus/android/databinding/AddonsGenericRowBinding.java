/*
 * Binds the add-on row layout. inflate builds R.layout.addons_generic_row, and bind resolves nine
 * required children by id, including an included rating section that is wrapped in its own
 * RatingReviewsLayoutBinding. The result exposes the collapsed-state container, image, opt-in
 * switch, title, subtitle, description, view-details and terms-link text views, plus the nested
 * binding. These are final fields fixed at construction. A missing child stops binding with a
 * NullPointerException that names that child's resource.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class AddonsGenericRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addonCollapsedState;

  @NonNull
  public final TextView addonDescription;

  @NonNull
  public final AppCompatImageView addonImageView;

  @NonNull
  public final SwitchCompat addonOptIn;

  @NonNull
  public final TextView addonSubTitleTxt;

  @NonNull
  public final TextView addonTitleTxt;

  @NonNull
  public final TextView addonViewDetails;

  @NonNull
  public final TextView tAndCLink;

  /**
   * Holds a nested binding object rather than a view, built by binding the view found under
   * trust_pilot_info.
   */
  @NonNull
  public final RatingReviewsLayoutBinding trustPilotInfo;

  public AddonsGenericRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addonCollapsedState, @NonNull TextView addonDescription,
      @NonNull AppCompatImageView addonImageView, @NonNull SwitchCompat addonOptIn,
      @NonNull TextView addonSubTitleTxt, @NonNull TextView addonTitleTxt,
      @NonNull TextView addonViewDetails, @NonNull TextView tAndCLink,
      @NonNull RatingReviewsLayoutBinding trustPilotInfo) {
    this.rootView = rootView;
    this.addonCollapsedState = addonCollapsedState;
    this.addonDescription = addonDescription;
    this.addonImageView = addonImageView;
    this.addonOptIn = addonOptIn;
    this.addonSubTitleTxt = addonSubTitleTxt;
    this.addonTitleTxt = addonTitleTxt;
    this.addonViewDetails = addonViewDetails;
    this.tAndCLink = tAndCLink;
    this.trustPilotInfo = trustPilotInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddonsGenericRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row root is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddonsGenericRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row's own root, which bind needs for its
    // cast. Attaching, when asked for, happens separately below.
    View root = inflater.inflate(R.layout.addons_generic_row, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddonsGenericRowBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up, so a failed lookup reports the missing view.
    int id;
    // Nine lookups follow in a fixed order. The first one that returns null breaks out with id
    // still set to that child's id, so later children are never searched and only the first
    // missing one is reported.
    missingId: {
      id = R.id.addon_collapsed_state;
      ConstraintLayout addonCollapsedState = ViewBindings.findChildViewById(rootView, id);
      if (addonCollapsedState == null) {
        break missingId;
      }

      id = R.id.addonDescription;
      TextView addonDescription = ViewBindings.findChildViewById(rootView, id);
      if (addonDescription == null) {
        break missingId;
      }

      id = R.id.addonImageView;
      AppCompatImageView addonImageView = ViewBindings.findChildViewById(rootView, id);
      if (addonImageView == null) {
        break missingId;
      }

      id = R.id.addonOptIn;
      SwitchCompat addonOptIn = ViewBindings.findChildViewById(rootView, id);
      if (addonOptIn == null) {
        break missingId;
      }

      id = R.id.addon_sub_title_txt;
      TextView addonSubTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (addonSubTitleTxt == null) {
        break missingId;
      }

      id = R.id.addon_title_txt;
      TextView addonTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (addonTitleTxt == null) {
        break missingId;
      }

      id = R.id.addon_view_details;
      TextView addonViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (addonViewDetails == null) {
        break missingId;
      }

      id = R.id.tAndCLink;
      TextView tAndCLink = ViewBindings.findChildViewById(rootView, id);
      if (tAndCLink == null) {
        break missingId;
      }

      id = R.id.trust_pilot_info;
      // Looked up as a plain View because the next step wraps the included layout in its own
      // binding class.
      View trustPilotInfo = ViewBindings.findChildViewById(rootView, id);
      if (trustPilotInfo == null) {
        break missingId;
      }
      // Turns the found view into the nested binding stored in trustPilotInfo. This runs only
      // after every lookup in this row has succeeded.
      RatingReviewsLayoutBinding binding_trustPilotInfo = RatingReviewsLayoutBinding.bind(trustPilotInfo);

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new AddonsGenericRowBinding((ConstraintLayout) rootView, addonCollapsedState,
          addonDescription, addonImageView, addonOptIn, addonSubTitleTxt, addonTitleTxt,
          addonViewDetails, tAndCLink, binding_trustPilotInfo);
    }
    // Reached only through a break. The exception message carries the resource name of the child
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
