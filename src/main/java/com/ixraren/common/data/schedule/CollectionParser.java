/*
 * Builds a CollectionInfo from schedule XML through XmlParser callbacks. onStartElement creates an
 * object for each opened element, onEndElement stores element text into whichever object is
 * current, and onDocumentEnd reshapes the finished day list. currentTag remembers the last opened
 * collection, section, catalog or stream element and is not reset on end tags, so id and title
 * text is routed by it. Sections whose end time has passed are dropped per day, and days left
 * empty get a placeholder. Finally, sections that run past the first day's end move into the
 * second day, which becomes the first.
 */
package com.ixraren.common.data.schedule;

import com.ixraren.common.data.XmlParser;
import com.ixraren.common.data.util.AppConfig;
import com.ixraren.common.data.util.ParseUtil;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class CollectionParser extends XmlParser {
    private DaySchedule currentDay;
    private CatalogInfo currentCatalog;
    private List currentSections;
    private Section currentSection;
    private ArrayList days;
    private Stream currentStream;
    private String currentTag = "";
    /**
     * Set by the first title opened inside an open section and never cleared. From then on, each
     * section takes the first title that ends while its own title is still null.
     */
    private boolean titleSeen;

    @Override
    protected final void onStartElement(String tag, Object result, Attributes attrs) {
        if ("collection".equals(tag)) {
            this.days = new ArrayList();
            this.currentTag = "collection";
        } else if ("sections".equals(tag)) {
            this.currentDay = new DaySchedule();
            this.currentDay.day = attrs.getValue("day");
            this.currentSections = new ArrayList();
        } else if ("section".equals(tag)) {
            this.currentSection = new Section();
            // open marks the section as being between its start and end tags. onEndElement relies
            // on it to give the first id to the section.
            this.currentSection.open = true;
            this.currentTag = "section";
        } else if ("catalog".equals(tag)) {
            this.currentCatalog = new CatalogInfo();
            this.currentTag = "catalog";
        } else if ("stream".equals(tag)) {
            this.currentStream = new Stream();
            this.currentTag = "stream";
        } else if ("title".equals(tag) && !this.titleSeen && this.currentSection != null && this.currentSection.open) {
            this.titleSeen = true;
        }
    }

    @Override
    protected final void onEndElement(String tag, String content, Object result) {
        CollectionInfo collection = (CollectionInfo) result;
        if ("id".equals(tag)) {
            if (this.currentTag.equals("collection")) {
                collection.id = ParseUtil.parseInt(content);
            } else if (this.currentSection.open && this.currentSection.id == null) {
                this.currentSection.id = content;
            } else if (this.currentTag.equals("catalog")) {
                this.currentCatalog.id = ParseUtil.parseInt(content);
            } else if (this.currentTag.equals("stream")) {
                this.currentStream.id = ParseUtil.parseInt(content);
            }
        } else if ("title".equals(tag)) {
            if (this.currentTag.equals("collection")) {
                collection.title = content;
            } else if (this.titleSeen && this.currentSection.title == null) {
                this.currentSection.title = content;
            } else if (this.currentTag.equals("catalog")) {
                this.currentCatalog.title = content;
            } else if (this.currentTag.equals("stream")) {
                this.currentStream.title = content;
            }
        } else if ("start_time".equals(tag)) {
            // start_time and end_time always go to the current section, whatever currentTag is.
            this.currentSection.startTime = content;
        } else if ("end_time".equals(tag)) {
            this.currentSection.endTime = content;
        } else if ("channel_id".equals(tag)) {
            if (this.currentTag.equals("stream")) {
                this.currentStream.channelId = content;
            }
        } else if ("status".equals(tag)) {
            this.currentStream.status = content;
        } else if ("ispay".equals(tag)) {
            boolean paid;
            Stream stream = this.currentStream;
            // Any nonzero number counts as paid: 1 gives true and 0 gives false.
            if (ParseUtil.parseInt(content) != 0) {
                paid = true;
            } else {
                paid = false;
            }
            stream.isPay = paid;
        } else if ("section".equals(tag)) {
            // currentCatalog and currentStream are not cleared after use, so a section without its
            // own catalog or stream gets the previous section's.
            this.currentSection.catalog = this.currentCatalog;
            this.currentSection.stream = this.currentStream;
            long endtime = ParseUtil.parseTime(this.currentSection.endTime, "yyyy-MM-dd HH:mm:ss");
            // Keeps only sections that are not yet over. A section whose end_time, read as
            // yyyy-MM-dd HH:mm:ss, is at or before now is dropped, though its fields were already
            // filled.
            if (System.currentTimeMillis() < endtime) {
                this.currentSections.add(this.currentSection);
            }
            this.currentSection.open = false;
            this.currentSection = null;
        } else if ("sections".equals(tag)) {
            // A day with no remaining sections gets one Section titled empty, with no times,
            // catalog or stream, so every day has at least one entry.
            if (this.currentSections.size() == 0) {
                this.currentSection = new Section();
                this.currentSection.title = "empty";
                this.currentSections.add(this.currentSection);
            }
            this.currentSection = null;
            this.currentDay.sections = this.currentSections;
            this.days.add(this.currentDay);
        } else if ("collection".equals(tag)) {
            collection.days = this.days;
            this.currentDay = null;
        }
    }

    @Override
    protected final Object createResult() {
        return new CollectionInfo();
    }

    @Override
    protected final String buildUrl(Object... params) {
        // Only AppConfig.appVersion and AppConfig.userLevel vary; the rest of the query string is
        // fixed.
        return String.format("%scollection?appver=%s&platform=%s&auth=%s&userlevel=%s&id=2&type=day&start=-1&end=6",
                "http://schedule.example/api/v1/", AppConfig.appVersion, "atv", "1", AppConfig.userLevel);
    }

    @Override
    protected final void onDocumentEnd() {
        super.onDocumentEnd();
        // Expects at least two days, because the first two entries are read unconditionally.
        DaySchedule today = (DaySchedule) this.days.get(0);
        DaySchedule tom = (DaySchedule) this.days.get(1);
        // Appending 235959 to the yyyyMMdd day attribute gives the last second of the first day as
        // a timestamp.
        long todayJmpTime = ParseUtil.parseTime(today.day + "235959", "yyyyMMddHHmmss");
        List todaySections = today.sections;
        List tomSections = tom.sections;
        List tempSections = new ArrayList();
        // Sections running past midnight are carried over to the front of the next day.
        for (Section s : (List<Section>) todaySections) {
            long st = ParseUtil.parseTime(s.startTime, "yyyy-MM-dd HH:mm:ss");
            long et = ParseUtil.parseTime(s.endTime, "yyyy-MM-dd HH:mm:ss");
            long now = System.currentTimeMillis();
            // A section counts when it starts before that second, ends after it and has not yet
            // ended. It is then marked live and queued in its original order.
            if (st < todayJmpTime && et > todayJmpTime && now < et) {
                s.live = true;
                tempSections.add(s);
            }
        }
        // Carried sections go ahead of the second day's own sections, including its empty
        // placeholder if it has one. The first day is then removed, so the result starts with the
        // second day.
        tomSections.addAll(0, tempSections);
        this.days.remove(0);
    }
}
