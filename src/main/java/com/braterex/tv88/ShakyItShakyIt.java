/*
 * Decides whether shake feedback is on, attaches extra app, device and user details to the
 * feedback result, and turns them into a plain-text message that is sent with the title and
 * screenshot path. collectData stores the details as a JSON string under "additional" in the
 * result bundle, and submit parses that string back, so collectData must run on the same result
 * before submit. The token and channels given to the constructor are passed to the sender
 * unchanged.
 */
package com.braterex.tv88;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.braterex.tv88.etc.preference.AppPreference;
import com.braterex.tv88.model.login.UserInfo;
import com.braterex.tv88.model.login.UserInfoEntryPoint;
import com.linkedin.android.shaky.FuturewizSlackSender;
import com.linkedin.android.shaky.Result;
import com.linkedin.android.shaky.ShakeDelegate;

import dagger.hilt.android.EntryPointAccessors;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wings.smartpush.SmartPush;

/**
 * [{@link ShakeDelegate} Implementation]
 * Shaky 로 내용을 전달 받았을 때 추가하거나 하려는 액션을 구현하는 부분입니다.
 *
 * 특정 이슈 트래킹 시스템과 연동해야 한다면 그부분을 여기서 커스터마이징 해줘야 합니다.
 */
public class ShakyItShakyIt extends ShakeDelegate { 
	
	private String token;
	private List<String> channels;
	
	/**
	 * Both values are kept as given and are used only in submit.
	 */
	public ShakyItShakyIt(String token, List<String> channels) {
		this.token = token;
		this.channels = channels;
	}

	/**
	 * [Instruction]
	 * 여기서 Shaky 가 활성화/비활성화 되는 시점을 결정 할 수 있습니다.
	 * 필요한 상태값등을 여기서 점검 가능합니다.
	 */
	@Override
	public boolean isEnabled(Activity activity) {
		// Read on every call, so a change to the stored flag takes effect on the next check
		// without recreating this delegate.
		return AppPreference.getInstance().getShakyState();
	}

	@Override
	public void collectData(Activity activity, Result result) {
		// The base data is collected first, and the "additional" entry is then added to the same
		// bundle.
		super.collectData(activity, result);
		
		UserInfo userInfo = EntryPointAccessors.fromApplication(activity.getApplicationContext(), UserInfoEntryPoint.class).userInfo();
		PackageManager packageManager = activity.getPackageManager();
		JSONObject json = new JSONObject();

		try {
			/**
			 * 추가하려는 데이터를 기록합니다.
			 */
			json.put("os", "Android " + Build.VERSION.RELEASE);
			// Package info is looked up by this app's own package name. If that lookup throws, the
			// remaining puts are skipped, but the JSON built so far is still stored at the end.
			json.put("versionName", packageManager.getPackageInfo(activity.getPackageName(), 0).versionName);
			json.put("versionCode", packageManager.getPackageInfo(activity.getPackageName(), 0).versionCode);
			json.put("packageName", activity.getPackageName());
			json.put("deviceModel", Build.MODEL);
			json.put("smartpushDeviceID", SmartPush.INSTANCE.loadDeviceIdentifier(activity));

			// The nickname and the free-user flag are added only for a logged-in user; isFreeUser
			// is the inverse of isPaid, so a paid user gives false.
			if(userInfo.isLogin()) {
				json.put("userNick", userInfo.getUserNickName());
				json.put("isFreeUser", !userInfo.isPaid());
			}

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Runs even after a caught exception, so a partly filled object, or "{}" at worst, is what
		// submit later parses.
		result.getData().putString("additional", json.toString());
	}



	/**
	 * [Instruction]
	 * Shaky를 통한 Slack 메신지 발송할 때, 그 메시지를 변경할 수 있습니다.
	 */
	@Override
	public void submit(Activity activity, Result result) {
		StringBuilder sb = new StringBuilder();
		
		try {
			Bundle data = result.getData();
			
			JSONObject json = new JSONObject(data.getString("additional"));
			// optString gives an empty string for a missing key, so these lines are always written
			// once the JSON parses.
			sb.append("OS: " + json.optString("os") + "\n");
			sb.append("Version: " + json.optString("versionName") + "("+json.optString("versionCode")+")\n");
			sb.append("PackageName: " + json.optString("packageName") + "\n");
			sb.append("DeviceModel: " + json.optString("deviceModel") + "\n");
			sb.append("SmartPushDeviceID: " + json.optString("smartpushDeviceID") + "\n");
			// getString and getBoolean throw when the key is absent, as for a logged-out user, so
			// the UserInfo and FreeUser lines are dropped while the lines above them stay in the
			// builder.
			sb.append("UserInfo: " + json.getString("userNick") + " | ");
			sb.append("FreeUser: " + (json.getBoolean("isFreeUser") ? "True" : "False")+"\n");
			
		} catch (JSONException e) {
			// NOP
		}
		
		// Appended outside the try, so the user's message is sent even when none of the extra
		// details could be read.
		sb.append("UserMessage: " + result.getMessage() + "\n");
		// The screenshot goes out as the path of its URI, not as the URI itself.
		FuturewizSlackSender.send(channels, token, result.getTitle(), sb.toString(), result.getScreenshotUri().getPath());
	}
}
