/*
 * Builds the single-column action list on a video detail screen from a VodDetail and its play
 * history. setData fills the two detail fields, empties the widget set and controlBaseList, then
 * calls the create methods in a fixed order. Each create method fills a DetailParams, wraps it in
 * a model, records the model in controlBaseList and returns it to addMetroItem. setItemPosition
 * then stacks the widgets top to bottom, sizing each one as a ratio of the card height. restart
 * later walks controlBaseList to refresh every model's state.
 */
package com.zalnera.androidtv.view.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.util.AppNavigation;
import com.zalnera.androidtv.base.BaseMetroView;
import com.zalnera.androidtv.base.BaseWidget;
import com.zalnera.androidtv.model.TvApplication;
import com.zalnera.androidtv.model.detail.DetailActionType;
import com.zalnera.androidtv.model.detail.DetailBaseModel;
import com.zalnera.androidtv.model.detail.DetailDataManager;
import com.zalnera.androidtv.model.detail.DetailHistoryModel;
import com.zalnera.androidtv.model.detail.DetailMainModel;
import com.zalnera.androidtv.model.detail.DetailParams;
import com.zalnera.androidtv.model.detail.DetailSelectorModel;
import com.zalnera.androidtv.model.detail.DetailVirtualSourceModel;
import com.zalnera.androidtv.model.detail.EpisodeListType;
import com.ixraren.common.data.util.AppInfo;
import com.ixraren.common.data.vod.detail.Site;
import com.ixraren.common.data.vod.detail.VodDetail;
import com.ixraren.common.data.db.history.HistoryChannelInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Single vertical column of detail actions: play first, then the selector and virtual source when
 * they apply, and chase or store last. The models of the current set are also kept in
 * controlBaseList so restart() can refresh them.
 */
public class DetailMainMetroView extends BaseMetroView {

    private Context context;
    /**
     * Holds the models of the current set in the order they were added, at most four because
     * setData adds play, selector, virtual source and chase or store. It is cleared together with
     * the widgets, so refreshes never reach an older set.
     */
    private List controlBaseList = new ArrayList(4);
    /**
     * Null when no history record exists for the current vid; createPlay shows its resume label
     * only when it is set.
     */
    private HistoryChannelInfo historyInfo;
    private VodDetail vodDetailObj;

    public DetailMainMetroView(Context context) {
        this(context, null);
    }
    
    public DetailMainMetroView(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context=context;
        // Left and right padding equal the icon size and top padding equals the poster height,
        // with no bottom padding.
        setPadding(TvApplication.iconSize, TvApplication.posterHeight, TvApplication.iconSize, 0);
    }

    /**
     * Chase is used when the detail has a selector and store otherwise. The current stored or
     * chased flag for the vid picks the yellow or plain icon and the matching tip text, so the
     * button shows the state at the time it was built until restart refreshes it.
     */
    private DetailBaseModel createChaseOrStore() {
        DetailParams p = new DetailParams();
        p.sourceIndex = R.drawable.shap_like;
        p.widthRatio = 0.8;
        p.heightRatio = 0.5;
        if (isStore()) {
            DetailDataManager.getInstance(this.getContext());
            boolean isStored = DetailDataManager.isStored("vid",vodDetailObj.getVid());
            p.selectedIndex = isStored ? R.drawable.icon_store_yel : R.drawable.icon_store;
            p.tipText = isStored ? this.context.getString(R.string.detail_main_stored) : this.context.getString(R.string.detail_main_store);
            p.actionType=DetailActionType.STORE;
        } else {
            DetailDataManager.getInstance(this.getContext());
            boolean isChased = DetailDataManager.isChased("vid",vodDetailObj.getVid());
            p.selectedIndex = isChased ? R.drawable.icon_heart_yel : R.drawable.icon_heart;
            p.tipText = isChased ? this.context.getString(R.string.detail_main_chased) : this.context.getString(R.string.detail_main_chase);
            p.actionType=DetailActionType.CHASE;
        }
        p.itemInfo = vodDetailObj;
        DetailBaseModel model =  new DetailMainModel(this.context, p); 
        controlBaseList.add(model);
        return model;
    }

    private DetailBaseModel createPlay() {
        DetailParams p = new DetailParams();
        p.widthRatio = 0.8;
        p.heightRatio = 0.8;
        p.sourceIndex = R.drawable.shap_play;
        p.selectedIndex = R.drawable.icon_play;
        p.tipText = this.context.getResources().getString(R.string.detail_main_paly);
        // With history, the label is built by AppNavigation from the subtitle and play position
        // and made visible; without it, label and visibility keep their DetailParams defaults.
        if (historyInfo != null) {
            p.label = AppNavigation.buildHistorySubtitle(this.context, historyInfo.subtitle, historyInfo.playPosition);
            p.visible = true;
        }
        p.actionType=DetailActionType.PLAY;
        p.itemInfo = vodDetailObj;
        
        DetailBaseModel model =  new DetailHistoryModel(this.context, p);
        controlBaseList.add(model);
        return model;
        
    }

    private DetailBaseModel createSelector() {
        DetailParams p = new DetailParams();
        p.widthRatio = 0.8;
        p.heightRatio = 0.5;
        p.sourceIndex = R.drawable.shap_select;
        p.selectedIndex = R.drawable.icon_select;
        p.tipText = this.context.getResources().getString(R.string.detail_main_select);
        p.actionType=DetailActionType.SELECTOR;
        p.itemInfo = vodDetailObj;
        // The category id is passed as a string together with the episode list, and AppInfo
        // decides whether episodes are listed as numbers (NUMBER) or not (NUMBER_NO).
        if(AppInfo.isNumberDetail(String.valueOf(vodDetailObj.getCataId()), vodDetailObj.getEpisodes())) {
	        p.numberType=EpisodeListType.NUMBER;
        } else {
	        p.numberType=EpisodeListType.NUMBER_NO;
        }
        DetailBaseModel model =  new DetailSelectorModel(this.context, p);
        controlBaseList.add(model);
        return model;
    }

    private DetailBaseModel createVirtualSource() {
        DetailParams p = new DetailParams();
        p.sourceIndex = R.drawable.shap_video_source;
        p.selectedIndex = R.drawable.icon_virtual_souce;
        p.widthRatio = 0.8;
        p.heightRatio = 0.5;
        // The tip starts as the generic source string and is replaced by the title of the first
        // site that has episodes. A title of exactly "qq" is swapped for a localized string
        // resource instead of being shown raw.
        String sourceTitle = this.context.getString(R.string.detail_main_virtual_source);
        Site defaultSite = getDefaultSite();
        if (defaultSite != null) {
        	sourceTitle = defaultSite.getTitle();
        	if ("qq".equals(sourceTitle))
        		sourceTitle = this.context.getString(R.string.detail_main_virtual_tencent);
        }
        p.tipText = sourceTitle;
        
        p.actionType=DetailActionType.VIRTUAL_SOURCE;
        p.itemInfo = vodDetailObj;
        DetailBaseModel model = new DetailVirtualSourceModel(this.context, p);
        controlBaseList.add(model);
        return model;
    }
    
    // First site that has at least one episode
    private Site getDefaultSite() {
    	// Returns null when the site list is null or empty or no site has episodes, which leaves
    	// the generic tip text in place in createVirtualSource.
    	List<Site> sites = vodDetailObj.getSites();
    	if (sites != null && sites.size() > 0) {
    		for (Site site : sites) {
    			List eps = site.getEpisodes();
    			if (eps != null && eps.size() > 0) {
    				return site;
    			}
    		}
    	}
    	return null;
    }
    
    /**
     * The selector applies only to category ids 21 and 22 with a non-empty episode list. For
     * example, category 21 with no episodes gets no selector and therefore a store button.
     */
    private boolean hasSelector() {
        final int categoryId = vodDetailObj.getCataId();
        List episodes = vodDetailObj.getEpisodes();
        return (categoryId == 21 || categoryId == 22) && episodes != null && episodes.size() > 0;
    }
    
    /**
     * Store and selector are exclusive, so a detail that has a selector always ends with a chase
     * button.
     */
    private boolean isStore() {
        return !hasSelector();
    }

    @Override
    protected int getColumenNumber() {
        // One column, so every item goes into the same vertical stack.
        return 1;
    }

    @Override
    protected int getItemUnitNumber() {
        // The card height is the unit that widthRatio and heightRatio multiply in setItemPosition.
        return TvApplication.cardHeight;
    }

    @Override
    protected boolean isRelection(BaseWidget bw) {
        return false;
    }
    
    /**
     * Re-reads state in every model of the current set and skips null entries.
     */
    public void restart() {
        if (this.controlBaseList != null) {
            for (Iterator it=controlBaseList.iterator();it.hasNext();) {
                DetailBaseModel model=(DetailBaseModel)it.next();
                if (model!=null) {
                    model.refresh();
                }
            }
        }
    }

    public void setData(VodDetail detail) {
        // Both fields must be set before the create methods run, because they read vodDetailObj
        // and historyInfo.
        vodDetailObj = detail;
        DetailDataManager.getInstance(getContext());
        // Looks up the history record for the vid so that createPlay can show resume information.
        historyInfo = DetailDataManager.findHistory(detail.getVid());

        // Both the base widgets and controlBaseList are emptied before rebuilding, so a second
        // setData call replaces the column instead of appending to it.
        super.clear();
        controlBaseList.clear();
        // The addMetroItem calls run in top-to-bottom order. Play is added first, so it takes the
        // x == 0 branch in setItemPosition.
        addMetroItem(createPlay());
        if (hasSelector()) {
            addMetroItem(createSelector());
        }
        if (detail != null && detail.hasVirtualSource()) {
            addMetroItem(createVirtualSource());
        }
        
        addMetroItem(createChaseOrStore());
        // Asks for a new layout pass so the rebuilt set is measured and placed.
        requestLayout();
        
    }

    @Override
    protected RelativeLayout.LayoutParams setItemPosition(BaseWidget bw) {
        int left = 0;
        int top = 0;
        int width = (int) (bw.widthRatio * this.getItemUnitNumber());
        int height = (int) (bw.heightRatio * this.getItemUnitNumber());
        RelativeLayout.LayoutParams layParams = new RelativeLayout.LayoutParams(width, height);
        left = 0;
        layParams.leftMargin = left;
        // The first item sits at top 0 and later items are stacked below it. With a card height of
        // 100, play is 80 by 80 at top 0, the next 80 by 50 item gets 80 + 50 * 0 = 80, and the
        // one after gets 80 + 50 * 1 = 130. This works because every item's width ratio is 0.8,
        // the same as play's height ratio.
        if (mCurrentPoint.x == 0) {
            top = 0;
            layParams.topMargin = top;
        } else {
            top = width + height * (mCurrentPoint.y-1);
            layParams.topMargin = top;
        }
        // y counts the placed items and sets the offset of the next one; x only has to leave zero
        // after the first item.
        mCurrentPoint.y++;
        mCurrentPoint.x++; 
        return layParams;
    }

}
