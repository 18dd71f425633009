/*
 * Runs the sign-up server calls: checking whether an id or a nickname is free, submitting the
 * registration form, and fetching a text through joinCourse. Each public method builds a Retrofit
 * client, queues one call and reports back through the JoinCallback as a success flag plus a
 * string. idCheck, nickCheck and join show the shared ProgressDialogManager dialog before the
 * request and dismiss it in both callbacks. They report success only when the body equals the
 * marker exactly; otherwise they pass a localized message chosen by how the call ended. Every
 * exception is recorded with Crashlytics before the callback runs.
 */
package com.braterex.tv88.controller.join;

import android.app.Activity;

import com.braterex.tv88.R;
import com.braterex.tv88.etc.callback.JoinCallback;
import com.braterex.tv88.etc.component.ProgressDialogManager;
import com.braterex.tv88.etc.http.RetrofitService;
import com.braterex.tv88.model.join.JoinObject;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class JoinController {
    /**
     * Compared with equals against the whole body, so any extra character counts as a refusal,
     * including a trailing newline or space around the marker.
     */
    private static final String SUCCESS_MESSAGE = "SUCC";

    /**
     * The whole body as text; string() reads it and closes it. An HTTP error status has no body,
     * so it is thrown as a failed read.
     */
    private static String readBody(Response<ResponseBody> response) throws IOException {
        ResponseBody body = response.body();
        if (body == null) throw new IOException("HTTP " + response.code());
        return body.string();
    }

    /**
     * Asks the server whether the id can be used. The answer comes later on Retrofit's callback
     * executor, which on Android is the main thread by default, so the callback may touch views.
     */
    public static void idCheck(final Activity activity, String id, final JoinCallback callback) {
        // The dialog is dismissed first thing in both onResponse and onFailure, so it closes
        // whichever way the call ends.
        ProgressDialogManager.getInstance().show(activity, activity.getString(R.string.join_progress_check));
        // A new Retrofit instance and service proxy are built on every call and nothing is shared
        // between requests. No converter factory is added, so the call is typed as a raw
        // ResponseBody.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example:441/app/")
                .build();
        RetrofitService service = retrofit.create(RetrofitService.class);

        Call<ResponseBody> call = service.idCheck(id);
        // enqueue returns at once. Exactly one of onResponse or onFailure runs later.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ProgressDialogManager.getInstance().dismiss();
                try {
                    String result = readBody(response);
                    // Example: a body of "SUCC" gives (true, "SUCC"), while a body of "TAKEN"
                    // gives false with the id-unusable message.
                    if (SUCCESS_MESSAGE.equals(result)) {
                        // On success the caller receives the marker text itself, not a display
                        // message.
                        callback.responseCallback(true, result);
                    } else {
                        callback.responseCallback(false, activity.getString(R.string.join_id_check_useless));
                    }
                } catch (IOException e) {
                    // An error status or a failure to read the body is logged and reported with
                    // the API-failure message. This is kept separate from the transport-failure
                    // message in onFailure.
                    FirebaseCrashlytics.getInstance().recordException(e);
                    callback.responseCallback(false, activity.getString(R.string.join_id_check_fail_api));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ProgressDialogManager.getInstance().dismiss();
                // Reached when no HTTP response arrived, such as a connection error or a cancelled
                // call, as opposed to a bad status handled in onResponse.
                FirebaseCrashlytics.getInstance().recordException(t);
                callback.responseCallback(false, activity.getString(R.string.join_id_check_fail_comunicate));
            }
        });
    }

    /**
     * Same flow as idCheck for the nickname, with the nickname-specific messages for refusal, bad
     * response and transport failure.
     */
    public static void nickCheck(final Activity activity, String nick, final JoinCallback callback) {
        ProgressDialogManager.getInstance().show(activity, activity.getString(R.string.join_progress_check));
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example:441/app/")
                .build();
        RetrofitService service = retrofit.create(RetrofitService.class);

        Call<ResponseBody> call = service.nickCheck(nick);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ProgressDialogManager.getInstance().dismiss();
                try {
                    String result = readBody(response);
                    if (SUCCESS_MESSAGE.equals(result)) {
                        callback.responseCallback(true, result);
                    } else {
                        callback.responseCallback(false, activity.getString(R.string.join_nick_check_useless));
                    }
                } catch (IOException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    callback.responseCallback(false, activity.getString(R.string.join_nick_check_fail_api));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ProgressDialogManager.getInstance().dismiss();
                FirebaseCrashlytics.getInstance().recordException(t);
                callback.responseCallback(false, activity.getString(R.string.join_nick_check_fail_comunicate));
            }
        });
    }

    /**
     * Submits the filled-in registration form. It shows the join progress text and uses the
     * join-specific failure messages, with the same three-way outcome as the checks.
     */
    public static void join(final Activity activity, JoinObject joinObject, final JoinCallback callback) {
        ProgressDialogManager.getInstance().show(activity, activity.getString(R.string.join_progress_join));
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example:441/app/")
                .build();
        RetrofitService service = retrofit.create(RetrofitService.class);

        // The eleven values are passed by position, so their order must match the parameter order
        // of RetrofitService.join. Swapping two String getters would still compile.
        Call<ResponseBody> call = service.join(joinObject.getId(), joinObject.getName(), joinObject.getNick(), joinObject.getPw(), joinObject.getPwCheck()
                , joinObject.getHp1(), joinObject.getHp2(), joinObject.getHp3(), joinObject.getSms(), joinObject.getJoinText(), joinObject.getEtc());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ProgressDialogManager.getInstance().dismiss();
                try {
                    String result = readBody(response);
                    if (SUCCESS_MESSAGE.equals(result)) {
                        callback.responseCallback(true, result);
                    } else {
                        callback.responseCallback(false, activity.getString(R.string.join_user_useless));
                    }
                } catch (IOException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    callback.responseCallback(false, activity.getString(R.string.join_user_fail_api));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ProgressDialogManager.getInstance().dismiss();
                FirebaseCrashlytics.getInstance().recordException(t);
                callback.responseCallback(false, activity.getString(R.string.join_user_fail_comunicate));
            }
        });
    }

    /**
     * It shows no dialog of its own, although both callbacks call dismiss on the shared
     * ProgressDialogManager. Any readable body is handed to the caller unchecked.
     */
    public static void joinCourse(final Activity activity, final JoinCallback callback) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example:441/app/")
                .build();
        RetrofitService service = retrofit.create(RetrofitService.class);

        Call<ResponseBody> call = service.joinCourse();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ProgressDialogManager.getInstance().dismiss();
                try {
                    String result = readBody(response);
                    // There is no marker comparison here: every readable body, whatever it says,
                    // arrives with true and must be interpreted by the caller.
                    callback.responseCallback(true, result);
                } catch (IOException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    // Both failure paths pass null instead of a message, so a caller must check
                    // for null when the flag is false.
                    callback.responseCallback(false, null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ProgressDialogManager.getInstance().dismiss();
                FirebaseCrashlytics.getInstance().recordException(t);
                callback.responseCallback(false, null);
            }
        });
    }
}
