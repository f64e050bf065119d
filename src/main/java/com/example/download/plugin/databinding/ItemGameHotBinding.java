/*
 * Offers typed inflate and bind entry points for the hot item layout, each resolving through
 * ViewDataBinding with the default component and casting the result. The constructor only forwards
 * its arguments, since this binding holds no view fields.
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
 * Binding for R.layout.item_game_hot, whose views no code reads yet.
 */
public abstract class ItemGameHotBinding extends ViewDataBinding {

  protected ItemGameHotBinding(final Object component, final View root,
      final int localFieldCount) {
    super(component, root, localFieldCount);
  }

  public static ItemGameHotBinding inflate(final LayoutInflater inflater) {
    // No parent and no attach, so the caller receives a detached root and adds it to a container
    // itself.
    return inflate(inflater, null, false);
  }

  public static ItemGameHotBinding inflate(final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    return (ItemGameHotBinding) inflateInternal(inflater, R.layout.item_game_hot, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  public static ItemGameHotBinding bind(final View view) {
    return (ItemGameHotBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_game_hot);
  }
}
