/*
 * Binding for the fragment_making layout, whose root view is a RecyclerView exposed as
 * recyclerView. inflate builds a view with no parent and passes it to bind. bind rejects views
 * that lack this layout's tag, then calls the constructor. The constructor maps the root, clears
 * its tag, links it to the binding and requests a rebind. Without layout variables, setVariable
 * returns true for any id and executeBindings only clears the dirty flags.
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

public class MakingFragmentBinding extends ViewDataBinding {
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

    public MakingFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Maps one view; without an id table, slot 0 is the root, so recyclerView is the root view
        // itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includedLayouts, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[0];
        // Clears the layout tag checked in bind; setRootTag then ties the root to this binding.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one flag bit, replacing earlier ones, and requests executeBindings.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                // Any nonzero flag means pending work, which holds from construction until a
                // binding pass runs.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock means an invalidation arriving mid-run is kept
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static MakingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MakingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns the layout root unattached, so no
        // container layout params are applied.
        return bind(inflater.inflate(R.layout.fragment_making, null, false), bindingComponent);
    }
    @NonNull
    public static MakingFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Views from any other layout fail here with a RuntimeException reporting the tag they
        // carried.
        if (!"layout/fragment_making_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MakingFragmentBinding(bindingComponent, view);
    }
}
