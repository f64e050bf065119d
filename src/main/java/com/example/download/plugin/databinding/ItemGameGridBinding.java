/*
 * Gives typed access to a grid item's icon and name views. The static inflate and bind methods go
 * through ViewDataBinding with the default component. A subclass built from a mapped view array
 * then fills the two final fields in its constructor.
 */
package com.example.download.plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.download.plugin.R;

/**
 * View references for R.layout.item_game_grid. Each field is final and non-null, and only the
 * constructor sets it.
 */
public abstract class ItemGameGridBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  protected ItemGameGridBinding(final Object component, final View root,
      final int localFieldCount,
      final ImageView ivIcon,
      final TextView tvName) {
    super(component, root, localFieldCount);
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  public static ItemGameGridBinding inflate(final LayoutInflater inflater) {
    // Inflates detached: with no parent, the root gets no parent layout params, and the caller
    // must add the view itself.
    return inflate(inflater, null, false);
  }

  public static ItemGameGridBinding inflate(final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The cast holds only if the binding mapper returns this type for this layout id; any other
    // type throws ClassCastException here.
    return (ItemGameGridBinding) inflateInternal(inflater, R.layout.item_game_grid, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  public static ItemGameGridBinding bind(final View view) {
    return (ItemGameGridBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_game_grid);
  }
}
