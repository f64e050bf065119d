/*
 * Binds one R.layout.item_game view: ivLogo and tvName point at its AppCompatImageView and
 * AppCompatTextView with ids iv_logo and tv_name. inflate builds a fresh item, alone or under a
 * parent, and bind adopts an existing one. Both use DataBindingUtil's default component and cast
 * the result to ItemGameBinding.
 */
package com.example.download.plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.download.plugin.R;

/**
 * View references for R.layout.item_game. Each field is final and non-null, and only the
 * constructor sets it.
 */
public abstract class ItemGameBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * ivLogo comes before tvName to match the alphabetical order in which the implementation passes
   * slots 1 and 2.
   */
  protected ItemGameBinding(final Object component, final View root,
      final int localFieldCount,
      final AppCompatImageView ivLogo,
      final AppCompatTextView tvName) {
    super(component, root, localFieldCount);
    this.ivLogo = ivLogo;
    this.tvName = tvName;
  }

  public static ItemGameBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemGameBinding inflate(final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    return (ItemGameBinding) inflateInternal(inflater, R.layout.item_game, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  public static ItemGameBinding bind(final View view) {
    return (ItemGameBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_game);
  }
}
