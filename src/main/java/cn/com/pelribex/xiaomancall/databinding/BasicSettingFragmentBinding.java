/*
 * Binds the basic-settings fragment layout to typed view fields, with no data expressions. The
 * static table maps 18 view ids to slots in the array that mapBindings fills, and the constructor
 * casts each slot into a public field. The rebind cycle only sets and clears a dirty flag. A view
 * model can be stored, but executeBindings never reads it, so the views are driven from outside
 * through the fields. inflate inflates the layout with no parent and hands it to bind, which
 * checks the root's tag before constructing.
 */
package cn.com.pelribex.xiaomancall.databinding;

import cn.com.pelribex.xiaomancall.R;

public class BasicSettingFragmentBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id is paired with its slot in the bindings array. Slot 0 is kept for the root, so
        // the ids use 1 through 18 and the array needs 19 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.et_ip, 1);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.btn_confirm, 2);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.tv_devid, 3);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.ll_feedback, 4);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.ll_synvoice, 5);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.tv_saleType, 6);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.ll, 7);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.cb_eatin, 8);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.cb_takeout, 9);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.cb_outgoing, 10);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.cb_take_their, 11);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.ll_open_voice, 12);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.cb_open_voice, 13);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.ll_die_outtime, 14);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.die_outtime, 15);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.tv_choose, 16);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.tv_minute, 17);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.iv, 18);
    }
    // views
    public final android.widget.Button confirmButton;
    public final android.widget.CheckBox eatInCheckBox;
    public final android.widget.CheckBox openVoiceCheckBox;
    public final android.widget.CheckBox outgoingCheckBox;
    public final android.widget.CheckBox takeTheirCheckBox;
    public final android.widget.CheckBox takeoutCheckBox;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView dieOuttimeText;
    /**
     * Set through setVariable or setViewModel, but nothing in this class reads it.
     */
    private cn.com.pelribex.xiaomancall.ui.setting.basic.BasicSettingViewModel mViewModel;
    public final android.widget.EditText ipEditText;
    public final android.widget.ImageView iconImage;
    public final android.widget.LinearLayout mainLayout;
    public final android.widget.RelativeLayout dieOuttimeLayout;
    public final android.widget.TextView feedbackText;
    public final android.widget.LinearLayout openVoiceLayout;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2 before
     * any rebind runs.
     */
    private long mDirtyFlags = -1;
    public final android.widget.TextView synVoiceText;
    public final android.widget.TextView chooseText;
    public final android.widget.TextView devIdText;
    public final android.widget.TextView minuteText;
    public final android.widget.TextView saleTypeText;

    public BasicSettingFragmentBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 19 is one more than the highest slot, 18. Each cast below must match the view class
        // found at that slot in the layout, or construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.confirmButton = (android.widget.Button) bindings[2];
        this.eatInCheckBox = (android.widget.CheckBox) bindings[8];
        this.openVoiceCheckBox = (android.widget.CheckBox) bindings[13];
        this.outgoingCheckBox = (android.widget.CheckBox) bindings[10];
        this.takeTheirCheckBox = (android.widget.CheckBox) bindings[11];
        this.takeoutCheckBox = (android.widget.CheckBox) bindings[9];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // bind has already checked the root's layout tag, so it is cleared here, and setRootTag
        // below ties this binding to the root view.
        this.rootLayout.setTag(null);
        this.dieOuttimeText = (android.widget.TextView) bindings[15];
        this.ipEditText = (android.widget.EditText) bindings[1];
        this.iconImage = (android.widget.ImageView) bindings[18];
        this.mainLayout = (android.widget.LinearLayout) bindings[7];
        this.dieOuttimeLayout = (android.widget.RelativeLayout) bindings[14];
        this.feedbackText = (android.widget.TextView) bindings[4];
        this.openVoiceLayout = (android.widget.LinearLayout) bindings[12];
        this.synVoiceText = (android.widget.TextView) bindings[5];
        this.chooseText = (android.widget.TextView) bindings[16];
        this.devIdText = (android.widget.TextView) bindings[3];
        this.minuteText = (android.widget.TextView) bindings[17];
        this.saleTypeText = (android.widget.TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the same lock that hasPendingBindings and executeBindings use,
        // and requestRebind is called after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, and only executeBindings sets it back to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted. Any other id returns false, telling the caller the
        // variable was not set.
        switch (variableId) {
            case 1 :
                setViewModel((cn.com.pelribex.xiaomancall.ui.setting.basic.BasicSettingViewModel) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(cn.com.pelribex.xiaomancall.ui.setting.basic.BasicSettingViewModel ViewModel) {
        // This neither marks the binding dirty nor requests a rebind, so a new model changes
        // nothing on screen.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared in one locked step. With no bound expressions, the
        // snapshot is never used.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observable slots to super, so no field is ever registered and
        // there is no change to handle.
        return false;
    }
    public static BasicSettingFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BasicSettingFragmentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the caller must add the returned
        // root to its container itself.
        return bind(inflater.inflate(R.layout.fragment_basic_setting, null, false), bindingComponent);
    }
    public static BasicSettingFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag must name this exact layout. A view from another layout, or with no tag (null
        // never equals the string), fails with a RuntimeException showing the tag it found.
        if (!"layout/fragment_basic_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BasicSettingFragmentBinding(bindingComponent, view);
    }
}
