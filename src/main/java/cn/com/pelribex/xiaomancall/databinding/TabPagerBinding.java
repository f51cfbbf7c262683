/*
 * Gives typed access to a layout holding a back image, a sliding tab strip and a view pager,
 * mapping their ids to slots 1 through 3 after the root at slot 0. With no variables or observed
 * fields, its rebind cycle only sets a dirty flag in invalidateAll and clears it in
 * executeBindings.
 */
package cn.com.pelribex.xiaomancall.databinding;

public class TabPagerBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.iv_back, 1);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.tl, 2);
        sViewsWithIds.put(cn.com.pelribex.xiaomancall.R.id.vp, 3);
    }
    // views
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.ImageView backImage;
    public final com.flyco.tablayout.SlidingTabLayout tabLayout;
    public final android.support.v4.view.ViewPager viewPager;
    private long mDirtyFlags = -1;

    public TabPagerBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Four slots hold the root plus the three ids in the table above. Each cast below must
        // match the layout's view class at that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backImage = (android.widget.ImageView) bindings[1];
        this.tabLayout = (com.flyco.tablayout.SlidingTabLayout) bindings[2];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[3];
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id without storing it, and the result reports the variable as set.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are cleared under the lock so hasPendingBindings turns false, and nothing else
        // is written.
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
