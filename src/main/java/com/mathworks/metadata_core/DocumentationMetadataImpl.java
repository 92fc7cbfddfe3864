/*
 * Holder for one nullable getting-started file, set by callers or by the XML serializer and read
 * through the interface getter.
 */
package com.mathworks.metadata_core;

import java.io.File;

import org.jetbrains.annotations.Nullable;

public class DocumentationMetadataImpl implements DocumentationMetadata {

    private File fGettingStartedGuide;

    public File getGettingStartedGuide() {
        return fGettingStartedGuide;
    }

    public void setGettingStartedGuide(@Nullable File gettingStartedGuide) {
        fGettingStartedGuide = gettingStartedGuide;
    }

    public void dispose() {
        fGettingStartedGuide = null;
    }
}
