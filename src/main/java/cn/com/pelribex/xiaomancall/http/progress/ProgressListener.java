package cn.com.pelribex.xiaomancall.http.progress;

/**
 * total is the content length and may be -1 when unknown. done is true once the source reports end
 * of stream.
 */
public interface ProgressListener {
	/**
	 * 进度监听回调
	 *
	 * @param progress
	 *            当前进度
	 * @param total
	 *            总进度
	 * @param done
	 *            是否完成
	 */
	void onProgress(long progress, long total, boolean done);
}
