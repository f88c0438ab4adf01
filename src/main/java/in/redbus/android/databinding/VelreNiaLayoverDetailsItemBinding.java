/*
 * Holds typed references to the views of the bus_buddy_layover_details_item layout. bind looks up
 * four children by ID and throws a NullPointerException naming the first one absent. It uses the
 * root itself, cast to ConstraintLayout, as both rootView and layoverInfo, so in a binding built
 * by bind those two fields are the same object. The inflate overloads inflate that layout and pass
 * the root to bind.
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

public final class VelreNiaLayoverDetailsItemBinding implements ViewBinding {

  public final ConstraintLayout rootView;
  @NonNull
  public final AppCompatImageView bottomLine;
  @NonNull
  public final AppCompatImageView layoverIcon;
  /**
   * When built by bind, this is the same object as rootView, since the cast root fills both
   * constructor arguments.
   */
  @NonNull
  public final ConstraintLayout layoverInfo;
  @NonNull
  public final AppCompatImageView topLine;
  @NonNull
  public final AppCompatTextView tvLayOverInfo;

  public VelreNiaLayoverDetailsItemBinding(ConstraintLayout rootView, AppCompatImageView bottomLine,
      AppCompatImageView layoverIcon, ConstraintLayout layoverInfo, AppCompatImageView topLine,
      AppCompatTextView tvLayOverInfo) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.layoverIcon = layoverIcon;
    this.layoverInfo = layoverInfo;
    this.topLine = topLine;
    this.tvLayOverInfo = tvLayOverInfo;
  }

  /**
   * Converts an inflated view into a binding object
   */
  @NonNull
  public static VelreNiaLayoverDetailsItemBinding bind(@NonNull View rootView) {

    // Holds the ID of the lookup in progress so the error after the block can name it. The cast of
    // the root between lookups does not change it.
    int xmlId;

    rootMissing: {
    xmlId = R.id.bottom_line;
    AppCompatImageView bottomLine = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
        xmlId);
    if (bottomLine == null) {
      break rootMissing;
    }

    xmlId = R.id.layover_icon;
    AppCompatImageView layoverIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
        xmlId);
    if (layoverIcon == null) {
      break rootMissing;
    }

    // The root view itself is the layover info container
    ConstraintLayout layoverInfo = (ConstraintLayout) rootView;

    // The root has already been cast just above, so a root that is not a ConstraintLayout throws
    // ClassCastException before this lookup, even if top_line or tvLayOverInfo is also missing.
    xmlId = R.id.top_line;
    AppCompatImageView topLine = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
        xmlId);
    if (topLine == null) {
      break rootMissing;
    }

    xmlId = R.id.tvLayOverInfo;
    AppCompatTextView tvLayOverInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
        xmlId);
    if (tvLayOverInfo == null) {
      break rootMissing;
    }

    // layoverInfo is passed twice, filling the first parameter, rootView, and the fourth,
    // layoverInfo.
    return new VelreNiaLayoverDetailsItemBinding(layoverInfo, bottomLine, layoverIcon, layoverInfo,
        topLine, tvLayOverInfo);
  }
  // Runs only after a break out of the block. It turns the last assigned ID into a readable name
  // for the exception message.
  String missingId = rootView.getResources().getResourceName(xmlId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

  /**
   * Inflates and binds a new instance of VelreNiaLayoverDetailsItemBinding.
   */
  @NonNull
  public static VelreNiaLayoverDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
   return inflate(inflater, null, false);

  }

  /**
   * Inflates and binds a new instance of VelreNiaLayoverDetailsItemBinding.
   */
  @NonNull
  public static VelreNiaLayoverDetailsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the return value as the inflated root. Attaching, when requested,
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.bus_buddy_layover_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
@Override
public ConstraintLayout getRoot()
  {
    return rootView;
  }
}
