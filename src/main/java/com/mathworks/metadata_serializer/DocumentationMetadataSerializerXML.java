/*
 * Converts documentation metadata to and from a documentation document whose single
 * gettingStartedGuide child holds the guide's path relative to rootFolder.
 */
package com.mathworks.metadata_serializer;

import com.mathworks.metadata_core.DocumentationMetadata;
import com.mathworks.metadata_core.DocumentationMetadataImpl;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.w3c.dom.Element;

public class DocumentationMetadataSerializerXML extends MetadataSerializerXML {

    public DocumentationMetadataSerializerXML() {
        super("documentation");
    }

    public void toMetadataFile(@NotNull File file, @NotNull DocumentationMetadata metadata, @NotNull File rootFolder) throws IOException {
        Element root = newRoot();
        // Example: root /a and guide /a/doc/GettingStarted.mlx store "doc/GettingStarted.mlx"; a
        // null guide stores no element.
        addText(root, "gettingStartedGuide", toRelativePath(rootFolder, metadata.getGettingStartedGuide()));
        write(root, file);
    }

    public void fromMetadataFile(@NotNull File file, @NotNull DocumentationMetadataImpl metadata, @NotNull File rootFolder) throws IOException {
        // read throws IOException when the file's root element is not documentation, e.g. a file
        // holding <compatibility/>; the target is then left unchanged.
        metadata.setGettingStartedGuide(fromRelativePath(rootFolder, getText(read(file), "gettingStartedGuide")));
    }
}
