/*
 * Converts included-apps metadata to and from an includedApps document holding one appName element
 * per name, in list order.
 */
package com.mathworks.metadata_serializer;

import com.mathworks.metadata_core.IncludedAppsMetadata;
import com.mathworks.metadata_core.IncludedAppsMetadataImpl;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.w3c.dom.Element;

public class IncludedAppsMetadataSerializerXML extends MetadataSerializerXML {

    public IncludedAppsMetadataSerializerXML() {
        super("includedApps");
    }

    public void toMetadataFile(@NotNull File file, @NotNull IncludedAppsMetadata metadata) throws IOException {
        Element root = newRoot();
        // Null names are skipped, while empty strings are written as empty elements and read back
        // as "".
        addTexts(root, "appName", metadata.getAppNames());
        write(root, file);
    }

    public void fromMetadataFile(@NotNull File file, @NotNull IncludedAppsMetadataImpl metadata) throws IOException {
        // The target's names are replaced wholesale; a document with no appName children gives an
        // empty list.
        metadata.setAppNames(getTexts(read(file), "appName"));
    }
}
