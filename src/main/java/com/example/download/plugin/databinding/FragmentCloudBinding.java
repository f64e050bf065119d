/*
 * Exposes the views of the fragment_cloud layout as twenty-four final typed fields: five
 * ConstraintLayout sections, four image views, a CardView, two LinearLayoutCompat rows, four
 * RecyclerViews and eight text views. A caller either binds an inflated root or inflates the
 * layout through the static overloads. Both routes delegate to the inherited ViewDataBinding
 * helpers, which construct the concrete binding and pass in the views found in the tree. Overloads
 * without a component use DataBindingUtil's default component and forward to the deprecated ones.
 */
package com.example.download.plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public abstract class FragmentCloudBinding extends ViewDataBinding {

  /**
   * The five ConstraintLayout fields come first, from clEmptyVip to clZhuan; every field is
   * assigned once in the constructor and never changed.
   */
  @NonNull
  public final ConstraintLayout clEmptyVip;

  @NonNull
  public final ConstraintLayout clHisNull;

  @NonNull
  public final ConstraintLayout clNull;

  @NonNull
  public final ConstraintLayout clTransfer;

  @NonNull
  public final ConstraintLayout clZhuan;

  @NonNull
  public final AppCompatImageView imgHisNull;

  @NonNull
  public final AppCompatImageView imgNull;

  @NonNull
  public final CardView ivCard;

  @NonNull
  public final AppCompatImageView ivGif;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayoutCompat lineHis;

  @NonNull
  public final LinearLayoutCompat llRecommend;

  /**
   * The four RecyclerViews are only exposed here, so adapters and layout managers must be attached
   * by the holder of the binding.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView rvHis;

  @NonNull
  public final RecyclerView rvHot;

  @NonNull
  public final RecyclerView rvRecommend;

  /**
   * The eight AppCompatTextView fields, tv1 through tvZhuan, close the field list in the same
   * order the constructor takes them.
   */
  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tvCloud;

  @NonNull
  public final AppCompatTextView tvDown;

  @NonNull
  public final AppCompatTextView tvHis;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvSize;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvZhuan;

  /**
   * Expects the root of an inflated fragment_cloud tree and resolves it with the default
   * component.
   */
  public static FragmentCloudBinding bind(final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCloudBinding inflate(final LayoutInflater inflater,
      final ViewGroup container, final boolean attachToParent) {
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated()
  public static FragmentCloudBinding bind(final View view, final Object component) {
    // Binds by layout ID and casts the inherited helper's result to this type.
    return (FragmentCloudBinding) bind(component, view, R.layout.fragment_cloud);
  }

  @Deprecated()
  public static FragmentCloudBinding inflate(final LayoutInflater inflater,
      @Nullable final ViewGroup container, final boolean attachToParent, final Object component) {
    // With attachToParent false, container only supplies layout parameters, and the root is
    // returned unattached for the caller to place.
    return (FragmentCloudBinding) inflateInternal(inflater, R.layout.fragment_cloud, container, attachToParent, component);
  }

  public static FragmentCloudBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated()
  public static FragmentCloudBinding inflate(final LayoutInflater inflater,
      final Object component) {
    // Inflates with a null parent, so the root's layout attributes are not resolved against any
    // container.
    return (FragmentCloudBinding) inflateInternal(inflater, R.layout.fragment_cloud, null, false, component);
  }

  /**
   * Parameters follow field order. Eight share AppCompatTextView, four share AppCompatImageView,
   * four share RecyclerView and five share ConstraintLayout, so a swapped argument of the same
   * type compiles but binds the wrong view; the order must be kept exactly.
   */
  public FragmentCloudBinding(final Object component, final View root,
      final int localFieldCount, final ConstraintLayout clEmptyVip,
      final ConstraintLayout clHisNull, final ConstraintLayout clNull,
      final ConstraintLayout clTransfer, final ConstraintLayout clZhuan,
      final AppCompatImageView imgHisNull, final AppCompatImageView imgNull,
      final CardView ivCard, final AppCompatImageView ivGif, final AppCompatImageView ivIcon,
      final LinearLayoutCompat lineHis, final LinearLayoutCompat llRecommend,
      final RecyclerView recycler, final RecyclerView rvHis, final RecyclerView rvHot,
      final RecyclerView rvRecommend, final AppCompatTextView tv1, final AppCompatTextView tvCloud,
      final AppCompatTextView tvDown, final AppCompatTextView tvHis,
      final AppCompatTextView tvName, final AppCompatTextView tvSize,
      final AppCompatTextView tvTime, final AppCompatTextView tvZhuan) {
    // localFieldCount is passed to the base class to size its table of observed fields.
    super(component, root, localFieldCount);
    this.clEmptyVip = clEmptyVip;
    this.clHisNull = clHisNull;
    this.clNull = clNull;
    this.clTransfer = clTransfer;
    this.clZhuan = clZhuan;
    this.imgHisNull = imgHisNull;
    this.imgNull = imgNull;
    this.ivCard = ivCard;
    this.ivGif = ivGif;
    this.ivIcon = ivIcon;
    this.lineHis = lineHis;
    this.llRecommend = llRecommend;
    this.recycler = recycler;
    this.rvHis = rvHis;
    this.rvHot = rvHot;
    this.rvRecommend = rvRecommend;
    this.tv1 = tv1;
    this.tvCloud = tvCloud;
    this.tvDown = tvDown;
    this.tvHis = tvHis;
    this.tvName = tvName;
    this.tvSize = tvSize;
    this.tvTime = tvTime;
    this.tvZhuan = tvZhuan;
  }
}
