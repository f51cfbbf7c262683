/*
 * Data holder for one push message: which bsId to call, whether to also finish it, a kdsId and a
 * list of scIds.
 */
package cn.com.pelribex.xiaomancall.bean;

import java.util.ArrayList;

public class PushDataBean {
	private long callBsId;
	/**
	 * Boxed Boolean, so a missing value stays null. Using it directly as a boolean then throws
	 * NullPointerException.
	 */
	private Boolean callAndFinish;
	private String kdsId;
	private ArrayList<Long> scIds;

	public long getCallBsId() {
		return callBsId;
	}

	public void setCallBsId(long callBsId) {
		this.callBsId = callBsId;
	}

	public Boolean getCallAndFinish() {
		return callAndFinish;
	}

	public void setCallAndFinish(Boolean callAndFinish) {
		this.callAndFinish = callAndFinish;
	}

	public String getKdsId() {
		return kdsId;
	}

	public void setKdsId(String kdsId) {
		this.kdsId = kdsId;
	}

	public ArrayList<Long> getScIds() {
		return scIds;
	}

	public void setScIds(ArrayList<Long> scIds) {
		this.scIds = scIds;
	}
}
