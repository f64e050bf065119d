/*
 * Abstract binding for the welcome popup layout, holding its agree and disagree text views, each
 * set once by the concrete subclass. inflate builds the layout with its binding, and bind wraps a
 * view already inflated from it, as WelcomePop does. Both go through the default
 * DataBindingComponent and cast to this type.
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
 * View references for R.layout.pop_welcome. Each field is final and non-null, and only the
 * constructor sets it.
 */
public abstract class PopWelcomeBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView tvAgree;

  @NonNull
  public final AppCompatTextView tvDisagree;

  protected PopWelcomeBinding(final Object component, final View root,
      final int localFieldCount,
      final AppCompatTextView tvAgree,
      final AppCompatTextView tvDisagree) {
    super(component, root, localFieldCount);
    this.tvAgree = tvAgree;
    this.tvDisagree = tvDisagree;
  }

  public static PopWelcomeBinding inflate(final LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  public static PopWelcomeBinding inflate(final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    return (PopWelcomeBinding) inflateInternal(inflater, R.layout.pop_welcome, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  public static PopWelcomeBinding bind(final View view) {
    // The view must be the root inflated from this layout.
    return (PopWelcomeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pop_welcome);
  }
}
