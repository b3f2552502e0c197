/*
 * Parses an XML stream with SAX for HttpFactoryBase subclasses. parseStream builds a new reader on
 * each call and routes its events through XmlContentHandler into the hooks createResult,
 * onStartElement, onEndElement and onDocumentEnd. It then returns the object that createResult
 * produced.
 */
package com.ixraren.common.data;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public abstract class XmlParser extends HttpFactoryBase {

    protected abstract Object createResult();

    /**
     * Optional hook called at document end; it does nothing unless a subclass overrides it.
     */
    protected void onDocumentEnd() {

    }

    protected abstract void onEndElement(String element, String value, Object result);

    protected abstract void onStartElement(String element, Object result, Attributes attributes);

    @Override
    protected final Object parseStream(InputStream stream) throws IOException {
        try {
            XMLReader xmlReader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
            XmlContentHandler handler = new XmlContentHandler(this, (byte) 0);
            xmlReader.setContentHandler(handler);
            // external entities are never loaded
            xmlReader.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    // Every entity lookup gets an empty source, so a declared external entity
                    // expands to nothing.
                    return new InputSource(new StringReader(""));
                }
            });
            xmlReader.parse(new InputSource(stream));
            return handler.getResult();
        } catch (ParserConfigurationException ex) {
            ex.printStackTrace();
        } catch (SAXException ex) {
            ex.printStackTrace();
        }
        return null;
    }

}
