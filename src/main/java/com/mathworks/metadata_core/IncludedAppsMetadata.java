package com.mathworks.metadata_core;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The names of the apps that the add-on includes.
 */
public interface IncludedAppsMetadata {

    /**
     * Names keep their order through a write and a read back.
     */
    @NotNull List<String> getAppNames();
}
