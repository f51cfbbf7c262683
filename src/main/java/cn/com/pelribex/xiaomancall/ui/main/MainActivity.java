/*
 * Hosts the order-calling screen: two tabbed list pages, a keypad for typing an order code with an
 * optional sale-type badge, and a call button that asks the shared MainViewModel to speak the
 * code. onCreate starts the heartbeat and reconnect, builds both fragments, wires the tabs and
 * buttons, and observes speakFinished to clear the input and hintMessage to offer a download. The
 * keypad writes into orderCodeText and viewModel.orderType, which stay set until cleared or until
 * a spoken order finishes. Returning from the settings screen reloads data and restarts the
 * connection, and onDestroy closes the web socket.
 */
package cn.com.pelribex.xiaomancall.ui.main;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import cn.com.pelribex.xiaomancall.R;
import cn.com.pelribex.xiaomancall.base.BaseBindingActivity;
import cn.com.pelribex.xiaomancall.databinding.MainBinding;
import cn.com.pelribex.xiaomancall.ui.down.DownLoadDialog;
import cn.com.pelribex.xiaomancall.ui.down.DownloadCallback;
import cn.com.pelribex.xiaomancall.ui.setting.SettingActivity;
import cn.com.pelribex.xiaomancall.utils.DepthPageTransformer;
import cn.com.pelribex.xiaomancall.utils.FastClickUtils;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends BaseBindingActivity<MainBinding, MainViewModel> implements View.OnClickListener {
    /**
     * Tab labels matched by index with fragments: position 0 is MakingFragment and 1 is
     * CallingFragment. getPageTitle reads this array by position, so it must keep the same length
     * and order as fragments.
     */
    private String[] tabTitles = new String[]{"已接", "已叫"};

    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Whether the keypad panel is shown; starts true and is flipped by ivBottom.
     */
    private Boolean expanded = true;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 means
     * the first press always shows the toast.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Heartbeat and reconnect run on every creation and again in onActivityResult after the
        // settings screen returns.
        viewModel.startHeartbeat();
        viewModel.reconnect();

        // The order of adding fixes the page positions, which must line up with tabTitles.
        fragments.add(MakingFragment.newInstance());
        fragments.add(CallingFragment.newInstance());

        initTabs();

        bindClickListeners();

        binding.settingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SettingActivity.class);
                // Request code 1; onActivityResult ignores the code and result and always reloads.
                startActivityForResult(intent, 1);
            }
        });

        binding.ivBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped first. Then the layout and down arrow are shown when
                // expanded, or the layout is hidden and the up arrow shown when collapsed.
                expanded = !expanded;
                if (expanded) {
                    binding.callLayout.setVisibility(View.VISIBLE);
                    binding.ivDown.setVisibility(View.VISIBLE);
                    binding.ivUp.setVisibility(View.GONE);
                } else {
                    binding.callLayout.setVisibility(View.GONE);
                    binding.ivDown.setVisibility(View.GONE);
                    binding.ivUp.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String orderCode = binding.orderCodeText.getText().toString();
                // An empty code only shows a toast. Otherwise a quick repeat tap is skipped
                // through FastClickUtils, and the code is spoken with false, unlike list rows,
                // which pass true.
                if (orderCode.isEmpty()) {
                    showToast("请输入牌号信息");
                } else {
                    if (!FastClickUtils.isFastClick()) {
                        viewModel.speakOrder(orderCode, false);
                    }
                }
            }
        });
        // Runs on every emission whatever the Boolean holds, so the code, the badge and orderType
        // (back to -1) are cleared after success and failure alike.
        viewModel.speakFinished.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                resetInput(success);
            }

            public void resetInput(Boolean success) {
                binding.saleTypeText.setText("");
                binding.saleTypeText.setVisibility(View.GONE);
                binding.orderCodeText.setText("");
                viewModel.orderType = -1;
            }
        });
        // Each hint message is passed on as the download URL, and each one opens a new dialog.
        viewModel.hintMessage.observe(this, message -> showDownloadDialog(message));
    }

    private void initTabs() {

        // The adapter reads from fragments, so fragments must be filled before initTabs runs, as
        // onCreate does.
        binding.viewPager.setAdapter(new PageAdapter(getSupportFragmentManager()));
        binding.tabLayout.setTabData(tabTitles);
        // The tab listener moves the pager and the pager listener moves the tab, keeping both in
        // step whichever one the user touches.
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                binding.viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                binding.tabLayout.setCurrentTab(position);

            }
        });
        binding.viewPager.setCurrentItem(0);
        binding.viewPager.setPageTransformer(true, new DepthPageTransformer());
    }

    /**
     * Returns the prebuilt instances held in fragments instead of creating a new fragment for each
     * position.
     */
    private class PageAdapter extends FragmentPagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * All keypad buttons share onClick below, which dispatches by view id.
     */
    private void bindClickListeners() {
        binding.btnW.setOnClickListener(this);
        binding.btnTwo.setOnClickListener(this);
        binding.btnThree.setOnClickListener(this);
        binding.btnFour.setOnClickListener(this);
        binding.btnFive.setOnClickListener(this);
        binding.btnSix.setOnClickListener(this);
        binding.btnSeven.setOnClickListener(this);
        binding.btnEight.setOnClickListener(this);
        binding.btnNine.setOnClickListener(this);
        binding.btnZero.setOnClickListener(this);
        binding.btnWm.setOnClickListener(this);
        binding.btnClear.setOnClickListener(this);
        binding.btnDel.setOnClickListener(this);
        binding.btnElemo.setOnClickListener(this);
        binding.btnWd.setOnClickListener(this);
        binding.btnZt.setOnClickListener(this);
        binding.btnMt.setOnClickListener(this);
        binding.btnWx.setOnClickListener(this);
        binding.btnOne.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_w:
                // W is put in front, not appended: pressing it after typing 12 gives W12, and each
                // further press adds another W.
                binding.orderCodeText.setText("W" + binding.orderCodeText.getText());
                break;
            case R.id.btn_one:
                binding.orderCodeText.append("1");
                break;
            case R.id.btn_two:
                binding.orderCodeText.append("2");
                break;
            case R.id.btn_three:
                binding.orderCodeText.append("3");
                break;
            case R.id.btn_four:
                binding.orderCodeText.append("4");
                break;
            case R.id.btn_five:
                binding.orderCodeText.append("5");
                break;
            case R.id.btn_six:
                binding.orderCodeText.append("6");
                break;
            case R.id.btn_seven:
                binding.orderCodeText.append("7");
                break;
            case R.id.btn_eight:
                binding.orderCodeText.append("8");
                break;
            case R.id.btn_nine:
                binding.orderCodeText.append("9");
                break;
            case R.id.btn_zero:
                binding.orderCodeText.append("0");
                break;
            // Sale-type buttons set viewModel.orderType and show a matching badge without touching
            // the typed code; pressing another one replaces the earlier choice.
            case R.id.btn_wm:
                viewModel.orderType = 1;
                binding.saleTypeText.setVisibility(View.VISIBLE);
                binding.saleTypeText.setText("外卖");
                binding.saleTypeText.setBackgroundResource(R.drawable.shap_btn_wm);
                break;
            case R.id.btn_clear:
                // Leaves the same state that the speakFinished observer leaves: empty code, hidden
                // badge, orderType -1.
                binding.orderCodeText.setText("");
                binding.saleTypeText.setVisibility(View.GONE);
                viewModel.orderType = -1;
                break;
            case R.id.btn_del:
                // Removes the last character. The badge and orderType are reset only when the text
                // was already empty before this press: deleting the lone digit of 5 leaves an
                // empty field with the badge still showing, and a second press clears it.
                String code = binding.orderCodeText.getText().toString();
                binding.orderCodeText.setText(TextUtils.isEmpty(code) ? "" : code.subSequence(0, code.length() - 1));
                if (TextUtils.isEmpty(code)) {
                    binding.saleTypeText.setVisibility(View.GONE);
                    viewModel.orderType = -1;
                }
                break;
            case R.id.btn_elemo:
                viewModel.orderType = 0;
                binding.saleTypeText.setVisibility(View.VISIBLE);
                binding.saleTypeText.setText("饿");
                binding.saleTypeText.setBackgroundResource(R.drawable.shap_btn_elem);
                break;
            case R.id.btn_wd:
                viewModel.orderType = 5;
                binding.saleTypeText.setVisibility(View.VISIBLE);
                binding.saleTypeText.setText("外带");
                binding.saleTypeText.setBackgroundResource(R.drawable.shap_btn_wd);
                break;
            case R.id.btn_zt:
                viewModel.orderType = 2;
                binding.saleTypeText.setVisibility(View.VISIBLE);
                binding.saleTypeText.setText("自");
                binding.saleTypeText.setBackgroundResource(R.drawable.shap_btn_zt);
                break;
            case R.id.btn_mt:
                viewModel.orderType = 3;
                binding.saleTypeText.setVisibility(View.VISIBLE);
                binding.saleTypeText.setText("美");
                binding.saleTypeText.setBackgroundResource(R.drawable.shap_btn_mt);
                break;
            case R.id.btn_wx:
                viewModel.orderType = 4;
                binding.saleTypeText.setVisibility(View.VISIBLE);
                binding.saleTypeText.setText("微");
                binding.saleTypeText.setBackgroundResource(R.drawable.shap_btn_wx);
                break;
        }
    }

    private void showDownloadDialog(String url) {
        DownLoadDialog downLoadDialog = DownLoadDialog.newInstance(url, null);
        downLoadDialog.setListener(new DownloadCallback() {
            @Override
            public void onDownloaded(File file) {
                installApk(file);
            }

            @Override
            public void onFailed(String reason) {

            }
        });
        downLoadDialog.show(getSupportFragmentManager(), "DownLoadDialog");
    }

    private void installApk(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android 7.0 a file Uri may not be handed to another app, so the APK is shared
        // through FileProvider with a read grant; older versions use the plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(this, "cn.com.pelribex.mobilecall.fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    @Override
    protected MainViewModel createViewModel() {
        return ViewModelProviders.of(this).get(MainViewModel.class);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including a configuration change, after which onCreate calls
        // reconnect again.
        viewModel.closeWebSocket();
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms exits. First press at 10000 gives 10000 - 0 > 2000, so the
        // toast shows and 10000 is stored; a press at 11500 gives 1500, which finishes. A gap of
        // exactly 2000 also finishes.
        long backPressTime = System.currentTimeMillis();
        if (backPressTime - lastBackPressTime > 2000) {
            showToast("再按一次退出程序");
            lastBackPressTime = backPressTime;
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request code or result, including a cancelled settings screen, so data is
        // reloaded and the connection restarted every time.
        viewModel.reloadData();
        viewModel.startHeartbeat();
        viewModel.reconnect();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_kt;
    }
}
