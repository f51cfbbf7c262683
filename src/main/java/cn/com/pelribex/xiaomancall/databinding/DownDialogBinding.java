/*
 * Binds the download dialog's layout to a view model and keeps its progress label in step with the
 * model's observable progress text. Calling setViewModel, or changing the observed text, sets a
 * dirty bit and leads to a rebind. executeBindings then reads the text and writes it to the label.
 * It also registers the current ObservableField in slot 0, so later changes come back through
 * onFieldChange and onTextChanged. The dirty flags are shared state, guarded by synchronizing on
 * the binding.
 */
package cn.com.pelribex.xiaomancall.databinding;

import cn.com.pelribex.xiaomancall.R;

public class DownDialogBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the progress view is looked up by id. The label at slot 1 carries a bound
        // expression and is found through its layout tag, which the constructor then clears.
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.circularProgress, 2);
    }
    // views
    public final cn.com.pelribex.xiaomancall.view.CircularProgress circularProgress;
    private final android.support.constraint.ConstraintLayout rootLayout;
    private final android.widget.TextView progressText;
    // variables
    private cn.com.pelribex.xiaomancall.ui.down.DownViewModel mViewModel;
    /**
     * Bit 0x1 marks a change to the observed text, 0x2 a new view model and 0x4 a full
     * invalidation. The initial -1 is overwritten by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    public DownDialogBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 1 reserves one observable slot, which executeBindings fills with
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.circularProgress = (cn.com.pelribex.xiaomancall.view.CircularProgress) bindings[2];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressText = (android.widget.TextView) bindings[1];
        this.progressText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1 :
                setViewModel((cn.com.pelribex.xiaomancall.ui.down.DownViewModel) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(cn.com.pelribex.xiaomancall.ui.down.DownViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The bit is set under the lock before notifying listeners, so the rebind that
            // requestRebind schedules sees the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only one registered, and executeBindings puts an
                // ObservableField<String> there, so this cast matches it.
                return onTextChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onTextChanged(android.databinding.ObservableField<java.lang.String> ViewModelText, int fieldId) {
        switch (fieldId) {
            // Returning true reports that the binding needs a rebind. Any other fieldId is ignored
            // and returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTextGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelText = null;
        cn.com.pelribex.xiaomancall.ui.down.DownViewModel viewModel = mViewModel;

        // Mask 0x7 covers all three dirty bits, so the text is re-read whichever bit triggered the
        // rebind. For example, setViewModel leaves 0x2, and 0x2 & 0x7 is nonzero, so the label is
        // refreshed.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.progressText
                    viewModelText = viewModel.progressText;
                }
                // This runs even when the model is null. Registering null drops the listener on
                // any field observed before, so an old model's text changes stop reaching this
                // binding.
                updateRegistration(0, viewModelText);

                if (viewModelText != null) {
                    // read viewModel.progressText.get()
                    viewModelTextGet = viewModelText.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no model or no text field, viewModelTextGet stays null and the label is set to
            // null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.progressText, viewModelTextGet);
        }
    }
    public static DownDialogBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DownDialogBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_down, null, false), bindingComponent);
    }
    public static DownDialogBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/dialog_down_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DownDialogBinding(bindingComponent, view);
    }
}
