/*
 * Typed access to the title, name, confirm and cancel text views of the down popup layout. inflate
 * and bind resolve through ViewDataBinding using the default component and cast to this type. The
 * constructor stores the four views a subclass passes in as final fields.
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
 * View references for R.layout.pop_down. Each field is final and non-null, and only the
 * constructor sets it.
 */
public abstract class PopDownBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Views arrive in alphabetical field order (cancel, confirm, name, title), not in their slot
   * order, so an implementing subclass must reorder its mapped array to match.
   */
  protected PopDownBinding(final Object component, final View root,
      final int localFieldCount,
      final AppCompatTextView tvCancel,
      final AppCompatTextView tvConfirm,
      final AppCompatTextView tvName,
      final AppCompatTextView tvTitle) {
    super(component, root, localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  public static PopDownBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopDownBinding inflate(final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The cast assumes the binding mapper answers this layout id with this type.
    return (PopDownBinding) inflateInternal(inflater, R.layout.pop_down, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  public static PopDownBinding bind(final View view) {
    return (PopDownBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pop_down);
  }
}
