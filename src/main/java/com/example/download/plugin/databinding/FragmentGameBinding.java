/*
 * Gives typed access to the RecyclerView with id rv_game in R.layout.fragment_game. The inflate
 * overloads build the layout through inflateInternal, and bind wraps a view that already has it.
 * All three use DataBindingUtil's default component and cast the ViewDataBinding they get back to
 * FragmentGameBinding.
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

/**
 * View references for R.layout.fragment_game. Each field is final and non-null, and only the
 * constructor sets it.
 */
public abstract class FragmentGameBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView rvGame;

  protected FragmentGameBinding(final Object component, final View root,
      final int localFieldCount,
      final RecyclerView rvGame) {
    super(component, root, localFieldCount);
    this.rvGame = rvGame;
  }

  public static FragmentGameBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, parent only supplies layout params; the caller still has to add the
   * root.
   */
  public static FragmentGameBinding inflate(final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    return (FragmentGameBinding) inflateInternal(inflater, R.layout.fragment_game, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentGameBinding bind(final View view) {
    return (FragmentGameBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_game);
  }
}
