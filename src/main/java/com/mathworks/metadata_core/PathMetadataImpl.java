/*
 * List-backed holder for File entries. The setter copies into the owned list, keeping order and
 * duplicates, and the getter returns the live list.
 */
package com.mathworks.metadata_core;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PathMetadataImpl implements PathMetadata {

    private final List<File> fEntries = new ArrayList<>();

    public List<File> getEntries() {
        return fEntries;
    }

    /**
     * An empty list leaves the holder empty, which the serializer writes as a root element with no
     * children.
     */
    public void setEntries(@NotNull List<File> entries) {
        fEntries.clear();
        fEntries.addAll(entries);
    }

    public void dispose() {
        fEntries.clear();
    }
}
