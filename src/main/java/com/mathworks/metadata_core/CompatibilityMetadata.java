package com.mathworks.metadata_core;

import org.jetbrains.annotations.Nullable;

/**
 * The releases the add-on runs on; a null end release means no end.
 */
public interface CompatibilityMetadata {

    @Nullable String getStartRelease();

    /**
     * Null means no end, and the serializer then writes no endRelease element.
     */
    @Nullable String getEndRelease();
}
