package cn.com.pelribex.xiaomancall.ui.main;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.text.TextUtils;
import android.view.LayoutInflater;

import cn.com.pelribex.xiaomancall.BuildConfig;
import cn.com.pelribex.xiaomancall.base.BaseBindingFragment;
import cn.com.pelribex.xiaomancall.base.adapter.BaseViewHolder;
import cn.com.pelribex.xiaomancall.base.adapter.OnItemClickListener;
import cn.com.pelribex.xiaomancall.bean.ItemBean;
import cn.com.pelribex.xiaomancall.databinding.MakingFragmentBinding;
import cn.com.pelribex.xiaomancall.utils.AppPrefs;
import cn.com.pelribex.xiaomancall.utils.FastClickUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class MakingFragment extends BaseBindingFragment<MakingFragmentBinding, MainViewModel> {

    /**
     * Only one of these two adapters is built, chosen by flavor, and showItems uses the same check
     * to pick which one gets data.
     */
    private MakingAdapter adapter;
    private MakingSimpleAdapter fastAdapter;
    /**
     * Reused buffer for the filtered rows, cleared before each refill so earlier lists do not
     * linger.
     */
    private List<ItemBean> visibleItems = new ArrayList<>();

    public static MakingFragment newInstance() {
        return new MakingFragment();
    }

    @Override
    protected void initViews() {
        if (BuildConfig.FLAVOR.equals("fast")) {
            fastAdapter = new MakingSimpleAdapter(activity, new ArrayList<>());
            binding.recyclerView.setAdapter(fastAdapter);
            // The view lifecycle owner removes this observer when the fragment's view is
            // destroyed.
            viewModel.makeListData.observe(getViewLifecycleOwner(), list -> showItems(list));
            fastAdapter.setOnItemClickListener(new OnItemClickListener<ItemBean>() {
                @Override
                public void onItemClick(BaseViewHolder viewHolder, ItemBean itemBean, int position) {
                    // Rows with an empty order id are ignored. Any other id must be plain numeric
                    // text, because Long.parseLong turns it into the long that callAndFinish
                    // receives here.
                    if (!TextUtils.isEmpty(itemBean.getOrderIdWithOutShopId()) && !FastClickUtils.isFastClick()) {
                        viewModel.callAndFinish(Long.parseLong(itemBean.getOrderIdWithOutShopId()));
                    }
                }
            });
        } else {
            adapter = new MakingAdapter(activity, new ArrayList<>());
            binding.recyclerView.setAdapter(adapter);
            viewModel.makeListData.observe(getViewLifecycleOwner(), list -> showItems(list));
            adapter.setOnItemClickListener(new OnItemClickListener<ItemBean>() {
                @Override
                public void onItemClick(BaseViewHolder viewHolder, ItemBean itemBean, int position) {
                    // Rows whose id is the string "0" are not called. The id goes to callAndFinish
                    // as returned, not parsed.
                    if (!"0".equals(itemBean.getBsIdWithoutShopId()) && !FastClickUtils.isFastClick()) {
                        viewModel.callAndFinish(itemBean.getBsIdWithoutShopId());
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
    protected MakingFragmentBinding createBinding(LayoutInflater inflater) {
        return MakingFragmentBinding.inflate(inflater);
    }


    @Override
    protected MainViewModel createViewModel() {
        // Activity scope gives the same MainViewModel instance that MainActivity and
        // CallingFragment hold.
        return ViewModelProviders.of(activity).get(MainViewModel.class);
    }
}
