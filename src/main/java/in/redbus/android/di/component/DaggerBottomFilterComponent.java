/*
 * Implements BottomFilterComponent with no modules and no state; builder() and create() both just
 * return a fresh instance.
 */
package in.redbus.android.di.component;

import dagger.internal.DaggerGenerated;

import in.redbus.android.busBooking.filters.BottomFilterPresenter;

@DaggerGenerated
public final class DaggerBottomFilterComponent implements BottomFilterComponent {
  private DaggerBottomFilterComponent() {
    
  }
  
  public static Builder builder() {
    return new Builder();
  }
  
  public static BottomFilterComponent create() {
    return new Builder().build();
  }
  
  @Override
  public BottomFilterPresenter getBottomFilterPresenter() {
    // Unscoped: each call builds a new BottomFilterPresenter, so callers needing one shared
    // presenter must keep the returned object.
    return new BottomFilterPresenter();
  }
  
  public static final class Builder {
    private Builder() {
    }
    
    public BottomFilterComponent build() {
      return new DaggerBottomFilterComponent();
    }
  }
}
