/*
 * Gives typed access to the main screen's views. Thirty view ids map to slots 1 through 30, the
 * root sits at slot 0, and the constructor casts each slot into a public field. The layout has no
 * bound variables or expressions, so the rebind cycle only sets and clears a dirty flag and
 * executeBindings writes nothing to any view. Unlike the settings and download bindings, this
 * class has no inflate or bind methods, so an instance comes from calling the constructor with a
 * root that is already inflated.
 */
package cn.com.pelribex.xiaomancall.databinding;

public class MainBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The numbers are indices into the array from mapBindings, and each field in the
        // constructor must read the same index its id has here. For example, btn_call is put at 12
        // and btnCall reads bindings[12].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.tl, 1);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.rl_setting, 2);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.vp, 3);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.iv_bottom, 4);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.iv_up, 5);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.iv_down, 6);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.rl_bottom, 7);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.ll_call, 8);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.tv_saleType, 9);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.et_ordercode, 10);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.btn_clear, 11);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.btn_call, 12);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.btn_elemo, 13);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.btn_wm, 14);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.btn_zt, 15);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.btn_mt, 16);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.btn_wx, 17);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.btn_wd, 18);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.btn_one, 19);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.btn_two, 20);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.btn_three, 21);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.btn_four, 22);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.btn_five, 23);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.btn_six, 24);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.btn_seven, 25);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.btn_eight, 26);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.btn_nine, 27);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.btn_w, 28);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.btn_zero, 29);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.btn_del, 30);
    }
    // views
    public final android.widget.Button btnCall;
    /**
     * Typed as ImageView, while the other btn fields are Buttons. The constructor's cast must
     * match the view class in the layout at slot 11.
     */
    public final android.widget.ImageView btnClear;
    public final android.widget.Button btnDel;
    public final android.widget.Button btnEight;
    public final android.widget.Button btnElemo;
    public final android.widget.Button btnFive;
    public final android.widget.Button btnFour;
    public final android.widget.Button btnMt;
    public final android.widget.Button btnNine;
    public final android.widget.Button btnOne;
    public final android.widget.Button btnSeven;
    public final android.widget.Button btnSix;
    public final android.widget.Button btnThree;
    public final android.widget.Button btnTwo;
    public final android.widget.Button btnW;
    public final android.widget.Button btnWd;
    public final android.widget.Button btnWm;
    public final android.widget.Button btnWx;
    public final android.widget.Button btnZero;
    public final android.widget.Button btnZt;
    /**
     * Read from the view with id et_ordercode and typed as TextView, so callers get only TextView
     * methods unless they cast further.
     */
    public final android.widget.TextView orderCodeText;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.ImageView ivBottom;
    public final android.widget.ImageView ivDown;
    public final android.widget.ImageView ivUp;
    public final android.widget.LinearLayout callLayout;
    public final android.widget.RelativeLayout bottomLayout;
    public final android.widget.RelativeLayout settingLayout;
    /**
     * A tab control from the com.flyco.tablayout library, read from slot 1.
     */
    public final com.flyco.tablayout.SegmentTabLayout tabLayout;
    public final android.widget.TextView saleTypeText;
    public final android.support.v4.view.ViewPager viewPager;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x1.
     */
    private long mDirtyFlags = -1;

    public MainBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Passing 0 means no observable fields are tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        // 31 is one more than the highest slot, 30, which belongs to btn_del. Adding an id above
        // 30 would need this count raised.
        final Object[] bindings = mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds);
        this.btnCall = (android.widget.Button) bindings[12];
        this.btnClear = (android.widget.ImageView) bindings[11];
        this.btnDel = (android.widget.Button) bindings[30];
        this.btnEight = (android.widget.Button) bindings[26];
        this.btnElemo = (android.widget.Button) bindings[13];
        this.btnFive = (android.widget.Button) bindings[23];
        this.btnFour = (android.widget.Button) bindings[22];
        this.btnMt = (android.widget.Button) bindings[16];
        this.btnNine = (android.widget.Button) bindings[27];
        this.btnOne = (android.widget.Button) bindings[19];
        this.btnSeven = (android.widget.Button) bindings[25];
        this.btnSix = (android.widget.Button) bindings[24];
        this.btnThree = (android.widget.Button) bindings[21];
        this.btnTwo = (android.widget.Button) bindings[20];
        this.btnW = (android.widget.Button) bindings[28];
        this.btnWd = (android.widget.Button) bindings[18];
        this.btnWm = (android.widget.Button) bindings[14];
        this.btnWx = (android.widget.Button) bindings[17];
        this.btnZero = (android.widget.Button) bindings[29];
        this.btnZt = (android.widget.Button) bindings[15];
        this.orderCodeText = (android.widget.TextView) bindings[10];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared, and setRootTag below ties this binding to the root
        // view.
        this.rootLayout.setTag(null);
        this.ivBottom = (android.widget.ImageView) bindings[4];
        this.ivDown = (android.widget.ImageView) bindings[6];
        this.ivUp = (android.widget.ImageView) bindings[5];
        this.callLayout = (android.widget.LinearLayout) bindings[8];
        this.bottomLayout = (android.widget.RelativeLayout) bindings[7];
        this.settingLayout = (android.widget.RelativeLayout) bindings[2];
        this.tabLayout = (com.flyco.tablayout.SegmentTabLayout) bindings[1];
        this.saleTypeText = (android.widget.TextView) bindings[9];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings clears it.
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
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing, so the result never shows whether the
        // layout uses the variable.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the same lock invalidateAll uses. The snapshot is
        // never read, because there are no expressions to update.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
