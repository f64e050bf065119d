/*
 * Provides typed inflate and bind methods for the sw item layout. Both delegate to ViewDataBinding
 * using DataBindingUtil's default component and cast the result. The constructor merely passes the
 * component, root and field count up, as there are no view fields to set.
 */
package com.example.download.plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.download.plugin.R;

/**
 * Binding for R.layout.item_game_sw, whose views no code reads yet.
 */
public abstract class ItemGameSwBinding extends ViewDataBinding {

  protected ItemGameSwBinding(final Object component, final View root,
      final int localFieldCount) {
    super(component, root, localFieldCount);
  }

  public static ItemGameSwBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemGameSwBinding inflate(final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    return (ItemGameSwBinding) inflateInternal(inflater, R.layout.item_game_sw, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  public static ItemGameSwBinding bind(final View view) {
    // The view must be the root inflated from this layout; the cast relies on the mapper answering
    // with this type.
    return (ItemGameSwBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_game_sw);
  }
}
