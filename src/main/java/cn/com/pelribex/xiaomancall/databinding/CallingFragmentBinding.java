/*
 * Binding for the fragment_calling layout, whose root view is a RecyclerView exposed as
 * recyclerView. inflate creates the view without a parent and hands it to bind. bind checks the
 * layout tag and then calls the constructor. The constructor maps the view, clears its tag, links
 * the root to the binding and marks it dirty so a rebind is requested. The layout has no
 * variables, so setVariable returns true for any id and executeBindings only resets the flags.
 */
package cn.com.pelribex.xiaomancall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import cn.com.pelribex.xiaomancall.R;

public class CallingFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final RecyclerView recyclerView;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variable, @Nullable Object variableValue) {
        return true;
    }
    private long dirtyFlags = 0xffff_ffff_ffff_ffffL;

    public CallingFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects one view; with no id table, slot 0 is the root itself, so recyclerView and the
        // root are the same view.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includedLayouts, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[0];
        // Removes the layout tag that bind checked; setRootTag then links the root to this
        // binding.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier flags with the single bit and asks for executeBindings to
                // run.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, so this is true from construction until executeBindings
            // runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and zeroing them under the lock keeps invalidations that arrive
            // during a run for the next run.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static CallingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CallingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the layout's root view comes back unattached,
        // and no container layout params are applied.
        return bind(inflater.inflate(R.layout.fragment_calling, null, false), bindingComponent);
    }
    @NonNull
    public static CallingFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout lacks this tag and fails with a RuntimeException that names
        // the tag it had.
        if (!"layout/fragment_calling_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CallingFragmentBinding(bindingComponent, view);
    }
}
