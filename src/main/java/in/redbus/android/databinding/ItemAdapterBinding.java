/*
 * Binds the views of the item_adapter layout to typed fields, so callers can reach them without
 * repeated lookups. Callers either inflate the layout through one of the two inflate methods,
 * which end in bind, or pass an already inflated root to bind directly. bind finds nine child
 * views by id beneath the root and then calls the constructor, which only stores them, so every
 * field is set once and never changes. The first child that cannot be found stops construction
 * with a NullPointerException that names the missing id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ItemAdapterBinding implements ViewBinding {
  /**
   * This is the root itself, cast to ConstraintLayout in bind, and getRoot returns this same
   * object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dummyView;

  @NonNull
  public final View dummyViewReturn;

  @NonNull
  public final AppCompatImageView ivOnwardArrow;

  @NonNull
  public final AppCompatTextView tvBpDpTime;

  @NonNull
  public final AppCompatTextView tvBpDpTimeReturn;

  @NonNull
  public final AppCompatTextView tvDOJ;

  @NonNull
  public final AppCompatTextView tvDOJReturn;

  @NonNull
  public final AppCompatTextView tvDestination;

  @NonNull
  public final AppCompatTextView tvSource;

  /**
   * Stores the views as given without checking them; the non-null guarantee comes from bind, which
   * calls this only after every lookup has succeeded.
   */
  public ItemAdapterBinding(@NonNull ConstraintLayout rootView, @NonNull View dummyView,
      @NonNull View dummyViewReturn, @NonNull AppCompatImageView ivOnwardArrow,
      @NonNull AppCompatTextView tvBpDpTime, @NonNull AppCompatTextView tvBpDpTimeReturn,
      @NonNull AppCompatTextView tvDOJ, @NonNull AppCompatTextView tvDOJReturn,
      @NonNull AppCompatTextView tvDestination, @NonNull AppCompatTextView tvSource) {
    this.rootView = rootView;
    this.dummyView = dummyView;
    this.dummyViewReturn = dummyViewReturn;
    this.ivOnwardArrow = ivOnwardArrow;
    this.tvBpDpTime = tvBpDpTime;
    this.tvBpDpTimeReturn = tvBpDpTimeReturn;
    this.tvDOJ = tvDOJ;
    this.tvDOJReturn = tvDOJReturn;
    this.tvDestination = tvDestination;
    this.tvSource = tvSource;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; it is the same as the three-argument form with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; false stops the
    // inflater from attaching it, and the next step does that instead.
    View root = inflater.inflate(R.layout.item_adapter, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this addView call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dummyView;
      // The id is searched among the root's descendants, and a null result jumps straight to the
      // error below.
      View dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.dummyViewReturn;
      View dummyViewReturn = ViewBindings.findChildViewById(rootView, id);
      if (dummyViewReturn == null) {
        break missingId;
      }

      id = R.id.ivOnwardArrow;
      AppCompatImageView ivOnwardArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivOnwardArrow == null) {
        break missingId;
      }

      id = R.id.tvBpDpTime;
      AppCompatTextView tvBpDpTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBpDpTime == null) {
        break missingId;
      }

      id = R.id.tvBpDpTimeReturn;
      AppCompatTextView tvBpDpTimeReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvBpDpTimeReturn == null) {
        break missingId;
      }

      id = R.id.tvDOJ;
      AppCompatTextView tvDOJ = ViewBindings.findChildViewById(rootView, id);
      if (tvDOJ == null) {
        break missingId;
      }

      id = R.id.tvDOJReturn;
      AppCompatTextView tvDOJReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvDOJReturn == null) {
        break missingId;
      }

      id = R.id.tvDestination;
      AppCompatTextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tvSource;
      AppCompatTextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemAdapterBinding((ConstraintLayout) rootView, dummyView, dummyViewReturn,
          ivOnwardArrow, tvBpDpTime, tvBpDpTimeReturn, tvDOJ, tvDOJReturn, tvDestination,
          tvSource);
    }
    // This is reached only through a break, and id still holds the value set just before the
    // failed lookup; for example, a layout without tvDOJ ends here with id equal to R.id.tvDOJ,
    // and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
