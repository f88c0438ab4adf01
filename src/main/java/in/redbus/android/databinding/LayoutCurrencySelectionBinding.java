/*
 * Binds the currency-selection layout. inflate creates the view tree from its layout resource and
 * hands the root to bind, which resolves three required children by id. bind then wraps them,
 * together with the root, in a holder whose fields are all final. A missing child ends in a
 * NullPointerException naming that id's resource. A root that is not a ConstraintLayout fails the
 * cast with ClassCastException before any lookup runs.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

public final class LayoutCurrencySelectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not a separate child: bind assigns the cast root to this field as well, so this field and
   * rootView point to the same view.
   */
  @NonNull
  public final ConstraintLayout layoutCurrencySelection;

  @NonNull
  public final ConstraintLayout layoutSelectCurrency;

  @NonNull
  public final AppCompatTextView txtCurrency;

  @NonNull
  public final AppCompatTextView txtSelectedCurrency;

  public LayoutCurrencySelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutCurrencySelection,
      @NonNull ConstraintLayout layoutSelectCurrency, @NonNull AppCompatTextView txtCurrency,
      @NonNull AppCompatTextView txtSelectedCurrency) {
    this.rootView = rootView;
    this.layoutCurrencySelection = layoutCurrencySelection;
    this.layoutSelectCurrency = layoutSelectCurrency;
    this.txtCurrency = txtCurrency;
    this.txtSelectedCurrency = txtSelectedCurrency;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCurrencySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCurrencySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params. Because inflate then returns the new root
    // rather than the parent, attaching is done by hand, and that needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_currency_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCurrencySelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout layoutCurrencySelection = (ConstraintLayout) rootView;

      id = R.id.layout_select_currency;
      ConstraintLayout layoutSelectCurrency = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectCurrency == null) {
        break missingId;
      }

      id = R.id.txtCurrency;
      AppCompatTextView txtCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrency == null) {
        break missingId;
      }

      id = R.id.txtSelectedCurrency;
      AppCompatTextView txtSelectedCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedCurrency == null) {
        break missingId;
      }

      return new LayoutCurrencySelectionBinding((ConstraintLayout) rootView,
          layoutCurrencySelection, layoutSelectCurrency, txtCurrency, txtSelectedCurrency);
    }
    // Reached only through a break, so id holds the first of the three ids, checked in field
    // order, whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
