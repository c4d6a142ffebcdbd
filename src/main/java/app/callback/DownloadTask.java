/*
 * The body is streamed into a temporary file beside the target, and that file is swapped in only
 * when the whole body has arrived. doInBackground returns one of the three TYPE_ codes, and
 * onPostExecute turns the code into callbacks. onProgressUpdate passes on only rising percentages.
 * After cancel(), AsyncTask calls onCancelled instead of onPostExecute, so each run ends in
 * exactly one onFinish.
 */
package app.callback;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one file (execute(url)) to the path given at construction and reports to the
 * callback: onStart before, onProgress with the percentage as it goes, then onSuccess, onCanceled
 * or onFailed and onFailure, and finally onFinish. An existing file at the path is replaced.
 */
@SuppressWarnings("deprecation")
public class DownloadTask extends AsyncTask<String, Integer, Integer> {
    public static final int TYPE_SUCCESS = 0;
    public static final int TYPE_FAILED = 1;
    public static final int TYPE_CANCELED = 2;

    private final String path;
    private final TaskCallback callback;
    /**
     * Starts below zero so the first percentage, even 0, passes the rising check in
     * onProgressUpdate.
     */
    private int lastProgress = -1;

    public DownloadTask(String path, TaskCallback callback) {
        this.path = path;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
    }

    @Override
    protected Integer doInBackground(String... params) {
        // A missing URL or target path fails at once, without any network call.
        if (params == null || params.length == 0 || params[0] == null || path == null) {
            return TYPE_FAILED;
        }
        File file = new File(path);
        // Writing to path + ".tmp" leaves an existing target untouched until the new download is
        // complete.
        File tmp = new File(path + ".tmp");
        try {
            Request request = new Request.Builder().url(params[0]).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    return TYPE_FAILED;
                }
                // OkHttp reports -1 when the length is unknown; in that case no progress is
                // published at all.
                long total = body.contentLength();
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (isCancelled()) {
                            return TYPE_CANCELED;
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            // The product is computed in long to avoid overflow. For example,
                            // 4,096 of 16,384 bytes gives 4,096 * 100 / 16,384 = 25.
                            publishProgress((int) (done * 100 / total));
                        }
                    }
                }
            }
            // The old file is deleted first so the rename has nothing in its way; if the delete
            // fails, the old file stays and the result is failure.
            if (file.exists() && !file.delete()) {
                return TYPE_FAILED;
            }
            return tmp.renameTo(file) ? TYPE_SUCCESS : TYPE_FAILED;
        } catch (Exception e) {
            e.printStackTrace();
            return TYPE_FAILED;
        } finally {
            // This runs on every exit. After a successful rename the temp file is gone; on failure
            // or cancel, the partial file is removed.
            if (tmp.exists()) {
                tmp.delete();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        int progress = values[0];
        // Chunks that leave the percentage unchanged do not call onProgress again. For example,
        // 25, 25, 26 reports 25 and 26.
        if (progress > lastProgress) {
            lastProgress = progress;
            callback.onProgress(progress);
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (result == TYPE_SUCCESS) {
            callback.onSuccess();
        } else if (result == TYPE_CANCELED) {
            callback.onCanceled();
        } else {
            callback.onFailed();
            callback.onFailure();
        }
        callback.onFinish();
    }

    @Override
    protected void onCancelled(Integer result) {
        // This replaces onPostExecute after cancellation, so onFinish still comes last.
        callback.onCanceled();
        callback.onFinish();
    }
}
