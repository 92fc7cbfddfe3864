/*
 * Base for the per-kind XML serializers. newRoot starts a document, the subclasses add text
 * children through addText and addTexts, and write sends the whole document to a file; read parses
 * a file and checks its root name before getText and getTexts pull values back out. Path helpers
 * turn files into strings relative to an add-on root and back again. Parser and transformer are
 * kept per instance across calls.
 */
package com.mathworks.metadata_serializer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * What the serializers share: each kind is one XML document under its own root element, holding
 * one child element per value. Parser and transformer are made on first use and let go by close().
 */
abstract class MetadataSerializerXML implements AutoCloseable {

    /**
     * Root tag fixed per subclass; it is used both to create documents and to reject files of
     * another kind on read.
     */
    private final String fRootElementName;
    private DocumentBuilder fDocumentBuilder;
    private Transformer fTransformer;

    MetadataSerializerXML(@NotNull String rootElementName) {
        fRootElementName = rootElementName;
    }

    @NotNull Element newRoot() {
        // Each call creates a new, empty Document, so roots from earlier calls stay untouched.
        Element root = getDocumentBuilder().newDocument().createElement(fRootElementName);
        // Attaching the root makes it the document element; without this step the document written
        // by write would have no root.
        root.getOwnerDocument().appendChild(root);
        return root;
    }

    void write(@NotNull Element root, @NotNull File file) throws IOException {
        try {
            // Created on first write and again after close(); setup failures surface as
            // TransformerConfigurationException, a TransformerException, and so are wrapped below.
            if (fTransformer == null) {
                fTransformer = TransformerFactory.newInstance().newTransformer();
                fTransformer.setOutputProperty(OutputKeys.INDENT, "yes");
            }
            // StreamResult on the File replaces any existing file of that name rather than
            // appending to it.
            fTransformer.transform(new DOMSource(root.getOwnerDocument()), new StreamResult(file));
        } catch (TransformerException e) {
            // Wrapping the exception lets callers handle write failures as plain IOExceptions, the
            // same as file errors.
            throw new IOException(e);
        }
    }

    /**
     * Parses the file and returns its root element; throws when the document is malformed or
     * belongs to another kind.
     */
    @NotNull Element read(@NotNull File file) throws IOException {
        Element root;
        try {
            // A missing or unreadable file throws IOException directly from parse; malformed
            // content throws SAXException, which is wrapped below.
            root = getDocumentBuilder().parse(file).getDocumentElement();
        } catch (SAXException e) {
            throw new IOException(e);
        }
        // Compares the exact tag name, so <addonCore> under the compatibility serializer throws
        // and no values are read.
        if (!fRootElementName.equals(root.getTagName())) {
            throw new IOException("File [" + file.getAbsolutePath() + "] holds <" + root.getTagName() + ">, not <" + fRootElementName + ">");
        }
        return root;
    }

    static void addText(@NotNull Element root, @NotNull String name, @Nullable String value) {
        // Null values add no element; this is what lets getText return null for them later. An
        // empty string still adds an element.
        if (value != null) {
            Element element = root.getOwnerDocument().createElement(name);
            element.setTextContent(value);
            root.appendChild(element);
        }
    }

    static void addTexts(@NotNull Element root, @NotNull String name, @NotNull List<String> values) {
        // Uses a null-skipping helper for each value, so the number of elements can be smaller
        // than the list size.
        for (String value : values) {
            addText(root, name, value);
        }
    }

    static @Nullable String getText(@NotNull Element root, @NotNull String name) {
        List<String> texts = getTexts(root, name);
        // Returns the first match in document order; e.g. two <name> elements yield only the first
        // text.
        return texts.isEmpty() ? null : texts.get(0);
    }

    static @NotNull List<String> getTexts(@NotNull Element root, @NotNull String name) {
        List<String> texts = new ArrayList<>();
        // getElementsByTagName matches descendants at any depth, not only direct children, in
        // document order.
        NodeList elements = root.getElementsByTagName(name);
        for (int i = 0; i < elements.getLength(); i++) {
            // getTextContent concatenates all nested text, so an element with child markup reads
            // as the joined text.
            texts.add(elements.item(i).getTextContent());
        }
        return texts;
    }

    /**
     * Files are stored relative to the add-on root, so that a copied or moved add-on reads them
     * back inside its new place.
     */
    static @Nullable String toRelativePath(@NotNull File rootFolder, @Nullable File file) {
        if (file == null) {
            return null;
        }
        // Both paths are made absolute first so a relative root and an absolute file can be
        // compared; e.g. root /a/b and file /a/c give "../c". relativize throws
        // IllegalArgumentException when the two paths have different roots.
        return rootFolder.toPath().toAbsolutePath().relativize(file.toPath().toAbsolutePath()).toString();
    }

    static @Nullable File fromRelativePath(@NotNull File rootFolder, @Nullable String relativePath) {
        // Null passes through unchanged so an absent element stays an absent file; a ".." path is
        // kept as is inside the File.
        return relativePath == null ? null : new File(rootFolder, relativePath);
    }

    private DocumentBuilder getDocumentBuilder() {
        if (fDocumentBuilder == null) {
            try {
                // Default factory settings; the builder is reused by read and newRoot until
                // close().
                fDocumentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            } catch (ParserConfigurationException e) {
                // Turned into an unchecked exception so that newRoot and read need to declare only
                // IOException.
                throw new IllegalStateException(e);
            }
        }
        return fDocumentBuilder;
    }

    @Override
    public void close() {
        // Only drops references; the next newRoot, read or write builds new ones, so a closed
        // serializer remains usable.
        fDocumentBuilder = null;
        fTransformer = null;
    }
}
