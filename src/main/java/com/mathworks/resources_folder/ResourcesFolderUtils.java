package com.mathworks.resources_folder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.jetbrains.annotations.NotNull;

/**
 * An add-on root supports resources when it holds the resources folder, named by
 * getResourcesFolderName().
 */
public final class ResourcesFolderUtils {

    private ResourcesFolderUtils() {
    }

    /**
     * A relative path, to be resolved against an add-on root.
     */
    public static @NotNull Path getResourcesFolderName() {
        return Paths.get("resources");
    }

    public static boolean hasResourcesSupport(@NotNull Path rootFolder) {
        // False both when the folder is missing and when a plain file has that name.
        return Files.isDirectory(rootFolder.resolve(getResourcesFolderName()));
    }

    /**
     * Creates the resources folder; throws when it cannot, for instance when a plain file of that
     * name stands in the root.
     */
    public static void addResourcesSupport(@NotNull Path rootFolder) throws IOException {
        // Also makes missing parent folders, and succeeds if the folder already exists.
        Files.createDirectories(rootFolder.resolve(getResourcesFolderName()));
    }
}
