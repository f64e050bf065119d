/*
 * Binds the cloud fragment's layout by locating its views once and handing them to the parent
 * constructor as typed fields. The static table gives each view id a slot in the array that
 * mapBindings fills, with slot 0 holding the root ConstraintLayout. The private constructor then
 * casts each slot to the parent field in the matching position. The layout binds no variables, so
 * the only state is a dirty flag that invalidateAll raises and executeBindings clears without
 * touching any view.
 */
package com.example.download.plugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.download.plugin.R;

public class FragmentCloudBindingImpl extends FragmentCloudBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to array slots. Each slot must be unique and below the size passed to
     * mapBindings, or the casts in the private constructor pick up the wrong view or a null.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_cloud, 1);
        sViewsWithIds.put(R.id.cl_transfer, 2);
        sViewsWithIds.put(R.id.tv_zhuan, 3);
        sViewsWithIds.put(R.id.cl_zhuan, 4);
        sViewsWithIds.put(R.id.iv_card, 5);
        sViewsWithIds.put(R.id.iv_icon, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.tv_size, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
        sViewsWithIds.put(R.id.tv_down, 10);
        sViewsWithIds.put(R.id.cl_empty_vip, 11);
        sViewsWithIds.put(R.id.tv1, 12);
        sViewsWithIds.put(R.id.iv_gif, 13);
        sViewsWithIds.put(R.id.rv_hot, 14);
        sViewsWithIds.put(R.id.recycler, 15);
        sViewsWithIds.put(R.id.cl_null, 16);
        sViewsWithIds.put(R.id.img_null, 17);
        sViewsWithIds.put(R.id.ll_recommend, 18);
        sViewsWithIds.put(R.id.rv_recommend, 19);
        sViewsWithIds.put(R.id.tv_his, 20);
        sViewsWithIds.put(R.id.line_his, 21);
        sViewsWithIds.put(R.id.rv_his, 22);
        sViewsWithIds.put(R.id.cl_his_null, 23);
        sViewsWithIds.put(R.id.img_his_null, 24);
    }
    private final ConstraintLayout mboundView0;

    public FragmentCloudBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 25 covers root slot 0 plus the 24 id slots listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentCloudBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which is why onFieldChange never has
        // anything to react to. Arguments must follow the parent's parameter order, so slot 11
        // (cl_empty_vip) goes first and slot 3 (tv_zhuan) goes last.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[11]
            , (ConstraintLayout) bindings[23]
            , (ConstraintLayout) bindings[16]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[4]
            , (AppCompatImageView) bindings[24]
            , (AppCompatImageView) bindings[17]
            , (CardView) bindings[5]
            , (AppCompatImageView) bindings[13]
            , (AppCompatImageView) bindings[6]
            , (LinearLayoutCompat) bindings[21]
            , (LinearLayoutCompat) bindings[18]
            , (RecyclerView) bindings[15]
            , (RecyclerView) bindings[22]
            , (RecyclerView) bindings[14]
            , (RecyclerView) bindings[19]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[20]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag the root carried from inflation, and setRootTag then stores this binding
        // on the root so the view can later be mapped back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is defined, so assigning it rather than OR-ing it in loses nothing.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist for this layout, so every id is reported as accepted and the value is
        // not kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, because no bound expression needs a view
            // update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
