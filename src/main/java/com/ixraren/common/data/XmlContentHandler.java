/*
 * Forwards SAX callbacks to an XmlParser, holding the result object that parser creates at
 * document start and the text buffer filled between tags.
 */
package com.ixraren.common.data;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

final class XmlContentHandler extends DefaultHandler {

    final XmlParser parser;

    private Object result;
    private StringBuilder text;

    private XmlContentHandler(XmlParser parser) {
        this.parser = parser;
    }

    XmlContentHandler(XmlParser parser, byte i) {
        this(parser);
    }

    public final Object getResult() {
        return result;
    }

    /**
     * startDocument must run before this and the other callbacks, since it creates both the text
     * buffer and the result they use.
     */
    public final void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    public final void endDocument() {
        parser.onDocumentEnd();
    }

    public final void endElement(String uri, String localName, String qName) {
        // The local name is used when the reader supplies one; otherwise the qualified name is
        // passed on.
        if (localName.length() > 0) {
            qName = localName;
        }

        // The value holds all character data since the most recent start tag, so for a parent
        // element it also includes the text of its last child.
        parser.onEndElement(qName, text.toString(), result);
    }

    public final void startDocument() {
        result = parser.createResult();
        text = new StringBuilder(20);
    }

    public final void startElement(String uri, String localName, String qName,
                                   Attributes attributes) {
        if (localName.length() > 0) {
            qName = localName;
        }

        parser.onStartElement(qName, result, attributes);

        text.delete(0, text.length());
    }
}
