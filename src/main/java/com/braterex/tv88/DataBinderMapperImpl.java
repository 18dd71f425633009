/*
 * Routes layout resource ids and root-view tags to the matching binding classes for the 22 layouts
 * of this module, and maps binding property ids back to their names. Two static tables drive it:
 * INTERNAL_LAYOUT_ID_LOOKUP turns a resource id into a dense local id from 1 to 22 for the switch
 * in getDataBinder, and InnerLayoutIdLookup maps a root tag string back to the resource id for
 * getLayoutId. A layout id or tag that this module does not know yields null or 0, so the caller
 * can move on to the mappers returned by collectDependencies. Each layout is bound only when its
 * root view carries the exact tag "layout/<name>_0".
 */
package com.braterex.tv88;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braterex.tv88.databinding.ActivityLoginBindingImpl;
import com.braterex.tv88.databinding.ActivityMainBindingImpl;
import com.braterex.tv88.databinding.ActivityMainNewBindingImpl;
import com.braterex.tv88.databinding.BottomTablayoutBindingImpl;
import com.braterex.tv88.databinding.DialogPermissionBindingImpl;
import com.braterex.tv88.databinding.FragmentIntroBindingImpl;
import com.braterex.tv88.databinding.FragmentLoginBindingImpl;
import com.braterex.tv88.databinding.FragmentMainBindingImpl;
import com.braterex.tv88.databinding.FragmentNoticeBindingImpl;
import com.braterex.tv88.databinding.FragmentScheduleBindingImpl;
import com.braterex.tv88.databinding.FragmentSettingBindingImpl;
import com.braterex.tv88.databinding.FragmentWebviewBindingImpl;
import com.braterex.tv88.databinding.ItemBottomTab1BindingImpl;
import com.braterex.tv88.databinding.ItemBottomTab2BindingImpl;
import com.braterex.tv88.databinding.ItemBottomTab3BindingImpl;
import com.braterex.tv88.databinding.ItemBottomTab4BindingImpl;
import com.braterex.tv88.databinding.ItemBottomTab5BindingImpl;
import com.braterex.tv88.databinding.ItemBottomTab6BindingImpl;
import com.braterex.tv88.databinding.ItemDrawerBindingImpl;
import com.braterex.tv88.databinding.ListDividerNavigationBindingImpl;
import com.braterex.tv88.databinding.TopToolbarCustomBindingImpl;
import com.braterex.tv88.databinding.TopToolbarOtheractivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every lookup reads the static tables, so any number of instances behave
 * the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 22 without gaps, and 0 is never used, because SparseIntArray.get
   * returns 0 for a missing key and getDataBinder reads 0 as "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYMAINNEW = 3;

  private static final int LAYOUT_BOTTOMTABLAYOUT = 4;

  private static final int LAYOUT_DIALOGPERMISSION = 5;

  private static final int LAYOUT_FRAGMENTINTRO = 6;

  private static final int LAYOUT_FRAGMENTLOGIN = 7;

  private static final int LAYOUT_FRAGMENTMAIN = 8;

  private static final int LAYOUT_FRAGMENTNOTICE = 9;

  private static final int LAYOUT_FRAGMENTSCHEDULE = 10;

  private static final int LAYOUT_FRAGMENTSETTING = 11;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 12;

  private static final int LAYOUT_ITEMBOTTOMTAB1 = 13;

  private static final int LAYOUT_ITEMBOTTOMTAB2 = 14;

  private static final int LAYOUT_ITEMBOTTOMTAB3 = 15;

  private static final int LAYOUT_ITEMBOTTOMTAB4 = 16;

  private static final int LAYOUT_ITEMBOTTOMTAB5 = 17;

  private static final int LAYOUT_ITEMBOTTOMTAB6 = 18;

  private static final int LAYOUT_ITEMDRAWER = 19;

  private static final int LAYOUT_LISTDIVIDERNAVIGATION = 20;

  private static final int LAYOUT_TOPTOOLBARCUSTOM = 21;

  private static final int LAYOUT_TOPTOOLBAROTHERACTIVITY = 22;

  /**
   * Keyed by R.layout resource id, with the value being one of the LAYOUT_ constants; the initial
   * capacity of 22 equals the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Every layout added here also needs a case in the getDataBinder switch and a tag entry in
    // InnerLayoutIdLookup, or it is either rejected or never bound.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_new, LAYOUT_ACTIVITYMAINNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_tablayout, LAYOUT_BOTTOMTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission, LAYOUT_DIALOGPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_intro, LAYOUT_FRAGMENTINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notice, LAYOUT_FRAGMENTNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule, LAYOUT_FRAGMENTSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom_tab1, LAYOUT_ITEMBOTTOMTAB1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom_tab2, LAYOUT_ITEMBOTTOMTAB2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom_tab3, LAYOUT_ITEMBOTTOMTAB3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom_tab4, LAYOUT_ITEMBOTTOMTAB4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom_tab5, LAYOUT_ITEMBOTTOMTAB5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom_tab6, LAYOUT_ITEMBOTTOMTAB6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_drawer, LAYOUT_ITEMDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_divider_navigation, LAYOUT_LISTDIVIDERNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_toolbar_custom, LAYOUT_TOPTOOLBARCUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_toolbar_otheractivity, LAYOUT_TOPTOOLBAROTHERACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id gives 0 here. For example, a layout of a dependency module skips the
    // whole block and reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of other layouts
      // are never required to have a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A mapped layout whose root has no tag fails hard instead of returning null, so no other
        // mapper is tried for it.
        throw new RuntimeException("view must have a tag");
      }
      // Every value from 1 to 22 has a case, and each case either returns or throws, so a mapped
      // id never falls through to the return below.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGIN: {
          // The string literal's equals is called on the tag, so a tag that is not a String simply
          // fails the match. Example: a root of R.layout.activity_login tagged
          // "layout/activity_login_0" gets local id 1 and is bound by ActivityLoginBindingImpl.
          if("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          // A present but different tag is reported with the received value instead of being bound
          // with a mismatched class.
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINNEW: {
          if("layout/activity_main_new_0".equals(tag)) {
            return new ActivityMainNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_new is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMTABLAYOUT: {
          if("layout/bottom_tablayout_0".equals(tag)) {
            return new BottomTablayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_tablayout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSION: {
          if("layout/dialog_permission_0".equals(tag)) {
            return new DialogPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTRO: {
          if("layout/fragment_intro_0".equals(tag)) {
            return new FragmentIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTICE: {
          if("layout/fragment_notice_0".equals(tag)) {
            return new FragmentNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHEDULE: {
          if("layout/fragment_schedule_0".equals(tag)) {
            return new FragmentScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if("layout/fragment_webview_0".equals(tag)) {
            return new FragmentWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOTTOMTAB1: {
          if("layout/item_bottom_tab1_0".equals(tag)) {
            return new ItemBottomTab1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bottom_tab1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOTTOMTAB2: {
          if("layout/item_bottom_tab2_0".equals(tag)) {
            return new ItemBottomTab2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bottom_tab2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOTTOMTAB3: {
          if("layout/item_bottom_tab3_0".equals(tag)) {
            return new ItemBottomTab3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bottom_tab3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOTTOMTAB4: {
          if("layout/item_bottom_tab4_0".equals(tag)) {
            return new ItemBottomTab4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bottom_tab4 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOTTOMTAB5: {
          if("layout/item_bottom_tab5_0".equals(tag)) {
            return new ItemBottomTab5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bottom_tab5 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOTTOMTAB6: {
          if("layout/item_bottom_tab6_0".equals(tag)) {
            return new ItemBottomTab6BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bottom_tab6 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDRAWER: {
          if("layout/item_drawer_0".equals(tag)) {
            return new ItemDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTDIVIDERNAVIGATION: {
          if("layout/list_divider_navigation_0".equals(tag)) {
            return new ListDividerNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_divider_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPTOOLBARCUSTOM: {
          if("layout/top_toolbar_custom_0".equals(tag)) {
            return new TopToolbarCustomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for top_toolbar_custom is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPTOOLBAROTHERACTIVITY: {
          if("layout/top_toolbar_otheractivity_0".equals(tag)) {
            return new TopToolbarOtheractivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for top_toolbar_otheractivity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] from being
    // read out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every call that gets past the tag check returns null, including calls for the 22 mapped
    // layouts, so none of them is bound from several root views here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, because HashMap would otherwise accept null as a key and
    // simply find nothing.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/fragment_main_0" gives R.layout.fragment_main, while any tag missing from
    // InnerLayoutIdLookup, such as one from another module, falls back to 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns the property name for ids 0 to 12 and null for any other id, since SparseArray.get
    // returns null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the number of mappers added below; the list is built fresh on each
    // call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Layouts and ids not handled in this class are meant to be resolved by these mappers, and the
    // list keeps the order in which they are added.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new kr.co.braterex.twice.DataBinderMapperImpl());
    result.add(new kr.co.braterex.wings.DataBinderMapperImpl());
    return result;
  }

  /**
   * Inverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by root tag instead of resource id. As a static
   * nested class, its table is filled the first time getLayoutId reads sKeys, not when the outer
   * class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 22 keys must be exactly the tag strings tested in getDataBinder; a key that differs
     * there would resolve a tag to a layout that then fails the tag check.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      sKeys.put("layout/activity_login_0", com.braterex.tv88.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.braterex.tv88.R.layout.activity_main);
      sKeys.put("layout/activity_main_new_0", com.braterex.tv88.R.layout.activity_main_new);
      sKeys.put("layout/bottom_tablayout_0", com.braterex.tv88.R.layout.bottom_tablayout);
      sKeys.put("layout/dialog_permission_0", com.braterex.tv88.R.layout.dialog_permission);
      sKeys.put("layout/fragment_intro_0", com.braterex.tv88.R.layout.fragment_intro);
      sKeys.put("layout/fragment_login_0", com.braterex.tv88.R.layout.fragment_login);
      sKeys.put("layout/fragment_main_0", com.braterex.tv88.R.layout.fragment_main);
      sKeys.put("layout/fragment_notice_0", com.braterex.tv88.R.layout.fragment_notice);
      sKeys.put("layout/fragment_schedule_0", com.braterex.tv88.R.layout.fragment_schedule);
      sKeys.put("layout/fragment_setting_0", com.braterex.tv88.R.layout.fragment_setting);
      sKeys.put("layout/fragment_webview_0", com.braterex.tv88.R.layout.fragment_webview);
      sKeys.put("layout/item_bottom_tab1_0", com.braterex.tv88.R.layout.item_bottom_tab1);
      sKeys.put("layout/item_bottom_tab2_0", com.braterex.tv88.R.layout.item_bottom_tab2);
      sKeys.put("layout/item_bottom_tab3_0", com.braterex.tv88.R.layout.item_bottom_tab3);
      sKeys.put("layout/item_bottom_tab4_0", com.braterex.tv88.R.layout.item_bottom_tab4);
      sKeys.put("layout/item_bottom_tab5_0", com.braterex.tv88.R.layout.item_bottom_tab5);
      sKeys.put("layout/item_bottom_tab6_0", com.braterex.tv88.R.layout.item_bottom_tab6);
      sKeys.put("layout/item_drawer_0", com.braterex.tv88.R.layout.item_drawer);
      sKeys.put("layout/list_divider_navigation_0", com.braterex.tv88.R.layout.list_divider_navigation);
      sKeys.put("layout/top_toolbar_custom_0", com.braterex.tv88.R.layout.top_toolbar_custom);
      sKeys.put("layout/top_toolbar_otheractivity_0", com.braterex.tv88.R.layout.top_toolbar_otheractivity);
    }
  }

  /**
   * Maps binding property ids 0 to 12 to their names for convertBrIdToString, with id 0 as the
   * "_all" entry.
   */
  private static class InnerBrLookup {
    /**
     * The initial capacity of 13 equals the number of ids put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "isAutoLogin");
      sKeys.put(2, "isIdSaved");
      sKeys.put(3, "isPlaying");
      sKeys.put(4, "isPwSaved");
      sKeys.put(5, "isShowDivider");
      sKeys.put(6, "isTitleVisible");
      sKeys.put(7, "isUnblock");
      sKeys.put(8, "message");
      sKeys.put(9, "title");
      sKeys.put(10, "visible");
      sKeys.put(11, "visibleProgress");
      sKeys.put(12, "vm");
    }
  }
}
