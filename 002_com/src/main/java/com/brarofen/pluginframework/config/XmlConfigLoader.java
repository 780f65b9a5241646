/*
 * Reads a plugin list from an XML stream with SAX: each plugin element adds a PluginItem, and the
 * text of name, uri and version children fills the newest item. The handler tracks the current
 * element and buffers its text, so text delivered in several chunks is joined. close closes the
 * stream that was passed to the constructor.
 */
package com.brarofen.pluginframework.config;

import com.brarofen.pluginframework.utils.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlConfigLoader implements ConfigLoader {

  private static final String ELEMENT_PLUGIN = "plugin";
  private static final String ELEMENT_NAME = "name";
  private static final String ELEMENT_URI = "uri";
  private static final String ELEMENT_VERSION = "version";

  private final InputStream xmlConfig;

  public XmlConfigLoader(InputStream xmlConfig) {
    this.xmlConfig = xmlConfig;
  }

  @Override
  public List<PluginItem> loadPlugins() {
    try {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      // Namespace awareness makes the parser report localName, which all element checks below
      // compare.
      factory.setNamespaceAware(true);
      SAXParser parser = factory.newSAXParser();

      ConfigHandler handler = new ConfigHandler();
      parser.parse(xmlConfig, handler);

      return handler.items;
    } catch (ParserConfigurationException e) {
      e.printStackTrace();
    } catch (SAXException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    // Configuration, parse and read failures are only printed, and the result is then null.
    return null;
  }

  @Override
  public void close() {
    IOUtils.close(xmlConfig);
  }

  private static class ConfigHandler extends DefaultHandler {

    private final List<PluginItem> items = new ArrayList<>();

    private String curElementName;

    private final StringBuilder curText = new StringBuilder();

    // 不加载外部实体
    @Override
    public InputSource resolveEntity(String publicId, String systemId) {
      return new InputSource(new StringReader(""));
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
      if (ELEMENT_PLUGIN.equals(localName)) {
        items.add(new PluginItem());
      }
      curElementName = localName;
      // Clearing the buffer at each start tag keeps one element's text out of the next.
      curText.setLength(0);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
      // With no current element, whitespace between tags is ignored.
      curElementName = null;
    }

    @Override
    public void characters(char[] ch, int start, int length) {
      if (ELEMENT_NAME.equals(curElementName)) {
        // Text goes to the last item added, so these children must follow a plugin start tag; each
        // chunk rewrites the field with the whole buffer, so chunks 1 and 2 yield version 12.
        PluginItem item = items.get(items.size() - 1);
        curText.append(ch, start, length);
        item.name = curText.toString();
      } else if (ELEMENT_URI.equals(curElementName)) {
        PluginItem item = items.get(items.size() - 1);
        curText.append(ch, start, length);
        item.uri = curText.toString();
      } else if (ELEMENT_VERSION.equals(curElementName)) {
        PluginItem item = items.get(items.size() - 1);
        curText.append(ch, start, length);
        item.version = Integer.parseInt(curText.toString());
      }
    }
  }
}
