/* Stand-in for EasyHttp's upload progress callback (com.zhouyou.http.body): told once when an upload has been sent. */
package com.zhouyou.http.body;

public interface ProgressResponseCallBack {
    void onResponseProgress(long bytesWritten, long contentLength, boolean done);
}
