/*
 * Declares the binding type for the lead_gen_search_fragment layout. It holds final references to
 * six views and to the bound LeadGenSearchViewModel, and offers static inflate and bind entry
 * points. The non-deprecated overloads pass DataBindingUtil's default component to the deprecated
 * ones. Those call ViewDataBinding.inflateInternal or bind with this layout's id. The concrete
 * subclass supplies setSearchViewModel and the binding logic.
 */
package in.redbus.busHire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.redbus.busHire.R;
import in.redbus.busHire.leadgen.viewmodel.LeadGenSearchViewModel;

@SuppressWarnings("unchecked")
public abstract class LeadGenSearchFragmentBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setSearchViewModel and returned by getSearchViewModel; it stays null
   * until a view model is set.
   */
  @Bindable
  protected LeadGenSearchViewModel mSearchViewModel;

  public final ImageView backBtn;

  public final ImageView clearSearchBtn;

  public final ProgressBar progressBar;

  public final EditText searchEt;

  public final RecyclerView searchResultRecyclerview;

  public final ConstraintLayout toolBarLayout;

  /**
   * The subclass passes in views it has already located in the layout. The fields are final, so
   * these references never change after construction.
   */
  protected LeadGenSearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, ImageView clearSearchBtn, ProgressBar progressBar, EditText searchEt,
      RecyclerView searchResultRecyclerview, ConstraintLayout toolBarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.clearSearchBtn = clearSearchBtn;
    this.progressBar = progressBar;
    this.searchEt = searchEt;
    this.searchResultRecyclerview = searchResultRecyclerview;
    this.toolBarLayout = toolBarLayout;
  }

  /**
   * The subclass stores the value in mSearchViewModel and marks every expression that reads it for
   * a rebind; null is accepted.
   */
  public abstract void setSearchViewModel(@Nullable LeadGenSearchViewModel searchViewModel);

  @Nullable
  public LeadGenSearchViewModel getSearchViewModel() {
    return mSearchViewModel;
  }

  @NonNull
  public static LeadGenSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LeadGenSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LeadGenSearchFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LeadGenSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LeadGenSearchFragmentBinding>inflateInternal(inflater, R.layout.lead_gen_search_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LeadGenSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent view and attaches to nothing.
    return ViewDataBinding.<LeadGenSearchFragmentBinding>inflateInternal(inflater, R.layout.lead_gen_search_fragment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static LeadGenSearchFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the module mapper. For this layout id, its getDataBinder returns a
    // LeadGenSearchFragmentBindingImpl when the root tag is layout/lead_gen_search_fragment_0, and
    // throws otherwise.
    return (LeadGenSearchFragmentBinding)bind(component, view, R.layout.lead_gen_search_fragment);
  }
}
