/*
 * Gives typed access to the views of the activity_contactpicker layout, including an included
 * section wrapped in its own binding. inflate builds the tree and passes its root to bind. bind
 * finds seven required children by ID and throws a NullPointerException naming the first absent
 * one. The select_all_contact_layout view is then passed to IncludeContactSelectAllBinding.bind,
 * and the constructor stores the resulting nested binding instead of the raw view. The root, cast
 * to CoordinatorLayout, completes the set returned by getRoot.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ActivityContactpickerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final ProgressBar contactProgress;

  @NonNull
  public final RecyclerView contactsRecyclerView;

  @NonNull
  public final TextView freeSmsHint;

  @NonNull
  public final TextView noContactFound;

  @NonNull
  public final Button proceed;

  /**
   * This field holds a binding object, not a view; the included section's inner views are reached
   * through this binding's own fields.
   */
  @NonNull
  public final IncludeContactSelectAllBinding selectAllContactLayout;

  /**
   * Only assigns fields. bind supplies views it has found and a nested binding it has already
   * built, so no argument reaches here unresolved.
   */
  public ActivityContactpickerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout bottomContainer, @NonNull ProgressBar contactProgress,
      @NonNull RecyclerView contactsRecyclerView, @NonNull TextView freeSmsHint,
      @NonNull TextView noContactFound, @NonNull Button proceed,
      @NonNull IncludeContactSelectAllBinding selectAllContactLayout) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.contactProgress = contactProgress;
    this.contactsRecyclerView = contactsRecyclerView;
    this.freeSmsHint = freeSmsHint;
    this.noContactFound = noContactFound;
    this.proceed = proceed;
    this.selectAllContactLayout = selectAllContactLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactpickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactpickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. A non-null parent only supplies layout parameters, and
    // addView below attaches the root when asked, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_contactpicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactpickerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it naming the failed view. If
      // contact_progress is absent after bottomContainer is found, the error names
      // contact_progress and the later lookups, including the include, never run.
      id = R.id.bottomContainer;
      RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.contact_progress;
      ProgressBar contactProgress = ViewBindings.findChildViewById(rootView, id);
      if (contactProgress == null) {
        break missingId;
      }

      id = R.id.contacts_recycler_view;
      RecyclerView contactsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contactsRecyclerView == null) {
        break missingId;
      }

      id = R.id.free_sms_hint;
      TextView freeSmsHint = ViewBindings.findChildViewById(rootView, id);
      if (freeSmsHint == null) {
        break missingId;
      }

      id = R.id.no_contact_found;
      TextView noContactFound = ViewBindings.findChildViewById(rootView, id);
      if (noContactFound == null) {
        break missingId;
      }

      id = R.id.proceed;
      Button proceed = ViewBindings.findChildViewById(rootView, id);
      if (proceed == null) {
        break missingId;
      }

      id = R.id.select_all_contact_layout;
      // The included section's root is fetched as a plain View. Only its presence is checked here;
      // resolving the views inside it is left to the nested binding.
      View selectAllContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectAllContactLayout == null) {
        break missingId;
      }
      // No catch surrounds this call, so anything the nested bind throws leaves this method
      // directly. Only an absent include root reaches the missing-view message below.
      IncludeContactSelectAllBinding binding_selectAllContactLayout = IncludeContactSelectAllBinding.bind(selectAllContactLayout);

      // The root is cast to CoordinatorLayout only after every lookup and the nested bind have
      // succeeded; a root of another type throws ClassCastException here.
      return new ActivityContactpickerBinding((CoordinatorLayout) rootView, bottomContainer,
          contactProgress, contactsRecyclerView, freeSmsHint, noContactFound, proceed,
          binding_selectAllContactLayout);
    }
    // Resolves the failed numeric ID to its package:type/entry resource name so the message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
