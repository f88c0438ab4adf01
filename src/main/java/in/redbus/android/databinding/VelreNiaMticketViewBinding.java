/*
 * Holds typed references for the bus_buddy_mticket_view layout: one ImageView found by ID, plus
 * the root cast to ConstraintLayout, which bind stores as both rootView and mTicketLayout. A
 * missing image view ends bind with a NullPointerException naming its ID. The inflate overloads
 * produce the root and delegate to bind.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class VelreNiaMticketViewBinding implements ViewBinding {

  public final ConstraintLayout rootView;
  @NonNull
  public final ImageView mTicketImageView;
  @NonNull
  public final ConstraintLayout mTicketLayout;

  /**
   * The image view comes first and the root second, unlike the field order, so callers must pass
   * arguments in this parameter order.
   */
  public VelreNiaMticketViewBinding(ImageView mTicketImageView, ConstraintLayout rootView,
      ConstraintLayout mTicketLayout) {
    this.rootView = rootView;
    this.mTicketImageView = mTicketImageView;
    this.mTicketLayout = mTicketLayout;
  }

  /**
   * Converts an inflated view into a binding object
   */
  @NonNull
  public static VelreNiaMticketViewBinding bind(@NonNull View rootView) {

    int xmlId;

    rootMissing: {
    xmlId = R.id.mTicket_imageView;
    ImageView mTicketImageView = (ImageView)ViewBindings.findChildViewById(rootView,
      xmlId);
    if (mTicketImageView == null) {
      break rootMissing;
    }

    // The root view itself is the ticket layout
    ConstraintLayout mTicketLayout = (ConstraintLayout) rootView;
    // The same layout object fills both ConstraintLayout parameters, so rootView and mTicketLayout
    // are identical.
    return new VelreNiaMticketViewBinding(mTicketImageView, mTicketLayout, mTicketLayout);
  }
  // Reached only when mTicket_imageView was not found, since that is the only lookup that breaks
  // out of the block.
  String missingId = rootView.getResources().getResourceName(xmlId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

  /**
   * Inflates and binds a new instance of VelreNiaMticketViewBinding.
   */
  @NonNull
  public static VelreNiaMticketViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds a new instance of VelreNiaMticketViewBinding.
   */
  @NonNull
  public static VelreNiaMticketViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_buddy_mticket_view, parent, false);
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
