/*
 * Holds typed references to the views of the activity_about layout, so callers read them as fields
 * instead of looking each one up by ID. The static bind overloads wrap a view tree that is already
 * inflated, and the inflate overloads create the tree first; both routes end in the inherited
 * ViewDataBinding helpers, which build the concrete binding and pass the views they found to the
 * constructor here. Overloads without a component argument supply DataBindingUtil's default
 * component and forward to the deprecated forms.
 */
package com.example.download.plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.example.download.plugin.R;
import com.hjq.bar.TitleBar;

public abstract class ActivityAboutBinding extends ViewDataBinding {

  /**
   * Every view field is final and set once by the constructor, and the annotation declares that
   * callers need not null-check it.
   */
  @NonNull
  public final AppCompatImageView idAboutIcon;

  @NonNull
  public final AppCompatTextView idCompanyName;

  @NonNull
  public final AppCompatTextView idRecordNumber;

  @NonNull
  public final AppCompatTextView idVersionAppname;

  @NonNull
  public final TitleBar titleBar;

  public static ActivityAboutBinding bind(final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAboutBinding inflate(final LayoutInflater inflater,
      final ViewGroup container, final boolean attachToParent) {
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated()
  public static ActivityAboutBinding bind(final View view, final Object component) {
    // The inherited static bind maps the given tree against the activity_about layout ID and
    // returns the base binding type, hence the cast.
    return (ActivityAboutBinding) bind(component, view, R.layout.activity_about);
  }

  @Deprecated()
  public static ActivityAboutBinding inflate(final LayoutInflater inflater,
      @Nullable final ViewGroup container, final boolean attachToParent, final Object component) {
    // Inflation and binding happen in one step; with attachToParent false the container only
    // supplies layout parameters for the new root.
    return (ActivityAboutBinding) inflateInternal(inflater, R.layout.activity_about, container, attachToParent, component);
  }

  public static ActivityAboutBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated()
  public static ActivityAboutBinding inflate(final LayoutInflater inflater, final Object component) {
    // With a null container the root element's layout attributes have no parent to resolve
    // against, and the returned root is unattached.
    return (ActivityAboutBinding) inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  public ActivityAboutBinding(final Object component, final View root,
      final int localFieldCount, final AppCompatImageView idAboutIcon,
      final AppCompatTextView idCompanyName, final AppCompatTextView idRecordNumber,
      final AppCompatTextView idVersionAppname, final TitleBar titleBar) {
    // localFieldCount sizes the base class's table of observed fields, so a subclass that passes 0
    // observes none.
    super(component, root, localFieldCount);
    this.idAboutIcon = idAboutIcon;
    this.idCompanyName = idCompanyName;
    this.idRecordNumber = idRecordNumber;
    this.idVersionAppname = idVersionAppname;
    this.titleBar = titleBar;
  }
}
