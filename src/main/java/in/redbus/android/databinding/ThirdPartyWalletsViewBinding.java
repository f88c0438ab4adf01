/*
 * Holds typed references to the views of the third_party_wallets_view layout. Its root is a
 * ThirdPartyWalletsView, and it contains one required LinearListView with the id wallets. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks the list up by id
 * and either returns a binding holding both views or throws, naming the id it could not find.
 * Callers then use the public final fields or getRoot.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.payment.bus.customerDetails.LinearListView;
import in.redbus.android.payment.common.Payments.paymentInstruments.view.ThirdPartyWalletsView;

public final class ThirdPartyWalletsViewBinding implements ViewBinding {
  public final ThirdPartyWalletsView rootView;

  @NonNull
  public final LinearListView wallets;

  public ThirdPartyWalletsViewBinding(@NonNull ThirdPartyWalletsView rootView,
      @NonNull LinearListView wallets) {
    this.rootView = rootView;
    this.wallets = wallets;
  }

  @Override
  @NonNull
  public ThirdPartyWalletsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdPartyWalletsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdPartyWalletsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, so bind
    // gets the right view; parent still supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.third_party_wallets_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdPartyWalletsViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.wallets;
      LinearListView wallets = ViewBindings.findChildViewById(rootView, id);
      if (wallets == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ThirdPartyWalletsView; any other root type throws
      // ClassCastException here.
      return new ThirdPartyWalletsViewBinding((ThirdPartyWalletsView) rootView, wallets);
    }
    // getResourceName turns the int id into a readable "package:id/wallets" name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
