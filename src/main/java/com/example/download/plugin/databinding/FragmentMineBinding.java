/*
 * Holds the three AppCompatTextView views of R.layout.fragment_mine that have ids, tvAbout,
 * tvLogin and tvVip, so callers can reach them without lookups. inflate creates the layout, with
 * or without a parent, and bind adopts an existing view from it. Both pass DataBindingUtil's
 * default component and cast the result to this type.
 */
package com.example.download.plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.download.plugin.R;

/**
 * View references for R.layout.fragment_mine. Each field is final and non-null, and only the
 * constructor sets it.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView tvAbout;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvVip;

  /**
   * The three text views arrive in alphabetical field order, which here matches slots 1 to 3 in
   * the implementation. Because all three share a type, a swapped argument would still compile.
   */
  protected FragmentMineBinding(final Object component, final View root,
      final int localFieldCount,
      final AppCompatTextView tvAbout,
      final AppCompatTextView tvLogin,
      final AppCompatTextView tvVip) {
    super(component, root, localFieldCount);
    this.tvAbout = tvAbout;
    this.tvLogin = tvLogin;
    this.tvVip = tvVip;
  }

  public static FragmentMineBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMineBinding inflate(final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    return (FragmentMineBinding) inflateInternal(inflater, R.layout.fragment_mine, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMineBinding bind(final View view) {
    return (FragmentMineBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_mine);
  }
}
