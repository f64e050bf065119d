/*
 * Exposes the views of the activity_link_detail layout as final typed fields: two ConstraintLayout
 * sections, a CardView, four image views, three LinearLayoutCompat rows, a RelativeLayout, two
 * RecyclerViews, a TitleBar and nine text views. The static factories either bind an inflated root
 * or inflate the layout first. In both cases they delegate to the inherited ViewDataBinding
 * helpers, which create the concrete binding and pass it the views found in the tree. Overloads
 * without a component use DataBindingUtil's default component and forward to the deprecated ones.
 */
package com.example.download.plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.example.download.plugin.R;
import com.hjq.bar.TitleBar;

public abstract class ActivityLinkDetailBinding extends ViewDataBinding {

  /**
   * clInfo and clVip are the two ConstraintLayout sections. Like every field here, each is
   * assigned once in the constructor and never reassigned.
   */
  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clVip;

  @NonNull
  public final AppCompatImageView ivAnimation;

  @NonNull
  public final CardView ivCard;

  @NonNull
  public final AppCompatImageView ivHead;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final LinearLayoutCompat lineBottom;

  @NonNull
  public final LinearLayoutCompat lineDown;

  @NonNull
  public final LinearLayoutCompat lineRecommend;

  @NonNull
  public final RelativeLayout rlSpeed;

  /**
   * The binding only exposes the two RecyclerViews, so any adapter or layout manager has to be set
   * by the code that holds the binding.
   */
  @NonNull
  public final RecyclerView rvInfo;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The nine AppCompatTextView fields run alphabetically from tvDownInfo to tvUrl, the same order
   * in which the constructor takes them.
   */
  @NonNull
  public final AppCompatTextView tvDownInfo;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNickName;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final AppCompatTextView tvShare;

  @NonNull
  public final AppCompatTextView tvSize;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvUrl;

  /**
   * Expects the root of an inflated activity_link_detail tree and resolves it with the default
   * component.
   */
  public static ActivityLinkDetailBinding bind(final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLinkDetailBinding inflate(final LayoutInflater inflater,
      final ViewGroup container, final boolean attachToParent) {
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated()
  public static ActivityLinkDetailBinding bind(final View view, final Object component) {
    // Binds through the layout ID; the inherited helper returns the base type, so the result is
    // cast.
    return (ActivityLinkDetailBinding) bind(component, view, R.layout.activity_link_detail);
  }

  @Deprecated()
  public static ActivityLinkDetailBinding inflate(final LayoutInflater inflater,
      @Nullable final ViewGroup container, final boolean attachToParent, final Object component) {
    // With attachToParent false the container only provides layout parameters, and the caller
    // attaches the returned root itself.
    return (ActivityLinkDetailBinding) inflateInternal(inflater, R.layout.activity_link_detail, container, attachToParent, component);
  }

  public static ActivityLinkDetailBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated()
  public static ActivityLinkDetailBinding inflate(final LayoutInflater inflater,
      final Object component) {
    // Inflates with no parent, so the root's layout attributes are not resolved against a
    // container.
    return (ActivityLinkDetailBinding) inflateInternal(inflater, R.layout.activity_link_detail, null, false, component);
  }

  /**
   * Parameters follow field order. Nine share the AppCompatTextView type and four share
   * AppCompatImageView, so a swapped argument of the same type still compiles but points a field
   * at the wrong view; callers must keep this order exactly.
   */
  public ActivityLinkDetailBinding(final Object component, final View root,
      final int localFieldCount, final ConstraintLayout clInfo, final ConstraintLayout clVip,
      final AppCompatImageView ivAnimation, final CardView ivCard, final AppCompatImageView ivHead,
      final AppCompatImageView ivIcon, final AppCompatImageView ivSelect,
      final LinearLayoutCompat lineBottom, final LinearLayoutCompat lineDown,
      final LinearLayoutCompat lineRecommend, final RelativeLayout rlSpeed,
      final RecyclerView rvInfo, final RecyclerView rvRecommend, final TitleBar titleBar,
      final AppCompatTextView tvDownInfo, final AppCompatTextView tvInfo,
      final AppCompatTextView tvName, final AppCompatTextView tvNickName,
      final AppCompatTextView tvSave, final AppCompatTextView tvShare,
      final AppCompatTextView tvSize, final AppCompatTextView tvTime,
      final AppCompatTextView tvUrl) {
    // localFieldCount is handed straight to the base class, which sizes its observed-field table
    // from it.
    super(component, root, localFieldCount);
    this.clInfo = clInfo;
    this.clVip = clVip;
    this.ivAnimation = ivAnimation;
    this.ivCard = ivCard;
    this.ivHead = ivHead;
    this.ivIcon = ivIcon;
    this.ivSelect = ivSelect;
    this.lineBottom = lineBottom;
    this.lineDown = lineDown;
    this.lineRecommend = lineRecommend;
    this.rlSpeed = rlSpeed;
    this.rvInfo = rvInfo;
    this.rvRecommend = rvRecommend;
    this.titleBar = titleBar;
    this.tvDownInfo = tvDownInfo;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvNickName = tvNickName;
    this.tvSave = tvSave;
    this.tvShare = tvShare;
    this.tvSize = tvSize;
    this.tvTime = tvTime;
    this.tvUrl = tvUrl;
  }
}
