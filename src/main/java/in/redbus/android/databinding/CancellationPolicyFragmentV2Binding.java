/*
 * Binds the cancellation-policy screen layout, whose root is a NestedScrollView, to typed public
 * references. These cover tabs and a pager, the cancellation and date-change headers and break-up
 * holders, the flexi-ticket, service-note, short-route and banner sections, progress views and two
 * custom policy views. inflate builds the tree from R.layout.cancellation_policy_fragment_v2 and
 * hands the root to bind. bind resolves every child by id in a fixed order and calls the
 * constructor only once all are found; otherwise it throws, naming the first missing id. Every
 * reference is final, so one binding matches one inflated tree for its whole life.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import in.redbus.android.R;
import in.redbus.android.busBooking.zerocancellationview.ZeroCancellationView;
import in.redbus.android.view.RGCancellationPolicyView;

/**
 * Instances come from bind, directly or through inflate, and the constructor only stores what it
 * is given. A binding is tied to the tree bind received: inflating again yields a different tree
 * that needs its own binding.
 */
public final class CancellationPolicyFragmentV2Binding implements ViewBinding {
  /**
   * The scroll view at the top of the tree. getRoot returns it, and bind also stores the same
   * object as nestedScroolCancellationPolicy.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ViewPager2 bookingPoliciesViewPager;

  @NonNull
  public final TabLayout bookingPolicyTabLayout;

  @NonNull
  public final TextView cancChargesText;

  @NonNull
  public final TextView cancHeaderText;

  @NonNull
  public final LinearLayout cancellationBreakUpHolder;

  @NonNull
  public final RelativeLayout cancellationHeader;

  @NonNull
  public final TextView cancellationHeaderText;

  @NonNull
  public final LinearLayout dateChangeBreakUpHolder;

  @NonNull
  public final RelativeLayout dateChangeHeader;

  @NonNull
  public final TextView dateChangeHeaderText;

  @NonNull
  public final TextView dateChargesText;

  @NonNull
  public final TextView dateHeaderText;

  /**
   * Typed as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout flexiTicketContainer;

  @NonNull
  public final TextView flexiTicketHeader;

  @NonNull
  public final ImageView flexiTicketImage;

  @NonNull
  public final LinearLayout flexiTicketPolicy;

  @NonNull
  public final TextView flexiTicketText;

  @NonNull
  public final FrameLayout frameLayoutServiceNotes;

  @NonNull
  public final TextView genericTv;

  @NonNull
  public final LinearLayout holderServiceNotes;

  @NonNull
  public final LinearLayout layoutBanners;

  @NonNull
  public final LinearLayout layoutPolicy;

  @NonNull
  public final LinearLayout layoutShortRoutesTNC;

  @NonNull
  public final LinearLayout linearLayoutCancellationMix;

  @NonNull
  public final LinearLayout linearLayoutDateChangeMix;

  /**
   * Same object as rootView: bind takes it from the root by cast instead of looking it up among
   * the children.
   */
  @NonNull
  public final NestedScrollView nestedScroolCancellationPolicy;

  @NonNull
  public final TextView noCancelPolicy;

  @NonNull
  public final TextView noReschedulePolicy;

  @NonNull
  public final TextView offlineRescheduleText;

  @NonNull
  public final LinearLayout otgpolicies;

  @NonNull
  public final ConstraintLayout policiesLayout;

  @NonNull
  public final ConstraintLayout policiesTabLayout;

  @NonNull
  public final ProgressBar progressCancellationPolicy;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView refundPercentage;

  @NonNull
  public final LinearLayout reschedule;

  @NonNull
  public final TextView reschedulepolicytext;

  /**
   * Custom view type: the view under this id must be this class or a subclass, or bind fails with
   * ClassCastException at the assignment.
   */
  @NonNull
  public final RGCancellationPolicyView rgCancellationPolicyView;

  @NonNull
  public final TextView serviceNotes;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView tvShortRoutesCancellationPolicy;

  /**
   * Also a custom view type, resolved by the last lookup in bind.
   */
  @NonNull
  public final ZeroCancellationView zeroCancellationRootView;

  public CancellationPolicyFragmentV2Binding(@NonNull NestedScrollView rootView,
      @NonNull ViewPager2 bookingPoliciesViewPager, @NonNull TabLayout bookingPolicyTabLayout,
      @NonNull TextView cancChargesText, @NonNull TextView cancHeaderText,
      @NonNull LinearLayout cancellationBreakUpHolder, @NonNull RelativeLayout cancellationHeader,
      @NonNull TextView cancellationHeaderText, @NonNull LinearLayout dateChangeBreakUpHolder,
      @NonNull RelativeLayout dateChangeHeader, @NonNull TextView dateChangeHeaderText,
      @NonNull TextView dateChargesText, @NonNull TextView dateHeaderText, @NonNull View divider,
      @NonNull LinearLayout flexiTicketContainer, @NonNull TextView flexiTicketHeader,
      @NonNull ImageView flexiTicketImage, @NonNull LinearLayout flexiTicketPolicy,
      @NonNull TextView flexiTicketText, @NonNull FrameLayout frameLayoutServiceNotes,
      @NonNull TextView genericTv, @NonNull LinearLayout holderServiceNotes,
      @NonNull LinearLayout layoutBanners, @NonNull LinearLayout layoutPolicy,
      @NonNull LinearLayout layoutShortRoutesTNC,
      @NonNull LinearLayout linearLayoutCancellationMix,
      @NonNull LinearLayout linearLayoutDateChangeMix,
      @NonNull NestedScrollView nestedScroolCancellationPolicy, @NonNull TextView noCancelPolicy,
      @NonNull TextView noReschedulePolicy, @NonNull TextView offlineRescheduleText,
      @NonNull LinearLayout otgpolicies, @NonNull ConstraintLayout policiesLayout,
      @NonNull ConstraintLayout policiesTabLayout,
      @NonNull ProgressBar progressCancellationPolicy, @NonNull TextView progressText,
      @NonNull TextView refundPercentage, @NonNull LinearLayout reschedule,
      @NonNull TextView reschedulepolicytext,
      @NonNull RGCancellationPolicyView rgCancellationPolicyView,
      @NonNull TextView serviceNotes, @NonNull TextView textTitle,
      @NonNull TextView tvShortRoutesCancellationPolicy,
      @NonNull ZeroCancellationView zeroCancellationRootView) {
    // Plain reference assignments in parameter order, so each field aliases a view that lives in
    // the inflated tree.
    this.rootView = rootView;
    this.bookingPoliciesViewPager = bookingPoliciesViewPager;
    this.bookingPolicyTabLayout = bookingPolicyTabLayout;
    this.cancChargesText = cancChargesText;
    this.cancHeaderText = cancHeaderText;
    this.cancellationBreakUpHolder = cancellationBreakUpHolder;
    this.cancellationHeader = cancellationHeader;
    this.cancellationHeaderText = cancellationHeaderText;
    this.dateChangeBreakUpHolder = dateChangeBreakUpHolder;
    this.dateChangeHeader = dateChangeHeader;
    this.dateChangeHeaderText = dateChangeHeaderText;
    this.dateChargesText = dateChargesText;
    this.dateHeaderText = dateHeaderText;
    this.divider = divider;
    this.flexiTicketContainer = flexiTicketContainer;
    this.flexiTicketHeader = flexiTicketHeader;
    this.flexiTicketImage = flexiTicketImage;
    this.flexiTicketPolicy = flexiTicketPolicy;
    this.flexiTicketText = flexiTicketText;
    this.frameLayoutServiceNotes = frameLayoutServiceNotes;
    this.genericTv = genericTv;
    this.holderServiceNotes = holderServiceNotes;
    this.layoutBanners = layoutBanners;
    this.layoutPolicy = layoutPolicy;
    this.layoutShortRoutesTNC = layoutShortRoutesTNC;
    this.linearLayoutCancellationMix = linearLayoutCancellationMix;
    this.linearLayoutDateChangeMix = linearLayoutDateChangeMix;
    this.nestedScroolCancellationPolicy = nestedScroolCancellationPolicy;
    this.noCancelPolicy = noCancelPolicy;
    this.noReschedulePolicy = noReschedulePolicy;
    this.offlineRescheduleText = offlineRescheduleText;
    this.otgpolicies = otgpolicies;
    this.policiesLayout = policiesLayout;
    this.policiesTabLayout = policiesTabLayout;
    this.progressCancellationPolicy = progressCancellationPolicy;
    this.progressText = progressText;
    this.refundPercentage = refundPercentage;
    this.reschedule = reschedule;
    this.reschedulepolicytext = reschedulepolicytext;
    this.rgCancellationPolicyView = rgCancellationPolicyView;
    this.serviceNotes = serviceNotes;
    this.textTitle = textTitle;
    this.tvShortRoutesCancellationPolicy = tvShortRoutesCancellationPolicy;
    this.zeroCancellationRootView = zeroCancellationRootView;
  }

  /**
   * Narrows the ViewBinding return type to NestedScrollView, so callers get the scroll view
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CancellationPolicyFragmentV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancellationPolicyFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while the call
    // still returns the scroll view itself. Passing true would return the parent instead, and bind
    // would then treat the parent as the root.
    View root = inflater.inflate(R.layout.cancellation_policy_fragment_v2, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation, not inside it. parent must be non-null on this path, or
      // this call throws NullPointerException.
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static CancellationPolicyFragmentV2Binding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the error.
    int id;
    // Every failed lookup leaves this block by break and falls through to the throw. Success
    // returns from inside, so the throw runs only after a miss.
    missingId: {
      // id is set before each search, so the failure path always holds the id of the view just
      // tried.
      id = R.id.bookingPoliciesViewPager;
      // findChildViewById returns the type of the variable it is assigned to. A view found under
      // this id but of another class raises ClassCastException here, not the missing-view error.
      ViewPager2 bookingPoliciesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bookingPoliciesViewPager == null) {
        break missingId;
      }

      id = R.id.bookingPolicyTabLayout;
      TabLayout bookingPolicyTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookingPolicyTabLayout == null) {
        break missingId;
      }

      // Checks stop at the first miss, so the message names only the earliest absent id in this
      // sequence. For example, if both canc_charges_text and date_header_text are missing, only
      // canc_charges_text is reported.
      id = R.id.canc_charges_text;
      TextView cancChargesText = ViewBindings.findChildViewById(rootView, id);
      if (cancChargesText == null) {
        break missingId;
      }

      id = R.id.canc_header_text;
      TextView cancHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (cancHeaderText == null) {
        break missingId;
      }

      id = R.id.cancellation_break_up_holder;
      LinearLayout cancellationBreakUpHolder = ViewBindings.findChildViewById(rootView, id);
      if (cancellationBreakUpHolder == null) {
        break missingId;
      }

      id = R.id.cancellation_header;
      RelativeLayout cancellationHeader = ViewBindings.findChildViewById(rootView, id);
      if (cancellationHeader == null) {
        break missingId;
      }

      id = R.id.cancellation_header_text;
      TextView cancellationHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (cancellationHeaderText == null) {
        break missingId;
      }

      id = R.id.date_change_break_up_holder;
      LinearLayout dateChangeBreakUpHolder = ViewBindings.findChildViewById(rootView, id);
      if (dateChangeBreakUpHolder == null) {
        break missingId;
      }

      id = R.id.date_change_header;
      RelativeLayout dateChangeHeader = ViewBindings.findChildViewById(rootView, id);
      if (dateChangeHeader == null) {
        break missingId;
      }

      id = R.id.date_change_header_text;
      TextView dateChangeHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (dateChangeHeaderText == null) {
        break missingId;
      }

      id = R.id.date_charges_text;
      TextView dateChargesText = ViewBindings.findChildViewById(rootView, id);
      if (dateChargesText == null) {
        break missingId;
      }

      id = R.id.date_header_text;
      TextView dateHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (dateHeaderText == null) {
        break missingId;
      }

      // The type here is only View, so this check fails only when the id is absent.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.flexiTicketContainer;
      LinearLayout flexiTicketContainer = ViewBindings.findChildViewById(rootView, id);
      if (flexiTicketContainer == null) {
        break missingId;
      }

      id = R.id.flexiTicketHeader;
      TextView flexiTicketHeader = ViewBindings.findChildViewById(rootView, id);
      if (flexiTicketHeader == null) {
        break missingId;
      }

      id = R.id.flexiTicketImage;
      ImageView flexiTicketImage = ViewBindings.findChildViewById(rootView, id);
      if (flexiTicketImage == null) {
        break missingId;
      }

      id = R.id.flexiTicketPolicy;
      LinearLayout flexiTicketPolicy = ViewBindings.findChildViewById(rootView, id);
      if (flexiTicketPolicy == null) {
        break missingId;
      }

      id = R.id.flexiTicketText;
      TextView flexiTicketText = ViewBindings.findChildViewById(rootView, id);
      if (flexiTicketText == null) {
        break missingId;
      }

      id = R.id.frameLayout_service_notes;
      FrameLayout frameLayoutServiceNotes = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutServiceNotes == null) {
        break missingId;
      }

      id = R.id.generic_tv;
      TextView genericTv = ViewBindings.findChildViewById(rootView, id);
      if (genericTv == null) {
        break missingId;
      }

      id = R.id.holder_service_notes;
      LinearLayout holderServiceNotes = ViewBindings.findChildViewById(rootView, id);
      if (holderServiceNotes == null) {
        break missingId;
      }

      id = R.id.layoutBanners;
      LinearLayout layoutBanners = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanners == null) {
        break missingId;
      }

      id = R.id.layoutPolicy;
      LinearLayout layoutPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPolicy == null) {
        break missingId;
      }

      id = R.id.layout_short_routes_t_n_c;
      LinearLayout layoutShortRoutesTNC = ViewBindings.findChildViewById(rootView, id);
      if (layoutShortRoutesTNC == null) {
        break missingId;
      }

      id = R.id.linearLayout_cancellation_mix;
      LinearLayout linearLayoutCancellationMix = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCancellationMix == null) {
        break missingId;
      }

      id = R.id.linearLayout_date_change_mix;
      LinearLayout linearLayoutDateChangeMix = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDateChangeMix == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself is reused, cast to NestedScrollView, so
      // this reference can never be missing. A root of another class throws ClassCastException.
      NestedScrollView nestedScroolCancellationPolicy = (NestedScrollView) rootView;

      // id still holds linearLayout_date_change_mix from before the cast above, but it is
      // reassigned here before the next check can fail.
      id = R.id.no_cancel_policy;
      TextView noCancelPolicy = ViewBindings.findChildViewById(rootView, id);
      if (noCancelPolicy == null) {
        break missingId;
      }

      id = R.id.no_reschedule_policy;
      TextView noReschedulePolicy = ViewBindings.findChildViewById(rootView, id);
      if (noReschedulePolicy == null) {
        break missingId;
      }

      id = R.id.offline_reschedule_text;
      TextView offlineRescheduleText = ViewBindings.findChildViewById(rootView, id);
      if (offlineRescheduleText == null) {
        break missingId;
      }

      id = R.id.otgpolicies;
      LinearLayout otgpolicies = ViewBindings.findChildViewById(rootView, id);
      if (otgpolicies == null) {
        break missingId;
      }

      id = R.id.policiesLayout;
      ConstraintLayout policiesLayout = ViewBindings.findChildViewById(rootView, id);
      if (policiesLayout == null) {
        break missingId;
      }

      id = R.id.policiesTabLayout;
      ConstraintLayout policiesTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (policiesTabLayout == null) {
        break missingId;
      }

      id = R.id.progress_cancellation_policy;
      ProgressBar progressCancellationPolicy = ViewBindings.findChildViewById(rootView, id);
      if (progressCancellationPolicy == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.refund_percentage;
      TextView refundPercentage = ViewBindings.findChildViewById(rootView, id);
      if (refundPercentage == null) {
        break missingId;
      }

      id = R.id.reschedule;
      LinearLayout reschedule = ViewBindings.findChildViewById(rootView, id);
      if (reschedule == null) {
        break missingId;
      }

      id = R.id.reschedulepolicytext;
      TextView reschedulepolicytext = ViewBindings.findChildViewById(rootView, id);
      if (reschedulepolicytext == null) {
        break missingId;
      }

      id = R.id.rgCancellationPolicyView;
      // The layout must declare RGCancellationPolicyView, or a subclass, under this id.
      RGCancellationPolicyView rgCancellationPolicyView = ViewBindings.findChildViewById(rootView, id);
      if (rgCancellationPolicyView == null) {
        break missingId;
      }

      id = R.id.service_notes;
      TextView serviceNotes = ViewBindings.findChildViewById(rootView, id);
      if (serviceNotes == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tv_short_routes_cancellation_policy;
      TextView tvShortRoutesCancellationPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvShortRoutesCancellationPolicy == null) {
        break missingId;
      }

      id = R.id.zeroCancellation_root_view;
      // Last lookup: a miss here reports zeroCancellation_root_view, and passing this check means
      // every id above was found.
      ZeroCancellationView zeroCancellationRootView = ViewBindings.findChildViewById(rootView, id);
      if (zeroCancellationRootView == null) {
        break missingId;
      }

      // Arguments go in constructor order. The root appears twice, as rootView and as
      // nestedScroolCancellationPolicy, so both fields hold the same NestedScrollView.
      return new CancellationPolicyFragmentV2Binding((NestedScrollView) rootView,
          bookingPoliciesViewPager, bookingPolicyTabLayout, cancChargesText, cancHeaderText,
          cancellationBreakUpHolder, cancellationHeader, cancellationHeaderText,
          dateChangeBreakUpHolder, dateChangeHeader, dateChangeHeaderText, dateChargesText,
          dateHeaderText, divider, flexiTicketContainer, flexiTicketHeader, flexiTicketImage,
          flexiTicketPolicy, flexiTicketText, frameLayoutServiceNotes, genericTv,
          holderServiceNotes, layoutBanners, layoutPolicy, layoutShortRoutesTNC,
          linearLayoutCancellationMix, linearLayoutDateChangeMix, nestedScroolCancellationPolicy,
          noCancelPolicy, noReschedulePolicy, offlineRescheduleText, otgpolicies, policiesLayout,
          policiesTabLayout, progressCancellationPolicy, progressText, refundPercentage, reschedule,
          reschedulepolicytext, rgCancellationPolicyView, serviceNotes, textTitle,
          tvShortRoutesCancellationPolicy, zeroCancellationRootView);
    }
    // Resolves the id left from the last attempted lookup to its package:type/entry name; a
    // missing progress_text, for example, yields a name ending in id/progress_text. An id with no
    // name would make getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: a miss always surfaces as NullPointerException, with the resolved
    // id name in its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
