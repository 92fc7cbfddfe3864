package com.mathworks.metadata_core;

import java.io.File;

import org.jetbrains.annotations.Nullable;

/**
 * What identifies an add-on: its identifier, name and version, and an image file under the add-on
 * root.
 */
public interface AddonCoreMetadata {

    /**
     * Any of these may be null; serializing writes no element for a null value.
     */
    @Nullable String getIdentifier();

    @Nullable String getName();

    @Nullable String getVersion();

    @Nullable File getImageFile();
}
