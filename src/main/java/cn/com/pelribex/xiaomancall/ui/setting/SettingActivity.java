/*
 * Shows the settings screen as a tab strip over a swipeable pager. onCreate builds two parallel
 * lists of titles and pages, and adds the item-setting page only when the stored protocol version
 * is new enough. setupViewPager then gives those lists to the adapter and links the tabs and the
 * pager, so selecting either one moves the other. The view model comes from the activity-scoped
 * provider, and its web socket is closed when the activity is destroyed.
 */
package cn.com.pelribex.xiaomancall.ui.setting;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.com.pelribex.xiaomancall.R;
import cn.com.pelribex.xiaomancall.base.BaseBindingActivity;
import cn.com.pelribex.xiaomancall.databinding.TabPagerBinding;
import cn.com.pelribex.xiaomancall.ui.main.MainViewModel;
import cn.com.pelribex.xiaomancall.ui.setting.basic.BasicSettingFragment;
import cn.com.pelribex.xiaomancall.ui.setting.kds.SelectKdsFragment;
import cn.com.pelribex.xiaomancall.utils.AppPrefs;
import cn.com.pelribex.xiaomancall.utils.DepthPageTransformer;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class SettingActivity extends BaseBindingActivity<TabPagerBinding, MainViewModel> {

    /**
     * Tab titles. Index i must match index i in fragments, since the adapter and the tab layout
     * both read these lists by position.
     */
    private ArrayList<String> titles = new ArrayList<>();
    /**
     * Pages handed to the adapter. This list is filled in onCreate before setupViewPager runs, so
     * it holds one or two entries.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected MainViewModel createViewModel() {
        return getMainViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titles.add("基本设置");
        fragments.add(BasicSettingFragment.newInstance("Switch ViewPager "));
        if (AppPrefs.compareProtocolVersion("1.1.3.3") >= 0) {
            titles.add("品项设置");
            fragments.add(SelectKdsFragment.newInstance("Switch ViewPager "));
        }
        binding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // This must run after both lists are filled, because the adapter and the tab titles are
        // read from them.
        setupViewPager();
    }

    private void setupViewPager() {
        // getItem returns the prebuilt instances from the fragments list rather than creating new
        // ones.
        binding.viewPager.setAdapter(new SettingPagerAdapter(getSupportFragmentManager()));
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab click drives the pager, and the page listener below drives the tab back,
                // so both stay in step whichever one the user touches.
                binding.viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                binding.tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The array is sized to titles.size(), so toArray fills it exactly and the tab count
        // equals the adapter's getCount.
        binding.tabLayout.setViewPager(binding.viewPager, titles.toArray(new String[titles.size()]));
        binding.viewPager.setCurrentItem(0);
        // Passing true asks ViewPager to draw pages in reverse order while the transformer runs.
        binding.viewPager.setPageTransformer(true, new DepthPageTransformer());
    }

    /**
     * The provider is scoped to this activity, so repeated calls return the same MainViewModel
     * while the activity lives.
     */
    protected MainViewModel getMainViewModel() {
        return ViewModelProviders.of(this).get(MainViewModel.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The base teardown runs first, and then the view model's socket is closed.
        viewModel.closeWebSocket();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * The adapter reads straight from the outer lists by position, so any change to them must keep
     * titles and fragments the same length.
     */
    private class SettingPagerAdapter extends FragmentPagerAdapter {

        public SettingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
