/*
 * Downloads over one shared OkHttpClient. download builds a request and enqueues it, and the
 * OkHttp callback streams the body to disk through saveFile. Each outcome is posted to the
 * caller's Callback through a main-looper Handler. A null Callback is allowed, and every post then
 * does nothing. Each instance owns its Handler, while all instances share the client.
 */
package com.priroria.wb.common.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into a file. Progress and result are delivered on the main thread.
 */
public class DownloadUtil {

    private static OkHttpClient sOkHttpClient;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Created lazily once under the class lock, with 10 s to connect and 30 s between reads.
     */
    private static synchronized OkHttpClient getClient() {
        if (sOkHttpClient == null) {
            sOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return sOkHttpClient;
    }

    public void download(String tag, String dirPath, String fileName, String url, Callback callback) {
        download(tag, new File(dirPath), fileName, url, callback);
    }

    /**
     * Saves url to dir/fileName (the directory is created when missing). An existing file of that
     * name is overwritten; a failed download leaves no file behind.
     *
     * @param tag request tag
     */
    public void download(String tag, final File dir, final String fileName, String url, final Callback callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).tag(tag).build();
        } catch (Exception e) {
            // Null or malformed url.
            postError(callback, e);
            return;
        }
        getClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // onResponse runs on an OkHttp worker thread, so the file is written here and only
                // results cross to the main thread.
                File file = new File(dir, fileName);
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status takes the same path as a write error, so the partial or
                        // empty file is deleted and onError gets the message.
                        throw new IOException("download failed: HTTP " + response.code());
                    }
                    saveFile(response.body(), dir, file, callback);
                    // Success is posted only after saveFile has closed the file. It comes after
                    // every progress post, which the same Handler receives first.
                    postSuccess(callback, file);
                } catch (Exception e) {
                    file.delete();
                    postError(callback, e);
                } finally {
                    // Closing the response releases the connection whether the save worked or not.
                    response.close();
                }
            }
        });
    }

    private void saveFile(ResponseBody body, File dir, File file, Callback callback) throws IOException {
        if (body == null) {
            throw new IOException("download failed: empty body");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // contentLength is -1 when the size is unknown, which skips progress entirely.
        long total = body.contentLength();
        long done = 0;
        int lastProgress = -1;
        InputStream in = body.byteStream();
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (total > 0) {
                    // Whole percent done, posted only when it changes. E.g. with total 1,000,000,
                    // after one 8192-byte read done*100/total = 819,200/1,000,000 = 0.
                    int progress = (int) (done * 100 / total);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        postProgress(callback, progress);
                    }
                }
            }
            out.flush();
        } finally {
            // Both streams close even when a read or write throws; the exception still reaches
            // onResponse, which deletes the file.
            out.close();
            in.close();
        }
    }

    private void postSuccess(final Callback callback, final File file) {
        if (callback == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(file);
            }
        });
    }

    private void postProgress(final Callback callback, final int progress) {
        if (callback == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onProgress(progress);
            }
        });
    }

    private void postError(final Callback callback, final Throwable e) {
        if (callback == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(e);
            }
        });
    }

    public interface Callback {
        void onSuccess(File file);

        /**
         * @param progress 0-100, only when the size is known
         */
        void onProgress(int progress);

        void onError(Throwable e);
    }
}
