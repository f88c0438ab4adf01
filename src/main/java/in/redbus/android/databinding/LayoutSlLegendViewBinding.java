/*
 * Binds the layout_sl_legend_view layout, a ConstraintLayout root holding one required
 * RecyclerView. inflate builds the tree and passes the root to bind. bind throws a
 * NullPointerException naming the ID if the RecyclerView is absent.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class LayoutSlLegendViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewSLLegends;

  public LayoutSlLegendViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewSLLegends) {
    this.rootView = rootView;
    this.recyclerViewSLLegends = recyclerViewSLLegends;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSlLegendViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSlLegendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; when attachToParent is true, addView attaches it
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_sl_legend_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSlLegendViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up child, which is the missing one on a break.
    int id;
    missingId: {
      // The ID constant is recyclerView_SLLegends while the field drops the underscore, so look
      // for the ID in the layout and not the field name.
      id = R.id.recyclerView_SLLegends;
      RecyclerView recyclerViewSLLegends = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSLLegends == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutSlLegendViewBinding((ConstraintLayout) rootView, recyclerViewSLLegends);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
