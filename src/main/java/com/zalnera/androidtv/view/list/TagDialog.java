/*
 * Dialog that lists the tag choices for one filter tab. showTagsFor shows a spinner and then
 * either fetches the tab's tags through TagListParser, whose callback calls populateTags, or, for
 * the sort tab, uses three built-in order tags. populateTags builds a TagMetroView, focuses the
 * tag that matches the tab's current value and puts that view in place of the spinner. The
 * selected tab, its fetched list and the default tags are static, so all instances share them
 * until reset. Picking a tag sends its name, or the n, g or empty code on the sort tab, to the
 * listener and then dismisses the dialog, which also cancels the fetch.
 */
package com.zalnera.androidtv.view.list;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.list.ListFilterItem;
import com.zalnera.androidtv.model.list.ListFilterType;
import com.zalnera.androidtv.model.list.ListTagItem;
import com.zalnera.androidtv.model.list.TagClickListener;
import com.zalnera.androidtv.view.TvDialog;
import com.ixraren.common.data.DataCallback;
import com.ixraren.common.data.epg.tag.Tag;
import com.ixraren.common.data.epg.tag.TagListParser;

import java.util.ArrayList;

public class TagDialog extends TvDialog implements TagClickListener {

    /**
     * Last tag list shown, kept across dialogs so that reopening the same tab skips the fetch.
     */
    private static ArrayList sTagList;
    /**
     * Tab the cached list belongs to; when it is null, populateTags does nothing.
     */
    private static ListFilterItem sSelectedTag;
    /**
     * The three order labels used for the sort tab, built from resources by the first dialog after
     * each reset.
     */
    private static ArrayList sDefaultTags;

    private OnTagClickListener listener;
    private DataCallback callback;
    private TagListParser tagLoader;
    private ProgressBar progressBar;

    public TagDialog(Context context) {
        this(context, (byte) 0);
    }

    private TagDialog(Context context, byte mode) {
        super(context, (byte) 0);
        callback = new TagDataCallback(this);
        tagLoader = new TagListParser();
        tagLoader.setCallback(callback);
        if (sDefaultTags == null) {
            sDefaultTags = new ArrayList(3);
            sDefaultTags.add(new Tag(context.getString(R.string.list_tag_order1)));
            sDefaultTags.add(new Tag(context.getString(R.string.list_tag_order2)));
            sDefaultTags.add(new Tag(context.getString(R.string.list_tag_order3)));
        }
    }

    /**
     * A null tag stands for the all item, named from list_tag_all. Each item sends clicks to this
     * dialog and uses a width ratio of 2 and a height ratio of 1.
     */
    private ListTagItem createItem(Tag tag) {
        if (tag == null) {
            tag = new Tag();
            tag.name = getContext().getString(R.string.list_tag_all);
        }

        ListTagItem item = new ListTagItem();
        item.setListener(this);
        item.tag = tag;
        item.heightRatio = 1.0D;
        item.widthRatio = 2.0D;
        return item;
    }

    /**
     * 重置
     */
    public static void reset() {
        // Called when the list screen is destroyed; clearing sSelectedTag also makes populateTags
        // ignore any result that arrives later.
        sSelectedTag = null;
        sTagList = null;
        sDefaultTags = null;
    }

    void populateTags(ArrayList tags, boolean showAllTag) {
        if(sSelectedTag == null) {
            return;
        }
        sTagList = tags;
        TagMetroView tagView = new TagMetroView(getContext());
        if(showAllTag) {
            tagView.addMetroItem(createItem(null));
        }

        int tagCount = sTagList.size();
        for (int i = 0; i < tagCount; i++) {
            Tag tag = (Tag)sTagList.get(i);
            tagView.addMetroItem(createItem(tag));
            boolean isSelected = false;
            // Ordinary tabs compare their stored value with the tag name. The sort tab stores
            // codes, so the name is converted first; for example, a stored g matches the order-2
            // tag.
            if (sSelectedTag.listType != ListFilterType.UNKNOW) {
                isSelected = sSelectedTag.selectedValue.equals(tag.name);
            } else {
                String selectedValue = sSelectedTag.selectedValue;
                String value = toTagValue(tag.name);
                isSelected = value.equals(selectedValue);
            }

            if (isSelected) {
                // The optional "all" item shifts the child positions by one
                View selectedView = tagView.getChildAt(showAllTag ? i + 1 : i);
                if (selectedView != null) {
                    selectedView.requestFocus();
                }
            }
        }
        setContentView(tagView);
    }

    /**
     * Maps the order-3 label to n and the order-2 label to g; anything else, the order-1 label
     * included, becomes an empty string, the values changeTagTabItem in ListMasterLayout handles.
     */
    private String toTagValue(String s) {
        Context context = getContext();

        if (context.getString(R.string.list_tag_order3).equals(s)) {
            return "n";
        }
        if (context.getString(R.string.list_tag_order2).equals(s)) {
            return "g";
        }

        return "";
    }

    /**
     * Shows a spinner first and then the tags. A newly chosen tab fetches its tags, or uses the
     * defaults for the sort tab; reopening the same tab reuses the cached list once it has arrived.
     */
    public final void showTagsFor(int epgId, ListFilterItem filterItem) {
        // A new spinner is inflated on each call and stays as the dialog content until
        // populateTags puts in the tag view.
        progressBar = (ProgressBar) LayoutInflater.from(getContext()).inflate(R.layout.tv_progressbar, null);
        setContentView(progressBar);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        progressBar.setLayoutParams(layoutParams);
        progressBar.setVisibility(View.VISIBLE);
        show();
        // This is an identity comparison, so the same ListFilterItem object counts as the same tab
        // even if its value has changed.
        // A tab whose fetch was cancelled or failed has no list yet, so it fetches again.
        if (sSelectedTag != filterItem || sTagList == null) {
            sSelectedTag = filterItem;
            // The cached list belongs to the previous tab until this tab's tags arrive.
            sTagList = null;
            // The sort tab, of type UNKNOW, never starts a fetch and gets no all item.
            if (sSelectedTag.listType != ListFilterType.UNKNOW) {
                tagLoader.execute(new Object[] {
                        Integer.valueOf(epgId), sSelectedTag.listType.toString()
                });
            } else {
                populateTags(sDefaultTags, false);
            }
        } else if (sSelectedTag.listType != ListFilterType.UNKNOW) {
            // Same tab with its list already cached: the list is shown again, with the all item in
            // front.
            populateTags(sTagList, true);
        } else {
            populateTags(sDefaultTags, false);
        }
    }

    public final void setListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onTagSelected(String tagName) {
        // With no listener set, the choice is dropped, but the dialog still closes.
        if (listener != null) {
            String tag = tagName;
            // The sort tab reports a code instead of the label, so ListMasterLayout can store it
            // and compare it directly.
            if (sSelectedTag.listType == ListFilterType.UNKNOW) {
                tag = toTagValue(tagName);
            }

            listener.onClick(tag);
        }
        dismiss();
    }

    /**
     * Every dismissal, whether from a choice or not, also cancels the tag fetch this dialog
     * started.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        tagLoader.cancel();
    }
}
