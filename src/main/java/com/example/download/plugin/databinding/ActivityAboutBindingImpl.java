/*
 * Concrete binding for activity_about: it maps the inflated tree into an index array, passes the
 * typed views to the base constructor, and tracks whether a rebind is pending. The layout has no
 * variables or expressions, so a rebind only clears the dirty state. Construction marks the
 * binding dirty and requests a rebind, and executeBindings later resets the flag to zero.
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

public class ActivityAboutBindingImpl extends ActivityAboutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array; slot 0 holds the root, so the five
        // IDs take slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.idAboutIcon, 2);
        sViewsWithIds.put(R.id.idVersionAppname, 3);
        sViewsWithIds.put(R.id.idCompanyName, 4);
        sViewsWithIds.put(R.id.idRecordNumber, 5);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    // Non-zero while a rebind is pending
    private long mDirtyFlags = -1L;

    public ActivityAboutBindingImpl(@Nullable final DataBindingComponent component,
            @NonNull final View root) {
        // The count 6 is the root slot plus the five entries in sViewsWithIds; mapBindings fills
        // an array of that length, so adding an ID means adding a slot and raising this count.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityAboutBindingImpl(final DataBindingComponent component, final View root,
            final Object[] bindings) {
        // Each cast reads the slot assigned above: R.id.idAboutIcon maps to 2, so bindings[2]
        // becomes idAboutIcon. If the layout held a view of another type at that ID, construction
        // would throw ClassCastException here.
        super(component, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.hjq.bar.TitleBar) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root layout carried for mapping, and setRootTag then stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit is enough because there are no variables to track separately.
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
        // The result does not depend on variableId or variable, because this binding declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is observed (localFieldCount is 0), so no field change can require a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the dirty state, since there is nothing to evaluate; afterwards
        // hasPendingBindings returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
