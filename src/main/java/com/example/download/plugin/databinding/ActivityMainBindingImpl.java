/*
 * Concrete binding for activity_main. It maps the root and three ID'd views into an index array,
 * casts them to the base class's field types, and keeps a dirty flag. No variables or expressions
 * exist, so binding only clears that flag after construction marks it and requests a rebind.
 */
package com.example.download.plugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.example.download.plugin.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The three IDs take slots 1 to 3, and slot 0 holds the root ConstraintLayout.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.mViewPager, 2);
        sViewsWithIds.put(R.id.bottom_bar, 3);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    // Non-zero while a rebind is pending
    private long mDirtyFlags = -1L;

    public ActivityMainBindingImpl(@Nullable final DataBindingComponent component,
            @NonNull final View root) {
        // The count 4 is the root slot plus three IDs, and it must match the highest slot plus
        // one, since mapBindings fills an array of that size.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(final DataBindingComponent component, final View root,
            final Object[] bindings) {
        // Slot lookups in field order: R.id.bottom_bar maps to 3, so bindings[3] becomes
        // bottomBar, and bindings[1] and bindings[2] become container and mViewPager. A different
        // view type in the layout throws ClassCastException here.
        super(component, root, 0
            , (com.flyco.tablayout.CommonTabLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (com.example.basemodel.weiget.NoScrollViewPager) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the root's mapping tag, and setRootTag then attaches this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, since there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        // Returns true for any variableId and variable; nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // With no observed fields, a change callback never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole binding pass, which makes hasPendingBindings return
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
