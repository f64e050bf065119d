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
 * Binding for R.layout.item_game_grid, whose views no code reads yet.
 */
public abstract class ItemGameGridBinding extends ViewDataBinding {

  protected ItemGameGridBinding(final Object component, final View root,
      final int localFieldCount) {
    super(component, root, localFieldCount);
  }

  public static ItemGameGridBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemGameGridBinding inflate(final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    return (ItemGameGridBinding) inflateInternal(inflater, R.layout.item_game_grid, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  public static ItemGameGridBinding bind(final View view) {
    return (ItemGameGridBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_game_grid);
  }
}
