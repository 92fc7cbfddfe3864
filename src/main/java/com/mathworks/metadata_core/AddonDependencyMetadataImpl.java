/*
 * List-backed holder for dependency identifiers. The setter copies the given elements into an
 * owned list, while the getter hands out that live list, so callers editing it change the holder.
 */
package com.mathworks.metadata_core;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AddonDependencyMetadataImpl implements AddonDependencyMetadata {

    private final List<String> fAddonIdentifiers = new ArrayList<>();

    public List<String> getAddonIdentifiers() {
        return fAddonIdentifiers;
    }

    /**
     * Replaces the contents in the given order, duplicates included; a null list makes addAll
     * throw NullPointerException after the clear.
     */
    public void setAddonIdentifiers(@NotNull List<String> addonIdentifiers) {
        fAddonIdentifiers.clear();
        fAddonIdentifiers.addAll(addonIdentifiers);
    }

    public void dispose() {
        fAddonIdentifiers.clear();
    }
}
