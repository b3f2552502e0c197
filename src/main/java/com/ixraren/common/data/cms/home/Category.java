/*
 * Plain data holder for one home category, filled field by field by the category list parser.
 */
package com.ixraren.common.data.cms.home;

import java.util.ArrayList;

public final class Category {
    public int id;
    public CategoryType type;
    public String title;
    public String bgImage;
    public String icon;
    public int epgId;
    public LayoutType layoutType;
    public ArrayList children;
}
