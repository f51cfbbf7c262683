/*
 * Binding for select_kds_fragment. Its LinearLayout root, kdsContainer, holds a check box, two
 * text views and a RecyclerView, each exposed as a field. The only variable, viewModel, has id 1
 * and is set through setVariable or setViewModel; both store it without marking the binding dirty.
 * executeBindings writes nothing to the views and only clears the flags. inflate and bind inflate
 * the view without a parent and check the layout tag before calling the constructor.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.pelribex.xiaomancall.R;
import cn.com.pelribex.xiaomancall.ui.setting.kds.SelectKdsViewModel;

public class SelectKdsFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to slots in the bindings array, matching the constructor casts: slot 1 is
        // the check box, 2 and 3 are the code and name texts, 4 is the list, and slot 0 is left
        // for the root.
        sViewsWithIds.put(R.id.cb_enable_kds, 1);
        sViewsWithIds.put(R.id.tv_code, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.rv_kds, 4);
    }
    // views
    @NonNull
    public final CheckBox cbEnableKds;
    @NonNull
    public final LinearLayout kdsContainer;
    @NonNull
    public final RecyclerView rvKds;
    @NonNull
    public final TextView tvCode;
    @NonNull
    public final TextView tvName;
    // variables
    @Nullable
    private SelectKdsViewModel viewModel;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variable, @Nullable Object variableValue) {
        boolean variableSet = true;
        // Only variable id 1 is accepted; for any other id the method returns false, telling the
        // caller this layout has no such variable.
        if (1 == variable) {
            setViewModel((SelectKdsViewModel) variableValue);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SelectKdsViewModel viewModel) {
        this.viewModel = viewModel;
    }
    private long dirtyFlags = 0xffff_ffff_ffff_ffffL;

    public SelectKdsFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four views found through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds);
        this.cbEnableKds = (CheckBox) bindings[1];
        this.kdsContainer = (LinearLayout) bindings[0];
        // Only the root's layout tag is cleared here; the other four views are found by id.
        this.kdsContainer.setTag(null);
        this.rvKds = (RecyclerView) bindings[4];
        this.tvCode = (TextView) bindings[2];
        this.tvName = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites earlier flags with this single nonzero value and asks for a rebind.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, or any invalidateAll, until executeBindings zeroes the
            // flags.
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
            dirtyFlags = this.dirtyFlags;
            // Zeroing under the lock keeps invalidations that arrive during a run for the next
            // one.
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static SelectKdsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SelectKdsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The root comes back unattached, with no container layout params, because the parent is
        // null and attachToRoot is false.
        return bind(inflater.inflate(R.layout.select_kds_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static SelectKdsFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout is rejected with a RuntimeException that shows its actual
        // tag.
        if (!"layout/select_kds_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SelectKdsFragmentBinding(bindingComponent, view);
    }
}
