/*
 * Fetches update data once per call, then on the main thread either shows a blocking dialog or
 * lets the app go on through the callback. check handles only the network result and the finishing
 * guard. showState chooses between maintenance and version handling, updateState compares the
 * numbers, and openStore leaves the app. The callback is the caller's only way to resume; the
 * paths that open the store or the maintenance page never call it.
 */
package wings.update

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import wings.update.data.DoNot
import wings.update.data.Must
import wings.update.data.Should
import wings.update.data.UpdateData
import wings.update.data.UpdateState
import wings.update.data.WingsRetrofit

/**
 * 앱의 업데이트 상태 체크
 *
 * The version rule: both versions are split at "." into numbers (a missing or non-numeric part
 * counts as 0) and compared part by part from the left.
 * - the server's version is not higher than the app's versionName: [DoNot]
 * - the server's first part (major) is higher: [Must], e.g. app 1.9.9, server 2.0.0
 * - otherwise, only a later part is higher: [Should], e.g. app 1.2.3, server 1.3.0 or 1.2.4
 */
object UpdateChecker {
    /**
     * Asks for the version_check.json of (serviceName, the app's package). With maintenance set,
     * its message is shown, then maintenanceUrl is opened and the app closes. Otherwise DoNot
     * calls back, Should offers the update (store page, app closes) or going on (calls back), Must
     * offers only the update. A failed request calls back. Everything runs on the main thread.
     */
    fun check(activity: Activity, serviceName: String, callback: () -> Unit) {
        WingsRetrofit.Update.create().check(serviceName, activity.packageName)
            .enqueue(object : Callback<UpdateData> {
                override fun onResponse(call: Call<UpdateData>, response: Response<UpdateData>) {
                    // body() is null for a non-2xx response, so an error status is treated like a
                    // missing answer and the app goes on.
                    val data = response.body()
                    activity.runOnUiThread {
                        // A finishing activity gets neither a dialog nor the callback.
                        if (activity.isFinishing) return@runOnUiThread
                        if (data == null) callback() else showState(activity, data, callback)
                    }
                }

                override fun onFailure(call: Call<UpdateData>, t: Throwable) {
                    activity.runOnUiThread {
                        // A network or parsing failure never blocks the user: the app goes on
                        // unless the activity is finishing.
                        if (!activity.isFinishing) callback()
                    }
                }
            })
    }

    private fun showState(activity: Activity, data: UpdateData, callback: () -> Unit) {
        if (data.maintenance) {
            AlertDialog.Builder(activity)
                .setMessage(data.message)
                .setCancelable(false)
                .setPositiveButton("확인") { _, _ ->
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data.maintenanceUrl)))
                    // finishAffinity closes this activity and those below it with the same
                    // affinity, leaving the opened maintenance page in front.
                    activity.finishAffinity()
                }
                .show()
            // Maintenance ends here: the version is not compared and the callback never runs.
            return
        }
        // A null versionName becomes an empty string, which splits to [""] and parses as [0], so
        // any higher server version, such as 0.1, counts as an update.
        val appVersion = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName ?: ""
        when (updateState(data.version, appVersion)) {
            DoNot -> callback()
            Should -> AlertDialog.Builder(activity)
                .setMessage("새로운 버전이 있습니다. 업데이트 하시겠습니까?")
                .setCancelable(false)
                .setPositiveButton("업데이트") { _, _ -> openStore(activity) }
                .setNegativeButton("다음에") { _, _ -> callback() }
                .show()
            // Must has no negative button and cannot be cancelled, so the only way on is the
            // store.
            Must -> AlertDialog.Builder(activity)
                .setMessage("새로운 버전으로 업데이트 후 이용해 주세요.")
                .setCancelable(false)
                .setPositiveButton("업데이트") { _, _ -> openStore(activity) }
                .show()
        }
    }

    private fun updateState(serverVersion: String, appVersion: String): UpdateState {
        // Parts compare as numbers, not text: server "1.10" against app "1.9" gives [1, 10]
        // against [1, 9] and Should. A part such as "3-beta" is not an integer and counts as 0.
        val server = serverVersion.split(".").map { it.trim().toIntOrNull() ?: 0 }
        val app = appVersion.split(".").map { it.trim().toIntOrNull() ?: 0 }
        // The shorter list is padded with 0, so "1.2" and "1.2.0" are equal and give DoNot.
        for (i in 0 until maxOf(server.size, app.size)) {
            val serverPart = server.getOrElse(i) { 0 }
            val appPart = app.getOrElse(i) { 0 }
            if (serverPart != appPart) {
                return when {
                    // The first differing part decides; for example, server 1.3.0 against app
                    // 1.4.9 differs at i = 1 with 3 < 4 and gives DoNot.
                    serverPart < appPart -> DoNot
                    i == 0 -> Must
                    else -> Should
                }
            }
        }
        // All parts are equal, so the versions match and no update is offered.
        return DoNot
    }

    private fun openStore(activity: Activity) {
        // The market scheme opens the store page for this package.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        activity.finishAffinity()
    }
}
