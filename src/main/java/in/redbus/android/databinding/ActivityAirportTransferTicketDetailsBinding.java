/*
 * Holds direct references to the views of the airport transfer ticket details layout, so screen
 * code can reach each view through a final field instead of repeated id lookups. Both inflate
 * methods load R.layout.activity_airport_transfer_ticket_details and pass the result to bind,
 * which finds thirty required children beneath the root and then calls the constructor with them.
 * bind can also be called on its own when the view tree already exists. An instance built by bind
 * has every field pointing at a view found in that tree; if any child is absent, bind throws and
 * no binding is returned.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.redbus.android.R;

public final class ActivityAirportTransferTicketDetailsBinding implements ViewBinding {
  /**
   * The layout's root. bind casts it to LinearLayout and getRoot returns it; all the other fields
   * are children found beneath it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView bullet1;

  @NonNull
  public final TextView bullet2;

  @NonNull
  public final TextView bullet3;

  @NonNull
  public final TextView bullet4;

  @NonNull
  public final TextView bullet5;

  @NonNull
  public final TextView detail1;

  @NonNull
  public final TextView detail2;

  @NonNull
  public final TextView detail3;

  @NonNull
  public final TextView detail4;

  @NonNull
  public final TextView detail5;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView fareTV;

  /**
   * A ConstraintLayout Group: setting its visibility also sets the visibility of every view it
   * references in the layout, so changing one of those views on its own can be overridden by the
   * Group.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final TextView header;

  @NonNull
  public final ConstraintLayout howToRedeemLayout;

  @NonNull
  public final TextView journeyDetails;

  @NonNull
  public final TextView pageSubTitleTV;

  @NonNull
  public final TextView pageTitleTV;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView ticketNoTV;

  @NonNull
  public final TextView ticketTitleTV;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tripTypeTV;

  @NonNull
  public final TextView validityTV;

  @NonNull
  public final TextView validityTitleTV;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final TextView viewScheduleButton;

  public ActivityAirportTransferTicketDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView bullet1, @NonNull TextView bullet2,
      @NonNull TextView bullet3, @NonNull TextView bullet4, @NonNull TextView bullet5,
      @NonNull TextView detail1, @NonNull TextView detail2, @NonNull TextView detail3,
      @NonNull TextView detail4, @NonNull TextView detail5, @NonNull View divider2,
      @NonNull View divider3, @NonNull TextView fareTV, @NonNull Group group,
      @NonNull TextView header, @NonNull ConstraintLayout howToRedeemLayout,
      @NonNull TextView journeyDetails, @NonNull TextView pageSubTitleTV,
      @NonNull TextView pageTitleTV, @NonNull ProgressBar progressBar,
      @NonNull ScrollView scrollView, @NonNull TextView ticketNoTV,
      @NonNull TextView ticketTitleTV, @NonNull Toolbar toolBar, @NonNull TextView tripTypeTV,
      @NonNull TextView validityTV, @NonNull TextView validityTitleTV, @NonNull View viewDivider1,
      @NonNull TextView viewScheduleButton) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bullet1 = bullet1;
    this.bullet2 = bullet2;
    this.bullet3 = bullet3;
    this.bullet4 = bullet4;
    this.bullet5 = bullet5;
    this.detail1 = detail1;
    this.detail2 = detail2;
    this.detail3 = detail3;
    this.detail4 = detail4;
    this.detail5 = detail5;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.fareTV = fareTV;
    this.group = group;
    this.header = header;
    this.howToRedeemLayout = howToRedeemLayout;
    this.journeyDetails = journeyDetails;
    this.pageSubTitleTV = pageSubTitleTV;
    this.pageTitleTV = pageTitleTV;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.ticketNoTV = ticketNoTV;
    this.ticketTitleTV = ticketTitleTV;
    this.toolBar = toolBar;
    this.tripTypeTV = tripTypeTV;
    this.validityTV = validityTV;
    this.validityTitleTV = validityTitleTV;
    this.viewDivider1 = viewDivider1;
    this.viewScheduleButton = viewScheduleButton;
  }

  /**
   * Returns the root as the narrower LinearLayout type, which the ViewBinding interface allows
   * through a covariant return.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirportTransferTicketDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null root and no attaching, the inflated view has no parent, and layout_ attributes
    // on the layout's root element are not turned into layout params. The caller attaches the view
    // later, for example through setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirportTransferTicketDetailsBinding inflate(@NonNull LayoutInflater parent,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // false is passed even when attaching is requested, so LayoutInflater returns the inflated
    // view itself rather than root, and that view is what bind needs. A given root still supplies
    // the layout params for the new view.
    View view = parent.inflate(R.layout.activity_airport_transfer_ticket_details, root, false);
    // Attaching is done by hand after inflation, so attachToRoot set to true needs a non-null root
    // for this addView call.
    if (attachToRoot) {
      root.addView(view);
    }
    // The freshly inflated tree goes through the same checks as any other view, so a layout
    // without a required id fails here as well.
    return bind(view);
  }

  /**
   * Accepts any already inflated view whose children carry the required ids. Only views beneath
   * rootView are searched, and rootView itself must be a LinearLayout for the final cast to
   * succeed.
   */
  @NonNull
  public static ActivityAirportTransferTicketDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break leaves this labeled block as soon as a lookup returns null. That skips the
    // constructor call and falls through to the throw below, with id still holding the id that
    // failed.
    missingId: {
      // id is set before each lookup so that, on failure, it names the view that was just searched
      // for.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bullet1;
      TextView bullet1 = ViewBindings.findChildViewById(rootView, id);
      if (bullet1 == null) {
        break missingId;
      }

      id = R.id.bullet2;
      TextView bullet2 = ViewBindings.findChildViewById(rootView, id);
      if (bullet2 == null) {
        break missingId;
      }

      id = R.id.bullet3;
      TextView bullet3 = ViewBindings.findChildViewById(rootView, id);
      if (bullet3 == null) {
        break missingId;
      }

      id = R.id.bullet4;
      TextView bullet4 = ViewBindings.findChildViewById(rootView, id);
      if (bullet4 == null) {
        break missingId;
      }

      id = R.id.bullet5;
      TextView bullet5 = ViewBindings.findChildViewById(rootView, id);
      if (bullet5 == null) {
        break missingId;
      }

      id = R.id.detail1;
      TextView detail1 = ViewBindings.findChildViewById(rootView, id);
      if (detail1 == null) {
        break missingId;
      }

      id = R.id.detail2;
      TextView detail2 = ViewBindings.findChildViewById(rootView, id);
      if (detail2 == null) {
        break missingId;
      }

      id = R.id.detail3;
      TextView detail3 = ViewBindings.findChildViewById(rootView, id);
      if (detail3 == null) {
        break missingId;
      }

      id = R.id.detail4;
      TextView detail4 = ViewBindings.findChildViewById(rootView, id);
      if (detail4 == null) {
        break missingId;
      }

      id = R.id.detail5;
      TextView detail5 = ViewBindings.findChildViewById(rootView, id);
      if (detail5 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.fareTV;
      TextView fareTV = ViewBindings.findChildViewById(rootView, id);
      if (fareTV == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The id uses underscores while the field is camel case, so search the layout for
      // how_to_redeem_layout, not for the field name.
      id = R.id.how_to_redeem_layout;
      ConstraintLayout howToRedeemLayout = ViewBindings.findChildViewById(rootView, id);
      if (howToRedeemLayout == null) {
        break missingId;
      }

      id = R.id.journeyDetails;
      TextView journeyDetails = ViewBindings.findChildViewById(rootView, id);
      if (journeyDetails == null) {
        break missingId;
      }

      id = R.id.pageSubTitleTV;
      TextView pageSubTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (pageSubTitleTV == null) {
        break missingId;
      }

      id = R.id.pageTitleTV;
      TextView pageTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (pageTitleTV == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.ticketNoTV;
      TextView ticketNoTV = ViewBindings.findChildViewById(rootView, id);
      if (ticketNoTV == null) {
        break missingId;
      }

      id = R.id.ticketTitleTV;
      TextView ticketTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (ticketTitleTV == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tripTypeTV;
      TextView tripTypeTV = ViewBindings.findChildViewById(rootView, id);
      if (tripTypeTV == null) {
        break missingId;
      }

      id = R.id.validityTV;
      TextView validityTV = ViewBindings.findChildViewById(rootView, id);
      if (validityTV == null) {
        break missingId;
      }

      id = R.id.validityTitleTV;
      TextView validityTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (validityTitleTV == null) {
        break missingId;
      }

      // Likewise, the id view_divider_1 is bound to the field viewDivider1.
      id = R.id.view_divider_1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.viewScheduleButton;
      TextView viewScheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (viewScheduleButton == null) {
        break missingId;
      }

      // Reached only when all thirty lookups have succeeded. The cast still throws
      // ClassCastException if the root is some other view type, even though every child was found.
      return new ActivityAirportTransferTicketDetailsBinding((LinearLayout) rootView, appBarLayout,
          bullet1, bullet2, bullet3, bullet4, bullet5, detail1, detail2, detail3, detail4, detail5,
          divider2, divider3, fareTV, group, header, howToRedeemLayout, journeyDetails,
          pageSubTitleTV, pageTitleTV, progressBar, scrollView, ticketNoTV, ticketTitleTV, toolBar,
          tripTypeTV, validityTV, validityTitleTV, viewDivider1, viewScheduleButton);
    }
    // Worked case: if the layout lacked fareTV, the thirteen lookups from appBarLayout through
    // divider3 pass, id becomes R.id.fareTV, and that lookup returns null. getResourceName then
    // yields a name of the form package:id/fareTV for the message, and the views after fareTV are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
