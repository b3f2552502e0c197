/*
 * Category kinds, with a mapping from server integer codes.
 */
package com.ixraren.common.data.cms.home;

public enum CategoryType {
    HOMEVIDEO, SPCIAL, VIDEO, CATEGORY, UNKNOW;

    public static CategoryType fromValue(int value) {
        // Default for any code other than 1 or 2, such as 0 or 3; CATEGORY and UNKNOW are never
        // returned.
        CategoryType eType = VIDEO;
        switch (value) {
            case 1:
                eType = HOMEVIDEO;
                break;
            case 2:
                eType = SPCIAL;
                break;
        }
        return eType;
    }
}
