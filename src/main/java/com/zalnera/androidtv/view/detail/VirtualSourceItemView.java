/*
 * A selectable tile that shows a bundled logo image for a Site, chosen by the site's id.
 */
package com.zalnera.androidtv.view.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.view.ScaleAsyncImageView;
import com.ixraren.common.data.vod.detail.Site;

public class VirtualSourceItemView extends RelativeLayout {
	private ScaleAsyncImageView imageView;

	public VirtualSourceItemView(Context context) {
		this(context, null, 0);
	}

	public VirtualSourceItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VirtualSourceItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setBackgroundResource(R.drawable.shap_select);
	}

	@Override
	protected void onFinishInflate() {
		// The image view exists only after inflation from XML, so initView must come after this.
		imageView = (ScaleAsyncImageView) findViewById(R.id.virtual_source_item_image);
	}

	public void initView(Site site) {
		String id = site.getSiteId();
		if ("1".equals(id)) {
			imageView.setImageUrl("assets://icon/virtual_logo_youku.png");
		} else if ("2".equals(id)) {
			imageView.setImageUrl("assets://icon/virtual_logo_tudou.png");
		} else if ("3".equals(id)) {
			imageView.setImageUrl("assets://icon/virtual_logo_sohu.png");
		} else if ("5".equals(id)) {
			imageView.setImageUrl("assets://icon/virtual_logo_aiqiyi.png");
		} else if ("6".equals(id)) {
			imageView.setImageUrl("assets://icon/virtual_logo_letv.png");
		} else if ("7".equals(id)) {
			imageView.setImageUrl("assets://icon/virtual_logo_tencent.png");
		}
	}
}
