/*
 * Supplies the items for one page index of a paged list.
 */
package com.zalnera.androidtv.model.detail;

import java.util.ArrayList;

public interface ItemListProvider
{
    public ArrayList getPageItems(int index);
}
