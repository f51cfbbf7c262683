/*
 * Shows a download dialog that starts downloads through DownViewModel when its views are built and
 * closes itself on the first result. A single url or a list of file names comes in through the
 * fragment arguments. The ViewModel's file and error LiveData are observed, and each forwards to
 * the optional DownloadCallback and then dismisses.
 */
package cn.com.pelribex.xiaomancall.ui.down;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import cn.com.pelribex.xiaomancall.base.BaseDialogFragment;
import cn.com.pelribex.xiaomancall.databinding.DownDialogBinding;

import java.io.File;
import java.util.ArrayList;

public class DownLoadDialog extends BaseDialogFragment<DownDialogBinding> {
    private String url;
    private ArrayList<String> urls;
    private DownloadCallback listener;

    @Override
    protected DownDialogBinding createBinding(LayoutInflater inflater) {
        return inflateBinding(inflater);
    }

    /**
     * Stored in the arguments Bundle so a recreated fragment reads the same url and urls in
     * initViews.
     */
    public static DownLoadDialog newInstance(String url,ArrayList<String> urls) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putStringArrayList("urls",urls);
        DownLoadDialog fragment = new DownLoadDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        url = getArguments().getString("url");
        urls=getArguments().getStringArrayList("urls");

        // Scoped to this fragment, so the same ViewModel instance survives a configuration change.
        DownViewModel viewModel=ViewModelProviders.of(this).get(DownViewModel.class);

        binding.setViewModel(viewModel);
        binding.executePendingBindings();

        viewModel.downloadedFile.observe(this, new Observer<File>() {
            @Override
            public void onChanged(File file) {
                handleFile(file);
            }

            public void handleFile(File file) {
                if (null != listener) {
                    listener.onDownloaded(file);
                }
                dismiss();
            }
        });
        viewModel.downloadError.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String error) {
                handleError(error);
            }

            public void handleError(String error) {
                if (null != listener) {
                    listener.onFailed(error);
                }
                dismiss();
            }
        });

        // If both url and urls are set, both downloads start, and whichever result posts first
        // triggers the callback and the dismiss.
        if(!TextUtils.isEmpty(url)){
            viewModel.download(url);
        }

        if(null!=urls && urls.size()>0){
            viewModel.downloadAll(urls);
        }
    }

    protected DownDialogBinding inflateBinding(LayoutInflater inflater) {
        return DownDialogBinding.inflate(inflater);
    }

    /**
     * The listener is a plain field and not an argument, so it must be set on each instance; with
     * none set, a result only dismisses the dialog.
     */
    public void setListener(DownloadCallback listener) {
        this.listener = listener;
    }
}
