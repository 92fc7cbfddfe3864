/*
 * Declares how to read and write seven kinds of add-on metadata: core, dependency, compatibility,
 * included apps, MATLAB path entries, Java class path entries and documentation. Each kind has the
 * same three operations. There is an availability check, a getter annotated as nullable, and a
 * setter that takes a non-null value and reports the outcome as a boolean.
 */
package com.mathworks.addons_metadata;

import com.mathworks.metadata_core.AddonCoreMetadata;
import com.mathworks.metadata_core.AddonDependencyMetadata;
import com.mathworks.metadata_core.CompatibilityMetadata;
import com.mathworks.metadata_core.DocumentationMetadata;
import com.mathworks.metadata_core.IncludedAppsMetadata;
import com.mathworks.metadata_core.PathMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AddonMetadataProvider {

    /**
     * Lets callers test for a stored value before reading it, but the getter below is still
     * nullable, so callers must null-check its result anyway.
     */
    public abstract boolean isAddonCoreMetadataAvailable();

    public abstract @Nullable AddonCoreMetadata getAddonCoreMetadata();

    /**
     * The result is a boolean rather than an exception, so callers must check it to learn whether
     * the value was stored.
     */
    public abstract boolean setAddonCoreMetadata(@NotNull AddonCoreMetadata metadata);

    public abstract boolean isAddonDependencyMetadataAvailable();

    public abstract @Nullable AddonDependencyMetadata getAddonDependencyMetadata();

    boolean setAddonDependencyMetadata(@NotNull AddonDependencyMetadata metadata);

    public abstract boolean isCompatibilityMetadataAvailable();

    public abstract @Nullable CompatibilityMetadata getCompatibilityMetadata();

    boolean setCompatibilityMetadata(@NotNull CompatibilityMetadata metadata);

    public abstract boolean isIncludedAppsMetadataAvailable();

    public abstract @Nullable IncludedAppsMetadata getIncludedAppsMetadata();

    boolean setIncludedAppsMetadata(@NotNull IncludedAppsMetadata metadata);

    public abstract boolean isMATLABPathEntriesMetadataAvailable();

    public abstract @Nullable PathMetadata getMATLABPathEntriesMetadata();

    boolean setMATLABPathEntriesMetadata(@NotNull PathMetadata metadata);

    public abstract boolean isJavaClassPathEntriesMetadataAvailable();

    public abstract @Nullable PathMetadata getJavaClassPathEntriesMetadata();

    boolean setJavaClassPathEntriesMetadata(@NotNull PathMetadata metadata);

    public abstract boolean isDocumentationMetadataAvailable();

    public abstract @Nullable DocumentationMetadata getDocumentationMetadata();

    boolean setDocumentationMetadata(@NotNull DocumentationMetadata metadata);
}
