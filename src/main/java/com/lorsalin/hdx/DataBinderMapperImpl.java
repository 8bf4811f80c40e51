/*
 * Maps layout resource ids and root-view tags to binding classes for six layouts, and hands every
 * other layout to two further mappers. getDataBinder turns a resource id into a local case number
 * 1–6 through layoutIndices. It then checks that the view's tag names that same layout and builds
 * the matching binding. getLayoutId works the other way, from a tag string back to a resource id.
 * All lookup tables are static and filled once at class load, so the methods share only fixed data
 * and need no call order.
 */
package com.lorsalin.hdx;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsalin.hdx.databinding.ChengyuStaticsFragmentBindingImpl;
import com.lorsalin.hdx.databinding.CyjlActivityBindingImpl;
import com.lorsalin.hdx.databinding.FragmentChengyuListBindingImpl;
import com.lorsalin.hdx.databinding.SjdtActivityBindingImpl;
import com.lorsalin.hdx.databinding.SleepFragmentBindingImpl;
import com.lorsalin.hdx.databinding.SleepStaticsFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Resource id to local case number. SparseIntArray.get returns 0 for an absent key, which is why
   * callers treat only values above 0 as known layouts.
   */
  private static final SparseIntArray layoutIndices = new SparseIntArray(6);

  static {
    DataBinderMapperImpl.layoutIndices.put(R.layout.chengyu_statics_fragment, 1);
    DataBinderMapperImpl.layoutIndices.put(R.layout.cyjl_activity, 2);
    DataBinderMapperImpl.layoutIndices.put(R.layout.fragment_chengyu_list, 3);
    DataBinderMapperImpl.layoutIndices.put(R.layout.sjdt_activity, 4);
    DataBinderMapperImpl.layoutIndices.put(R.layout.sleep_fragment, 5);
    DataBinderMapperImpl.layoutIndices.put(R.layout.sleep_statics_fragment, 6);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The binding library consults these two mappers for layouts and variable ids this class does
    // not list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, an id not put in the static block yields 0, skips the switch and reaches return
    // null, leaving it to another mapper.
    int localizedLayoutId = DataBinderMapperImpl.layoutIndices.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is written on the root view by each binding's constructor. A known layout without
      // it cannot be checked, so this is an error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must name the same layout as layoutId, with the _0 suffix. A view from another
          // layout passed under this id throws instead of being bound to the wrong class.
          if ("layout/chengyu_statics_fragment_0".equals(tag)) {
            return new ChengyuStaticsFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chengyu_statics_fragment is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/cyjl_activity_0".equals(tag)) {
            return new CyjlActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cyjl_activity is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_chengyu_list_0".equals(tag)) {
            return new FragmentChengyuListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chengyu_list is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/sjdt_activity_0".equals(tag)) {
            return new SjdtActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sjdt_activity is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/sleep_fragment_0".equals(tag)) {
            return new SleepFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sleep_fragment is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/sleep_statics_fragment_0".equals(tag)) {
            return new SleepStaticsFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sleep_statics_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This is the reverse of the tag check in getDataBinder. A tag not in the table gives 0, as a
    // null tag does.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty input returns null before any lookup. For a known layout only the first view's
    // tag is checked, and the method then returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = DataBinderMapperImpl.layoutIndices.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 and 1 are present, and SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // _all is the id the bindings' field-change handlers compare against, and vm is the only
      // variable their setVariable methods accept.
      InnerBrLookup.sKeys.put(0, "_all");
      InnerBrLookup.sKeys.put(1, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      // Each key is exactly a tag string that getDataBinder accepts, so a tag maps back to the
      // resource id that selected it.
      InnerLayoutIdLookup.sKeys.put("layout/chengyu_statics_fragment_0", R.layout.chengyu_statics_fragment);
      InnerLayoutIdLookup.sKeys.put("layout/cyjl_activity_0", R.layout.cyjl_activity);
      InnerLayoutIdLookup.sKeys.put("layout/fragment_chengyu_list_0", R.layout.fragment_chengyu_list);
      InnerLayoutIdLookup.sKeys.put("layout/sjdt_activity_0", R.layout.sjdt_activity);
      InnerLayoutIdLookup.sKeys.put("layout/sleep_fragment_0", R.layout.sleep_fragment);
      InnerLayoutIdLookup.sKeys.put("layout/sleep_statics_fragment_0", R.layout.sleep_statics_fragment);
    }
  }
}
