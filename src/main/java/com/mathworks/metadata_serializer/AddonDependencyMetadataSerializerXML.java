/*
 * Converts dependency metadata to and from an addonDependencies document holding one
 * addonIdentifier element per identifier, kept in list order.
 */
package com.mathworks.metadata_serializer;

import com.mathworks.metadata_core.AddonDependencyMetadata;
import com.mathworks.metadata_core.AddonDependencyMetadataImpl;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.w3c.dom.Element;

public class AddonDependencyMetadataSerializerXML extends MetadataSerializerXML {

    public AddonDependencyMetadataSerializerXML() {
        super("addonDependencies");
    }

    public void toMetadataFile(@NotNull File file, @NotNull AddonDependencyMetadata metadata) throws IOException {
        Element root = newRoot();
        // A null identifier in the list is skipped by addText, so it is absent after a round trip,
        // and later entries move up one place.
        addTexts(root, "addonIdentifier", metadata.getAddonIdentifiers());
        write(root, file);
    }

    public void fromMetadataFile(@NotNull File file, @NotNull AddonDependencyMetadataImpl metadata) throws IOException {
        // An empty or child-less document reads as an empty list, not null; any earlier
        // identifiers in the target are replaced.
        metadata.setAddonIdentifiers(getTexts(read(file), "addonIdentifier"));
    }
}
