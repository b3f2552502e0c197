/*
 * Wires the search screen together once it is inflated. It finds the result list, the keyword text
 * and the no-result view, gives the list a back-reference to this layout and the shared progress
 * bar, and installs the keyboard's click listeners. The current keyword is held on the list view,
 * not here. keywordChanged copies that keyword into the keyword text and reloads, while the two
 * view methods switch between the result row and the no-result view.
 */
package com.zalnera.androidtv.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnera.androidtv.R;

/**
 * Search screen: keyboard, keyword, result row and the no-result view. Every keyword change
 * searches again from page 1.
 */
public class SearchMasterLayout extends RelativeLayout {

    SearchHorizontalListView mSearchView;
    private TextView mKeywordView;
    private View mNoResultView;

    public SearchMasterLayout(Context context) {
        this(context, null);
    }

    public SearchMasterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchMasterLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This reads the keyword from mSearchView, so callers must update mSearchView.keyword before
     * calling it.
     */
    void keywordChanged() {
        mKeywordView.setText(mSearchView.keyword);
        mSearchView.reload();
    }

    void viewSearchResult() {
        mNoResultView.setVisibility(View.GONE);
        mSearchView.setVisibility(View.VISIBLE);
    }

    /**
     * The result row is set to INVISIBLE rather than GONE, so it keeps its place in the layout
     * while the no-result view is shown.
     */
    void viewSearchNoResult() {
        mSearchView.setVisibility(View.INVISIBLE);
        mNoResultView.setVisibility(View.VISIBLE);
    }

    public void destroy() {
        mSearchView.destroyItems();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mSearchView = (SearchHorizontalListView) findViewById(R.id.search_listview);
        mKeywordView = (TextView) findViewById(R.id.search_keyword);
        mNoResultView = findViewById(R.id.search_noresult);
        // The back-reference is set here, right after the list is found, and before the keyboard
        // gets its listeners.
        mSearchView.searchLayout = this;
        mSearchView.setProgressBar((ProgressBar) findViewById(R.id.tv_progressbar));
        ((SearchKeyBoardView) findViewById(R.id.search_keyboard)).setKeyListeners(
                new KeyClickListener(this), new KeyLongClickListener(this));
        // The screen opens with focus on the first key.
        findViewWithTag("A").requestFocus();
    }
}
