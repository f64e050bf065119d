/*
 * Gives typed access to activity_hot_game through its SmartRefreshLayout and RecyclerView.
 * TransferActivity inflates it and drives refresh and the list through these two fields. inflate
 * and bind both go through DataBindingUtil's default component and cast the result.
 */
package com.example.download.plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.download.plugin.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View references for R.layout.activity_hot_game. Each field is final and non-null, and only the
 * constructor sets it.
 */
public abstract class ActivityHotGameBinding extends ViewDataBinding {

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvHot;

  protected ActivityHotGameBinding(final Object component, final View root,
      final int localFieldCount,
      final SmartRefreshLayout refreshLayout,
      final RecyclerView rvHot) {
    super(component, root, localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvHot = rvHot;
  }

  public static ActivityHotGameBinding inflate(final LayoutInflater inflater) {
    // A null parent with no attach gives a detached root whose XML layout params are ignored,
    // which suits setContentView.
    return inflate(inflater, null, false);
  }

  public static ActivityHotGameBinding inflate(final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // inflateInternal returns the general ViewDataBinding, so the cast relies on activity_hot_game
    // mapping to this binding class.
    return (ActivityHotGameBinding) inflateInternal(inflater, R.layout.activity_hot_game, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityHotGameBinding bind(final View view) {
    return (ActivityHotGameBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_hot_game);
  }
}
