/*
 * Lets callers obtain an ItemDownloadTaskBinding by inflating R.layout.item_download_task, alone
 * or under a parent, or by binding a view already built from it. No view fields are exposed. Every
 * route uses DataBindingUtil's default component and casts the ViewDataBinding it gets back to
 * this type.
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
 * Binding for R.layout.item_download_task, whose views no code reads yet.
 */
public abstract class ItemDownloadTaskBinding extends ViewDataBinding {

  protected ItemDownloadTaskBinding(final Object component, final View root,
      final int localFieldCount) {
    // The implementation always passes 0 here, since it has no observed fields.
    super(component, root, localFieldCount);
  }

  public static ItemDownloadTaskBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemDownloadTaskBinding inflate(final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    return (ItemDownloadTaskBinding) inflateInternal(inflater, R.layout.item_download_task, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  public static ItemDownloadTaskBinding bind(final View view) {
    return (ItemDownloadTaskBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_download_task);
  }
}
