package cn.com.pelribex.xiaomancall.ui.main;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.view.LayoutInflater;

import cn.com.pelribex.xiaomancall.BuildConfig;
import cn.com.pelribex.xiaomancall.base.BaseBindingFragment;
import cn.com.pelribex.xiaomancall.base.adapter.BaseViewHolder;
import cn.com.pelribex.xiaomancall.base.adapter.OnItemClickListener;
import cn.com.pelribex.xiaomancall.bean.ItemBean;
import cn.com.pelribex.xiaomancall.databinding.CallingFragmentBinding;
import cn.com.pelribex.xiaomancall.utils.AppPrefs;
import cn.com.pelribex.xiaomancall.utils.FastClickUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class CallingFragment extends BaseBindingFragment<CallingFragmentBinding, MainViewModel> {

    /**
     * Only one of adapter and fastAdapter is created, chosen by flavor; showItems repeats the same
     * flavor check, so it never reaches the one left null.
     */
    private CallingAdapter adapter;
    private CallingSimpleAdapter fastAdapter;
    /**
     * Reused buffer for the filtered rows, cleared at the start of every update so repeated
     * emissions do not pile up.
     */
    private List<ItemBean> visibleItems = new ArrayList<>();

    public static CallingFragment newInstance() {
        return new CallingFragment();
    }

    @Override
    protected void initViews() {
        if (BuildConfig.FLAVOR.equals("fast")) {
            fastAdapter = new CallingSimpleAdapter(activity, new ArrayList<>());
            binding.recyclerView.setAdapter(fastAdapter);
            // Observing with the view lifecycle owner ties the observer to the fragment's view, so
            // a recreated view does not leave an older observer running.
            viewModel.callingListData.observe(getViewLifecycleOwner(), list -> showItems(list));
            fastAdapter.setOnItemClickListener(new OnItemClickListener<ItemBean>() {
                @Override
                public void onItemClick(BaseViewHolder viewHolder, ItemBean itemBean, int position) {
                    if (!FastClickUtils.isFastClick()) {
                        // Rows pass true as the second argument, while the keypad call button in
                        // MainActivity passes false for a typed code.
                        viewModel.speakOrder(itemBean.getOrderCode(), true);
                    }
                }
            });
        } else {
            adapter = new CallingAdapter(activity, new ArrayList<>());
            binding.recyclerView.setAdapter(adapter);
            viewModel.callingListData.observe(getViewLifecycleOwner(), list -> showItems(list));
            adapter.setOnItemClickListener(new OnItemClickListener<ItemBean>() {
                @Override
                public void onItemClick(BaseViewHolder viewHolder, ItemBean itemBean, int position) {
                    if (!FastClickUtils.isFastClick()) {
                        viewModel.speakOrder(itemBean.getOrderCode(), true);
                    }
                }
            });
        }

    }

    private void showItems(List<ItemBean> list) {
        visibleItems.clear();
        if (AppPrefs.compareProtocolVersion("1.1.3.1") >= 0) {
            for (ItemBean bean : list) {
                if (("1".equals(bean.getSaleTypeId()) && AppPrefs.getEatIn())
                        || ("2".equals(bean.getSaleTypeId()) && AppPrefs.getTakeOut())
                        || ("3".equals(bean.getSaleTypeId()) && AppPrefs.getOutGoing())
                        || ("4".equals(bean.getSaleTypeId()) && AppPrefs.getTakeTheir())) {
                    visibleItems.add(bean);
                }
            }
        } else {
            visibleItems.addAll(list);
        }
        if (BuildConfig.FLAVOR.equals("fast")) {
            fastAdapter.setData(visibleItems);
        } else {
            adapter.setData(visibleItems);
        }

    }


    @Override
    protected CallingFragmentBinding createBinding(LayoutInflater inflater) {
        return CallingFragmentBinding.inflate(inflater);
    }


    @Override
    protected MainViewModel createViewModel() {
        // Scoped to the activity, so this is the same MainViewModel instance that MainActivity and
        // MakingFragment use.
        return ViewModelProviders.of(activity).get(MainViewModel.class);
    }
}
