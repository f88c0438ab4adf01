/*
 * Binds the fragment_pilgrimage_ticket_details layout to one object of final fields: a
 * LinearLayout root holding a toolbar, ticket and package texts, policy and detail rows, contact
 * texts and an included header-action layout. inflate creates the view tree and passes its root to
 * bind, and bind can also be called on a root inflated elsewhere. bind fetches twenty-six required
 * children by id in the same order as the fields, turning the include into its own nested binding.
 * It builds the object only after all of them are present. The first absent id ends the search and
 * is reported by resource name in a NullPointerException.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import in.redbus.android.R;

/**
 * Every field is final and non-null once bind returns, so code holding the binding needs no null
 * checks on these views.
 */
public final class FragmentPilgrimageTicketDetailsBinding implements ViewBinding {
  /**
   * The inflated root, which getRoot returns; bind gets it by casting the view it was given.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonHelp;

  @NonNull
  public final TextView callUsText;

  /**
   * Declared as a plain View, so only View methods are available on it without a further cast.
   */
  @NonNull
  public final View cancelShareDivider;

  @NonNull
  public final LinearLayout cancellationPolicyRow;

  @NonNull
  public final TextView cancellationPolicyText;

  @NonNull
  public final ProgressBar cancellationProgressBar;

  @NonNull
  public final TextView dayNightPackageTitle;

  @NonNull
  public final LinearLayout dressCodeRow;

  @NonNull
  public final TextView dressCodeText;

  @NonNull
  public final TextView emailUsText;

  @NonNull
  public final LinearLayout exclusionRow;

  @NonNull
  public final TextView exclusionText;

  @NonNull
  public final LinearLayout fareBreakupRow;

  /**
   * Holds the nested binding for the included layout, not the View that bind found under the
   * include's id.
   */
  @NonNull
  public final ItemVelreNiaHeaderActionBinding includeTicketDetailActions;

  @NonNull
  public final LinearLayout inclusionRow;

  @NonNull
  public final TextView inclusionText;

  @NonNull
  public final LinearLayout itineraryRow;

  @NonNull
  public final TextView mobileNumber;

  @NonNull
  public final TextView packageTravels;

  @NonNull
  public final LinearLayout passengerInfoRow;

  @NonNull
  public final TextView termsConditions;

  @NonNull
  public final LinearLayout termsConditionsRow;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView ticketNumber;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalAmount;

  /**
   * Stores the given references without checking them; bind is the path that verifies each view
   * exists first.
   */
  public FragmentPilgrimageTicketDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonHelp, @NonNull TextView callUsText,
      @NonNull View cancelShareDivider, @NonNull LinearLayout cancellationPolicyRow,
      @NonNull TextView cancellationPolicyText, @NonNull ProgressBar cancellationProgressBar,
      @NonNull TextView dayNightPackageTitle, @NonNull LinearLayout dressCodeRow,
      @NonNull TextView dressCodeText, @NonNull TextView emailUsText,
      @NonNull LinearLayout exclusionRow, @NonNull TextView exclusionText,
      @NonNull LinearLayout fareBreakupRow,
      @NonNull ItemVelreNiaHeaderActionBinding includeTicketDetailActions,
      @NonNull LinearLayout inclusionRow, @NonNull TextView inclusionText,
      @NonNull LinearLayout itineraryRow, @NonNull TextView mobileNumber,
      @NonNull TextView packageTravels, @NonNull LinearLayout passengerInfoRow,
      @NonNull TextView termsConditions, @NonNull LinearLayout termsConditionsRow,
      @NonNull TextView textTitle, @NonNull TextView ticketNumber, @NonNull Toolbar toolbar,
      @NonNull TextView totalAmount) {
    this.rootView = rootView;
    this.buttonHelp = buttonHelp;
    this.callUsText = callUsText;
    this.cancelShareDivider = cancelShareDivider;
    this.cancellationPolicyRow = cancellationPolicyRow;
    this.cancellationPolicyText = cancellationPolicyText;
    this.cancellationProgressBar = cancellationProgressBar;
    this.dayNightPackageTitle = dayNightPackageTitle;
    this.dressCodeRow = dressCodeRow;
    this.dressCodeText = dressCodeText;
    this.emailUsText = emailUsText;
    this.exclusionRow = exclusionRow;
    this.exclusionText = exclusionText;
    this.fareBreakupRow = fareBreakupRow;
    this.includeTicketDetailActions = includeTicketDetailActions;
    this.inclusionRow = inclusionRow;
    this.inclusionText = inclusionText;
    this.itineraryRow = itineraryRow;
    this.mobileNumber = mobileNumber;
    this.packageTravels = packageTravels;
    this.passengerInfoRow = passengerInfoRow;
    this.termsConditions = termsConditions;
    this.termsConditionsRow = termsConditionsRow;
    this.textTitle = textTitle;
    this.ticketNumber = ticketNumber;
    this.toolbar = toolbar;
    this.totalAmount = totalAmount;
  }

  /**
   * Returns the same object that bind received as rootView, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPilgrimageTicketDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root comes back detached and without any
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPilgrimageTicketDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so parent, when given, only supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_pilgrimage_ticket_details, parent, false);
    // Attaching is done by hand here, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root whether or not it was attached, so a layout lacking a
    // required id fails here as well.
    return bind(root);
  }

  @NonNull
  public static FragmentPilgrimageTicketDetailsBinding bind(@NonNull View rootView) {
    // id is set before each lookup and read after the labeled block, so after a break it
    // identifies the view whose lookup failed.
    int id;
    missingId: {
      id = R.id.button_help;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view of a different class under this id throws ClassCastException instead of reaching the
      // null check.
      MaterialButton buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.call_us_text;
      TextView callUsText = ViewBindings.findChildViewById(rootView, id);
      if (callUsText == null) {
        break missingId;
      }

      // A plain View is enough for the divider, so a view of any class under this id passes the
      // lookup.
      id = R.id.cancel_share_divider;
      View cancelShareDivider = ViewBindings.findChildViewById(rootView, id);
      if (cancelShareDivider == null) {
        break missingId;
      }

      id = R.id.cancellation_policy_row;
      LinearLayout cancellationPolicyRow = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPolicyRow == null) {
        break missingId;
      }

      id = R.id.cancellation_policy_text;
      TextView cancellationPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPolicyText == null) {
        break missingId;
      }

      id = R.id.cancellation_progress_bar;
      ProgressBar cancellationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cancellationProgressBar == null) {
        break missingId;
      }

      id = R.id.day_night_package_title;
      TextView dayNightPackageTitle = ViewBindings.findChildViewById(rootView, id);
      if (dayNightPackageTitle == null) {
        break missingId;
      }

      id = R.id.dress_code_row;
      LinearLayout dressCodeRow = ViewBindings.findChildViewById(rootView, id);
      if (dressCodeRow == null) {
        break missingId;
      }

      id = R.id.dress_code_text;
      TextView dressCodeText = ViewBindings.findChildViewById(rootView, id);
      if (dressCodeText == null) {
        break missingId;
      }

      id = R.id.email_us_text;
      TextView emailUsText = ViewBindings.findChildViewById(rootView, id);
      if (emailUsText == null) {
        break missingId;
      }

      id = R.id.exclusion_row;
      LinearLayout exclusionRow = ViewBindings.findChildViewById(rootView, id);
      if (exclusionRow == null) {
        break missingId;
      }

      id = R.id.exclusion_text;
      TextView exclusionText = ViewBindings.findChildViewById(rootView, id);
      if (exclusionText == null) {
        break missingId;
      }

      id = R.id.fare_breakup_row;
      LinearLayout fareBreakupRow = ViewBindings.findChildViewById(rootView, id);
      if (fareBreakupRow == null) {
        break missingId;
      }

      // The include is found as a plain View and then passed to
      // ItemVelreNiaHeaderActionBinding.bind, which checks the included layout's own views and may
      // throw its own missing-view exception before the remaining lookups run.
      id = R.id.include_ticket_detail_actions;
      View includeTicketDetailActions = ViewBindings.findChildViewById(rootView, id);
      if (includeTicketDetailActions == null) {
        break missingId;
      }
      ItemVelreNiaHeaderActionBinding binding_includeTicketDetailActions = ItemVelreNiaHeaderActionBinding.bind(includeTicketDetailActions);

      // This point is reached only after the nested bind has returned, so the included layout's
      // views are already known to exist.
      id = R.id.inclusion_row;
      LinearLayout inclusionRow = ViewBindings.findChildViewById(rootView, id);
      if (inclusionRow == null) {
        break missingId;
      }

      id = R.id.inclusion_text;
      TextView inclusionText = ViewBindings.findChildViewById(rootView, id);
      if (inclusionText == null) {
        break missingId;
      }

      id = R.id.itinerary_row;
      LinearLayout itineraryRow = ViewBindings.findChildViewById(rootView, id);
      if (itineraryRow == null) {
        break missingId;
      }

      id = R.id.mobile_number;
      TextView mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.package_travels;
      TextView packageTravels = ViewBindings.findChildViewById(rootView, id);
      if (packageTravels == null) {
        break missingId;
      }

      id = R.id.passenger_info_row;
      LinearLayout passengerInfoRow = ViewBindings.findChildViewById(rootView, id);
      if (passengerInfoRow == null) {
        break missingId;
      }

      id = R.id.terms_conditions;
      TextView termsConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsConditions == null) {
        break missingId;
      }

      id = R.id.terms_conditions_row;
      LinearLayout termsConditionsRow = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsRow == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.ticket_number;
      TextView ticketNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketNumber == null) {
        break missingId;
      }

      // Assigns to the appcompat Toolbar type, so a framework Toolbar under this id would fail the
      // implicit cast rather than yield null.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The last required lookup. Passing it means every view argument for the constructor below
      // is non-null.
      id = R.id.total_amount;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed. A wrong root type
      // therefore shows up as ClassCastException, and only when every child was found.
      return new FragmentPilgrimageTicketDetailsBinding((LinearLayout) rootView, buttonHelp,
          callUsText, cancelShareDivider, cancellationPolicyRow, cancellationPolicyText,
          cancellationProgressBar, dayNightPackageTitle, dressCodeRow, dressCodeText, emailUsText,
          exclusionRow, exclusionText, fareBreakupRow, binding_includeTicketDetailActions,
          inclusionRow, inclusionText, itineraryRow, mobileNumber, packageTravels,
          passengerInfoRow, termsConditions, termsConditionsRow, textTitle, ticketNumber, toolbar,
          totalAmount);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
