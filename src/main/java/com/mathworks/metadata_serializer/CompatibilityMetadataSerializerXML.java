/*
 * Converts compatibility metadata to and from a compatibility document with startRelease and
 * endRelease children. Because null values write no element and missing elements read as null, a
 * null end release survives the round trip.
 */
package com.mathworks.metadata_serializer;

import com.mathworks.metadata_core.CompatibilityMetadata;
import com.mathworks.metadata_core.CompatibilityMetadataImpl;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.w3c.dom.Element;

public class CompatibilityMetadataSerializerXML extends MetadataSerializerXML {

    public CompatibilityMetadataSerializerXML() {
        super("compatibility");
    }

    public void toMetadataFile(@NotNull File file, @NotNull CompatibilityMetadata metadata) throws IOException {
        Element root = newRoot();
        addText(root, "startRelease", metadata.getStartRelease());
        // With end release null no endRelease element is written, e.g. only
        // <startRelease>R2020a</startRelease> appears under the root.
        addText(root, "endRelease", metadata.getEndRelease());
        write(root, file);
    }

    /**
     * Both setters run even when an element is absent, so missing releases become null in the
     * target.
     */
    public void fromMetadataFile(@NotNull File file, @NotNull CompatibilityMetadataImpl metadata) throws IOException {
        Element root = read(file);
        metadata.setStartRelease(getText(root, "startRelease"));
        metadata.setEndRelease(getText(root, "endRelease"));
    }
}
