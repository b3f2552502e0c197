/*
 * Arrays of attribute IDs for custom views. When an array is passed to obtainStyledAttributes, the
 * returned values follow the array's order, so each entry's position is the index used to read it.
 * The IDs in every array are in ascending order, which that lookup requires.
 */
package com.zalnera.androidtv;

/**
 * 自定义控件所用的属性ID数组
 */
public final class StyleableIds {
    public static final int[] viewAttrs = {16843003, 16843004, 16843006, 16843009, 16843051, 16843313, 2130771985, 2130771986};
    public static final int[] pairAttrs = {2130771968, 2130771969};
    public static final int[] layoutAttrs = {16842930, 16843049, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983,
            2130771984};
    public static final int[] triAttrs = {2130772014, 2130772015, 2130772016};
    public static final int[] singleAttr = {2130771978};
    public static final int[] quadAttrs = {2130771987, 2130771988, 2130771989, 2130771996};
    public static final int[] quadAttrsAlt = {2130771990, 2130771991, 2130771992, 2130771993};
    public static final int[] nonaAttrs = {2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004,
            2130772005, 2130772006};
    /**
     * The first ID here is the same ID that ends quadAttrs.
     */
    public static final int[] octaAttrs = {2130771996, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012,
            2130772013};
    public static final int[] quartetAttrs = {2130771970, 2130771971, 2130771972, 2130771973};
    public static final int[] soloAttr = {2130771974};
}
