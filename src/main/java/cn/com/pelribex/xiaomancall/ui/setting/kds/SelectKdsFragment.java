/*
 * Shows the KDS list, where one entry can be chosen, and a switch that turns the KDS feature on or
 * off, with both kept in AppPrefs. The view model loads the list, and its LiveData hands the list
 * to the adapter. The fragment keeps that same list in kdsInfoBeans and changes the beans'
 * selected flags in place on each click or switch change, then redraws. At most one entry is meant
 * to be selected, and its id is stored as the KDS id, with "-1" meaning none.
 */
package cn.com.pelribex.xiaomancall.ui.setting.kds;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.widget.CompoundButton;

import cn.com.pelribex.xiaomancall.databinding.SelectKdsFragmentBinding;
import cn.com.pelribex.xiaomancall.base.BaseBindingFragment;
import cn.com.pelribex.xiaomancall.http.bean.response.KdsInfoBean;
import cn.com.pelribex.xiaomancall.utils.AppPrefs;

import java.util.ArrayList;
import java.util.List;

public class SelectKdsFragment extends BaseBindingFragment<SelectKdsFragmentBinding, SelectKdsViewModel> {

    private List<KdsInfoBean> kdsInfoBeans;

    @Override
    protected SelectKdsFragmentBinding createBinding(LayoutInflater inflater) {
        return inflateBinding(inflater);
    }

    @Override
    protected SelectKdsViewModel createViewModel() {
        return obtainViewModel();
    }

    public static SelectKdsFragment newInstance(String str) {
        return new SelectKdsFragment();
    }

    @Override
    protected void initViews() {
        // Starting the load before observing works, since LiveData hands its latest value to an
        // observer when the observer attaches.
        viewModel.loadKdsInfo();

        KdsInfoAdapter adapter = new KdsInfoAdapter(activity, new ArrayList<>());

        viewModel.kdsInfoResult.observe(getViewLifecycleOwner(), response -> {
            // The same list object is kept, so the click and switch handlers edit the beans that
            // the adapter shows.
            kdsInfoBeans = response.getKdsInfoList();
            adapter.setData(kdsInfoBeans);
        });

        binding.rvKds.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        binding.rvKds.setAdapter(adapter);
        binding.rvKds.setItemAnimator(null);

        adapter.setOnItemClickListener((holder, bean, position) -> {
            //未启用不可选
            if (!AppPrefs.getEnableKds()) {
                showToast("请先启用KDS方案选择");
                return;
            }

            // Clicking the entry that is already selected does nothing, so a click can move the
            // selection to another entry but cannot clear it.
            if (bean.isAlreadySelected()) {
                return;
            }

            bean.setAlreadySelected(!bean.isAlreadySelected());
            if (bean.isAlreadySelected()) {
                AppPrefs.setKdsId(bean.getId().toString());
            } else {
                AppPrefs.setKdsId("-1");
            }
            // Clears every other entry so only the clicked one stays selected. For example,
            // clicking id 7 while id 3 was selected leaves only 7 flagged and stores "7".
            for (KdsInfoBean kdsInfo : kdsInfoBeans) {
                if (!kdsInfo.getId().equals(bean.getId())) {
                    kdsInfo.setAlreadySelected(false);
                }
            }
            adapter.setData(kdsInfoBeans);
        });

        setupSelectSwitch(adapter);
    }

    private void setupSelectSwitch(KdsInfoAdapter adapter) {
        if (AppPrefs.getEnableKds()) {
            // The initial state is set before the listener is attached, so opening the screen
            // neither writes the preferences nor changes the selection.
            binding.cbEnableKds.setChecked(true);
            binding.rvKds.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            binding.cbEnableKds.setChecked(false);
        }

        binding.cbEnableKds.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AppPrefs.setEnableKds(true);
                    binding.rvKds.setBackgroundColor(Color.parseColor("#ffffff"));
                    // Turning the switch on selects and stores the first entry, but only once the
                    // list has loaded and is not empty.
                    if (kdsInfoBeans != null && kdsInfoBeans.size() > 0) {
                        kdsInfoBeans.get(0).setAlreadySelected(true);
                        AppPrefs.setKdsId(kdsInfoBeans.get(0).getId().toString());
                    }
                } else {
                    AppPrefs.setEnableKds(false);
                    AppPrefs.setKdsId("-1");
                    binding.rvKds.setBackgroundColor(Color.parseColor("#eeeeee"));
                    if (kdsInfoBeans != null && kdsInfoBeans.size() > 0) {
                        for (KdsInfoBean kdsInfoBean : kdsInfoBeans) {
                            kdsInfoBean.setAlreadySelected(false);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    protected SelectKdsFragmentBinding inflateBinding(LayoutInflater inflater) {
        return SelectKdsFragmentBinding.inflate(inflater);
    }

    protected SelectKdsViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(SelectKdsViewModel.class);
    }
}
