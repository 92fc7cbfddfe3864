/*
 * Stores each kind of add-on metadata as its own XML file inside a resources folder below a root
 * folder, and that root must exist when the object is built. Every getter finds its file under
 * getMetadataFolder and returns null if the file is absent. Otherwise it fills a fresh
 * implementation object through the matching XML serializer and disposes that object if any
 * exception occurs. Every setter first calls ensureMetadataFolderExists, then serializes into the
 * same file, and any failure becomes false. The two path kinds share getPathMetadata and
 * setPathMetadata and differ only by file name; the core, documentation and path serializers also
 * receive the root folder.
 */
package com.mathworks.addons_metadata;

import com.mathworks.metadata_core.AddonCoreMetadata;
import com.mathworks.metadata_core.AddonCoreMetadataImpl;
import com.mathworks.metadata_core.AddonDependencyMetadata;
import com.mathworks.metadata_core.AddonDependencyMetadataImpl;
import com.mathworks.metadata_core.CompatibilityMetadata;
import com.mathworks.metadata_core.CompatibilityMetadataImpl;
import com.mathworks.metadata_core.DocumentationMetadata;
import com.mathworks.metadata_core.DocumentationMetadataImpl;
import com.mathworks.metadata_core.IncludedAppsMetadata;
import com.mathworks.metadata_core.IncludedAppsMetadataImpl;
import com.mathworks.metadata_core.PathMetadata;
import com.mathworks.metadata_core.PathMetadataImpl;
import com.mathworks.metadata_serializer.AddonCoreMetadataSerializerXML;
import com.mathworks.metadata_serializer.AddonDependencyMetadataSerializerXML;
import com.mathworks.metadata_serializer.CompatibilityMetadataSerializerXML;
import com.mathworks.metadata_serializer.DocumentationMetadataSerializerXML;
import com.mathworks.metadata_serializer.IncludedAppsMetadataSerializerXML;
import com.mathworks.metadata_serializer.PathMetadataSerializerXML;
import com.mathworks.resources_folder.ResourcesFolderUtils;

import java.io.File;
import java.io.FileNotFoundException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AddonMetadataProviderWithFolder implements AddonMetadataProvider {

    /**
     * Each metadata kind maps to one file name inside the metadata folder. The availability check,
     * the getter and the setter all use the same constant, so renaming it moves where all three
     * look, and files written under the old name are no longer read.
     */
    public static final String FILE_NAME_ADDONS_CORE = "addons_core.xml";
    public static final String FILE_NAME_ADDON_DEPENDENCIES = "addon_dependencies.xml";
    public static final String FILE_NAME_COMPATIBILITY = "matlab_compatibility.xml";
    public static final String FILE_NAME_INCLUDED_APPS = "included_apps.xml";
    public static final String FILE_NAME_MATLAB_PATH = "matlab_path_entries.xml";
    public static final String FILE_NAME_JAVA_CLASSPATH = "java_classpath_entries.xml";
    public static final String FILE_NAME_DOCUMENTATION = "documentation.xml";

    /**
     * Assigned only in the constructor; getMetadataFolder, ensureMetadataFolderExists and the path
     * helpers all derive their locations from it.
     */
    private File fRootFolder;

    /**
     * Only existence is tested here. The resources folder beneath the root need not exist yet,
     * because setters create it on demand through ensureMetadataFolderExists. A missing root fails
     * at once with FileNotFoundException instead of leaving each getter to fail later.
     */
    public AddonMetadataProviderWithFolder(@NotNull File fRootFolder) throws FileNotFoundException {
        if (!fRootFolder.exists()) {
            throw new FileNotFoundException("File [" + fRootFolder.getAbsolutePath() + "] does not exist!");
        }
        this.fRootFolder = fRootFolder;
    }

    public File getRootFolder() {
        // Builds a new File from the stored path, so callers receive a separate object rather than
        // the field itself.
        return new File(fRootFolder.getPath());
    }

    public File getMetadataFolder() {
        // Recomputed on every call from the root and the resources folder name. Nothing here
        // creates the folder, so the returned File may not exist on disk.
        return new File(fRootFolder, ResourcesFolderUtils.getResourcesFolderName().toString());
    }

    /**
     * Checks existence only, not readability. This can return true while getAddonCoreMetadata
     * returns null for a file that fails to parse.
     */
    public boolean isAddonCoreMetadataAvailable() {
        return isMetadataFileAvailable(FILE_NAME_ADDONS_CORE);
    }

    public @Nullable AddonCoreMetadata getAddonCoreMetadata() {
        File metadataFile = new File(getMetadataFolder(), FILE_NAME_ADDONS_CORE);
        // A missing file returns null before any serializer or implementation object is created.
        if (!metadataFile.exists()) {
            return null;
        }

        // Created before the try block so the catch clause can still reach it and dispose the
        // partly filled object.
        final AddonCoreMetadataImpl addonCoreMetadata = new AddonCoreMetadataImpl();
        // The try-with-resources closes the serializer on both the success path and the exception
        // path.
        try (final AddonCoreMetadataSerializerXML addonCoreMetadataSerializer = new AddonCoreMetadataSerializerXML()) {
            addonCoreMetadataSerializer.fromMetadataFile(metadataFile, addonCoreMetadata, getRootFolder());
            return addonCoreMetadata;

        } catch (Exception eXML) {
            addonCoreMetadata.dispose();
            return null;
        }
    }


    public boolean setAddonCoreMetadata(@NotNull AddonCoreMetadata addonCoreMetadata) {
        // Resources support must be in place before the write. If adding it throws, the method
        // returns false without creating the serializer or touching any file.
        if (!ensureMetadataFolderExists()) {
            return false;
        }

        File metadataFile = new File(getMetadataFolder(), FILE_NAME_ADDONS_CORE);
        try (final AddonCoreMetadataSerializerXML addonCoreMetadataSerializer = new AddonCoreMetadataSerializerXML()) {
            // As in the reader, the core serializer also receives the root folder, so reads and
            // writes of this file are given the same root.
            addonCoreMetadataSerializer.toMetadataFile(metadataFile, addonCoreMetadata, getRootFolder());
            return true;

        } catch (Exception eXML) {
            return false;
        }
    }

    public boolean isAddonDependencyMetadataAvailable() {
        return isMetadataFileAvailable(FILE_NAME_ADDON_DEPENDENCIES);
    }

    public @Nullable AddonDependencyMetadata getAddonDependencyMetadata() {
        File metadataFile = new File(getMetadataFolder(), FILE_NAME_ADDON_DEPENDENCIES);
        if (!metadataFile.exists()) {
            return null;
        }

        final AddonDependencyMetadataImpl addonDependencyMetadata = new AddonDependencyMetadataImpl();
        try (final AddonDependencyMetadataSerializerXML addonDependencyMetadataSerializer = new AddonDependencyMetadataSerializerXML()) {
            // Unlike the core and documentation serializers, this one is not given the root
            // folder.
            addonDependencyMetadataSerializer.fromMetadataFile(metadataFile, addonDependencyMetadata);
            return addonDependencyMetadata;

        } catch (Exception eXML) {
            addonDependencyMetadata.dispose();
            return null;
        }
    }

    @Override
    public boolean setAddonDependencyMetadata(@NotNull AddonDependencyMetadata addonDependencyMetadata) {
        if (!ensureMetadataFolderExists()) {
            return false;
        }

        File metadataFile = new File(getMetadataFolder(), FILE_NAME_ADDON_DEPENDENCIES);
        try (final AddonDependencyMetadataSerializerXML addonDependencyMetadataSerializer = new AddonDependencyMetadataSerializerXML()) {
            addonDependencyMetadataSerializer.toMetadataFile(metadataFile, addonDependencyMetadata);
            return true;

        } catch (Exception eXML) {
            return false;
        }
    }

    public boolean isCompatibilityMetadataAvailable() {
        return isMetadataFileAvailable(FILE_NAME_COMPATIBILITY);
    }

    public @Nullable CompatibilityMetadata getCompatibilityMetadata() {
        File metadataFile = new File(getMetadataFolder(), FILE_NAME_COMPATIBILITY);
        if (!metadataFile.exists()) {
            return null;
        }

        final CompatibilityMetadataImpl compatibilityMetadata = new CompatibilityMetadataImpl();
        try (final CompatibilityMetadataSerializerXML compatibilityMetadataSerializer = new CompatibilityMetadataSerializerXML()) {
            compatibilityMetadataSerializer.fromMetadataFile(metadataFile, compatibilityMetadata);
            return compatibilityMetadata;

        } catch (Exception eXML) {
            compatibilityMetadata.dispose();
            return null;
        }
    }

    @Override
    public boolean setCompatibilityMetadata(@NotNull CompatibilityMetadata compatibilityMetadata) {
        if (!ensureMetadataFolderExists()) {
            return false;
        }

        File metadataFile = new File(getMetadataFolder(), FILE_NAME_COMPATIBILITY);
        try (final CompatibilityMetadataSerializerXML compatibilityMetadataSerializer = new CompatibilityMetadataSerializerXML()) {
            compatibilityMetadataSerializer.toMetadataFile(metadataFile, compatibilityMetadata);
            return true;

        } catch (Exception eXML) {
            return false;
        }
    }

    public boolean isIncludedAppsMetadataAvailable() {
        return isMetadataFileAvailable(FILE_NAME_INCLUDED_APPS);
    }

    /**
     * Follows the same read pattern as the other getters: a missing file yields null, and a failed
     * parse disposes the new object and yields null.
     */
    public @Nullable IncludedAppsMetadata getIncludedAppsMetadata() {
        File metadataFile = new File(getMetadataFolder(), FILE_NAME_INCLUDED_APPS);
        if (!metadataFile.exists()) {
            return null;
        }

        final IncludedAppsMetadataImpl includedAppsMetadata = new IncludedAppsMetadataImpl();
        try (final IncludedAppsMetadataSerializerXML includedAppsMetadataSerializer = new IncludedAppsMetadataSerializerXML()) {
            includedAppsMetadataSerializer.fromMetadataFile(metadataFile, includedAppsMetadata);
            return includedAppsMetadata;

        } catch (Exception eXML) {
            includedAppsMetadata.dispose();
            return null;
        }
    }

    @Override
    public boolean setIncludedAppsMetadata(@NotNull IncludedAppsMetadata includedAppsMetadata) {
        if (!ensureMetadataFolderExists()) {
            return false;
        }

        File metadataFile = new File(getMetadataFolder(), FILE_NAME_INCLUDED_APPS);
        try (final IncludedAppsMetadataSerializerXML includedAppsMetadataSerializer = new IncludedAppsMetadataSerializerXML()) {
            includedAppsMetadataSerializer.toMetadataFile(metadataFile, includedAppsMetadata);
            return true;

        } catch (Exception eXML) {
            return false;
        }
    }

    public boolean isMATLABPathEntriesMetadataAvailable() {
        return isMetadataFileAvailable(FILE_NAME_MATLAB_PATH);
    }

    public @Nullable PathMetadata getMATLABPathEntriesMetadata() {
        // Delegates to the shared helper. MATLAB and Java path entries pass the same root folder
        // and differ only in file name.
        return getPathMetadata(getRootFolder(), FILE_NAME_MATLAB_PATH);
    }

    @Override
    public boolean setMATLABPathEntriesMetadata(@NotNull PathMetadata pathEntriesMetadata) {
        // Writes through setPathMetadata, which repeats the resources-support check before
        // serializing.
        return setPathMetadata(pathEntriesMetadata, getRootFolder(), FILE_NAME_MATLAB_PATH);
    }

    public boolean isJavaClassPathEntriesMetadataAvailable() {
        return isMetadataFileAvailable(FILE_NAME_JAVA_CLASSPATH);
    }

    public @Nullable PathMetadata getJavaClassPathEntriesMetadata() {
        return getPathMetadata(getRootFolder(), FILE_NAME_JAVA_CLASSPATH);
    }

    @Override
    public boolean setJavaClassPathEntriesMetadata(@NotNull PathMetadata pathEntriesMetadata) {
        return setPathMetadata(pathEntriesMetadata, getRootFolder(), FILE_NAME_JAVA_CLASSPATH);
    }

    public boolean isDocumentationMetadataAvailable() {
        return isMetadataFileAvailable(FILE_NAME_DOCUMENTATION);
    }

    public @Nullable DocumentationMetadata getDocumentationMetadata() {
        File metadataFile = new File(getMetadataFolder(), FILE_NAME_DOCUMENTATION);
        if (!metadataFile.exists()) {
            return null;
        }

        final DocumentationMetadataImpl documentationMetadata = new DocumentationMetadataImpl();
        try (final DocumentationMetadataSerializerXML documentationMetadataSerializer = new DocumentationMetadataSerializerXML()) {
            // As in the core reader, the documentation serializer receives the root folder along
            // with the file and the target object.
            documentationMetadataSerializer.fromMetadataFile(metadataFile, documentationMetadata, getRootFolder());
            return documentationMetadata;

        } catch (Exception eXML) {
            documentationMetadata.dispose();
            return null;
        }
    }

    @Override
    public boolean setDocumentationMetadata(@NotNull DocumentationMetadata documentationMetadata) {
        if (!ensureMetadataFolderExists()) {
            return false;
        }

        File metadataFile = new File(getMetadataFolder(), FILE_NAME_DOCUMENTATION);
        try (final DocumentationMetadataSerializerXML documentationMetadataSerializer = new DocumentationMetadataSerializerXML()) {
            documentationMetadataSerializer.toMetadataFile(metadataFile, documentationMetadata, getRootFolder());
            return true;

        } catch (Exception eXML) {
            return false;
        }
    }

    /**
     * Adds resources support to the root only when the check reports it absent, so once support
     * exists, later setter calls skip the add step. Any exception from either call yields false
     * rather than propagating.
     */
    private boolean ensureMetadataFolderExists() {
        try {
            if (!ResourcesFolderUtils.hasResourcesSupport(fRootFolder.toPath())) {
                ResourcesFolderUtils.addResourcesSupport(fRootFolder.toPath());
            }
            return true;

        } catch (Exception e) {
            return false;
        }
    }

    private boolean isMetadataFileAvailable(@NotNull String fileName) {
        // Shared by all seven availability checks; it resolves the file under the metadata folder
        // anew on each call.
        return new File(getMetadataFolder(), fileName).exists();
    }

    /**
     * The metadata file is located from the field-based metadata folder, while the rootFolder
     * argument is only handed to the serializer. Both callers pass getRootFolder(), a new File
     * built from the field.
     */
    private PathMetadata getPathMetadata(@NotNull File rootFolder, @NotNull String fileName) {
        File metadataFile = new File(getMetadataFolder(), fileName);
        if (!metadataFile.exists()) {
            return null;
        }

        // Created outside the try so the catch can dispose it when parsing fails, as in the other
        // getters.
        final PathMetadataImpl pathEntriesMetadata = new PathMetadataImpl();
        try (final PathMetadataSerializerXML pathMetadataSerializer = new PathMetadataSerializerXML()) {
            pathMetadataSerializer.fromMetadataFile(metadataFile, pathEntriesMetadata, rootFolder);
            return pathEntriesMetadata;

        } catch (Exception eXML) {
            pathEntriesMetadata.dispose();
            return null;
        }
    }

    private boolean setPathMetadata(@NotNull PathMetadata pathEntriesMetadata, @NotNull File rootFolder, @NotNull String fileName) {
        // Same order as the other setters: ensure resources support first, then write. A false
        // here means no serializer was created.
        if (!ensureMetadataFolderExists()) {
            return false;
        }

        File metadataFile = new File(getMetadataFolder(), fileName);
        try (final PathMetadataSerializerXML pathMetadataSerializer = new PathMetadataSerializerXML()) {
            pathMetadataSerializer.toMetadataFile(metadataFile, pathEntriesMetadata, rootFolder);
            return true;

        } catch (Exception eXML) {
            return false;
        }
    }
}
