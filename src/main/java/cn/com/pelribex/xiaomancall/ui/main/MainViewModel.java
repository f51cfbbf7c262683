/*
 * Keeps a call-number screen in step with a server: the list of orders being made, the list of
 * called orders, an on-screen calling list that puts locally stored calls before the server's
 * called list, and the item rows of the order now shown. Data arrives from a 30-second poll and
 * from WebSocket refresh pushes; a push naming a bsId goes through loadCallOrders and then
 * loadBill, which stores the order with an expiry time in the JSON kept by AppPrefs and queues its
 * voice announcement. Three index-aligned queues advance together when VoicePlayer finishes, and
 * each new head's bill is shown. A 10-second check drops expired stored calls and reports them to
 * the server. The constructor prepares storage, voice files and the push observer, startHeartbeat
 * starts polling, and reconnect opens the socket.
 */
package cn.com.pelribex.xiaomancall.ui.main;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.util.Log;

import cn.com.pelribex.xiaomancall.BuildConfig;
import cn.com.pelribex.xiaomancall.StoragePaths;
import cn.com.pelribex.xiaomancall.base.BaseViewModel;
import cn.com.pelribex.xiaomancall.base.MyApplication;
import cn.com.pelribex.xiaomancall.bean.BasePushBean;
import cn.com.pelribex.xiaomancall.bean.CalledData;
import cn.com.pelribex.xiaomancall.bean.ItemBean;
import cn.com.pelribex.xiaomancall.bean.ItemCalledDetail;
import cn.com.pelribex.xiaomancall.bean.ItemCallingBean;
import cn.com.pelribex.xiaomancall.bean.PushAction;
import cn.com.pelribex.xiaomancall.bean.PushDataBean;
import cn.com.pelribex.xiaomancall.http.BaseObserver;
import cn.com.pelribex.xiaomancall.http.ExceptionHandler;
import cn.com.pelribex.xiaomancall.http.GenericResponseMapper;
import cn.com.pelribex.xiaomancall.http.bean.request.CallAndFinishRequest;
import cn.com.pelribex.xiaomancall.http.bean.request.GetCallOrderInfoRequest;
import cn.com.pelribex.xiaomancall.http.bean.request.QueryBillRequest;
import cn.com.pelribex.xiaomancall.http.bean.request.QueryBsIdByOrderCodeRequest;
import cn.com.pelribex.xiaomancall.http.bean.response.BillDetailBean;
import cn.com.pelribex.xiaomancall.http.bean.response.CallInfoResponse;
import cn.com.pelribex.xiaomancall.http.bean.response.QueryBillResponse;
import cn.com.pelribex.xiaomancall.http.bean.response.QueryBsIdFastResponse;
import cn.com.pelribex.xiaomancall.http.transformer.SchedulerTransformers;
import cn.com.pelribex.xiaomancall.prompt.VoicePromptBuilder;
import cn.com.pelribex.xiaomancall.utils.AppPrefs;
import cn.com.pelribex.xiaomancall.utils.IoUtils;
import cn.com.pelribex.xiaomancall.utils.LoggerUtils;
import cn.com.pelribex.xiaomancall.utils.ZipUtils;
import cn.com.pelribex.xiaomancall.voice.VoicePlayer;
import cn.com.pelribex.xiaomancall.voice.VoicePrompt;

import com.peltario.ClientConfig;
import com.peltario.JsonObserver;
import com.peltario.WebSocketUtils;
import com.orhanobut.logger.Logger;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.WebSocket;

public class MainViewModel extends BaseViewModel {
    public MutableLiveData<List<ItemBean>> makeListData = new MutableLiveData<>();
    /**
     * On-screen calling list: stored called items first, then the server's called list appended
     * behind them, so an order can appear in both parts.
     */
    public MutableLiveData<List<ItemBean>> callingListData = new MutableLiveData<>();
    /**
     * The server's called list from the last poll. Several methods append it to the stored items
     * to build callingListData.
     */
    public MutableLiveData<List<ItemBean>> calledListData = new MutableLiveData<>();
    /**
     * Flattened rows of the order now shown; posting null clears the detail panel.
     */
    public MutableLiveData<List<BillDetailBean>> billDetailData = new MutableLiveData<>();

    public ObservableField<String> orderCodeText = new ObservableField<>();
    public ObservableField<String> callCodeText = new ObservableField<>();
    public ObservableField<String> nameText = new ObservableField<>();
    public ObservableField<String> amountText = new ObservableField<>();

    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public MutableLiveData<String> hintMessage = new MutableLiveData<>();

    /**
     * Scratch list of stored bsIds, cleared and rebuilt by addToCalledList,
     * addToCalledListWithShopId and checkExpiredCalls before each use.
     */
    List<Long> bsIdList = new ArrayList<>();
    /**
     * Last parsed copy of the stored called data. Each method that changes it first parses the
     * JSON again, changes the lists in place and writes the whole object back, so the JSON in
     * AppPrefs is the record that counts.
     */
    private CalledData calledData = new CalledData();

    /**
     * Announcements waiting to play; the head is the one playing. Entry i here, in
     * billResponseQueue and in bsIdQueue describe the same announcement, so all three are added to
     * and removed from together.
     */
    ArrayList<ArrayList<VoicePrompt>> voicePlayQueues = new ArrayList<>();
    /**
     * Bill of each queued announcement, shown when it reaches the head; typed codes that match no
     * order add null here.
     */
    ArrayList<QueryBillResponse> billResponseQueue = new ArrayList<>();
    ArrayList<Long> bsIdQueue = new ArrayList<>();

    /**
     * Voice asset version. When the stored voice version is below it, wav.zip is copied and
     * unzipped again and the stored version is then raised to this value.
     */
    private static int wavVersionLimit = 18;

    /**
     * Order matters: initSdk creates the storage directories on the calling thread, because its
     * Observable has no scheduler, before loadInitialData writes into them.
     */
    public MainViewModel(Application application) {
        super(application);
        initSdk();
        loadInitialData();
        initWebSocket();
        Logger.d("MainViewModel生成");
    }

    /**
     * The first load passes -1, so it also chooses the order to show through handleCallInfo; the
     * polls pass -2 and only refresh the lists. Both intervals go into compositeDisposable, so
     * reloadData stops them and startHeartbeat must be called again to resume.
     */
    public void startHeartbeat() {
        loadCallOrders(-1, null, null);
        Logger.d("开启心跳");

        // Starts at 0, so one list-only poll follows the -1 load at once. Observable.interval
        // emits on RxJava's computation scheduler, not the main thread.
        Observable.interval(0, 30, TimeUnit.SECONDS)
                .subscribe(new BaseObserver<Long>(compositeDisposable, null) {
                    @Override
                    public void onNext(Long tick) {
                        loadCallOrders(-2, null, null);
                    }
                });

        // The expiry check runs on the main thread, where pushes and the voice queue change the
        // same stored called data and queues.
        Observable.interval(0, 10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Long>(compositeDisposable, null) {
                    @Override
                    public void onNext(Long tick) {
                        checkExpiredCalls();
                    }
                });
    }

    /**
     * A single observer serves every connection; reconnect disposes it and subscribes it to the
     * new socket.
     */
    private JsonObserver<BasePushBean<PushDataBean>> pushClient;

    /**
     * The URL is built again on each call, so a changed IP or device id in AppPrefs applies from
     * the next reconnect.
     */
    public void reconnect() {
        String url = buildWebSocketUrl();
        pushClient.dispose();
        WebSocketUtils.connect(url, 16L, TimeUnit.SECONDS)
                .subscribe(pushClient);
    }

    /**
     * Sets a global client config with a 2-second timeout and debug off. It only builds the
     * observer; no connection is opened here.
     */
    private void initWebSocket() {
        WebSocketUtils.configure(new ClientConfig.Builder()
                .setDebug(false)
                .setTimeout(2L, TimeUnit.SECONDS)
                .build());
        pushClient = new JsonObserver<BasePushBean<PushDataBean>>() {
            @Override
            protected void onResult(BasePushBean<PushDataBean> basePush) {
                // Only refresh pushes act. A refresh with no data falls back to the full -1 load,
                // which lists orders and picks the one to show.
                if (PushAction.PUSH_REFRESH.equals(basePush.getPushAction())) {
                    if (basePush.getData() != null) {
                        if (AppPrefs.compareProtocolVersion("1.1.3.3") >= 0 &&
                                !AppPrefs.getKdsId().equals("-1") &&
                                !AppPrefs.getKdsId().equals(basePush.getData().getKdsId()) &&
                                AppPrefs.getEnableKds() &&
                                basePush.getData().getKdsId() != null) {
                            if (basePush.getData().getCallAndFinish()) return;
                        }
                        ArrayList<Long> scIds = basePush.getData().getScIds();
                        Log.i("TAG", "onMessage: 接收到推送消息");
                        // A real bsId makes loadCallOrders refresh the lists and then fetch and
                        // voice that bill. Example: callBsId 42 with scIds [5, 9] loads bill 42,
                        // and it is used only if one of its item scIds is 5 or 9.
                        loadCallOrders(basePush.getData().getCallBsId(), basePush.getData().getCallAndFinish(), scIds);
                    } else {
                        loadCallOrders(-1, null, null);
                    }
                }
            }

            @Override
            protected void onMessage(String text) {
                super.onMessage(text);
                // These callbacks only log, tagged with the current URL; super keeps the
                // observer's own handling.
                LoggerUtils.logDebug(buildWebSocketUrl() + "--> onMessage:" + text);
            }

            @Override
            protected void onOpen(WebSocket webSocket) {
                super.onOpen(webSocket);
                LoggerUtils.logDebug(buildWebSocketUrl() + "--> onOpen");
            }

            @Override
            protected void onClosing() {
                super.onClosing();
                LoggerUtils.logDebug(buildWebSocketUrl() + "--> onReconnect");
            }

            @Override
            protected void onClosed() {
                super.onClosed();
                LoggerUtils.logDebug(buildWebSocketUrl() + "--> onClose");
            }
        };
    }

    private String buildWebSocketUrl() {
        // Host comes from AppPrefs.getIp; port and path are fixed, and devId names this device to
        // the server.
        return "ws://" + AppPrefs.getIp() + ":7001/cy7/websocket/androidcallorderwebsocketserver?devId=" + AppPrefs.getDevId();
    }

    /**
     * One Gson instance reads and writes the called-data JSON for every method below.
     */
    private Gson gson = new Gson();
// ---------------------------------------------------------------------------
// 核心业务
// ---------------------------------------------------------------------------

    private synchronized void loadCallOrders(final long bsId, Boolean callAndFinish, ArrayList<Long> scIds) {
        if (!AppPrefs.isAvailable()) return;

        GetCallOrderInfoRequest request = new GetCallOrderInfoRequest();
        if (AppPrefs.compareProtocolVersion("1.1.3.3") >= 0 && AppPrefs.getEnableKds() && !AppPrefs.getKdsId().equals("-1")) {
            request.setKdsId(AppPrefs.getKdsId());
        }

        getApiService().getCallOrderInfo(request)
                .flatMap(new GenericResponseMapper<CallInfoResponse>())
                .compose(new SchedulerTransformers<CallInfoResponse>().getPassthroughTransformer())
                .subscribe(new BaseObserver<CallInfoResponse>(compositeDisposable, null) {
                    @Override
                    public void onNext(CallInfoResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(CallInfoResponse response) {

                        List<ItemBean> makeRes = response.getMakeList();
                        List<ItemBean> calledRes = response.getCalledList();
                        // Style 2 sorts called orders by modify time ascending, then reverses
                        // them, so the newest comes first; the making list is only reversed from
                        // the server's order. Example: times A=1, B=3, C=2 sort to A, C, B and end
                        // as B, C, A.
                        if (AppPrefs.compareProtocolVersion("1.1.3.2") >= 0) {
                            if (AppPrefs.getCheckedStyle() == 2) {
                                Collections.sort(calledRes, new Comparator<ItemBean>() {
                                    @Override
                                    public int compare(ItemBean o1, ItemBean o2) {
                                        return compareByModifyTime(o1, o2);
                                    }

                                    public int compareByModifyTime(ItemBean o1, ItemBean o2) {
                                        return o1.getModifyTime().compareTo(o2.getModifyTime());
                                    }

                                });
                                Collections.reverse(calledRes);
                                Collections.reverse(makeRes);
                            }
                        }
                        // postValue works from any thread but delivers later on the main thread,
                        // so a getValue straight after still returns the previous list.
                        makeListData.postValue(makeRes);
                        calledListData.postValue(calledRes);
                        // -2 (heartbeat) stops here, after the lists are posted.
                        if (bsId == -2) {
                        } else if (bsId == -1) {
                            handleCallInfo(response);
                        } else {
                            loadBill(bsId, callAndFinish, true, scIds);
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * isPlan true is the push path: the bill is stored, shown through the voice queue and
     * announced. isPlan false only stores (when callAndFinish is non-null) or displays.
     * callAndFinish null means the load is display-only.
     */
    private synchronized void loadBill(final long bsId, final Boolean callAndFinish, final Boolean isPlan, final ArrayList<Long> scIds) {
        QueryBillRequest request = new QueryBillRequest();
        request.setBsId(bsId);
        if (AppPrefs.compareProtocolVersion("1.1.3.3") >= 0 && AppPrefs.getEnableKds() && !AppPrefs.getKdsId().equals("-1")) {
            request.setKdsId(AppPrefs.getKdsId());
        }


        getApiService().queryBill(request)
                .compose(new SchedulerTransformers<QueryBillResponse>().getResponseTransformer())
                .subscribe(new BaseObserver<QueryBillResponse>(compositeDisposable, null) {
                    @Override
                    public void onNext(QueryBillResponse response) {
                        handleBill(response);
                    }

                    public void handleBill(QueryBillResponse response) {

                        // A bill without an order code is ignored and nothing is shown.
                        if (response.getOrderCode() == null) return;

                        // Drops the bill when the push named scIds and none of them belongs to it.
                        if (isNotYetCalled(response, scIds)) return;

                        // An order with no items is neither stored nor announced; the user sees a
                        // toast instead.
                        if (response.getItemList() == null || response.getItemList().size() == 0) {
                            toastMessage.postValue("该订单无菜品信息，或已经退单");
                            return;
                        }

                        if (isPlan) {
                            addToCalledListWithShopId(response, bsId, callAndFinish);
                            enqueueVoice(response.getOrderCode(), response, bsId);
                        } else {
                            addToCalledList(response, bsId, callAndFinish);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    /**
     * Gathers the scId of every item and of every package item, then returns false on the first
     * one found in scIds. Returns true only when scIds was given and nothing matched; null scIds
     * means no filter. Example: scIds [5, 9] and an item with scId 3 holding package item 9 gives
     * [3, 9], 9 matches, so false.
     */
    private boolean isNotYetCalled(QueryBillResponse response, ArrayList<Long> scIds) {
        if (scIds != null) {
            ArrayList<Long> responseScIds = new ArrayList<>();
            for (ItemCallingBean itemBean : response.getItemList()) {
                responseScIds.add(itemBean.getScId());
                if (itemBean.getPkgList() != null && itemBean.getPkgList().size() > 0) {
                    for (ItemCallingBean pkgBean : itemBean.getPkgList()) {
                        responseScIds.add(pkgBean.getScId());
                    }
                }
            }

            for (Long sid : responseScIds) {
                if (scIds.contains(sid)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Makes this order current in AppPrefs, then, for pushed orders, adds it to the stored called
     * data or renews its display time, and finally shows the merged list and the bill. When the
     * stored JSON is empty it starts from empty lists on the current calledData object.
     */
    private void addToCalledList(QueryBillResponse response, long bsId, Boolean callAndFinish) {
        AppPrefs.setOrderCode(response.getOrderCode());
        AppPrefs.setBsIdForNow(bsId);

        List<ItemBean> mCalledList = new ArrayList<>();
        List<ItemCalledDetail> mCalledItemDetail = new ArrayList<>();
        String json = AppPrefs.getCalledData();
        if (!TextUtils.isEmpty(json)) {
            calledData = gson.fromJson(json, CalledData.class);
            if (calledData == null)
                return;
            mCalledList = calledData.getCalledItems();
            mCalledItemDetail = calledData.getCalledDetailItems();
        }
        // callAndFinish is non-null only for pushed orders. Display-only loads (null) skip all
        // persistence and only rebuild the lists.
        if (callAndFinish != null) {
            // Finds the last stored item with the same order code. position 0 means either no
            // match or a match already at the head, and both need no move.
            int position = 0;
            bsIdList.clear();
            for (ItemBean temp : mCalledList) {
                bsIdList.add(temp.getBsId());
                if (temp.getOrderCode().equals(response.getOrderCode())) {
                    position = mCalledList.indexOf(temp);
                }
            }

            // swap, not move: the former head takes the matched item's old place. Example: [A, B,
            // C] with C matched becomes [C, B, A].
            if (position != 0) {
                Collections.swap(mCalledList, position, 0);
            }

            // A new bsId adds an item at the head and a detail with its expiry time. A known bsId
            // only becomes current again and has its expiry pushed forward. The lists are the ones
            // held by calledData, so in-place changes, such as the swap, are saved by the write
            // below.
            if (!bsIdList.contains(bsId)) {
                ItemBean calledItem = new ItemBean();
                calledItem.setBsId(bsId);
                calledItem.setOrderCode(response.getOrderCode());
                if (AppPrefs.compareProtocolVersion("1.1.3.1") >= 0)
                    calledItem.setSaleTypeId(response.getSaleTypeId());
                if (AppPrefs.compareProtocolVersion("1.1.3.4") >= 0)
                    calledItem.setDeFrom(response.getDeFrom());
                mCalledList.add(0, calledItem);

                ItemCalledDetail calledDetail = new ItemCalledDetail();
                calledDetail.setBsId(bsId);
                // Expiry = now + show time. Example: show time 60000 ms at time T gives T + 60000,
                // and checkExpiredCalls removes the call on its first run at or after that time.
                calledDetail.setOutTime(System.currentTimeMillis() + AppPrefs.getShowTimeMillis());
                calledDetail.setOrderCode(response.getOrderCode());
                calledDetail.setItemList(response.getItemList());
                mCalledItemDetail.add(calledDetail);
                calledData.setCurrentBsId(bsId);
                calledData.setCalledItems(mCalledList);
                calledData.setCalledDetailItems(mCalledItemDetail);
            } else {
                for (ItemCalledDetail calledDetail : mCalledItemDetail) {
                    if (bsId == calledDetail.getBsId()) {
                        calledData.setCurrentBsId(bsId);
                        calledDetail.setOutTime(System.currentTimeMillis() + AppPrefs.getShowTimeMillis());
                    }
                }
            }

            AppPrefs.setCalledData(gson.toJson(calledData));
        }

        // The server's called list is appended after saving, so it is shown but not stored; the
        // in-memory calledData holds it only until the next parse.
        mCalledList.addAll(calledListData.getValue());
        callingListData.postValue(mCalledList);
        billDetailData.postValue(buildBillDetails(response));
    }

    private void addToCalledListWithShopId(QueryBillResponse response, long bsId, Boolean callAndFinish) {

        // This is the push path of addToCalledList. It also stores bsIdWithoutShopId, which
        // a tap on the making list passes to callAndFinish. It does not post bill details;
        // updateCalledState shows them when this order reaches the head of the voice queue.
        List<ItemBean> mCalledList = new ArrayList<>();
        List<ItemCalledDetail> mCalledItemDetail = new ArrayList<>();
        String json = AppPrefs.getCalledData();
        if (!TextUtils.isEmpty(json)) {
            calledData = gson.fromJson(json, CalledData.class);
            if (calledData == null)
                return;
            mCalledList = calledData.getCalledItems();
            mCalledItemDetail = calledData.getCalledDetailItems();
        }
        if (callAndFinish != null) {
            int position = 0;
            bsIdList.clear();
            for (ItemBean temp : mCalledList) {
                bsIdList.add(temp.getBsId());
                if (temp.getOrderCode().equals(response.getOrderCode())) {
                    position = mCalledList.indexOf(temp);
                }
            }

            if (position != 0) {
                Collections.swap(mCalledList, position, 0);
            }

            if (!bsIdList.contains(bsId)) {
                ItemBean calledItem = new ItemBean();
                calledItem.setBsId(bsId);
                calledItem.setOrderCode(response.getOrderCode());
                if (AppPrefs.compareProtocolVersion("1.1.3.1") >= 0)
                    calledItem.setSaleTypeId(response.getSaleTypeId());
                if (AppPrefs.compareProtocolVersion("1.1.3.4") >= 0)
                    calledItem.setDeFrom(response.getDeFrom());
                // bsIdWithoutShopId is what speakWithFallback passes to callAndFinish when a typed
                // code matches this item.
                calledItem.setBsIdWithoutShopId(response.getBsIdWithoutShopId());
                mCalledList.add(0, calledItem);

                ItemCalledDetail calledDetail = new ItemCalledDetail();
                calledDetail.setBsId(bsId);
                calledDetail.setOutTime(System.currentTimeMillis() + AppPrefs.getShowTimeMillis());
                calledDetail.setOrderCode(response.getOrderCode());
                calledDetail.setItemList(response.getItemList());
                mCalledItemDetail.add(calledDetail);
                calledData.setCurrentBsId(bsId);
                calledData.setCalledItems(mCalledList);
                calledData.setCalledDetailItems(mCalledItemDetail);
            } else {
                for (ItemCalledDetail calledDetail : mCalledItemDetail) {
                    if (bsId == calledDetail.getBsId()) {
                        calledData.setCurrentBsId(bsId);
                        calledDetail.setOutTime(System.currentTimeMillis() + AppPrefs.getShowTimeMillis());
                    }
                }
            }

            AppPrefs.setCalledData(gson.toJson(calledData));
        }

        mCalledList.addAll(calledListData.getValue());
        // setValue, unlike postValue, makes the new list visible to getValue at once, which
        // enqueueVoice needs next to find this bsId; LiveData allows setValue only on the main
        // thread.
        callingListData.setValue(mCalledList);

    }

    public void enqueueVoice(String orderCodeWithPrefix, QueryBillResponse response, long bsId) {
        List<Long> bsIds = new ArrayList<>();
        for (ItemBean itemBean : callingListData.getValue()) {
            if (AppPrefs.compareProtocolVersion("1.1.3.1") >= 0) {
                if ((("1").equals(itemBean.getSaleTypeId()) && AppPrefs.getEatIn()) ||
                        (("2").equals(itemBean.getSaleTypeId()) && AppPrefs.getTakeOut()) ||
                        (("3").equals(itemBean.getSaleTypeId()) && AppPrefs.getOutGoing()) ||
                        (("4").equals(itemBean.getSaleTypeId()) && AppPrefs.getTakeTheir())) {
                    bsIds.add(itemBean.getBsId());
                }
            } else {
                bsIds.add(itemBean.getBsId());
            }

        }
        if (!bsIds.contains(bsId)) return;
        ArrayList<VoicePrompt> playQueue = new ArrayList<>();
        // The prompts are added twice, so each order is read out two times in a row.
        ArrayList<VoicePrompt> prompts = VoicePromptBuilder.INSTANCE.buildPrompts(orderCodeWithPrefix);
        playQueue.addAll(prompts);
        playQueue.addAll(prompts);
        voicePlayQueues.add(playQueue);
        billResponseQueue.add(response);
        bsIdQueue.add(bsId);
        // Playback and display start only for the first entry. Example: with empty queues a push
        // for A plays A and shows A at once; a push for B while A plays only waits, and onFinish
        // starts it.
        if (voicePlayQueues.size() == 1) {
            VoicePlayer.getInstance().play(voicePlayQueues.get(0));
        }
        if (billResponseQueue.size() == 1) {
            updateCalledState(billResponseQueue.get(0), bsIdQueue.get(0));
        }

        // The listener is set again on every call; each one does the same work on the shared
        // queues.
        VoicePlayer.getInstance().setPlayListener(new VoicePlayer.PlayListener() {
            @Override
            public void onFinish() {
                // A keypad announcement played outside the queues finishes with nothing at the head
                // to remove. One queued behind a pushed order has an empty bill entry, which
                // changes nothing on the screen.
                if (voicePlayQueues.isEmpty()) return;
                // Removes the finished head and plays the next one, then pops the matching bill
                // and bsId and shows the new head's bill when it has one.
                voicePlayQueues.remove(0);
                if (voicePlayQueues.size() > 0) {
                    VoicePlayer.getInstance().play(voicePlayQueues.get(0));
                }
                if (bsIdQueue.isEmpty()) return;
                bsIdQueue.remove(0);
                billResponseQueue.remove(0);
                // Example: A is playing and a typed code is queued behind it, giving bills [A,
                // null, null]. When A finishes, the typed prompts play and the null head leaves
                // the display as it was.
                if (billResponseQueue.size() > 0 && billResponseQueue.get(0) != null) {
                    updateCalledState(billResponseQueue.get(0), bsIdQueue.get(0));
                }
            }
        });
    }

    /**
     * Makes this order current and rebuilds the calling list from the stored items plus the
     * server's called list, then shows this bill. The stored called data is read but never changed
     * here.
     */
    private void updateCalledState(QueryBillResponse response, long bsId) {
        AppPrefs.setOrderCode(response.getOrderCode());
        AppPrefs.setBsIdForNow(bsId);
        List<ItemBean> mCalledList = new ArrayList<>();
        String json = AppPrefs.getCalledData();
        if (!TextUtils.isEmpty(json)) {
            calledData = gson.fromJson(json, CalledData.class);
            if (calledData == null)
                return;
            mCalledList = calledData.getCalledItems();
        }
        mCalledList.addAll(calledListData.getValue());
        callingListData.postValue(mCalledList);
        billDetailData.postValue(buildBillDetails(response));
    }

    //合并本地叫号记录与服务端已叫号列表，并确定当前显示的订单明细
    private void handleCallInfo(CallInfoResponse response) {
        String json = AppPrefs.getCalledData();
        List<ItemBean> mCalledList = new ArrayList<>();
        List<ItemCalledDetail> mCalledItemDetail = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            calledData = gson.fromJson(json, CalledData.class);
            if (calledData == null)
                return;
            mCalledList = calledData.getCalledItems();
            mCalledItemDetail = calledData.getCalledDetailItems();
        }
        List<Long> bsIds = new ArrayList<>();
        for (ItemBean temp : response.getCalledList()) {
            bsIds.add(temp.getBsId());
        }
        // Stored items come first, then the server's called items, the same layout
        // updateCalledState and addToCalledList build.
        mCalledList.addAll(response.getCalledList());

        callingListData.postValue(mCalledList);

        // The last detail is the most recently added one, since new calls are appended to the
        // detail list.
        if (mCalledItemDetail.size() > 0 && !bsIds.contains(AppPrefs.getBsIdForNow())) {
            QueryBillResponse detailBean = new QueryBillResponse();
            detailBean.setItemList(mCalledItemDetail.get(mCalledItemDetail.size() - 1).getItemList());
            detailBean.setOrderCode(mCalledItemDetail.get(mCalledItemDetail.size() - 1).getOrderCode());
            AppPrefs.setOrderCode(mCalledItemDetail.get(mCalledItemDetail.size() - 1).getOrderCode());
            AppPrefs.setBsIdForNow(mCalledItemDetail.get(mCalledItemDetail.size() - 1).getBsId());
            billDetailData.postValue(buildBillDetails(detailBean));
        } else if (mCalledItemDetail.size() > 0 && bsIds.contains(AppPrefs.getBsIdForNow())) {
            // Loads with callAndFinish null and isPlan false only refresh the display. They are
            // never persisted or voiced.
            loadBill(AppPrefs.getBsIdForNow(), null, false, null);
        } else if (mCalledItemDetail.size() == 0 && response.getCalledList() != null && response.getCalledList().size() > 0 && !bsIds.contains(AppPrefs.getBsIdForNow())) {
            loadBill(response.getCalledList().get(response.getCalledList().size() - 1).getBsId(), null, false, null);
        } else if (mCalledItemDetail.size() == 0 && response.getCalledList() != null && bsIds.contains(AppPrefs.getBsIdForNow())) {
            loadBill(AppPrefs.getBsIdForNow(), null, false, null);
        } else {
            // -1 and an empty order code mean that no order is current.
            AppPrefs.setOrderCode("");
            AppPrefs.setBsIdForNow(-1);
            billDetailData.postValue(null);
        }
    }

    /**
     * Runs every 10 seconds on the main thread. Each detail whose expiry has passed is removed
     * with its stored called item, the server is told through cancelCall, and the store is written
     * again after each removal. When anything expired, it then chooses what the detail panel shows
     * and rebuilds the calling list.
     */
    private void checkExpiredCalls() {
        QueryBillResponse detailBean = new QueryBillResponse();

        List<ItemBean> mCalledList = new ArrayList<>();
        List<ItemCalledDetail> mCalledItemDetail = new ArrayList<>();
        String json = AppPrefs.getCalledData();
        if (!TextUtils.isEmpty(json)) {
            calledData = gson.fromJson(json, CalledData.class);
            if (calledData == null)
                return;
            mCalledList = calledData.getCalledItems();
            mCalledItemDetail = calledData.getCalledDetailItems();
        }
        boolean isChanged = false;

        for (Iterator<ItemCalledDetail> it = mCalledItemDetail.iterator(); it.hasNext(); ) {
            ItemCalledDetail detail = it.next();
            // outTime is an absolute time in milliseconds; see addToCalledList for how it is set.
            if (System.currentTimeMillis() >= detail.getOutTime()) {
                it.remove();
                isChanged = true;
                for (int i = 0; i < mCalledList.size(); i++) {
                    if (mCalledList.get(i).getBsId() == detail.getBsId()) {

                        cancelCall(mCalledList.get(i).getBsId());

                        mCalledList.remove(i);
                    }
                }
                calledData.setCalledDetailItems(mCalledItemDetail);
                calledData.setCalledItems(mCalledList);
                AppPrefs.setCalledData(gson.toJson(calledData));
            }
        }
        // If nothing expired, the display is left as it is.
        if (!isChanged) return;

        // While a pushed order's voice is queued, the display follows the head of that queue, not
        // the stored current order.
        if (bsIdQueue != null && bsIdQueue.size() > 0 && billResponseQueue.get(0) != null) {
            updateCalledState(billResponseQueue.get(0), bsIdQueue.get(0));
        } else {
            // For each remaining detail: if the stored current bsId has left the called items, the
            // panel is cleared; otherwise the detail with that bsId is shown and made current.
            // Example: details [X, Y], current Y, both still stored, shows Y's items.
            if (mCalledItemDetail.size() > 0) {
                bsIdList.clear();
                for (ItemBean temp : mCalledList) {
                    bsIdList.add(temp.getBsId());
                }
                for (int i = 0; i < mCalledItemDetail.size(); i++) {
                    if (!bsIdList.contains(calledData.getCurrentBsId())) {
                        AppPrefs.setOrderCode("");
                        AppPrefs.setBsIdForNow(-1);
                        billDetailData.postValue(null);
                    } else if (bsIdList.contains(calledData.getCurrentBsId()) && calledData.getCurrentBsId() == mCalledItemDetail.get(i).getBsId()) {
                        detailBean.setItemList(mCalledItemDetail.get(i).getItemList());
                        detailBean.setOrderCode(mCalledItemDetail.get(i).getOrderCode());
                        AppPrefs.setOrderCode(mCalledItemDetail.get(i).getOrderCode());
                        AppPrefs.setBsIdForNow(mCalledItemDetail.get(i).getBsId());
                        billDetailData.postValue(buildBillDetails(detailBean));
                    }
                }
            } else if (mCalledItemDetail.size() == 0 && calledListData.getValue() != null && calledListData.getValue().size() > 0) {
                loadBill(calledListData.getValue().get(calledListData.getValue().size() - 1).getBsId(), null, false, null);
            } else {
                AppPrefs.setOrderCode("");
                AppPrefs.setBsIdForNow(-1);
                billDetailData.postValue(null);
            }

            // Server items are appended only when a poll result exists.
            if (calledListData.getValue() != null) {
                mCalledList.addAll(calledListData.getValue());
            }

            callingListData.postValue(mCalledList);
        }
    }

    /**
     * Flattens a bill into rows: each item as type 1, followed at once by its package contents as
     * type 2. Example: item X holding package items P and Q gives [X(1), P(2), Q(2)]. A null item
     * list gives an empty list, never null.
     */
    private List<BillDetailBean> buildBillDetails(QueryBillResponse response) {
        List<BillDetailBean> billDetails = new ArrayList<>();
        if (response.getItemList() != null) {
            for (ItemCallingBean itemCallingBean : response.getItemList()) {
                BillDetailBean itemDetail = new BillDetailBean();
                itemDetail.setName(itemCallingBean.getName());
                itemDetail.setQuantity(itemCallingBean.getQuantity());
                itemDetail.setMethodList(itemCallingBean.getMethodList());
                itemDetail.setItemType(1);
                itemDetail.setFastfoodMethodList(itemCallingBean.getFastfoodMethodList());
                billDetails.add(itemDetail);

                if (itemCallingBean.getPkgList() != null) {
                    for (ItemCallingBean pkgItem : itemCallingBean.getPkgList()) {
                        BillDetailBean billDetail = new BillDetailBean();
                        billDetail.setName(pkgItem.getName());
                        billDetail.setQuantity(pkgItem.getQuantity());
                        billDetail.setMethodList(pkgItem.getMethodList());
                        billDetail.setItemType(2);
                        billDetail.setFastfoodMethodList(pkgItem.getFastfoodMethodList());
                        billDetails.add(billDetail);
                    }
                }
            }
        }
        return billDetails;
    }

    /**
     * Each successful run stores wavVersionLimit, including the case where no copy was needed; a
     * failed copy only shows a toast, so the copy is tried again on the next start.
     */
    private void loadInitialData() {
        loadVoiceAssets()
                .compose(new SchedulerTransformers<Integer>().getPassthroughTransformer())
                .subscribe(new BaseObserver<Integer>(compositeDisposable, null) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        AppPrefs.setVoiceVersion(wavVersionLimit);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        toastMessage.postValue("数据初始化失败");
                    }

                    @Override
                    public void onNext(Integer result) {

                    }
                });
    }

    /**
     * Emits 1 after copying and unzipping the bundled wav.zip, or 2 when the stored voice version
     * already reaches wavVersionLimit, then completes. Any failure is passed to onError.
     */
    public Observable loadVoiceAssets() {
        return Observable.<Integer>create(emitter -> {
            if (AppPrefs.getVoiceVersion() < wavVersionLimit) {
                InputStream inputStream = null;
                OutputStream outputStream = null;
                try {
                    File file = new File(StoragePaths.mobileCallPath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File zipFile = new File(file, "wav.zip");
                    String filePath = zipFile.getAbsolutePath();
                    // A leftover wav.zip is removed before the new copy is written.
                    if (zipFile.exists()) {
                        deleteFileSafely(zipFile);
                    }

                    outputStream = new FileOutputStream(filePath);
                    inputStream = MyApplication.getInstance().getAssets().open("wav.zip");
                    // read returns -1 at the end of the stream; the > 0 test ends the copy there.
                    byte[] bytes = new byte[1024];
                    int len;
                    while ((len = inputStream.read(bytes)) > 0) {
                        outputStream.write(bytes, 0, len);
                    }
                    outputStream.flush();
                    inputStream.close();
                    //开始解压缩
                    filePath = file.getAbsolutePath();
                    ZipUtils.unzip(zipFile, filePath);
                    emitter.onNext(1);
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                } finally {
                    // Runs on both success and failure, so neither stream is left open when the
                    // copy stops part way.
                    IoUtils.closeQuietly(inputStream, outputStream);
                }
            } else {
                emitter.onNext(2);
                emitter.onComplete();
            }
        });
    }

    /**
     * Renames the file to its path plus the current milliseconds, then deletes the renamed file,
     * which frees the original name before it is written again. The results of both calls are
     * ignored.
     */
    private void deleteFileSafely(File file) {
        File newFile = new File(file.getAbsolutePath() + System.currentTimeMillis());
        file.renameTo(newFile);
        newFile.delete();
    }

    /**
     * Cancels every subscription in compositeDisposable, including the heartbeat intervals and
     * pending requests, and clears the API service held by the base class.
     */
    public void reloadData() {
        compositeDisposable.clear();
        setApiService(null);
    }

    public void closeWebSocket() {
        pushClient.dispose();
    }

    /**
     * createDirs runs on the subscribing thread, here the constructor's thread, since no scheduler
     * is given.
     */
    private void initSdk() {
        Observable.<Long>create(emitter -> {
            StoragePaths.createDirs();
            emitter.onNext(1L);
            emitter.onComplete();
        }).subscribe(new BaseObserver<Long>(compositeDisposable, null) {
            @Override
            public void onNext(Long tick) {

            }
        });
    }


    /**
     * Adds the orderType prefix unless noPrefix is set. The "fast" flavor asks the server for the
     * bsId; every other flavor matches the code against the lists already loaded.
     */
    public void speakOrder(String str, boolean noPrefix) {
        str = buildVoicePrefix(str, noPrefix);

        LoggerUtils.logDebug(str);
        if (BuildConfig.FLAVOR.equals("fast")) {
            queryBsIdAndCall(str);
        } else {
            speakWithFallback(str);
        }
    }

    /**
     * orderType 0 to 5 each select a fixed text prefix; -1 or any other value leaves str
     * unchanged.
     */
    private String buildVoicePrefix(String str, boolean noPrefix) {
        if (!noPrefix) {
            switch (orderType) {
                case 0:
                    str = "饿了么" + str;
                    break;

                case 1:
                    str = "外卖" + str;
                    break;

                case 2:
                    str = "自提" + str;
                    break;

                case 3:
                    str = "美团" + str;
                    break;
                case 4:
                    str = "微信" + str;
                    break;

                case 5:
                    str = "外带" + str;
                    break;
                default:
                    break;

            }
        }
        return str;
    }

    /**
     * Scratch list, cleared and refilled on each speakWithFallback call.
     */
    ArrayList<ItemBean> matchedItemList = new ArrayList<>();

    /**
     * Compares str with each order code upper-cased, or with deFromName followed by it,
     * making-list items first and then calling-list items; the first match is finished through
     * callAndFinish. str itself is not upper-cased. Example: an item with code "a12" matches "A12"
     * but not "a12".
     */
    private void speakWithFallback(String str) {
        matchedItemList.clear();
        if (makeListData.getValue() != null && makeListData.getValue().size() > 0) {
            matchedItemList.addAll(makeListData.getValue());
        }

        if (callingListData.getValue() != null && callingListData.getValue().size() > 0) {
            matchedItemList.addAll(callingListData.getValue());
        }

        boolean matched = false;
        if (matchedItemList.size() > 0) {
            for (ItemBean itemBean : matchedItemList) {
                if (str.equals(itemBean.getOrderCode().toUpperCase()) || str.equals(itemBean.getDeFromName() + itemBean.getOrderCode().toUpperCase())) {
                    matched = true;
                    callAndFinish(itemBean.getBsIdWithoutShopId());
                    break;
                }
            }
        }

        // No order matched, so the typed text is read out twice. With no queue, it plays straight
        // away outside the queues; otherwise it goes behind the queued orders as two entries.
        if (!matched) {
            ArrayList<VoicePrompt> prompts = VoicePromptBuilder.INSTANCE.buildPrompts(str);
            if (voicePlayQueues.size() == 0) {
                ArrayList<VoicePrompt> queue = new ArrayList<>();
                queue.addAll(prompts);
                queue.addAll(prompts);
                VoicePlayer.getInstance().play(queue);
            } else {
                voicePlayQueues.add(prompts);
                voicePlayQueues.add(prompts);
                // They have no bill: empty bill and bsId entries keep the three queues in step.
                Collections.addAll(billResponseQueue, null, null);
                Collections.addAll(bsIdQueue, null, null);
            }
            // Posted straight away for unmatched codes; for a match it is posted only after
            // callAndFinish succeeds.
            speakFinished.postValue(true);
        }
    }


    /**
     * Asks the server which bill the typed order code or call code names. Result 1 with non-empty
     * data finishes that bill. Any other answer reads the text out as in speakWithFallback, and a
     * request error shows a toast. The subscription joins compositeDisposable, so reloadData
     * cancels it.
     */
    private void queryBsIdAndCall(final String str) {
        QueryBsIdByOrderCodeRequest request = new QueryBsIdByOrderCodeRequest();
        request.setOrderCodeOrCallCode(str);

        getDataService().queryBsIdByOrderCode(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<QueryBsIdFastResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(QueryBsIdFastResponse queryBsIdFastResponse) {
                        handleQueryBsId(queryBsIdFastResponse);
                    }

                    public void handleQueryBsId(QueryBsIdFastResponse queryBsIdFastResponse) {
                        if (queryBsIdFastResponse.getResult() == 1 && !TextUtils.isEmpty(queryBsIdFastResponse.getData())) {
                            Log.i("TAG", "onNext: " + queryBsIdFastResponse.getData());
                            callAndFinish(Long.parseLong(queryBsIdFastResponse.getData()));
                        } else {
                            ArrayList<VoicePrompt> prompts = VoicePromptBuilder.INSTANCE.buildPrompts(str);
                            if (voicePlayQueues.size() == 0) {
                                ArrayList<VoicePrompt> queue = new ArrayList<>();
                                queue.addAll(prompts);
                                queue.addAll(prompts);
                                VoicePlayer.getInstance().play(queue);
                            } else {
                                voicePlayQueues.add(prompts);
                                voicePlayQueues.add(prompts);
                                Collections.addAll(billResponseQueue, null, null);
                                Collections.addAll(bsIdQueue, null, null);
                            }
                            speakFinished.postValue(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        toastMessage.postValue(ExceptionHandler.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * id is an Object because callers pass either an item's bsIdWithoutShopId or a Long parsed
     * from the server. The KDS id is added under the same rules as loadCallOrders.
     */
    public void callAndFinish(Object id) {
        CallAndFinishRequest request = new CallAndFinishRequest();
        request.setBsId(id);

        if (AppPrefs.compareProtocolVersion("1.1.3.3") >= 0 && AppPrefs.getEnableKds() && !AppPrefs.getKdsId().equals("-1")) {
            request.setKdsId(AppPrefs.getKdsId());
        }

        getApiService().callAndFinish(request)
                .compose(new SchedulerTransformers<String>().getStringTransformer())
                .subscribe(new BaseObserver<String>(compositeDisposable, null) {
                    @Override
                    public void onNext(String s) {
                        handleResult(s);
                    }

                    // orderType is reset to -1 and speakFinished posted only when the call
                    // succeeds.
                    public void handleResult(String s) {
                        orderType = -1;
                        speakFinished.postValue(true);
                    }

                });

    }

    public void cancelCall(long bsId) {

        CallAndFinishRequest request = new CallAndFinishRequest();
        request.setBsId(bsId);

        if (AppPrefs.compareProtocolVersion("1.1.3.5") >= 0) {

            getApiService().orderCodeDisappear(request)
                    .compose(new SchedulerTransformers<String>().getStringTransformer())
                    .subscribe(new BaseObserver<String>(compositeDisposable, null) {
                        @Override
                        public void onNext(String s) {
                            handleResult(s);
                        }

                        public void handleResult(String s) {

                        }

                    });
        }

    }


    /**
     * Chooses the spoken prefix for the next typed code; set from outside and reset to -1 after a
     * successful callAndFinish.
     */
    public int orderType = -1;

    /**
     * Set true once a typed code has been handled, either read out or finished on the server.
     */
    public MutableLiveData<Boolean> speakFinished = new MutableLiveData<>();


}
