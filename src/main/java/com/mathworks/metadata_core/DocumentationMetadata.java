package com.mathworks.metadata_core;

import java.io.File;

import org.jetbrains.annotations.Nullable;

/**
 * The add-on's documentation: a getting started guide under the add-on root.
 */
public interface DocumentationMetadata {

    /**
     * Stored relative to the add-on root and rebuilt under the root it is read with.
     */
    @Nullable File getGettingStartedGuide();
}
