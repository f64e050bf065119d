/*
 * Holds typed references to the sixteen views in R.layout.activity_vip that carry ids. These are
 * four AppCompatImageView, seven AppCompatTextView, three LinearLayoutCompat, one ProgressBar and
 * one RecyclerView. The constructor receives each view already cast by the implementation and
 * stores it, so callers read fields instead of searching the hierarchy. The static inflate and
 * bind methods create or adopt the layout through DataBindingUtil's default component and cast the
 * result to this type.
 */
package com.example.download.plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.download.plugin.R;

/**
 * View references for R.layout.activity_vip. Each field is final and non-null, and only the
 * constructor sets it.
 */
public abstract class ActivityVipBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView headImg;

  @NonNull
  public final AppCompatImageView idIvPrivate;

  @NonNull
  public final ProgressBar idProgressBar;

  @NonNull
  public final AppCompatTextView idVipTvTxt;

  @NonNull
  public final AppCompatImageView ivAlipay;

  @NonNull
  public final AppCompatImageView ivWechat;

  @NonNull
  public final LinearLayoutCompat llAlipay;

  @NonNull
  public final LinearLayoutCompat llPay;

  @NonNull
  public final LinearLayoutCompat llWechat;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvPay;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvUsed;

  @NonNull
  public final AppCompatTextView tvVipContent;

  @NonNull
  public final AppCompatTextView tvVipState;

  /**
   * Parameters come in alphabetical order of field name, not layout order, and the implementation
   * must pass each view in the matching position. For example, tvPay is the twelfth view argument
   * and comes from bindings slot 16. Swapping two views of the same type would still compile but
   * bind the wrong view.
   */
  protected ActivityVipBinding(final Object component, final View root,
      final int localFieldCount,
      final AppCompatImageView headImg,
      final AppCompatImageView idIvPrivate,
      final ProgressBar idProgressBar,
      final AppCompatTextView idVipTvTxt,
      final AppCompatImageView ivAlipay,
      final AppCompatImageView ivWechat,
      final LinearLayoutCompat llAlipay,
      final LinearLayoutCompat llPay,
      final LinearLayoutCompat llWechat,
      final RecyclerView recyclerView,
      final AppCompatTextView tvDesc,
      final AppCompatTextView tvPay,
      final AppCompatTextView tvTime,
      final AppCompatTextView tvUsed,
      final AppCompatTextView tvVipContent,
      final AppCompatTextView tvVipState) {
    super(component, root, localFieldCount);
    this.headImg = headImg;
    this.idIvPrivate = idIvPrivate;
    this.idProgressBar = idProgressBar;
    this.idVipTvTxt = idVipTvTxt;
    this.ivAlipay = ivAlipay;
    this.ivWechat = ivWechat;
    this.llAlipay = llAlipay;
    this.llPay = llPay;
    this.llWechat = llWechat;
    this.recyclerView = recyclerView;
    this.tvDesc = tvDesc;
    this.tvPay = tvPay;
    this.tvTime = tvTime;
    this.tvUsed = tvUsed;
    this.tvVipContent = tvVipContent;
    this.tvVipState = tvVipState;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against a
   * container; the caller must attach the root itself.
   */
  public static ActivityVipBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityVipBinding inflate(final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    return (ActivityVipBinding) inflateInternal(inflater, R.layout.activity_vip, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this on a view already inflated from R.layout.activity_vip; the view fields then point
   * into that view's hierarchy.
   */
  public static ActivityVipBinding bind(final View view) {
    return (ActivityVipBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_vip);
  }
}
