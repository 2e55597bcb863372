/*
 * Navigation and ad-caching steps the splash screen's presenter must provide, each navigation
 * taking a delay in milliseconds.
 */
package com.velrania.user.module.start.view;

import android.content.Context;

import com.velrania.user.module.start.entity.StartAd;

public interface StartPresenter {

	public void goToGuide(long delay);

	public void goToHome(long delay);

	public void cacheStartAd(Context context);

	public void goToPersonEdit(long delay);

	public void goToStartAd(StartAd.StartAdInfo startAdInfo, long delay);

}
