package cn.com.pelribex.xiaomancall.ui.setting.basic;

import android.arch.lifecycle.ViewModelProviders;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import cn.com.pelribex.xiaomancall.BuildConfig;
import cn.com.pelribex.xiaomancall.base.BaseBindingFragment;
import cn.com.pelribex.xiaomancall.databinding.BasicSettingFragmentBinding;
import cn.com.pelribex.xiaomancall.ui.down.DownLoadDialog;
import cn.com.pelribex.xiaomancall.ui.down.DownloadCallback;
import cn.com.pelribex.xiaomancall.utils.AppPrefs;
import cn.com.pelribex.xiaomancall.voice.VoicePlayer;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.io.File;
import java.util.ArrayList;

/**
 * 基本设置界面
 */
public class BasicSettingFragment extends BaseBindingFragment<BasicSettingFragmentBinding, BasicSettingViewModel> implements View.OnClickListener {

    /**
     * Rebuilt on every tap of the time layout in showPicker.
     */
    private OptionsPickerView optionsPicker;
    /**
     * Picker choices from 1 to 30. The list is cleared and refilled before each showing, so
     * repeated taps do not make it grow.
     */
    private ArrayList<Integer> dayList = new ArrayList<>();

    @Override
    protected BasicSettingFragmentBinding createBinding(LayoutInflater inflater) {
        return inflateBinding(inflater);
    }

    @Override
    protected BasicSettingViewModel createViewModel() {
        return obtainViewModel();
    }

    /**
     * The title argument is not stored, and each call returns a fresh fragment.
     */
    public static BasicSettingFragment newInstance(String title) {
        return new BasicSettingFragment();
    }

    @Override
    protected void initViews() {
        binding.ipEditText.setText(AppPrefs.getIp());
        binding.devIdText.setText("设备ID：" + AppPrefs.getDevId());
        // Concatenating with an empty string turns the stored number into text.
        binding.chooseText.setText(AppPrefs.getShowTime() + "");
        // Initial focus goes to the confirm button rather than the IP field.
        binding.confirmButton.requestFocus();
        // The raw field text is passed on unchanged, and connectToServer does the validation.
        binding.confirmButton.setOnClickListener(view -> viewModel.connectToServer(binding.ipEditText.getText().toString()));
        binding.feedbackText.setOnClickListener(view -> viewModel.uploadLogs());
        binding.synVoiceText.setOnClickListener(view -> {
            ArrayList<String> list = new ArrayList<String>();
            String[] files = new String[]{
                    "0.mp3",
                    "1.mp3",
                    "2.mp3",
                    "3.mp3",
                    "4.mp3",
                    "5.mp3",
                    "6.mp3",
                    "7.mp3",
                    "8.mp3",
                    "9.mp3",
                    "hao.mp3",
                    "qingqucan.mp3",
                    "W.mp3",
                    "M.mp3",
                    "Z.mp3",
                    "T.mp3"
            };
            // The voice file URL is stored by a successful connection test, so tapping sync before
            // one only shows this hint.
            if (TextUtils.isEmpty(AppPrefs.getVoiceFileUrl())) {
                showToast("当前声音文件路径为空，请先进行连接测试！！");
                return;
            }
            for (String file : files) {
                list.add(file);
            }
            // qing.mp3 is synced for every flavor but xiaoman.
            if (!BuildConfig.FLAVOR.equals("xiaoman")) {
                list.add("qing.mp3");
            }
            // With the voice switch on, two more files are fetched. The list therefore holds the
            // 16 fixed names plus up to three extras; for example, a non-xiaoman build with voice
            // on requests 19 files.
            if (AppPrefs.isOpenVoice()) {
                list.add("shi.mp3");
                list.add("bai.mp3");
            }
            DownLoadDialog dialog = DownLoadDialog.newInstance(null, list);
            dialog.setListener(new DownloadCallback() {
                @Override
                public void onDownloaded(File file) {
                    showToast("同步成功");
                    // The player is reloaded after success and after failure alike.
                    VoicePlayer.getInstance().reload();
                }

                @Override
                public void onFailed(String msg) {
                    // A failure is reported through the activity-level toast, with the error
                    // message appended.
                    showToastInActivity("同步失败: " + msg);
                    VoicePlayer.getInstance().reload();
                }
            });
            dialog.show(getFragmentManager(), "DownLoadDialog");
        });
        binding.dieOuttimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is refilled before building the picker, so setPicker always receives
                // exactly 30 entries.
                fillDayList();
                showPicker();
            }
        });
        // Each box is set from its stored value before its listener is attached, so setting the
        // initial state does not write back to AppPrefs.
        if (AppPrefs.compareProtocolVersion("1.1.3.1") >= 0) {
            binding.synVoiceText.setVisibility(View.VISIBLE);
            binding.saleTypeText.setVisibility(View.VISIBLE);
            binding.eatInCheckBox.setVisibility(View.VISIBLE);
            binding.takeoutCheckBox.setVisibility(View.VISIBLE);
            binding.outgoingCheckBox.setVisibility(View.VISIBLE);
            binding.mainLayout.setVisibility(View.VISIBLE);
            binding.eatInCheckBox.setChecked(AppPrefs.getEatIn());
            binding.eatInCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    AppPrefs.setEatIn(isChecked);
                }
            });
            binding.takeoutCheckBox.setChecked(AppPrefs.getTakeOut());
            binding.takeoutCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    AppPrefs.setTakeOut(isChecked);
                }
            });
            binding.outgoingCheckBox.setChecked(AppPrefs.getOutGoing());
            binding.outgoingCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    AppPrefs.setOutGoing(isChecked);
                }
            });
        }
        if (AppPrefs.compareProtocolVersion("1.1.3.2") >= 0) {
            binding.takeTheirCheckBox.setVisibility(View.VISIBLE);
            binding.takeTheirCheckBox.setChecked(AppPrefs.getTakeTheir());
            binding.takeTheirCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    AppPrefs.setTakeTheir(isChecked);
                }
            });
        }
        // Runs whatever the protocol version is.
        setupExtraSwitch();
        onInitComplete();
    }

    private void setupExtraSwitch() {
        binding.openVoiceCheckBox.setVisibility(View.VISIBLE);
        binding.openVoiceLayout.setVisibility(View.VISIBLE);
        // The stored flag is read again each time sync is tapped, so toggling it changes which
        // files the next sync requests.
        binding.openVoiceCheckBox.setChecked(AppPrefs.isOpenVoice());
        binding.openVoiceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                AppPrefs.setOpenVoice(isChecked);
            }
        });
    }

    private void showPicker() {
        //条件选择器
        optionsPicker = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The index is saved so that the next showing preselects the same row. For
                // example, index 4 holds the value 5.
                AppPrefs.setTimePosition(options1);
                // Entries run from 1 to 30, so with the list filled by fillDayList the chosen
                // value is always saved and shown.
                if (dayList.get(options1) != 0) {
                    AppPrefs.setShowTime(dayList.get(options1));
                    binding.chooseText.setText(String.valueOf(dayList.get(options1)));
                }
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {

            }
        }).setCyclic(true, false, false).setSelectOptions(5).build();
        optionsPicker.setPicker(dayList, null, null);
        // The stored index is used as a row position in the 30-entry list.
        optionsPicker.setSelectOptions(AppPrefs.getTimePosition(), 0, 0);
        optionsPicker.show();
    }

    private void fillDayList() {
        dayList.clear();
        // Adds the values 1 through 30 inclusive.
        for (int i = 1; i < 31; i++) {
            dayList.add(i);
        }
    }

    @Override
    public void onClick(View view) {

    }

    protected BasicSettingFragmentBinding inflateBinding(LayoutInflater inflater) {
        return BasicSettingFragmentBinding.inflate(inflater);
    }

    protected BasicSettingViewModel obtainViewModel() {
        // The provider is scoped to this fragment, so the view model belongs to this fragment
        // instance.
        return ViewModelProviders.of(this).get(BasicSettingViewModel.class);
    }

    private void onInitComplete() {
    }
}
