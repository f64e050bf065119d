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
 * Binding for R.layout.activity_webview, whose views no code reads yet.
 */
public abstract class ActivityWebviewBinding extends ViewDataBinding {

  protected ActivityWebviewBinding(final Object component, final View root,
      final int localFieldCount) {
    super(component, root, localFieldCount);
  }

  public static ActivityWebviewBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWebviewBinding inflate(final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    return (ActivityWebviewBinding) inflateInternal(inflater, R.layout.activity_webview, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityWebviewBinding bind(final View view) {
    return (ActivityWebviewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_webview);
  }
}
