/*
 * Creates the login binding. mapBindings sorts the root and eight ids into a nine-slot array, and
 * the private constructor reorders those slots into the parent's alphabetical parameters, tags the
 * root and schedules a first rebind. There are no variables or observed fields, so setVariable
 * stores nothing, onFieldChange never asks for a rebind, and executeBindings only clears the dirty
 * flag.
 */
package com.example.download.plugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.example.download.plugin.R;

/**
 * Binding for R.layout.activity_login with no variables and no observed fields.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    // Slot 0 is the root; each id maps to its slot in the bindings array.
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Adding a view means a new slot here, a larger count in mapBindings and a new cast in the
        // constructor.
        sViewsWithIds.put(R.id.et_phone, 1);
        sViewsWithIds.put(R.id.send_code, 2);
        sViewsWithIds.put(R.id.ll_send, 3);
        sViewsWithIds.put(R.id.tv_phone, 4);
        sViewsWithIds.put(R.id.et_code, 5);
        sViewsWithIds.put(R.id.iv_ys, 6);
        sViewsWithIds.put(R.id.tv_user, 7);
        sViewsWithIds.put(R.id.tv_privacy, 8);
    }

    // Non-zero while a rebind is pending
    private long mDirtyFlags = -1L;

    public ActivityLoginBindingImpl(final DataBindingComponent component, final View root) {
        // Nine slots: slot 0 for the root and one for each of the eight ids.
        this(component, root, mapBindings(component, root, 9, null, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(final DataBindingComponent component, final View root,
            final Object[] bindings) {
        // Each cast takes its slot from the id map: etCode comes first among the parameters but
        // reads bindings[5], while etPhone reads bindings[1]. A changed slot must be changed here
        // too.
        super(component, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
