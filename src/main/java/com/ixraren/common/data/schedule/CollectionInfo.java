/*
 * The parsed collection: id, title and the DaySchedule list from CollectionParser.
 */
package com.ixraren.common.data.schedule;

import java.util.ArrayList;

public final class CollectionInfo {
    public int id;
    public ArrayList days;
    public String title;
}
