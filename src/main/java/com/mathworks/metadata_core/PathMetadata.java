package com.mathworks.metadata_core;

import java.io.File;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Path entries: folders or files under the add-on root.
 */
public interface PathMetadata {

    /**
     * Entries keep their order and duplicates through a write and a read back.
     */
    @NotNull List<File> getEntries();
}
