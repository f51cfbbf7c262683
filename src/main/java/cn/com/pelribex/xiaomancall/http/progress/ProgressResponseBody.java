/*
 * Wraps a response body so that each read from its source reports progress to a ProgressListener:
 * bytes read so far, the declared length, and whether the end was reached. Content type and length
 * pass straight through.
 */
package cn.com.pelribex.xiaomancall.http.progress;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

/**
 * 创建自定义ResponseBody,通过wrapSource方法返回BufferedSource对象，
 * 重写read方法来监听进度以及把进度监听回调出去
 */

public class ProgressResponseBody extends ResponseBody {
    private ProgressListener listener;
    private ResponseBody responseBody;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
        this.listener = listener;
        this.responseBody = responseBody;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Created once and reused, because the wrapper holds the running total. A new wrapper on
        // each call would restart the count at zero.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            /* 当前读取字节数 */
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // 如果当前没读完bytesRead >0  如果读完了bytesRead=-1
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                // Example: a 1000-byte body read as 600 and then 400 bytes reports (600, 1000,
                // false), then (1000, 1000, false), then (1000, 1000, true) at the end. When the
                // length is unknown, the total is -1.
                listener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                return bytesRead;
            }
        };
    }
}
