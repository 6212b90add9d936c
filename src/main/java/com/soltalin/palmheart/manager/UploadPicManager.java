/*
 * Uploads one local image per pushPic call on the ThreadPoolService pool and reports the result
 * through callbacks stored by the two setters. pushPic snapshots both callbacks and reads the
 * whole file into memory. It POSTs the file to the backend host from Config, with a content type
 * picked from the extension and the session id as a header, and then reads the JSON reply. When a
 * push callback was set, it gets onSuccess with the url or onFailure with a message.
 */
package com.soltalin.palmheart.manager;

import android.content.Context;
import android.text.TextUtils;

import com.Config;
import com.soltalin.palmheart.network.OkHttpUtils;
import com.soltalin.palmheart.network.ThreadPoolService;
import com.soltalin.palmheart.utils.Setting;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 上传图片（头像）：把文件原样POST到图片服务的 /upload，回复 {"errcode":0,"url":"..."}。
 * 回调在线程池的线程上，调用方自己切回主线程。
 */
public class UploadPicManager {

    private static final String UPLOAD_PATH = "/upload";

    private static UploadPicManager mInstance;

    private Context mContext;
    private PublishVideoPrograssCallBack mPrograssCallBack;
    private PushVideoCallBack mPushCallBack;

    public interface PublishVideoPrograssCallBack {
        void onProGrass(long current, long total);
    }

    public interface PushVideoCallBack {
        void onSuccess(String url);

        void onFailure(String message);
    }

    public static synchronized UploadPicManager getInstance(Context context) {
        if (mInstance == null)
            mInstance = new UploadPicManager();
        // Each call replaces the stored context with the application context of the latest caller,
        // so no Activity is held.
        mInstance.mContext = context.getApplicationContext();
        return mInstance;
    }

    public void setOnProGrassCallBack(PublishVideoPrograssCallBack callBack) {
        mPrograssCallBack = callBack;
    }

    public void setPushPicCallBack(PushVideoCallBack callBack) {
        mPushCallBack = callBack;
    }

    public void pushPic(final String path) {
        // Copied now, so setters called during an upload do not change which callbacks it reports
        // to.
        final PublishVideoPrograssCallBack prograssCallBack = mPrograssCallBack;
        final PushVideoCallBack pushCallBack = mPushCallBack;
        ThreadPoolService.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String url = null;
                // Default message, kept unless the server returns errmsg.
                String error = "上传失败";
                try {
                    // An empty path, or one that is not a regular file, fails before any request
                    // is sent.
                    if (TextUtils.isEmpty(path) || !new File(path).isFile())
                        throw new IOException("no file: " + path);
                    byte[] data = readFile(new File(path));
                    Request.Builder builder = new Request.Builder().url(Config.getHost() + UPLOAD_PATH)
                            .post(RequestBody.create(MediaType.parse(getContentType(path)), data));
                    String sid = Setting.getInstance().getSid(mContext);
                    // The session header is sent only when a sid is stored.
                    if (!TextUtils.isEmpty(sid))
                        builder.header("session", sid);
                    Response response = OkHttpUtils.getInstace().execute(builder.build());
                    try {
                        // Progress is reported once, as complete, after the response arrives, e.g.
                        // a 2048-byte file gives onProGrass(2048, 2048).
                        if (prograssCallBack != null)
                            prograssCallBack.onProGrass(data.length, data.length);
                        if (response.isSuccessful() && response.body() != null) {
                            JSONObject json = new JSONObject(response.body().string());
                            // A missing errcode reads as -1, so success needs errcode 0 and a
                            // non-empty url.
                            if (json.optInt("errcode", -1) == 0 && !TextUtils.isEmpty(json.optString("url"))) {
                                url = json.optString("url");
                            } else if (!TextUtils.isEmpty(json.optString("errmsg"))) {
                                error = json.optString("errmsg");
                            }
                        }
                    } finally {
                        // The response is closed even when JSON parsing throws.
                        response.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Without a push callback the result is dropped.
                if (pushCallBack == null)
                    return;
                if (url != null)
                    pushCallBack.onSuccess(url);
                else
                    pushCallBack.onFailure(error);
            }
        });
    }

    private static String getContentType(String path) {
        // Matching is case-insensitive: photo.JPG gives image/jpeg, and an unknown ending such as
        // .bmp falls back to image/png.
        String lower = path.toLowerCase(Locale.US);
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg"))
            return "image/jpeg";
        if (lower.endsWith(".gif"))
            return "image/gif";
        if (lower.endsWith(".webp"))
            return "image/webp";
        return "image/png";
    }

    private static byte[] readFile(File file) throws IOException {
        byte[] data = new byte[(int) file.length()];
        InputStream in = new FileInputStream(file);
        try {
            int off = 0;
            while (off < data.length) {
                // read may return fewer bytes than asked, so it loops until the buffer is full or
                // the stream ends.
                int n = in.read(data, off, data.length - off);
                if (n < 0)
                    break;
                off += n;
            }
        } finally {
            in.close();
        }
        return data;
    }
}
