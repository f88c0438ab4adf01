/*
 * Backs a FragmentPagerAdapter with a titles array and a fragment list that are read by the same
 * position. The page count comes from titles alone, so fragments needs at least titles.length
 * entries. Each override first asks EvdezoCrashReporter for a Patch, and when one exists and
 * callSuper() is false it returns the patch's apply result instead of running the normal body.
 */
package in.redbus.android.hotel.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.List;

@EvdezoInclude
public class PagerAdapterWithTitleAndFragment extends FragmentPagerAdapter {

  private String[] titles;
  private List<Fragment> fragments;

  /**
   * Keeps the caller's array and list references rather than copying them, so later changes by the
   * caller show up here.
   */
  public PagerAdapterWithTitleAndFragment(FragmentManager fm, String[] titles, List<Fragment> fragments) {
    super(fm);
    this.titles = titles;
    this.fragments = fragments;
  }

  @Override
  public int getCount() {

    Patch patch = EvdezoCrashReporter.getPatch(PagerAdapterWithTitleAndFragment.class, "getCount", null);
    if (patch != null && !patch.callSuper()) {
      // Conversions.intValue turns the patch's Object result into the int that getCount must
      // return.
      return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint()));
    }
    // ViewPager asks for positions 0 to length-1, so with 3 titles and only 2 fragments,
    // getItem(2) throws IndexOutOfBoundsException.
    return titles.length;
  }

  @Override
  public Fragment getItem(int i) {

    Patch patch = EvdezoCrashReporter.getPatch(PagerAdapterWithTitleAndFragment.class, "a", int.class);
    if (patch != null && !patch.callSuper()) {
      return (Fragment) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{i}).toPatchJoinPoint());
    }
    return fragments.get(i);
  }

  @Override
  public CharSequence getPageTitle(int position) {

    Patch patch = EvdezoCrashReporter.getPatch(PagerAdapterWithTitleAndFragment.class, "getPageTitle", int.class);
    if (patch != null && !patch.callSuper()) {
      return (CharSequence) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{position}).toPatchJoinPoint());
    }
    return titles[position];
  }
}
