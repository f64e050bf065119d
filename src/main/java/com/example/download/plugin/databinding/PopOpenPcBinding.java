/*
 * Typed access to the open, down and show video text views of the open pc popup layout. inflate
 * and bind go through ViewDataBinding with the default component and cast the result. A subclass
 * passes the three views to the constructor, which stores them in final fields.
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
 * View references for R.layout.pop_open_pc. Each field is final and non-null, and only the
 * constructor sets it.
 */
public abstract class PopOpenPcBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView tvDown;

  @NonNull
  public final AppCompatTextView tvOpen;

  @NonNull
  public final AppCompatTextView tvShowVideo;

  /**
   * Parameter order is down, open, show video, which is not the order in which the layout ids are
   * assigned slots, so a subclass must map each slot to the matching parameter.
   */
  protected PopOpenPcBinding(final Object component, final View root,
      final int localFieldCount,
      final AppCompatTextView tvDown,
      final AppCompatTextView tvOpen,
      final AppCompatTextView tvShowVideo) {
    super(component, root, localFieldCount);
    this.tvDown = tvDown;
    this.tvOpen = tvOpen;
    this.tvShowVideo = tvShowVideo;
  }

  public static PopOpenPcBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopOpenPcBinding inflate(final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    return (PopOpenPcBinding) inflateInternal(inflater, R.layout.pop_open_pc, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  public static PopOpenPcBinding bind(final View view) {
    return (PopOpenPcBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pop_open_pc);
  }
}
