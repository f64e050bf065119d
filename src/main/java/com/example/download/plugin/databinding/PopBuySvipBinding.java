/*
 * Typed access to the four text views of the buy svip popup layout. Static inflate and bind create
 * or wrap the view tree through ViewDataBinding with the default component and cast it to this
 * type. A subclass hands the four views to the constructor, which keeps them in final fields.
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
 * View references for R.layout.pop_buy_svip. Each field is final and non-null, and only the
 * constructor sets it.
 */
public abstract class PopBuySvipBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView tvAlipay;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvWechat;

  /**
   * Parameters come in alphabetical field order, which differs from the slot order the
   * implementing subclass uses, so views must be matched by name, not by position in the layout.
   */
  protected PopBuySvipBinding(final Object component, final View root,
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

  public static PopBuySvipBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopBuySvipBinding inflate(final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    return (PopBuySvipBinding) inflateInternal(inflater, R.layout.pop_buy_svip, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  public static PopBuySvipBinding bind(final View view) {
    return (PopBuySvipBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pop_buy_svip);
  }
}
