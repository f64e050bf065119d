/*
 * Maps Android layout resource ids, and the tag strings set on inflated root views, to the
 * concrete binding classes of this package, so the data binding library can build a binding object
 * for a view. A static table turns each R.layout id into a small local number from 1 to 31.
 * getDataBinder uses that number to pick a case, checks that the root view's tag names the same
 * layout, and constructs the matching binding. InnerLayoutIdLookup holds the reverse direction,
 * from tag string to R.layout id, and InnerBrLookup maps binding-variable ids to names. Layouts
 * not in the table yield null or 0 rather than an error. Each layout appears in four places (a
 * constant, the id table, a switch case and the tag map), so adding or renaming one means editing
 * all four together.
 */
package com.example.download.plugin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.download.plugin.databinding.ActivityAboutBindingImpl;
import com.example.download.plugin.databinding.ActivityDeviceBindingImpl;
import com.example.download.plugin.databinding.ActivityHotGameBindingImpl;
import com.example.download.plugin.databinding.ActivityLinkDetailBindingImpl;
import com.example.download.plugin.databinding.ActivityLoginBindingImpl;
import com.example.download.plugin.databinding.ActivityMainBindingImpl;
import com.example.download.plugin.databinding.ActivitySearchBindingImpl;
import com.example.download.plugin.databinding.ActivityShowVideoBindingImpl;
import com.example.download.plugin.databinding.ActivitySplashBindingImpl;
import com.example.download.plugin.databinding.ActivityVipBindingImpl;
import com.example.download.plugin.databinding.ActivityWebviewBindingImpl;
import com.example.download.plugin.databinding.FragmentCloudBindingImpl;
import com.example.download.plugin.databinding.FragmentGameBindingImpl;
import com.example.download.plugin.databinding.FragmentHomeBindingImpl;
import com.example.download.plugin.databinding.FragmentMineBindingImpl;
import com.example.download.plugin.databinding.ItemBannerBindingImpl;
import com.example.download.plugin.databinding.ItemDownloadTaskBindingImpl;
import com.example.download.plugin.databinding.ItemGameBindingImpl;
import com.example.download.plugin.databinding.ItemGameGridBindingImpl;
import com.example.download.plugin.databinding.ItemGameHotBindingImpl;
import com.example.download.plugin.databinding.ItemGameSwBindingImpl;
import com.example.download.plugin.databinding.ItemRankBindingImpl;
import com.example.download.plugin.databinding.ItemSearchHtmlBindingImpl;
import com.example.download.plugin.databinding.ItemVipBindingImpl;
import com.example.download.plugin.databinding.PopBuySvipBindingImpl;
import com.example.download.plugin.databinding.PopDownBindingImpl;
import com.example.download.plugin.databinding.PopOpenPcBindingImpl;
import com.example.download.plugin.databinding.PopSpeedVipBindingImpl;
import com.example.download.plugin.databinding.PopVipDownBindingImpl;
import com.example.download.plugin.databinding.PopWelcomeBindingImpl;
import com.example.download.plugin.databinding.PopWifiBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Apart from the static tables below, the class holds no state; the tables are filled during class
 * initialization and no method here writes to them, so one instance can serve any number of
 * lookups.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as a layout this mapper does not handle. No constant may be 0, and each
   * must be unique to keep the switch cases distinct.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYDEVICE = 2;

  private static final int LAYOUT_ACTIVITYHOTGAME = 3;

  private static final int LAYOUT_ACTIVITYLINKDETAIL = 4;

  private static final int LAYOUT_ACTIVITYLOGIN = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYSEARCH = 7;

  private static final int LAYOUT_ACTIVITYSHOWVIDEO = 8;

  private static final int LAYOUT_ACTIVITYSPLASH = 9;

  private static final int LAYOUT_ACTIVITYVIP = 10;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 11;

  private static final int LAYOUT_FRAGMENTCLOUD = 12;

  private static final int LAYOUT_FRAGMENTGAME = 13;

  private static final int LAYOUT_FRAGMENTHOME = 14;

  private static final int LAYOUT_FRAGMENTMINE = 15;

  private static final int LAYOUT_ITEMBANNER = 16;

  private static final int LAYOUT_ITEMDOWNLOADTASK = 17;

  private static final int LAYOUT_ITEMGAME = 18;

  private static final int LAYOUT_ITEMGAMEGRID = 19;

  private static final int LAYOUT_ITEMGAMEHOT = 20;

  private static final int LAYOUT_ITEMGAMESW = 21;

  private static final int LAYOUT_ITEMRANK = 22;

  private static final int LAYOUT_ITEMSEARCHHTML = 23;

  private static final int LAYOUT_ITEMVIP = 24;

  private static final int LAYOUT_POPBUYSVIP = 25;

  private static final int LAYOUT_POPDOWN = 26;

  private static final int LAYOUT_POPOPENPC = 27;

  private static final int LAYOUT_POPSPEEDVIP = 28;

  private static final int LAYOUT_POPVIPDOWN = 29;

  private static final int LAYOUT_POPWELCOME = 30;

  /**
   * The highest number, 31, equals the count of layouts and the initial capacity given to both
   * lookup tables.
   */
  private static final int LAYOUT_POPWIFI = 31;

  /**
   * Keyed by the R.layout resource id and valued by the local constants above; it is sized for the
   * 31 entries, so it need not grow while the static block fills it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

  static {
    // Each put pairs a layout resource with its local constant. A layout added here without a
    // matching switch case in getDataBinder would pass the lookup, drop out of the switch and
    // return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device, LAYOUT_ACTIVITYDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hot_game, LAYOUT_ACTIVITYHOTGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_link_detail, LAYOUT_ACTIVITYLINKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_video, LAYOUT_ACTIVITYSHOWVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cloud, LAYOUT_FRAGMENTCLOUD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game, LAYOUT_FRAGMENTGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner, LAYOUT_ITEMBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download_task, LAYOUT_ITEMDOWNLOADTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game, LAYOUT_ITEMGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_grid, LAYOUT_ITEMGAMEGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_hot, LAYOUT_ITEMGAMEHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_sw, LAYOUT_ITEMGAMESW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rank, LAYOUT_ITEMRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_html, LAYOUT_ITEMSEARCHHTML);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip, LAYOUT_ITEMVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_buy_svip, LAYOUT_POPBUYSVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_down, LAYOUT_POPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_open_pc, LAYOUT_POPOPENPC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_speed_vip, LAYOUT_POPSPEEDVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_vip_down, LAYOUT_POPVIPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_welcome, LAYOUT_POPWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_wifi, LAYOUT_POPWIFI);
  }

  /**
   * Builds the binding for a single-root layout. The resource id is translated to a local number,
   * the root view's tag is checked against the expected "layout/<name>_0" string, and the matching
   * BindingImpl is constructed with the component and view. Ids that are not registered return
   * null without touching the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Gives 0 when layoutId is not registered here, and the check below turns that into a null
    // result.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be registered, so views of other layouts are
      // never required to carry a tag.
      final Object tag = view.getTag();
      // A registered layout whose root has no tag cannot be matched to a variant, so this throws
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For example, R.layout.item_rank maps to 22, so the LAYOUT_ITEMRANK case runs. A tag of
      // "layout/item_rank_0" builds an ItemRankBindingImpl, while a tag such as
      // "layout/item_game_0" throws IllegalArgumentException naming the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // Calling equals on the string literal means a tag object that is not a String simply
          // fails the comparison and reaches the throw, rather than causing a ClassCastException.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // Reached when the tag names a different layout, or a variant suffix other than _0; the
          // message includes the actual tag to show which mismatch occurred.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICE: {
          if ("layout/activity_device_0".equals(tag)) {
            return new ActivityDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOTGAME: {
          if ("layout/activity_hot_game_0".equals(tag)) {
            return new ActivityHotGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hot_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLINKDETAIL: {
          if ("layout/activity_link_detail_0".equals(tag)) {
            return new ActivityLinkDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_link_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOWVIDEO: {
          if ("layout/activity_show_video_0".equals(tag)) {
            return new ActivityShowVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_show_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIP: {
          if ("layout/activity_vip_0".equals(tag)) {
            return new ActivityVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLOUD: {
          if ("layout/fragment_cloud_0".equals(tag)) {
            return new FragmentCloudBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cloud is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAME: {
          if ("layout/fragment_game_0".equals(tag)) {
            return new FragmentGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBANNER: {
          if ("layout/item_banner_0".equals(tag)) {
            return new ItemBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOWNLOADTASK: {
          if ("layout/item_download_task_0".equals(tag)) {
            return new ItemDownloadTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_download_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAME: {
          if ("layout/item_game_0".equals(tag)) {
            return new ItemGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEGRID: {
          if ("layout/item_game_grid_0".equals(tag)) {
            return new ItemGameGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEHOT: {
          if ("layout/item_game_hot_0".equals(tag)) {
            return new ItemGameHotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_hot is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMESW: {
          if ("layout/item_game_sw_0".equals(tag)) {
            return new ItemGameSwBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_sw is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRANK: {
          if ("layout/item_rank_0".equals(tag)) {
            return new ItemRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHHTML: {
          if ("layout/item_search_html_0".equals(tag)) {
            return new ItemSearchHtmlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_html is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIP: {
          if ("layout/item_vip_0".equals(tag)) {
            return new ItemVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_POPBUYSVIP: {
          if ("layout/pop_buy_svip_0".equals(tag)) {
            return new PopBuySvipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_buy_svip is invalid. Received: " + tag);
        }
        case  LAYOUT_POPDOWN: {
          if ("layout/pop_down_0".equals(tag)) {
            return new PopDownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_down is invalid. Received: " + tag);
        }
        case  LAYOUT_POPOPENPC: {
          if ("layout/pop_open_pc_0".equals(tag)) {
            return new PopOpenPcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_open_pc is invalid. Received: " + tag);
        }
        case  LAYOUT_POPSPEEDVIP: {
          if ("layout/pop_speed_vip_0".equals(tag)) {
            return new PopSpeedVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_speed_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_POPVIPDOWN: {
          if ("layout/pop_vip_down_0".equals(tag)) {
            return new PopVipDownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_vip_down is invalid. Received: " + tag);
        }
        case  LAYOUT_POPWELCOME: {
          if ("layout/pop_welcome_0".equals(tag)) {
            return new PopWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_welcome is invalid. Received: " + tag);
        }
        // This is the last case. Every case either returns or throws, so none falls through into
        // the next.
        case  LAYOUT_POPWIFI: {
          if ("layout/pop_wifi_0".equals(tag)) {
            return new PopWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_wifi is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id lookup gave 0, because each registered local number has a case
    // above that returns or throws.
    return null;
  }

  /**
   * Handles layouts whose bindings span several root views; the tag of the first view is the one
   * checked for the whole set.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag check uses views[0]; a registered layout whose first view lacks a tag throws, just
      // as in the single-view method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for any registered layout with a tagged first view the method
      // ends in the null below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Returns a new list on each call, holding one mapper: the base-adapters mapper from the data
   * binding library, whose bindings are looked up alongside the ones here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a binding-variable id to its name through InnerBrLookup. Only id 0 is registered,
   * mapping to "_all"; any other id yields null, because SparseArray.get returns null for absent
   * keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Reverses the tag check in getDataBinder: a root tag such as "layout/pop_wifi_0" becomes
   * R.layout.pop_wifi, and 0 is reported for a null or unknown tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns early for a null tag, with the same 0 used for tags that are not in the map.
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers, so a missing tag gives null here; the ternary turns that into
    // 0 rather than letting unboxing throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holds the id-to-name table for binding variables, read by convertBrIdToString. The private
   * constructor keeps it from being instantiated, so it serves only as a holder for the static
   * table.
   */
  public static class InnerBrLookup {
    /**
     * Package-visible so that the outer class can read it; capacity 1 matches the single entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the sole entry, named "_all".
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {}
  }

  /**
   * Holds the tag-to-layout table read by getLayoutId; the table is filled by its static block
   * when the nested class is first accessed.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Keys must be exactly the tag strings that getDataBinder compares against. Renaming a layout
     * means changing the string here, the literal in its switch case and the R.layout reference
     * together.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

    static {
      // Each tag is "layout/" followed by the layout file name and the "_0" suffix, the same form
      // checked in getDataBinder; the value is the resource id that the outer id table maps to a
      // local number.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_device_0", R.layout.activity_device);
      sKeys.put("layout/activity_hot_game_0", R.layout.activity_hot_game);
      sKeys.put("layout/activity_link_detail_0", R.layout.activity_link_detail);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_show_video_0", R.layout.activity_show_video);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_vip_0", R.layout.activity_vip);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/fragment_cloud_0", R.layout.fragment_cloud);
      sKeys.put("layout/fragment_game_0", R.layout.fragment_game);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/item_banner_0", R.layout.item_banner);
      sKeys.put("layout/item_download_task_0", R.layout.item_download_task);
      sKeys.put("layout/item_game_0", R.layout.item_game);
      sKeys.put("layout/item_game_grid_0", R.layout.item_game_grid);
      sKeys.put("layout/item_game_hot_0", R.layout.item_game_hot);
      sKeys.put("layout/item_game_sw_0", R.layout.item_game_sw);
      sKeys.put("layout/item_rank_0", R.layout.item_rank);
      sKeys.put("layout/item_search_html_0", R.layout.item_search_html);
      sKeys.put("layout/item_vip_0", R.layout.item_vip);
      sKeys.put("layout/pop_buy_svip_0", R.layout.pop_buy_svip);
      sKeys.put("layout/pop_down_0", R.layout.pop_down);
      sKeys.put("layout/pop_open_pc_0", R.layout.pop_open_pc);
      sKeys.put("layout/pop_speed_vip_0", R.layout.pop_speed_vip);
      sKeys.put("layout/pop_vip_down_0", R.layout.pop_vip_down);
      sKeys.put("layout/pop_welcome_0", R.layout.pop_welcome);
      sKeys.put("layout/pop_wifi_0", R.layout.pop_wifi);
    }

    private InnerLayoutIdLookup() {}
  }
}
