/*
 * Gives typed ways to get an ActivityShowVideoBinding: inflate R.layout.activity_show_video, alone
 * or under a parent, or wrap a view already inflated from it. Every path uses DataBindingUtil's
 * default component and casts the result to this type, so the layout's binding class must extend
 * it.
 */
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
 * Binding for R.layout.activity_show_video, whose views no code reads yet.
 */
public abstract class ActivityShowVideoBinding extends ViewDataBinding {

  protected ActivityShowVideoBinding(final Object component, final View root,
      final int localFieldCount) {
    super(component, root, localFieldCount);
  }

  public static ActivityShowVideoBinding inflate(final LayoutInflater inflater) {
    // No parent and no attach, so the caller must add the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static ActivityShowVideoBinding inflate(final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    return (ActivityShowVideoBinding) inflateInternal(inflater, R.layout.activity_show_video, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityShowVideoBinding bind(final View view) {
    return (ActivityShowVideoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_show_video);
  }
}
