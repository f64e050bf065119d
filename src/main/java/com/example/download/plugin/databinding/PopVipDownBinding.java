/*
 * Abstract binding for the VIP-download popup layout: it holds the four text views, which the
 * concrete subclass passes in, and offers static entry points that use the default
 * DataBindingComponent. inflate builds the layout and its binding; bind wraps a view already
 * inflated from this layout, as VipDownPop does with its popup view. Both casts rely on the layout
 * mapping to a subclass of this type.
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
 * View references for R.layout.pop_vip_down. Each field is final and non-null, and only the
 * constructor sets it.
 */
public abstract class PopVipDownBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView tvAlipay;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvWechat;

  /**
   * localFieldCount is the number of observed fields; the subclass passes 0.
   */
  protected PopVipDownBinding(final Object component, final View root,
      final int localFieldCount,
      final AppCompatTextView tvAlipay,
      final AppCompatTextView tvCancel,
      final AppCompatTextView tvContent,
      final AppCompatTextView tvWechat) {
    super(component, root, localFieldCount);
    this.tvAlipay = tvAlipay;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvWechat = tvWechat;
  }

  public static PopVipDownBinding inflate(final LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  public static PopVipDownBinding inflate(final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    return (PopVipDownBinding) inflateInternal(inflater, R.layout.pop_vip_down, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  public static PopVipDownBinding bind(final View view) {
    return (PopVipDownBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pop_vip_down);
  }
}
