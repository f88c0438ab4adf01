/*
 * Connects a PersonalizedHomeScreenFragment to its inflated layout. The constructor finds the
 * viewpager and tabs views under the given root and assigns them to the fragment's fields, failing
 * if either view is missing or has the wrong type. unbind clears those fields and the stored
 * target, so a second unbind call throws.
 */
package in.redbus.android.root.BottomNavigationFragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import in.redbus.android.R;

public class PersonalizedHomeScreenFragment_ViewBinding implements Unbinder {
  private PersonalizedHomeScreenFragment target;

  @UiThread
  public PersonalizedHomeScreenFragment_ViewBinding(PersonalizedHomeScreenFragment target,
      View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalizedHomeScreenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
