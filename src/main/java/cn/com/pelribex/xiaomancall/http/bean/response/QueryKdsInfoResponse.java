/*
 * Response listing KDS details as KdsInfoBean entries. The list is null until set, because no
 * default is assigned.
 */
package cn.com.pelribex.xiaomancall.http.bean.response;

import java.util.ArrayList;

/**
 * Description : 获取多Kds信息结果
 */
public class QueryKdsInfoResponse {

    private ArrayList<KdsInfoBean> kdsInfoList;

    public ArrayList<KdsInfoBean> getKdsInfoList() {
        return kdsInfoList;
    }

    public void setKdsInfoList(ArrayList<KdsInfoBean> kdsInfoList) {
        this.kdsInfoList = kdsInfoList;
    }
}
