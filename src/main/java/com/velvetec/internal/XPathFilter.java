package com.velvetec.internal;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import java.util.List;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;

/**
 * Selects the node at an absolute path of a document. Without child filters the node is taken
 * whole; with them, only the children the filters select are kept (recursively).
 */
public final class XPathFilter {
    public final String path;
    public final List<XPathFilter> children;

    public XPathFilter(String path, List<XPathFilter> children) {
        this.path = path;
        this.children = children;
    }

    /**
     * Returns a copy of the selected node owned by {@code document}, or null when the path selects
     * nothing.
     */
    public final Node select(Document document, XPath xpath) throws XPathExpressionException {
        if (path == null || path.isEmpty()) {
            return null;
        }
        Node node = (Node) xpath.evaluate(path, document, XPathConstants.NODE);
        if (node == null) {
            return null;
        }
        if (children == null) {
            return node.cloneNode(true);
        }
        Node copy = node.cloneNode(false);
        for (XPathFilter child : children) {
            Node selected = child.select(document, xpath);
            if (selected != null) {
                copy.appendChild(selected);
            }
        }
        return copy;
    }
}
