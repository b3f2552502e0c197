/*
 * Lays out the account login panel after inflation: the caption and a square QR image are sized
 * from the screen height, and the image shows a code generated from a login address that carries
 * this device's uuid.
 */
package com.zalnera.androidtv.view.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.TvApplication;
import com.zalnera.androidtv.util.UiUtils;
import com.ixraren.common.data.util.AppInfo;

public class AccountQRcodeLayout extends LinearLayout {

	private TextView mTextView;

	private ImageView mQRImageView;

	public AccountQRcodeLayout(Context context) {
		this(context, null);
	}

	public AccountQRcodeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AccountQRcodeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		// One value serves as the view's width, its height and the bitmap size, so the code fills
		// the square; a 1080 px height gives 1080 / 2.45, truncated to 440.
		int qr_size = (int)(TvApplication.screenHeightPx/2.45);
		
		mTextView = (TextView) findViewById(R.id.account_qrcode_text);
		mTextView.setTextSize(TvApplication.screenHeightDp / 30f);
		
		mQRImageView = (ImageView) this.findViewById(R.id.account_qrcode_image);
		mQRImageView.getLayoutParams().width = qr_size;
		mQRImageView.getLayoutParams().height = qr_size;
		
		// The cast resolves to LinearLayout's LayoutParams, so the image must be a direct child of
		// this layout.
		int margin_top = (int) (TvApplication.screenHeightPx / 17.2);
		((LayoutParams)mQRImageView.getLayoutParams()).topMargin = margin_top;
		
		String url = String.format("%s?uuid=%s&from=box&type=login", "http://login.example/wwwpub/weblogin/pg_atv", AppInfo.getUuid());
		mQRImageView.setImageBitmap(UiUtils.createQrCodeBitmap(url, qr_size));
	}
}
