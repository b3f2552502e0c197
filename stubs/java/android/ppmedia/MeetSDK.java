/*
 * Stand-in for the vendor player SDK's MeetSDK (a native library that no registry serves).
 * Only the members the app calls; every method does nothing.
 */
package android.ppmedia;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceHolder;

public class MeetSDK {
	public static String AppRootDir;
	public static String PPBoxLibName;
	public static int FullScreenWidth;
	public static int FullScreenHeight;

	public static void setPlayerStatus(int status) {
	}

	public static boolean setSurfaceType(Context context, SurfaceHolder holder, Uri uri) {
		return true;
	}

	public static boolean setSurfaceType(SurfaceHolder holder, boolean type) {
		return type;
	}

	public static void CheckSoftwareDecodeLevel() {
	}
}
