/*
 * Detail control that opens an episode picker when a SELECTOR press arrives. Videos with numbered
 * episodes get a paged number grid, and all others get a gallery of episode items. Each press
 * builds and shows a new dialog from the video's details, using the context given at construction.
 */
package com.zalnera.androidtv.model.detail;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.view.detail.SelectNotNumberMasterView;
import com.zalnera.androidtv.view.detail.SelectNumberMasterView;

public final class DetailSelectorModel extends DetailBaseModel
{

    public DetailSelectorModel(Context context, DetailParams param)
    {
        super(context, param);
    }

    @Override
    final protected void handleAction(Context context, DetailParams params)
    {
        // Other action types are ignored.
        if (params.actionType == DetailActionType.SELECTOR)
        {

            if (params.numberType == EpisodeListType.NUMBER)
            {

                Dialog selectNumberDialog = new Dialog(this.context, R.style.Tv_Dialog);

                LayoutInflater inflater = LayoutInflater.from(this.context);
                SelectNumberMasterView selectMasterView = (SelectNumberMasterView) inflater.inflate(
                        R.layout.select_episode_master, null);

                // Fills the picker from the video details before it is placed in the dialog.
                selectMasterView.createView(detailParams.itemInfo);

                // 默认focus分页处
                ViewPager viewPager = (ViewPager) selectMasterView.getChildAt(2);
                // Child 2 of the inflated layout is cast to ViewPager, so reordering that layout's
                // children breaks this line.
                viewPager.requestFocus();

                selectNumberDialog.setContentView(selectMasterView);
                selectNumberDialog.show();
            }
            else
            {

                // NUMBER_NO and a null numberType both come here.
                Dialog selectGalleryDialog = new Dialog(this.context,  R.style.Tv_Dialog);

                LayoutInflater inflater = LayoutInflater.from(this.context);
                SelectNotNumberMasterView selectMasterView = (SelectNotNumberMasterView) inflater.inflate(
                        R.layout.select_gallery_master, null);

                selectMasterView.createView(detailParams.itemInfo);

                selectGalleryDialog.setContentView(selectMasterView);
                selectGalleryDialog.show();
            }
        }
    }
}
