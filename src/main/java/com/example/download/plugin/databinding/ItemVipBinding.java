/*
 * Gives typed access to the title and content text views of the vip item layout. Static inflate
 * and bind go through ViewDataBinding with the default component and cast the result. A subclass
 * passes both views to the constructor, which stores them in final fields.
 */
package com.example.download.plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.download.plugin.R;

/**
 * View references for R.layout.item_vip. Each field is final and non-null, and only the
 * constructor sets it.
 */
public abstract class ItemVipBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  protected ItemVipBinding(final Object component, final View root,
      final int localFieldCount,
      final TextView tvTitle,
      final TextView tvContent) {
    // The base class is built first and the views are stored as given, so the @NonNull contract
    // rests on the subclass passing views that were found in the layout.
    super(component, root, localFieldCount);
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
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
