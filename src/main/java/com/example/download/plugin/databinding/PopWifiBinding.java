/*
 * Abstract binding for the mobile-data warning popup layout, holding its cancel and confirm text
 * views, which only the constructor sets. The static inflate methods build the layout through the
 * default DataBindingComponent, and bind wraps a view already inflated from it, as WifiPop does
 * with its popup view.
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
 * View references for R.layout.pop_wifi. Each field is final and non-null, and only the
 * constructor sets it.
 */
public abstract class PopWifiBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  protected PopWifiBinding(final Object component, final View root,
      final int localFieldCount,
      final AppCompatTextView tvCancel,
      final AppCompatTextView tvConfirm) {
    // localFieldCount is the count of observed fields; the concrete subclass passes 0.
    super(component, root, localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  public static PopWifiBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopWifiBinding inflate(final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    return (PopWifiBinding) inflateInternal(inflater, R.layout.pop_wifi, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  public static PopWifiBinding bind(final View view) {
    // The layout id tells the data binding library which concrete binding to create.
    return (PopWifiBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pop_wifi);
  }
}
