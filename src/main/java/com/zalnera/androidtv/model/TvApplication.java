/*
 * Sets up process-wide state at start-up: crash reporting, device and channel info, an environment
 * flag chosen from the channel, screen metrics, layout sizes scaled from screen height, and the
 * image loader. The results sit in public static fields that other code reads directly, so they
 * hold -1 or 0 until onCreate has run.
 */
package com.zalnera.androidtv.model;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.zalnera.androidtv.R;
import com.zalnera.androidtv.util.AppNavigation;
import com.ixraren.common.data.util.AppConfig;
import com.ixraren.common.data.util.AppInfo;

public class TvApplication extends Application {
	/**
	 * -1 marks the metrics as not measured yet; onCreate fills them only while the density is
	 * still below zero.
	 */
	public static float screenDensity = -1.0F;
	public static float screenHeightDp = -1.0F;
	public static float screenHeightPx = -1.0F;
	public static float screenWidthDp = -1.0F;
	public static float screenWidthPx = -1.0F;
	
	public static int homeItemPadding;
    public static int cardHeight;
    public static int lineSpacing;
    public static int posterHeight;
    public static int posterWidth;
    public static int thumbHeight;
    public static int iconSize;
    public static int smallIconSize;
    public static float titleTextSize;
    public static float subTitleTextSize;
    public static float bodyTextSize;
    public static float captionTextSize;
    public static float hintTextSize;
    public static int tipTextSize;
    
    public static String appChannelId;
    
    public static int versionCode;

	@Override
	public void onCreate() {
		super.onCreate();
		Crashlytics.start(this);

		AppInfo.context = this.getApplicationContext();
		AppInfo.deviceId = AppInfo.getDeviceId();

		AppConfig.channel = getApplicationContext().getString(R.string.channel);
		String channel = AppConfig.channel;
		// Comparing from the literals means a null channel takes the else branch and gets envFlag
		// "0".
		if ("9998".equals(channel) || "dev".equals(channel))
		{
			AppConfig.envFlag = "1";
		}
		else
		{
			AppConfig.envFlag = "0";
		}
		appChannelId = AppInfo.getChannelId();
		versionCode = AppInfo.getVersionCode();
		DisplayMetrics displaymetrics = new DisplayMetrics();
		((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getMetrics(displaymetrics);
		if (screenDensity < 0.0F) {
			screenDensity = displaymetrics.density;
			// 高度在672到720之间的屏幕按720适配
			screenHeightPx = displaymetrics.heightPixels;
			// The adjusted height feeds every size below, so a 672 px screen gets the same layout
			// as a 720 px one.
			if (screenHeightPx >= 672 && screenHeightPx <= 720)
			{
				screenHeightPx = 720;
			}
			screenWidthPx = displaymetrics.widthPixels;
			// For example, 1080 px at density 1.5 gives 720 dp.
			screenHeightDp = screenHeightPx / screenDensity;
			screenWidthDp = screenWidthPx / screenDensity;
			
			Context context = getApplicationContext();
			Resources r = context.getResources();

	        homeItemPadding = r.getDimensionPixelSize(R.dimen.home_item_padding);
	        // Pixel sizes scale with the height. At 720 px: card 216, line spacing 31, poster 144
	        // x 160, thumb 144, icon 120, small icon 84 (144 / 1.7 = 84.7, truncated).
	        cardHeight = (int)(screenHeightPx * 3.0F / 10.0);
	        lineSpacing = (int)(screenHeightPx / 23.0);
	        posterHeight = (int)(screenHeightPx / 5.0);
	        posterWidth = (int)(screenHeightPx / 4.5);
	        thumbHeight = (int)(screenHeightPx / 5.0);
	        iconSize = (int)(screenHeightPx / 6.0);
	        smallIconSize = (int)(posterHeight / 1.7);

	        // Text sizes scale with the dp height. At 720 dp: title 31.3, subtitle 28.8, body
	        // 22.5, caption 36, hint 25.0 (0.8 of title), tip 45.
	        titleTextSize = (float)(screenHeightDp / 23.0);
	        subTitleTextSize = (float)(screenHeightDp / 25.0);
	        bodyTextSize = (float)(screenHeightDp / 32.0);
	        captionTextSize = (float)(screenHeightDp / 20.0);
	        hintTextSize = (float)(titleTextSize * 0.8);
	        tipTextSize = (int)(screenHeightDp / 16.0);
	        
			// 100 MiB (104857600 bytes) for the on-disk image cache.
			int diskCacheLimit = 1024 * 1024 * 100;
			// Loader threads run at priority 3, and the memory cache holds one size per image.
			// Disk files are named by MD5 hash, and LIFO order loads the most recently requested
			// image first.
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
					.threadPriority(Thread.NORM_PRIORITY - 2)
					.denyCacheImageMultipleSizesInMemory()
					.discCacheFileNameGenerator(new Md5FileNameGenerator())
					.tasksProcessingOrder(QueueProcessingType.LIFO)
					.discCache(new TotalSizeLimitedDiscCache(AppNavigation.getImageDir(), diskCacheLimit))
					.build();
			// Initialize ImageLoader with configuration.
			ImageLoader.getInstance().init(config);
		}
	}
}
