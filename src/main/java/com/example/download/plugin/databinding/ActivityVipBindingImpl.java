/*
 * Builds an ActivityVipBinding from an inflated R.layout.activity_vip. mapBindings walks the root
 * and fills a 17-slot array, using sViewsWithIds to place each view that has an id in its slot.
 * The private constructor then casts those slots into the parent's typed fields. After that it
 * clears the root's tag, records itself on the root and marks itself dirty. With no variables or
 * observed fields, a rebind only resets mDirtyFlags, which hasPendingBindings reports.
 */
package com.example.download.plugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.example.download.plugin.R;

/**
 * Binding for R.layout.activity_vip with no variables and no observed fields.
 */
public class ActivityVipBindingImpl extends ActivityVipBinding {

    // Slot 0 is the root; each id maps to its slot in the bindings array.
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers must stay unique and within 1 to 16, since the array holds 17 entries and
        // slot 0 is the root. Adding a view id means adding a slot, raising the count passed to
        // mapBindings and adding a cast in the constructor.
        sViewsWithIds.put(R.id.head_img, 1);
        sViewsWithIds.put(R.id.tv_vip_state, 2);
        sViewsWithIds.put(R.id.tv_used, 3);
        sViewsWithIds.put(R.id.tv_desc, 4);
        sViewsWithIds.put(R.id.id_progress_bar, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.tv_time, 7);
        sViewsWithIds.put(R.id.tv_vip_content, 8);
        sViewsWithIds.put(R.id.ll_pay, 9);
        sViewsWithIds.put(R.id.ll_wechat, 10);
        sViewsWithIds.put(R.id.iv_wechat, 11);
        sViewsWithIds.put(R.id.ll_alipay, 12);
        sViewsWithIds.put(R.id.iv_alipay, 13);
        sViewsWithIds.put(R.id.id_iv_private, 14);
        sViewsWithIds.put(R.id.id_vip_tv_txt, 15);
        sViewsWithIds.put(R.id.tv_pay, 16);
    }

    // Non-zero while a rebind is pending
    private long mDirtyFlags = -1L;

    public ActivityVipBindingImpl(final DataBindingComponent component, final View root) {
        // 17 is the root plus the 16 ids above.
        this(component, root, mapBindings(component, root, 17, null, sViewsWithIds));
    }

    private ActivityVipBindingImpl(final DataBindingComponent component, final View root,
            final Object[] bindings) {
        // Casts follow the parent constructor's alphabetical parameter order, so the slot indices
        // look shuffled: bindings[1] (head_img) fills headImg, then bindings[14] (id_iv_private)
        // fills idIvPrivate. Each cast must match the view's type in the layout, or construction
        // throws ClassCastException.
        super(component, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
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
