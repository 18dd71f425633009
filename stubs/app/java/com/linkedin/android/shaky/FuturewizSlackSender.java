// Stand-in for the Slack sender of the Shaky library build the app used (not served on Maven
// Central): posts one report to Slack's web API, files.upload.
package com.linkedin.android.shaky;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class FuturewizSlackSender {

    private static final String TAG = "FuturewizSlackSender";
    private static final String FILES_UPLOAD = "https://slack.com/api/files.upload";
    private static final MediaType IMAGE_PNG = MediaType.parse("image/png");
    private static final OkHttpClient client = new OkHttpClient();

    private FuturewizSlackSender() {
    }

    /**
     * Uploads the screenshot with the title and text to the channels, off the main thread. Slack
     * answers {"ok":true} or {"ok":false,"error":"..."}; a refusal or failure is logged.
     */
    public static void send(List<String> channels, String token, String title, String text, String screenshotPath) {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("channels", TextUtils.join(",", channels))
                .addFormDataPart("title", title)
                .addFormDataPart("initial_comment", text)
                .addFormDataPart("file", "screenshot.png", RequestBody.create(IMAGE_PNG, new File(screenshotPath)))
                .build();
        Request request = new Request.Builder().url(FILES_UPLOAD).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "report not sent", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    JSONObject answer = new JSONObject(responseBody.string());
                    if (!answer.optBoolean("ok")) {
                        Log.w(TAG, "report refused: " + answer.optString("error"));
                    }
                } catch (JSONException e) {
                    Log.w(TAG, "unreadable answer", e);
                }
            }
        });
    }
}
