/*
 * One day of the collection: the raw day attribute and the sections kept for it.
 */
package com.ixraren.common.data.schedule;

import java.util.List;

public final class DaySchedule {
    public String day;
    public List sections;
}
