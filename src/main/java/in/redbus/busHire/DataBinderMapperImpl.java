/*
 * Maps layout ids and view tags to binding objects for one data-bound layout,
 * lead_gen_search_fragment. A layout id is first turned into a local index through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then checks the root view's tag before building a
 * LeadGenSearchFragmentBindingImpl. getLayoutId and convertBrIdToString answer the reverse lookups
 * from two small static tables.
 */
package in.redbus.busHire;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.redbus.busHire.databinding.LeadGenSearchFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DataBinderMapper implementation for this module
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LEADGENSEARCHFRAGMENT = 1;

  private static final  SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lead_gen_search_fragment, LAYOUT_LEADGENSEARCHFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray returns 0 for a missing key, so any other layout id skips to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LEADGENSEARCHFRAGMENT: {
          // The tag must match this string exactly; a different tag on a known layout throws
          // instead of returning null.
          if("layout/lead_gen_search_fragment_0".equals(tag)) {
            return new LeadGenSearchFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lead_gen_search_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // For the multi-view form, a known layout whose first view has no tag throws; every other
    // case, tagged or not, returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Tags that are not in the table give 0, the same value as a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids that are not in the table give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // No other mappers are chained in, so the list is empty.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      // 8192000 is the variable id that LeadGenSearchFragmentBindingImpl.setVariable accepts for
      // its view model.
      sKeys.put(8192000, "searchViewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/lead_gen_search_fragment_0", R.layout.lead_gen_search_fragment);
    }
  }
}
