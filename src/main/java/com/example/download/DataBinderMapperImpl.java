/*
 * Maps the app module's binding layout, and the merged mapper tries it alongside the plugin's.
 * getDataBinder builds the binding only for activity_firing, and only when the root carries the
 * expected tag. getLayoutId and convertBrIdToString answer the reverse lookups.
 */
package com.example.download;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.download.databinding.ActivityFiringBindingImpl;

import java.util.Collections;
import java.util.List;

/**
 * Maps the app module's one layout, activity_firing, to its binding; the plugin's mapper is its
 * dependency.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // null tells the merged mapper this layout belongs to another mapper.
    if (layoutId != R.layout.activity_firing) {
      return null;
    }
    final Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // The tag the inflated root must carry; any other tag fails with IllegalArgumentException.
    if ("layout/activity_firing_0".equals(tag)) {
      return new ActivityFiringBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for activity_firing is invalid. Received: " + tag);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The layout has a single root, so a multi-root lookup always returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // An unknown tag returns 0.
    return "layout/activity_firing_0".equals(tag) ? R.layout.activity_firing : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == BR._all ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new plugin mapper is returned on each call.
    return Collections.<DataBinderMapper>singletonList(
        new com.example.download.plugin.DataBinderMapperImpl());
  }
}
