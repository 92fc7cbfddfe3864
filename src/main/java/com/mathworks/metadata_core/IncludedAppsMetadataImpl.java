/*
 * List-backed holder for app names. The setter copies elements into the owned list; the getter
 * returns that live list rather than a copy.
 */
package com.mathworks.metadata_core;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class IncludedAppsMetadataImpl implements IncludedAppsMetadata {

    private final List<String> fAppNames = new ArrayList<>();

    public List<String> getAppNames() {
        return fAppNames;
    }

    /**
     * Clears before adding, so a call replaces the previous names instead of appending to them.
     */
    public void setAppNames(@NotNull List<String> appNames) {
        fAppNames.clear();
        fAppNames.addAll(appNames);
    }

    public void dispose() {
        fAppNames.clear();
    }
}
