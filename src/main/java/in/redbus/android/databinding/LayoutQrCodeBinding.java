/*
 * Binds the layout_qr_code layout, a NestedScrollView root containing a ConstraintLayout for QR
 * code details, a radio group of passengers and a RecyclerView of QR codes. inflate builds the
 * tree and passes it to bind. bind finds the three children by id in that order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class LayoutQrCodeBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutQRCodeDetails;

  @NonNull
  public final RadioGroup radioGroupPassengers;

  @NonNull
  public final RecyclerView recyclerViewQRCode;

  public LayoutQrCodeBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout constraintLayoutQRCodeDetails,
      @NonNull RadioGroup radioGroupPassengers, @NonNull RecyclerView recyclerViewQRCode) {
    this.rootView = rootView;
    this.constraintLayoutQRCodeDetails = constraintLayoutQRCodeDetails;
    this.radioGroupPassengers = radioGroupPassengers;
    this.recyclerViewQRCode = recyclerViewQRCode;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false only lets it supply layout params. The manual
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQrCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.constraintLayoutQRCodeDetails;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // so an id carried only by the root would count as missing.
      ConstraintLayout constraintLayoutQRCodeDetails = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutQRCodeDetails == null) {
        break missingId;
      }

      id = R.id.radioGroupPassengers;
      RadioGroup radioGroupPassengers = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPassengers == null) {
        break missingId;
      }

      id = R.id.recyclerViewQRCode;
      RecyclerView recyclerViewQRCode = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewQRCode == null) {
        break missingId;
      }

      // The NestedScrollView cast runs only after all three children were found.
      return new LayoutQrCodeBinding((NestedScrollView) rootView, constraintLayoutQRCodeDetails,
          radioGroupPassengers, recyclerViewQRCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
