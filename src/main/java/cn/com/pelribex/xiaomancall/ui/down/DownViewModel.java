/*
 * Downloads files for the dialog and reports the outcome through LiveData. download fetches one
 * file from the server URL plus a path and saves it as an APK, while downloadAll fetches voice
 * files in order and saves each under its own name. Both use ProgressDownloader with this object
 * as the progress listener, so progressText shows the current percentage. Files post to
 * downloadedFile, failure messages post to downloadError, and subscriptions go into
 * compositeDisposable.
 */
package cn.com.pelribex.xiaomancall.ui.down;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableField;

import cn.com.pelribex.xiaomancall.StoragePaths;
import cn.com.pelribex.xiaomancall.base.BaseViewModel;
import cn.com.pelribex.xiaomancall.http.ExceptionHandler;
import cn.com.pelribex.xiaomancall.http.progress.ProgressDownloader;
import cn.com.pelribex.xiaomancall.http.progress.ProgressListener;
import cn.com.pelribex.xiaomancall.utils.AppPrefs;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class DownViewModel extends BaseViewModel implements ProgressListener {
    /**
     * Holds only the text of the latest progress callback and is not reset between downloads.
     */
    public ObservableField<String> progressText=new ObservableField<>();
    public MutableLiveData<File> downloadedFile=new MutableLiveData<>();
    public MutableLiveData<String> downloadError=new MutableLiveData<>();

    public DownViewModel(Application application){
        super(application);
    }

    public void download(String url){
        createUrlObservable(url)
                .flatMap(new Function<String, ObservableSource<ResponseBody>>() {
                    @Override
                    public ObservableSource<ResponseBody> apply(String s) throws Exception {
                        Logger.d(s);
                        // Creates a new downloader for each request, each reporting progress to
                        // onProgress.
                        ProgressDownloader downloader=new ProgressDownloader(DownViewModel.this::onProgress);
                        return downloader.getService().download(s);
                    }
                })
                .map(body -> saveApk("xiaoman",body.byteStream()))
                .subscribeOn(utilsHelper.subscribeScheduler())
                .observeOn(utilsHelper.observeScheduler())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(File file) {
                        handleFile(file);
                    }

                    public void handleFile(File file){
                        downloadedFile.postValue(file);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // ExceptionHandler turns the throwable into the message text that the
                        // dialog passes on.
                        downloadError.postValue(ExceptionHandler.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void downloadAll(List<String> urls){
        // Each run counts its own files, and concatMap keeps the responses in the order of urls.
        int[] downloadIndex={0};
        Observable.fromIterable(urls)
                .concatMap(new Function<String, ObservableSource<ResponseBody>>() {
                    @Override
                    public ObservableSource<ResponseBody> apply(String s) throws Exception {
                        ProgressDownloader downloader=new ProgressDownloader(DownViewModel.this::onProgress);
                        // Joins names by plain concatenation, so the name a.mp3 is requested from
                        // getServerUrl() + getVoiceFileUrl() + "a.mp3".
                        return downloader.getService().download(AppPrefs.getServerUrl()+AppPrefs.getVoiceFileUrl()+s);
                    }
                })
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody responseBody) throws Exception {
                        // Pairs each body with its name by position. concatMap emits the responses
                        // one at a time in list order, so for urls [a, b] the first body is saved
                        // as a and the index moves to 1, then the second body is saved as b.
                        String filename=urls.get(downloadIndex[0]);
                        downloadIndex[0]++;
                        return saveFile(filename,responseBody.byteStream());
                    }
                })
                .toList()
                .subscribeOn(utilsHelper.subscribeScheduler())
                .observeOn(utilsHelper.observeScheduler())
                .subscribe(new SingleObserver<List<File>>() {
                       @Override
                       public void onSubscribe(Disposable disposable) {
                           compositeDisposable.add(disposable);
                       }

                       @Override
                       public void onSuccess(List<File> files) {
                           // Reports only the last file; an empty urls list would make get(-1)
                           // throw, so callers must pass a non-empty list, as the dialog does.
                           downloadedFile.postValue(files.get(files.size()-1));
                       }

                       @Override
                       public void onError(Throwable e) {
                           // A 404 on any file gets a fixed message instead of the handler's text.
                           if(e instanceof HttpException){
                               HttpException exception= (HttpException) e;
                               if(exception.code()==404){
                                   downloadError.postValue("部分语音文件未找到或命名不正确");
                                   return;
                               }
                           }
                           downloadError.postValue(ExceptionHandler.handleException(e));
                       }
                   });
    }

    /**
     * Emits the server URL plus url once and reads AppPrefs at subscribe time; String.concat
     * throws on a null url, which the dialog's emptiness check keeps out.
     */
    private Observable<String> createUrlObservable(String url){
        return Observable.create(emitter -> {
            emitter.onNext(AppPrefs.getServerUrl().concat(url));
            emitter.onComplete();
        });
    }

    /**
     * Creates the APK directory when it is missing and writes over any file with the same name;
     * try-with-resources closes the response stream and the file even when copying fails.
     */
    private File saveApk(String fileName,InputStream inputStream) throws IOException {
        File fileDir=new File(StoragePaths.apkDir);
        if(!fileDir.exists()){
            fileDir.mkdirs();
        }

        File apkFile=new File(fileDir,fileName+".apk");
        try (InputStream in=inputStream; FileOutputStream fos=new FileOutputStream(apkFile)) {
            byte[] buffer=new byte[1024];
            int len=0;
            while ((len=in.read(buffer)) != -1){
                fos.write(buffer,0,len);
            }
            fos.flush();
        }
        return apkFile;
    }

    /**
     * Uses the same copy loop as saveApk but writes into the mobile call directory and keeps the
     * given name.
     */
    private File saveFile(String fileName, InputStream inputStream) throws IOException {
        File fileDir=new File(StoragePaths.mobileCallPath);
        if(!fileDir.exists()){
            fileDir.mkdirs();
        }

        File outFile=new File(fileDir,fileName);
        try (InputStream in=inputStream; FileOutputStream fos=new FileOutputStream(outFile)) {
            byte[] buffer=new byte[1024];
            int len=0;
            while ((len=in.read(buffer)) != -1){
                fos.write(buffer,0,len);
            }
            fos.flush();
        }
        return outFile;
    }

    @Override
    public void onProgress(long progress, long total, boolean done) {
        // Gives the percentage of bytes read: 512 of 2048 gives 100.0 * 512 / 2048 = 25, shown as
        // 25%; with a total of 0 the float division yields NaN or infinity before the cast.
        int result=(int)(100.0F*progress/total);
        progressText.set(result+"%");
    }
}
