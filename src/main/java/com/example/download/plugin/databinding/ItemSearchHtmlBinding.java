/*
 * Typed inflate and bind entry points for the search html item layout, each passing through
 * ViewDataBinding with the default component and casting to this type. The constructor just
 * forwards the component, root and field count because no view is exposed.
 */
package com.example.download.plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.download.plugin.R;

/**
 * Binding for R.layout.item_search_html, whose views no code reads yet.
 */
public abstract class ItemSearchHtmlBinding extends ViewDataBinding {

  protected ItemSearchHtmlBinding(final Object component, final View root,
      final int localFieldCount) {
    super(component, root, localFieldCount);
  }

  public static ItemSearchHtmlBinding inflate(final LayoutInflater inflater) {
    // Returns an unattached root with no parent layout params applied; the caller attaches it.
    return inflate(inflater, null, false);
  }

  public static ItemSearchHtmlBinding inflate(final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    return (ItemSearchHtmlBinding) inflateInternal(inflater, R.layout.item_search_html, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  public static ItemSearchHtmlBinding bind(final View view) {
    return (ItemSearchHtmlBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_search_html);
  }
}
