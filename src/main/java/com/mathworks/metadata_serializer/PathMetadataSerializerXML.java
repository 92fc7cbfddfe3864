/*
 * Converts path metadata to and from a pathEntries document with one entry element per file, each
 * stored relative to rootFolder and resolved against it on read, keeping list order.
 */
package com.mathworks.metadata_serializer;

import com.mathworks.metadata_core.PathMetadata;
import com.mathworks.metadata_core.PathMetadataImpl;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.w3c.dom.Element;

public class PathMetadataSerializerXML extends MetadataSerializerXML {

    public PathMetadataSerializerXML() {
        super("pathEntries");
    }

    public void toMetadataFile(@NotNull File file, @NotNull PathMetadata metadata, @NotNull File rootFolder) throws IOException {
        Element root = newRoot();
        for (File entry : metadata.getEntries()) {
            // Example: root /a with entries /a/code and /a/code/util stores "code" and
            // "code/util".
            addText(root, "entry", toRelativePath(rootFolder, entry));
        }
        write(root, file);
    }

    /**
     * The target's entries are replaced with the resolved list; a document without entry elements
     * clears them.
     */
    public void fromMetadataFile(@NotNull File file, @NotNull PathMetadataImpl metadata, @NotNull File rootFolder) throws IOException {
        List<File> entries = new ArrayList<>();
        for (String entry : getTexts(read(file), "entry")) {
            // Each entry is joined to rootFolder, so entries always come back under the root
            // passed here, not the one used when writing.
            entries.add(fromRelativePath(rootFolder, entry));
        }
        metadata.setEntries(entries);
    }
}
