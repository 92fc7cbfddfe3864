package com.mathworks.metadata_core;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The identifiers of the add-ons that this add-on needs.
 */
public interface AddonDependencyMetadata {

    /**
     * Order and duplicates survive a write and read; an empty list is allowed.
     */
    @NotNull List<String> getAddonIdentifiers();
}
