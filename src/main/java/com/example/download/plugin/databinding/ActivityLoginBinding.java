/*
 * Gives typed access to activity_login: two AppCompatEditText inputs, an image, a
 * LinearLayoutCompat and four text views. The constructor takes them in field-name order, which
 * differs from their slot order in the id map, so a subclass must pass each view to the matching
 * parameter. inflate and bind both go through DataBindingUtil's default component.
 */
package com.example.download.plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.download.plugin.R;

/**
 * View references for R.layout.activity_login. Each field is final and non-null, and only the
 * constructor sets it.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatImageView ivYs;

  @NonNull
  public final LinearLayoutCompat llSend;

  @NonNull
  public final AppCompatTextView sendCode;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  @NonNull
  public final AppCompatTextView tvUser;

  /**
   * Parameters run in alphabetical order of field name. Swapping two of the same type, such as
   * etCode and etPhone, still compiles but binds the wrong view.
   */
  protected ActivityLoginBinding(final Object component, final View root,
      final int localFieldCount,
      final AppCompatEditText etCode,
      final AppCompatEditText etPhone,
      final AppCompatImageView ivYs,
      final LinearLayoutCompat llSend,
      final AppCompatTextView sendCode,
      final AppCompatTextView tvPhone,
      final AppCompatTextView tvPrivacy,
      final AppCompatTextView tvUser) {
    super(component, root, localFieldCount);
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivYs = ivYs;
    this.llSend = llSend;
    this.sendCode = sendCode;
    this.tvPhone = tvPhone;
    this.tvPrivacy = tvPrivacy;
    this.tvUser = tvUser;
  }

  public static ActivityLoginBinding inflate(final LayoutInflater inflater) {
    // With a null parent and no attach, the root ignores its XML layout params until the activity
    // sets it as content.
    return inflate(inflater, null, false);
  }

  public static ActivityLoginBinding inflate(final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    return (ActivityLoginBinding) inflateInternal(inflater, R.layout.activity_login, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLoginBinding bind(final View view) {
    // The view should be the root of an activity_login layout, since that layout id is what bind
    // looks up.
    return (ActivityLoginBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_login);
  }
}
