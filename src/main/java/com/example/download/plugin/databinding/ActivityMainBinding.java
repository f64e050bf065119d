/*
 * Gives typed field access to the three views of the activity_main layout: a CommonTabLayout, a
 * FrameLayout and a NoScrollViewPager. The static bind and inflate overloads route through the
 * inherited ViewDataBinding helpers, which construct the concrete binding with the views found in
 * the tree. Overloads without a component pass DataBindingUtil's default component.
 */
package com.example.download.plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.example.basemodel.weiget.NoScrollViewPager;
import com.example.download.plugin.R;
import com.flyco.tablayout.CommonTabLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {

  /**
   * Each field is final and assigned once in the constructor from the mapped view tree.
   */
  @NonNull
  public final CommonTabLayout bottomBar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final NoScrollViewPager mViewPager;

  public static ActivityMainBinding bind(final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMainBinding inflate(final LayoutInflater inflater,
      final ViewGroup container, final boolean attachToParent) {
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated()
  public static ActivityMainBinding bind(final View view, final Object component) {
    // Binds an already inflated tree by layout ID and casts the inherited helper's result to this
    // type.
    return (ActivityMainBinding) bind(component, view, R.layout.activity_main);
  }

  @Deprecated()
  public static ActivityMainBinding inflate(final LayoutInflater inflater,
      @Nullable final ViewGroup container, final boolean attachToParent, final Object component) {
    // With attachToParent false the container only supplies layout parameters for the root.
    return (ActivityMainBinding) inflateInternal(inflater, R.layout.activity_main, container, attachToParent, component);
  }

  public static ActivityMainBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated()
  public static ActivityMainBinding inflate(final LayoutInflater inflater, final Object component) {
    // A null container leaves the root unattached and its layout attributes unresolved.
    return (ActivityMainBinding) inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * The three parameters have distinct types, so swapping two of them fails to compile rather than
   * binding the wrong view.
   */
  public ActivityMainBinding(final Object component, final View root,
      final int localFieldCount, final CommonTabLayout bottomBar, final FrameLayout container,
      final NoScrollViewPager mViewPager) {
    super(component, root, localFieldCount);
    this.bottomBar = bottomBar;
    this.container = container;
    this.mViewPager = mViewPager;
  }
}
