/*
 * Concrete binding for activity_link_detail. It maps twenty-three ID'd views plus the root into an
 * index array, casts each slot to its field type, and passes them in the base constructor's order.
 * No variables or expressions are declared, so the dirty flag is the only state. Construction
 * marks it dirty and requests a rebind, executeBindings clears it, and hasPendingBindings reports
 * whether it is still set.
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

public class ActivityLinkDetailBindingImpl extends ActivityLinkDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots are numbered 1 to 23 in the order listed, and slot 0 is reserved for the root
        // layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.iv_head, 2);
        sViewsWithIds.put(R.id.tv_nick_name, 3);
        sViewsWithIds.put(R.id.tv_share, 4);
        sViewsWithIds.put(R.id.tv_info, 5);
        sViewsWithIds.put(R.id.cl_info, 6);
        sViewsWithIds.put(R.id.iv_card, 7);
        sViewsWithIds.put(R.id.iv_icon, 8);
        sViewsWithIds.put(R.id.tv_name, 9);
        sViewsWithIds.put(R.id.tv_size, 10);
        sViewsWithIds.put(R.id.tv_time, 11);
        sViewsWithIds.put(R.id.iv_select, 12);
        sViewsWithIds.put(R.id.tv_save, 13);
        sViewsWithIds.put(R.id.line_recommend, 14);
        sViewsWithIds.put(R.id.rv_recommend, 15);
        sViewsWithIds.put(R.id.rv_info, 16);
        sViewsWithIds.put(R.id.tv_url, 17);
        sViewsWithIds.put(R.id.line_bottom, 18);
        sViewsWithIds.put(R.id.line_down, 19);
        sViewsWithIds.put(R.id.tv_down_info, 20);
        sViewsWithIds.put(R.id.cl_vip, 21);
        sViewsWithIds.put(R.id.rl_speed, 22);
        sViewsWithIds.put(R.id.iv_animation, 23);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    // Non-zero while a rebind is pending
    private long mDirtyFlags = -1L;

    public ActivityLinkDetailBindingImpl(@Nullable final DataBindingComponent component,
            @NonNull final View root) {
        // The count 24 is the root slot plus the 23 ID entries, and it must stay one greater than
        // the highest slot because mapBindings writes into an array of exactly that length.
        this(component, root, ViewDataBinding.mapBindings(component, root, 24, sIncludes, sViewsWithIds));
    }

    private ActivityLinkDetailBindingImpl(final DataBindingComponent component, final View root,
            final Object[] bindings) {
        // Arguments are slot lookups placed in the base constructor's field order, not in slot
        // order. For example, R.id.tv_share maps to 4, so bindings[4] is passed as tvShare, the
        // twentieth argument, and R.id.iv_animation maps to 23, which becomes ivAnimation. A
        // mismatched view type in the layout throws ClassCastException here.
        super(component, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (android.widget.RelativeLayout) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.hjq.bar.TitleBar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag used for mapping on the root layout; setRootTag then records this binding
        // on the root view so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty so that the first frame still runs one binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices, since no variables need separate dirty tracking.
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
        // Returns true whatever variableId and variable are passed, because this binding stores no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered (the count passed up is 0), so nothing ever triggers
        // a rebind from here.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag under the same lock that hasPendingBindings reads keeps the two
        // methods consistent across threads.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
