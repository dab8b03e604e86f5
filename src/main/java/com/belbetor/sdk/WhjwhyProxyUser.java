/*
 * User adapter whose construction initializes the WhjwhyProxySDK bridge. Login, role upload and
 * logout are forwarded to it, and isSupportMethod answers true only for those three names.
 */
package com.belbetor.sdk;

import android.app.Activity;

import com.belbetor.sdk.utils.Arrays;

public class WhjwhyProxyUser extends BelbeTorUserAdapter
{
	private String[] supportedMethods = new String[]{
		"login",
		"submitExtraData",
		"logout",
	};
	
	public WhjwhyProxyUser(Activity context) {
		WhjwhyProxySDK.getInstance().init();
	}

	@Override
	public void login(){
		WhjwhyProxySDK.getInstance().login();
	}
	
	@Override
	public void submitExtraData(BelbeTorUserExtraData data) {
		WhjwhyProxySDK.getInstance().submitExtraData(data);
	}

	@Override
	public void logout(boolean isCallback) {
		// The base class logout runs before the bridge's.
		super.logout(isCallback);
		WhjwhyProxySDK.getInstance().logout(isCallback);
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(supportedMethods, methodName);
	}
}
