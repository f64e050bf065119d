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
 * Binding for R.layout.fragment_game, whose views no code reads yet.
 */
public abstract class FragmentGameBinding extends ViewDataBinding {

  protected FragmentGameBinding(final Object component, final View root,
      final int localFieldCount) {
    super(component, root, localFieldCount);
  }

  public static FragmentGameBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentGameBinding inflate(final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    return (FragmentGameBinding) inflateInternal(inflater, R.layout.fragment_game, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentGameBinding bind(final View view) {
    return (FragmentGameBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_game);
  }
}
