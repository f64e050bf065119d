/*
 * Provides typed inflate and bind entry points for R.layout.item_banner, whose binding exposes no
 * view fields. inflate goes through inflateInternal and bind wraps an existing view. Both use
 * DataBindingUtil's default component and cast the returned ViewDataBinding to ItemBannerBinding.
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
 * Binding for R.layout.item_banner, whose views no code reads yet.
 */
public abstract class ItemBannerBinding extends ViewDataBinding {

  protected ItemBannerBinding(final Object component, final View root,
      final int localFieldCount) {
    super(component, root, localFieldCount);
  }

  public static ItemBannerBinding inflate(final LayoutInflater inflater) {
    // No parent and no attach; the caller places the returned root, for example into a list item's
    // container.
    return inflate(inflater, null, false);
  }

  public static ItemBannerBinding inflate(final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    return (ItemBannerBinding) inflateInternal(inflater, R.layout.item_banner, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  public static ItemBannerBinding bind(final View view) {
    return (ItemBannerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_banner);
  }
}
