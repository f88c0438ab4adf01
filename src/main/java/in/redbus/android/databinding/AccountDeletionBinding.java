/*
 * Binds the account_deletion layout by holding one final reference to each of its 25 required
 * child views plus the root ConstraintLayout. Either inflate overload creates the tree and hands
 * it to bind. bind can also be called alone on a tree that already exists. bind looks up each
 * child in a fixed order and returns a fully populated instance, or throws as soon as one view is
 * absent. The object is never partly filled, so code that receives a binding can use every field
 * without null checks.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class AccountDeletionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView accountCoolOffPeriod;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout deactivationFailureLayout;

  @NonNull
  public final TextView deactivationStatus;

  @NonNull
  public final TextView deleteAccount;

  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final TextView keepAccount;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ConstraintLayout layout3;

  @NonNull
  public final LinearLayout linearlayout1;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView setting;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView ticketDetails;

  @NonNull
  public final LinearLayout ticketLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView upcomingTripsDetails;

  @NonNull
  public final LinearLayout upcomingTripsLayout;

  @NonNull
  public final TextView walletDetails;

  @NonNull
  public final LinearLayout walletLayout;

  /**
   * Takes the root followed by the 25 children in the same order bind finds them. No argument is
   * checked here, so the non-null promise on each field depends on callers such as bind.
   */
  public AccountDeletionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountCoolOffPeriod, @NonNull ImageView arrow,
      @NonNull LinearLayout deactivationFailureLayout, @NonNull TextView deactivationStatus,
      @NonNull TextView deleteAccount, @NonNull EditText etFeedback,
      @NonNull LinearLayout feedbackLayout, @NonNull ImageView imageView18,
      @NonNull TextView keepAccount, @NonNull ConstraintLayout layout1,
      @NonNull ConstraintLayout layout2, @NonNull ConstraintLayout layout3,
      @NonNull LinearLayout linearlayout1, @NonNull ProgressBar progressBar,
      @NonNull TextView setting, @NonNull TextView textView22, @NonNull TextView textView23,
      @NonNull TextView textView24, @NonNull TextView ticketDetails,
      @NonNull LinearLayout ticketLayout, @NonNull Toolbar toolbar,
      @NonNull TextView upcomingTripsDetails, @NonNull LinearLayout upcomingTripsLayout,
      @NonNull TextView walletDetails, @NonNull LinearLayout walletLayout) {
    this.rootView = rootView;
    this.accountCoolOffPeriod = accountCoolOffPeriod;
    this.arrow = arrow;
    this.deactivationFailureLayout = deactivationFailureLayout;
    this.deactivationStatus = deactivationStatus;
    this.deleteAccount = deleteAccount;
    this.etFeedback = etFeedback;
    this.feedbackLayout = feedbackLayout;
    this.imageView18 = imageView18;
    this.keepAccount = keepAccount;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.linearlayout1 = linearlayout1;
    this.progressBar = progressBar;
    this.setting = setting;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.ticketDetails = ticketDetails;
    this.ticketLayout = ticketLayout;
    this.toolbar = toolbar;
    this.upcomingTripsDetails = upcomingTripsDetails;
    this.upcomingTripsLayout = upcomingTripsLayout;
    this.walletDetails = walletDetails;
    this.walletLayout = walletLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDeletionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's own layout_ attributes until the view is
    // later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDeletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached, and attaching is done by hand afterwards. When
    // attachToParent is true, parent must not be null, since addView is called on it without a
    // check.
    View root = inflater.inflate(R.layout.account_deletion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDeletionBinding bind(@NonNull View rootView) {
    int id;
    // Each guard writes id before its lookup, so a break leaves id naming exactly the view that
    // was not found. Children are searched below the root only. If rootView is not a ViewGroup,
    // the first lookup already fails and accountCoolOffPeriod is reported.
    missingId: {
      // Checks run in this fixed order, and only the first missing view is reported. If both arrow
      // and walletLayout are absent, the message names arrow, and a fix must be re-run to reveal
      // the next gap.
      id = R.id.accountCoolOffPeriod;
      TextView accountCoolOffPeriod = ViewBindings.findChildViewById(rootView, R.id.accountCoolOffPeriod);
      if (accountCoolOffPeriod == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, R.id.arrow);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.deactivationFailureLayout;
      LinearLayout deactivationFailureLayout = ViewBindings.findChildViewById(rootView, R.id.deactivationFailureLayout);
      if (deactivationFailureLayout == null) {
        break missingId;
      }

      id = R.id.deactivationStatus;
      TextView deactivationStatus = ViewBindings.findChildViewById(rootView, R.id.deactivationStatus);
      if (deactivationStatus == null) {
        break missingId;
      }

      id = R.id.deleteAccount;
      TextView deleteAccount = ViewBindings.findChildViewById(rootView, R.id.deleteAccount);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.etFeedback;
      // The result is cast to the declared type. A view with this id that is not an EditText
      // raises a ClassCastException at this line rather than the missing-view exception.
      EditText etFeedback = ViewBindings.findChildViewById(rootView, R.id.etFeedback);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.feedbackLayout;
      LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, R.id.feedbackLayout);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, R.id.imageView18);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.keepAccount;
      TextView keepAccount = ViewBindings.findChildViewById(rootView, R.id.keepAccount);
      if (keepAccount == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, R.id.layout1);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, R.id.layout2);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      ConstraintLayout layout3 = ViewBindings.findChildViewById(rootView, R.id.layout3);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.linearlayout1;
      LinearLayout linearlayout1 = ViewBindings.findChildViewById(rootView, R.id.linearlayout1);
      if (linearlayout1 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.setting;
      TextView setting = ViewBindings.findChildViewById(rootView, R.id.setting);
      if (setting == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, R.id.textView22);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, R.id.textView23);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, R.id.textView24);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.ticketDetails;
      TextView ticketDetails = ViewBindings.findChildViewById(rootView, R.id.ticketDetails);
      if (ticketDetails == null) {
        break missingId;
      }

      id = R.id.ticketLayout;
      LinearLayout ticketLayout = ViewBindings.findChildViewById(rootView, R.id.ticketLayout);
      if (ticketLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upcomingTripsDetails;
      TextView upcomingTripsDetails = ViewBindings.findChildViewById(rootView, R.id.upcomingTripsDetails);
      if (upcomingTripsDetails == null) {
        break missingId;
      }

      id = R.id.upcomingTripsLayout;
      LinearLayout upcomingTripsLayout = ViewBindings.findChildViewById(rootView, R.id.upcomingTripsLayout);
      if (upcomingTripsLayout == null) {
        break missingId;
      }

      id = R.id.walletDetails;
      TextView walletDetails = ViewBindings.findChildViewById(rootView, R.id.walletDetails);
      if (walletDetails == null) {
        break missingId;
      }

      id = R.id.walletLayout;
      LinearLayout walletLayout = ViewBindings.findChildViewById(rootView, R.id.walletLayout);
      if (walletLayout == null) {
        break missingId;
      }

      // This is reached only when all 25 lookups succeeded. The root itself is cast, so a root
      // that is not a ConstraintLayout fails here even though every child was found.
      return new AccountDeletionBinding((ConstraintLayout) rootView, accountCoolOffPeriod, arrow,
          deactivationFailureLayout, deactivationStatus, deleteAccount, etFeedback, feedbackLayout,
          imageView18, keepAccount, layout1, layout2, layout3, linearlayout1, progressBar, setting,
          textView22, textView23, textView24, ticketDetails, ticketLayout, toolbar,
          upcomingTripsDetails, upcomingTripsLayout, walletDetails, walletLayout);
    }
    // getResourceName turns the stored integer into a readable package:id/entry name for the
    // message. It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, not as a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
