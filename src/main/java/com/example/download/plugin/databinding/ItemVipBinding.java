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
 * Binding for R.layout.item_vip, whose views no code reads yet.
 */
public abstract class ItemVipBinding extends ViewDataBinding {

  protected ItemVipBinding(final Object component, final View root,
      final int localFieldCount) {
    super(component, root, localFieldCount);
  }

  public static ItemVipBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemVipBinding inflate(final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    return (ItemVipBinding) inflateInternal(inflater, R.layout.item_vip, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  public static ItemVipBinding bind(final View view) {
    return (ItemVipBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_vip);
  }
}
