/*
 * Builds an ItemGameBinding from an inflated R.layout.item_game. mapBindings fills three slots,
 * with the root at 0 and, through sViewsWithIds, iv_logo at 1 and tv_name at 2. The constructor
 * casts those into the parent's image and text fields. It then clears the root's tag, records the
 * binding on the root and marks it dirty. With nothing to bind, the first rebind only zeroes
 * mDirtyFlags.
 */
package com.example.download.plugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.example.download.plugin.R;

/**
 * Binding for R.layout.item_game with no variables and no observed fields.
 */
public class ItemGameBindingImpl extends ItemGameBinding {

    // Slot 0 is the root; each id maps to its slot in the bindings array.
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_logo, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
    }

    // Non-zero while a rebind is pending
    private long mDirtyFlags = -1L;

    public ItemGameBindingImpl(final DataBindingComponent component, final View root) {
        // 3 is the root plus iv_logo and tv_name.
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private ItemGameBindingImpl(final DataBindingComponent component, final View root,
            final Object[] bindings) {
        // bindings[1] must be the image view and bindings[2] the text view, matching sViewsWithIds
        // and the parent's parameter order; a mismatch throws ClassCastException here.
        super(component, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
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
