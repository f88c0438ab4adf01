/*
 * Holds direct references to the views of R.layout.fragment_offers_list, including a nested
 * binding for an included error layout. The inflate overloads inflate that layout and hand its
 * root to bind. bind checks the five required children in a fixed order and throws a
 * NullPointerException naming the first one missing. Otherwise it casts the root to
 * ConstraintLayout and builds the binding.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FragmentOffersListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding for an included layout; its children are reached through it, not through
   * fields here.
   */
  @NonNull
  public final ErrorMsgLayoutBinding ErrorMsgLayout;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView noOffersView;

  @NonNull
  public final RecyclerView offersList;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Stores references only; bind calls it once all five lookups have succeeded.
   */
  public FragmentOffersListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorMsgLayoutBinding ErrorMsgLayout, @NonNull FrameLayout contentLayout,
      @NonNull TextView noOffersView, @NonNull RecyclerView offersList,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.ErrorMsgLayout = ErrorMsgLayout;
    this.contentLayout = contentLayout;
    this.noOffersView = noOffersView;
    this.offersList = offersList;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOffersListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOffersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added by hand, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_offers_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOffersListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the error path with id left at the view that was missing; the
    // ErrorMsgLayout include is checked first.
    missingId: {
      id = R.id.ErrorMsgLayout;
      View ErrorMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (ErrorMsgLayout == null) {
        break missingId;
      }
      // Wraps the included root in its own binding here, before the remaining views are looked up.
      ErrorMsgLayoutBinding binding_ErrorMsgLayout = ErrorMsgLayoutBinding.bind(ErrorMsgLayout);

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.no_offers_view;
      TextView noOffersView = ViewBindings.findChildViewById(rootView, id);
      if (noOffersView == null) {
        break missingId;
      }

      id = R.id.offers_list;
      RecyclerView offersList = ViewBindings.findChildViewById(rootView, id);
      if (offersList == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentOffersListBinding((ConstraintLayout) rootView, binding_ErrorMsgLayout,
          contentLayout, noOffersView, offersList, progressBar);
    }
    // Only reached by a break; the numeric id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
