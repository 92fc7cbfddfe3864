/*
 * Converts core metadata to and from an addonCore XML document with identifier, name, version and
 * imageFile children. Null values write no element, and missing elements read back as null. The
 * image file is stored relative to rootFolder and resolved against it on read.
 */
package com.mathworks.metadata_serializer;

import com.mathworks.metadata_core.AddonCoreMetadata;
import com.mathworks.metadata_core.AddonCoreMetadataImpl;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.w3c.dom.Element;

public class AddonCoreMetadataSerializerXML extends MetadataSerializerXML {

    public AddonCoreMetadataSerializerXML() {
        super("addonCore");
    }

    public void toMetadataFile(@NotNull File file, @NotNull AddonCoreMetadata metadata, @NotNull File rootFolder) throws IOException {
        Element root = newRoot();
        addText(root, "identifier", metadata.getIdentifier());
        addText(root, "name", metadata.getName());
        addText(root, "version", metadata.getVersion());
        // Example: root /a with image /a/images/icon.png stores "images/icon.png"; reading with
        // root /b yields /b/images/icon.png.
        addText(root, "imageFile", toRelativePath(rootFolder, metadata.getImageFile()));
        write(root, file);
    }

    /**
     * Every field of the target is overwritten, so a value missing from the file replaces any
     * earlier one with null.
     */
    public void fromMetadataFile(@NotNull File file, @NotNull AddonCoreMetadataImpl metadata, @NotNull File rootFolder) throws IOException {
        Element root = read(file);
        metadata.setIdentifier(getText(root, "identifier"));
        metadata.setName(getText(root, "name"));
        metadata.setVersion(getText(root, "version"));
        metadata.setImageFile(fromRelativePath(rootFolder, getText(root, "imageFile")));
    }
}
