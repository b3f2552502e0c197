/*
 * Forwards the result of a tag-list fetch to its TagDialog: on success the result is cast to a
 * list and populated with a leading all item, and on failure a network error is shown.
 */
package com.zalnera.androidtv.view.list;

import com.zalnera.androidtv.util.AppNavigation;
import com.ixraren.common.data.DataCallback;

import java.util.ArrayList;

final class TagDataCallback extends DataCallback {

    final TagDialog owner;
    
    TagDataCallback(TagDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure() {
        AppNavigation.showHttpError(owner.getContext());
    }

    @Override
    public final void onSuccess(Object result) {
        ArrayList tags = (ArrayList) result;
        owner.populateTags(tags, true);
    }
}
