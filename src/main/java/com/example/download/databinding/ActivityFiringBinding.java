/*
 * Binding for activity_firing, holding its four views. inflate and bind go through ViewDataBinding
 * with the default component, and the mapper then builds ActivityFiringBindingImpl. Subclasses
 * pass the found views to the protected constructor.
 */
package com.example.download.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.download.R;

/**
 * View references for R.layout.activity_firing. Each field is final and non-null, and only the
 * constructor sets it.
 */
public abstract class ActivityFiringBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayoutCompat loadingContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvProgress;

  @NonNull
  public final AppCompatTextView tvRetry;

  protected ActivityFiringBinding(final Object component, final View root,
      final int localFieldCount,
      final LinearLayoutCompat loadingContainer,
      final ProgressBar progressBar,
      final AppCompatTextView tvProgress,
      final AppCompatTextView tvRetry) {
    // ActivityFiringBindingImpl passes 0 local fields, so nothing here is observed.
    super(component, root, localFieldCount);
    this.loadingContainer = loadingContainer;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
    this.tvRetry = tvRetry;
  }

  public static ActivityFiringBinding inflate(final LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static ActivityFiringBinding inflate(final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The cast holds because the mapper returns ActivityFiringBindingImpl for this layout id.
    return (ActivityFiringBinding) inflateInternal(inflater, R.layout.activity_firing, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFiringBinding bind(final View view) {
    // view must be the root of an inflated activity_firing whose tag is still in place.
    return (ActivityFiringBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_firing);
  }
}
