/*
 * Collects tags into an ArrayList: a tag start creates a Tag, a name end sets its name from the
 * element text, and a tag end appends it and clears the current one. buildUrl needs type and
 * dimension in parameters[0] and parameters[1].
 */
package com.ixraren.common.data.epg.tag;

import com.ixraren.common.data.XmlParser;
import com.ixraren.common.data.util.AppConfig;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public final class TagListParser extends XmlParser {

    private Tag currentTag;
    
    @Override
    protected void onStartElement(String localName, Object currentResult,
            Attributes attributes) {
        if ("tag".equals(localName)) {
            currentTag = new Tag();
        }
    }

    @Override
    protected void onEndElement(String localName, String content, Object result) {
        final ArrayList list = (ArrayList) result;
        if ("name".equals(localName)) {
            currentTag.name = content;
            
        } else if ("tag".equals(localName)) {
            list.add(currentTag);
            currentTag = null;
        }
    }
    
    @Override
    protected Object createResult() {
        // 10 is only the initial capacity; the list grows for longer responses.
        return new ArrayList(10);
    }

    @Override
    protected String buildUrl(Object... parameters) {
        return String.format("%stags-ex.api?auth=%s&appver=%s&canal=%s&platform=%s"
                + "&type=%s&dimension=%s&userLevel=%s",
                "http://epg.api.example/", "1", AppConfig.appVersion, AppConfig.canal, "atv", parameters[0],
                parameters[1], AppConfig.userLevel );
    }
    
    
}
