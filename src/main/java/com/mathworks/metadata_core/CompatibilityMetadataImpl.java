/*
 * Holder for a start and an end release, both nullable, filled by setters and read through the
 * CompatibilityMetadata getters.
 */
package com.mathworks.metadata_core;

import org.jetbrains.annotations.Nullable;

public class CompatibilityMetadataImpl implements CompatibilityMetadata {

    private String fStartRelease;
    private String fEndRelease;

    public String getStartRelease() {
        return fStartRelease;
    }

    public void setStartRelease(@Nullable String startRelease) {
        fStartRelease = startRelease;
    }

    public String getEndRelease() {
        return fEndRelease;
    }

    public void setEndRelease(@Nullable String endRelease) {
        fEndRelease = endRelease;
    }

    /**
     * Clears both releases; a null end then reads as an open end, the same as never setting it.
     */
    public void dispose() {
        fStartRelease = null;
        fEndRelease = null;
    }
}
