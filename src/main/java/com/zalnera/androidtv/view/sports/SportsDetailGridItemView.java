/*
 * A grid cell for one sports video. fillViewData shows the catalog, the titles of the properties
 * with typeId 2 and typeId 4, a shortened title and a VIP badge, and hides any sub-text that has
 * no value. A click opens a dialog that loads the entries when videoType2 is 22, and otherwise
 * plays the video with its VIP flag. Child views are found in onFinishInflate, so the cell must be
 * inflated from its layout before fillViewData runs.
 */
package com.zalnera.androidtv.view.sports;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.base.BaseListItemView;
import com.zalnera.androidtv.model.TvApplication;
import com.zalnera.androidtv.util.AppNavigation;
import com.zalnera.androidtv.view.TextViewDip;
import com.zalnera.androidtv.view.gridview.TwoWayAbsListView;
import com.ixraren.common.data.epg.property.SportsItemInfo;
import com.ixraren.common.data.view.AsyncImageView;

import java.util.ArrayList;

public class SportsDetailGridItemView extends BaseListItemView {

    private SportsItemInfo sportInfo;

    private TextViewDip subText1;
    private TextViewDip subText2;
    private TextViewDip subText3;
    private TextViewDip titleText;

    private Context context;

    private AsyncImageView mVip;

    public SportsDetailGridItemView(Context context) {
        this(context, null, 0);
    }

    public SportsDetailGridItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportsDetailGridItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setPadding(0, 0, 0, 0);
        // The cell is 1.2 by 0.8 card heights; for example, a card height of 200 gives 240 by 160.
        setLayoutParams(new TwoWayAbsListView.LayoutParams((int) (TvApplication.cardHeight * 1.2),
                (int) (TvApplication.cardHeight * 0.8)));
    }

    private boolean isCollection() {
        // Needs sportInfo, which only fillViewData sets when given a non-null item.
        return sportInfo.videoType2 == 22;
    }

    /**
     * 将各子视图重新设为可见
     */
    private void reset() {
        // Needed because an earlier fillViewData call may have set sub-texts to GONE.
        if (subText1.getVisibility() != View.VISIBLE) {
            subText1.setVisibility(View.VISIBLE);
        }

        if (subText2.getVisibility() != View.VISIBLE) {
            subText2.setVisibility(View.VISIBLE);
        }

        if (subText3.getVisibility() != View.VISIBLE) {
            subText3.setVisibility(View.VISIBLE);
        }

        if (titleText.getVisibility() != View.VISIBLE) {
            titleText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected RelativeLayout.LayoutParams getBorderLayoutParam() {
        // Matches the cell size set in the constructor, so the border covers the whole cell.
        return new RelativeLayout.LayoutParams((int) (TvApplication.cardHeight * 1.2),
                (int) (TvApplication.cardHeight * 0.8));
    }

    @Override
    public boolean isNotTopPadding() {
        return true;
    }

    @Override
    public void onClick(Context context) {
        if (isCollection()) {
            showDialog();
        } else {
            // The vid is passed both as a number and as a string.
            AppNavigation.playVideoWithVip(context, sportInfo.vid, "" + sportInfo.vid, null, sportInfo.vip, null);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        subText1 = (TextViewDip) findViewById(R.id.sport_detail_grid_item_1);
        // The sub-texts use 90% of the body text size.
        float size = (float) (TvApplication.bodyTextSize * 0.9);
        subText1.setTextSize(size);

        subText2 = (TextViewDip) findViewById(R.id.sport_detail_grid_item_2);
        subText2.setTextSize(size);

        subText3 = (TextViewDip) findViewById(R.id.sport_detail_grid_item_3);
        subText3.setTextSize(size);

        titleText = (TextViewDip) findViewById(R.id.sport_detail_grid_item_text);
        titleText.setTextSize(TvApplication.bodyTextSize);
        titleText.setTextColor(getContext().getResources().getColor(R.color.sport_title));
        mVip = (AsyncImageView) findViewById(R.id.sports_item_vip);
    }

    public void fillViewData(SportsItemInfo item) {
        reset();
        // A null item leaves every text view visible and keeps its previous text.
        if (item != null) {
            this.sportInfo = item;
            subText1.setText(item.catalog);

            String subtile2 = "";
            String subtile3 = "";
            // When several properties share a typeId, the last one wins. Both values start empty,
            // so a missing type hides its line.
            for (int i = 0; i < item.properties.size(); i++) {
                if (item.properties.get(i).typeId == 2) {
                    subtile2 = item.properties.get(i).title;
                }
                if (item.properties.get(i).typeId == 4) {
                    subtile3 = item.properties.get(i).title;
                }
            }

            if (TextUtils.isEmpty(subtile2)) {
                subText2.setVisibility(GONE);
            } else {
                subText2.setText(subtile2);
            }

            if (TextUtils.isEmpty(subtile3)) {
                subText3.setVisibility(GONE);
            } else {
                subText3.setText(subtile3);
            }
            
			String title = item.title;
			// 取最后两个'-'之间的部分作为标题
			if (title.contains("-")) {
				// For "A-B C-D" the dashes are at 1 and 5, so substring(2, 5) gives "B C", which
				// becomes "B\nC". For "A-B-C-D" the last two dashes are at 3 and 5, giving "C". A
				// title with a single dash is left unchanged.
				int i = 0, begin = 0;
				int count = title.length();
				ArrayList<Integer> indexs = new ArrayList<Integer>();
				for (i = 0; i < count; i++) {
					if ('-' == title.charAt(i)) {
						indexs.add(i);
					}
				}
				count = indexs.size();
				if (count >= 2) {
					begin = indexs.get(count - 2) + 1;
					i = indexs.get(count - 1);
					title = title.substring(begin, i);
					// Spaces become line breaks, so each word of the title sits on its own line.
					if (title.contains(" ")) {
						title = title.replace(" ", "\n");
					}
				}
			}
            titleText.setText(title);

            if (item.vip) {
                mVip.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the badge's space in the layout.
                mVip.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void showDialog() {
        // A new dialog is created on each click. The inflated view starts loading by vid before
        // the dialog is shown.
        final Dialog dialog = new Dialog(context, R.style.Tv_Dialog);
        SportsSelectNotNumberMasterView sportsDialogMasterView = (SportsSelectNotNumberMasterView) LayoutInflater
                .from(context).inflate(R.layout.sports_select_gallery_master, null);
        sportsDialogMasterView.load(sportInfo.vid);
        dialog.setContentView(sportsDialogMasterView);
        dialog.show();
    }

}
