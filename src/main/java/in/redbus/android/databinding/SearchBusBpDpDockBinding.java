package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * A class representing the bindings of a search_bus_bp_dp_dock.xml layout file. Instances of this
 * class should be obtained by calling {@link #inflate} or {@link #bind}.
 */
public final class SearchBusBpDpDockBinding implements ViewBinding {

  /**
   * Same object as bpdpContainer, because bind passes the root view for both.
   */
  public final ConstraintLayout root;

  /** The view with the ID bpContainer. */
  @NonNull
  public final View bpContainer;

  /** The view with the ID bpCount. */
  @NonNull
  public final TextView bpCount;

  /** The view with the ID bpName. */
  @NonNull
  public final TextView bpName;

  /** The root view of this layout. */
  @NonNull
  public final ConstraintLayout bpdpContainer;

  /** The view with the ID divider. */
  @NonNull
  public final TextView divider;

  /** The view with the ID dpContainer. */
  @NonNull
  public final View dpContainer;

  /** The view with the ID dpCount. */
  @NonNull
  public final TextView dpCount;

  /** The view with the ID dpName. */
  @NonNull
  public final TextView dpName;

  /** The view with the ID imageView11. */
  @NonNull
  public final ImageView imageView11;

  /** The view with the ID imageView12. */
  @NonNull
  public final ImageView imageView12;

  /** The view with the ID textView18. */
  @NonNull
  public final TextView textView18;

  /** The view with the ID textView21. */
  @NonNull
  public final TextView textView21;

  /**
   * Inflates a new instance of {@link SearchBusBpDpDockBinding}.
   *
   * @param inflater The inflater to inflate the view with. Cannot be {@code null}.
   * @return A new instance of {@link SearchBusBpDpDockBinding}. Never returns {@code null}.
   */
  @NonNull
  public static SearchBusBpDpDockBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link SearchBusBpDpDockBinding}.
   *
   * @param inflater The inflater to inflate the view with. Cannot be {@code null}.
   * @param parent The parent the new view is added to when {@code attachToParent} is
   * {@code true}. This value can be {@code null} only if {@code attachToParent} is {@code false}.
   * @param attachToParent Whether the inflated view should be added to the parent.
   * @return A new instance of {@link SearchBusBpDpDockBinding}. Never returns {@code null}.
   */
  @NonNull
  public static SearchBusBpDpDockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root separately, so parent's layout params
    // apply but the returned binding wraps the layout's own root. If attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.search_bus_bp_dp_dock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * When built by bind, rootView and bpdpContainer are the same view.
   */
  public SearchBusBpDpDockBinding(ConstraintLayout rootView, View bpContainer,
      TextView bpCount, TextView bpName,
      ConstraintLayout bpdpContainer, TextView divider, View dpContainer,
      TextView dpCount, TextView dpName, ImageView imageView11,
      ImageView imageView12, TextView textView18, TextView textView21) {
    this.root = rootView;
    this.bpContainer = bpContainer;
    this.bpCount = bpCount;
    this.bpName = bpName;
    this.bpdpContainer = bpdpContainer;
    this.divider = divider;
    this.dpContainer = dpContainer;
    this.dpCount = dpCount;
    this.dpName = dpName;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.textView18 = textView18;
    this.textView21 = textView21;
  }

  /**
   * Binds the given {@code View} to a new instance of {@link SearchBusBpDpDockBinding}.
   *
   * @param rootView The view the binding should be created for. Cannot be {@code null}.
   * @return A binding associated with the given view. Never returns {@code null}.
   */
  @NonNull
  public static SearchBusBpDpDockBinding bind(@NonNull View rootView) {
    // Assigned before every lookup. After a break it names the first view, in this order, that was
    // missing, which is the one reported in the exception.
    int id;
    missingId: {
      id = R.id.bpContainer;
      // bpContainer and dpContainer are typed as plain View, so any view type with these IDs is
      // accepted without a cast.
      View bpContainer = ViewBindings.findChildViewById(rootView, id);
      if (bpContainer == null) {
        break missingId;
      }

      id = R.id.bpCount;
      TextView bpCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bpCount == null) {
        break missingId;
      }

      id = R.id.bpName;
      TextView bpName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bpName == null) {
        break missingId;
      }

      // The root carries this ID and is taken by cast instead of a search. A root that is not a
      // ConstraintLayout throws ClassCastException here, not the missing-view exception.
      ConstraintLayout bpdpContainer = (ConstraintLayout) rootView;

      id = R.id.divider;
      TextView divider = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dpContainer;
      View dpContainer = ViewBindings.findChildViewById(rootView, id);
      if (dpContainer == null) {
        break missingId;
      }

      id = R.id.dpCount;
      TextView dpCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dpCount == null) {
        break missingId;
      }

      id = R.id.dpName;
      TextView dpName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dpName == null) {
        break missingId;
      }

      id = R.id.imageView11;
      // Like every cast in this block, this throws ClassCastException if the view with the ID has
      // a different type.
      ImageView imageView11 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      // bpdpContainer is passed as both the root and the bpdpContainer parameter.
      return new SearchBusBpDpDockBinding(bpdpContainer, bpContainer, bpCount, bpName,
          bpdpContainer, divider, dpContainer, dpCount, dpName, imageView11, imageView12, textView18,
          textView21);
    }
    // Reached only through a break. The resource name of the missing ID is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
