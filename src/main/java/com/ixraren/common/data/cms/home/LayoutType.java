/*
 * Layout kinds for a category, decoded from the server's layout_type integer.
 */
package com.ixraren.common.data.cms.home;

public enum LayoutType {
    ROW, COL, NORMAL, UNKNOW;

    public static LayoutType fromValue(int value) {
        switch (value) {
            case 1:
                return ROW;
            case 2:
                return COL;
            case 3:
                return NORMAL;
            // Any code outside 1 to 3, such as 0, maps to UNKNOW rather than failing.
            default:
                return UNKNOW;
        }
    }
}
