/*
 * Mutable holder for the four core values, filled by setters from callers or by the XML serializer
 * on read, and read through the AddonCoreMetadata getters. Any field may stay null.
 */
package com.mathworks.metadata_core;

import java.io.File;

import org.jetbrains.annotations.Nullable;

public class AddonCoreMetadataImpl implements AddonCoreMetadata {

    private String fIdentifier;
    private String fName;
    private String fVersion;
    private File fImageFile;

    public String getIdentifier() {
        return fIdentifier;
    }

    public void setIdentifier(@Nullable String identifier) {
        fIdentifier = identifier;
    }

    public String getName() {
        return fName;
    }

    public void setName(@Nullable String name) {
        fName = name;
    }

    public String getVersion() {
        return fVersion;
    }

    public void setVersion(@Nullable String version) {
        fVersion = version;
    }

    public File getImageFile() {
        return fImageFile;
    }

    public void setImageFile(@Nullable File imageFile) {
        fImageFile = imageFile;
    }

    /**
     * Resets every field to null, leaving the object in the same state as a new instance.
     */
    public void dispose() {
        fIdentifier = null;
        fName = null;
        fVersion = null;
        fImageFile = null;
    }
}
