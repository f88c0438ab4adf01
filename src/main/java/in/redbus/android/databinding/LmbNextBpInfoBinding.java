/*
 * Binds the lmb_next_bp_info layout to typed, final view references. The inflate overloads build
 * the view tree and hand its root to bind. bind looks up each required child by id and passes them
 * all to the constructor, so a binding exists only when every view was found. The root
 * ConstraintLayout is stored twice, as rootView and as container. If a child is absent, bind
 * throws a NullPointerException naming that id rather than returning a partial binding.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class LmbNextBpInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself into this field instead of looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tvSelectedBpLabel;

  @NonNull
  public final TextView tvSelectedBpName;

  @NonNull
  public final TextView tvUpcomingBpLabel;

  @NonNull
  public final TextView tvUpcomingBpLabelNext;

  @NonNull
  public final TextView tvUpcomingBpName;

  public LmbNextBpInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Guideline guideline,
      @NonNull TextView tvSelectedBpLabel, @NonNull TextView tvSelectedBpName,
      @NonNull TextView tvUpcomingBpLabel, @NonNull TextView tvUpcomingBpLabelNext,
      @NonNull TextView tvUpcomingBpName) {
    this.rootView = rootView;
    this.container = container;
    this.guideline = guideline;
    this.tvSelectedBpLabel = tvSelectedBpLabel;
    this.tvSelectedBpName = tvSelectedBpName;
    this.tvUpcomingBpLabel = tvUpcomingBpLabel;
    this.tvUpcomingBpLabelNext = tvUpcomingBpLabelNext;
    this.tvUpcomingBpName = tvUpcomingBpName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmbNextBpInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmbNextBpInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the inflated root rather than the
    // parent, and attaching is done by hand below; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.lmb_next_bp_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmbNextBpInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id being searched. If
    // tvSelectedBpName is absent, for example, id equals R.id.tvSelectedBpName at the break.
    missingId: {
      // A root that is not a ConstraintLayout makes this cast throw ClassCastException before any
      // child lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tvSelectedBpLabel;
      TextView tvSelectedBpLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedBpLabel == null) {
        break missingId;
      }

      id = R.id.tvSelectedBpName;
      TextView tvSelectedBpName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedBpName == null) {
        break missingId;
      }

      id = R.id.tvUpcomingBpLabel;
      TextView tvUpcomingBpLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUpcomingBpLabel == null) {
        break missingId;
      }

      id = R.id.tvUpcomingBpLabelNext;
      TextView tvUpcomingBpLabelNext = ViewBindings.findChildViewById(rootView, id);
      if (tvUpcomingBpLabelNext == null) {
        break missingId;
      }

      id = R.id.tvUpcomingBpName;
      TextView tvUpcomingBpName = ViewBindings.findChildViewById(rootView, id);
      if (tvUpcomingBpName == null) {
        break missingId;
      }

      return new LmbNextBpInfoBinding((ConstraintLayout) rootView, container, guideline,
          tvSelectedBpLabel, tvSelectedBpName, tvUpcomingBpLabel, tvUpcomingBpLabelNext,
          tvUpcomingBpName);
    }
    // Resolves the numeric id to its resource name so the message shows the layout's id, not a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
