/*
 * Command-line example: the arguments are the add-on folder, a name, a version and then any number
 * of path entries given relative to that folder. One provider writes the core record, with a fresh
 * random identifier, and the path-entry record, and prints each setter's boolean result. A second
 * provider on the same folder then prints, for each kind, whether it is available and its values,
 * or "none" when the getter returns null.
 */
import com.mathworks.addons_metadata.AddonMetadataProvider;
import com.mathworks.addons_metadata.AddonMetadataProviderWithFolder;
import com.mathworks.metadata_core.*;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Writes an add-on's core metadata and MATLAB path entries (taken relative to the add-on folder),
 * then reads all seven kinds back through a new provider.
 */
public class AddonMetadataExample {

    public static void main(String[] args) throws FileNotFoundException {
        // At least three arguments are needed; with fewer, these index reads throw
        // ArrayIndexOutOfBoundsException.
        File folder = new File(args[0]);
        AddonMetadataProvider writer;
        try {
            writer = new AddonMetadataProviderWithFolder(folder);
        } catch (FileNotFoundException e) {
            // The provider throws FileNotFoundException for a root folder that does not exist, so
            // the message is printed and the program exits with status 1.
            System.err.println(e.getMessage());
            System.exit(1);
            // System.exit does not count as leaving the method for the compiler, so without this
            // return the variable writer would not be definitely assigned below.
            return;
        }
        AddonCoreMetadataImpl core = new AddonCoreMetadataImpl();
        // A random UUID gives each run a new identifier, so running twice on the same folder
        // overwrites the old core record with a different identifier.
        core.setIdentifier(UUID.randomUUID().toString());
        core.setName(args[1]);
        core.setVersion(args[2]);
        System.out.println("core written: " + writer.setAddonCoreMetadata(core));
        List<File> entries = new ArrayList<>();
        // Starts at 3 because arguments 0 to 2 are the folder, name and version; with exactly
        // three arguments the list stays empty and an empty entry record is still written.
        for (int i = 3; i < args.length; i++) {
            // Each argument is resolved against the add-on folder, e.g. "code/util" becomes
            // folder/code/util, which the serializer later stores relative to the folder again.
            entries.add(new File(folder, args[i]));
        }
        PathMetadataImpl path = new PathMetadataImpl();
        path.setEntries(entries);
        System.out.println("MATLAB path entries written: " + writer.setMATLABPathEntriesMetadata(path));

        // Opened outside the try, so a FileNotFoundException here leaves main through its throws
        // clause instead of the exit path above.
        AddonMetadataProvider reader = new AddonMetadataProviderWithFolder(folder);
        AddonCoreMetadata c = reader.getAddonCoreMetadata();
        // The image file is never set here, so it reads back as null and the printed list ends in
        // "null".
        print("core", reader.isAddonCoreMetadataAvailable(),
                c == null ? null : Arrays.asList(c.getIdentifier(), c.getName(), c.getVersion(), c.getImageFile()));
        AddonDependencyMetadata d = reader.getAddonDependencyMetadata();
        print("dependencies", reader.isAddonDependencyMetadataAvailable(), d == null ? null : d.getAddonIdentifiers());
        CompatibilityMetadata m = reader.getCompatibilityMetadata();
        print("compatibility", reader.isCompatibilityMetadataAvailable(),
                m == null ? null : Arrays.asList(m.getStartRelease(), m.getEndRelease()));
        IncludedAppsMetadata a = reader.getIncludedAppsMetadata();
        print("included apps", reader.isIncludedAppsMetadataAvailable(), a == null ? null : a.getAppNames());
        PathMetadata p = reader.getMATLABPathEntriesMetadata();
        print("MATLAB path entries", reader.isMATLABPathEntriesMetadataAvailable(), p == null ? null : p.getEntries());
        PathMetadata j = reader.getJavaClassPathEntriesMetadata();
        print("Java class path entries", reader.isJavaClassPathEntriesMetadataAvailable(),
                j == null ? null : j.getEntries());
        DocumentationMetadata g = reader.getDocumentationMetadata();
        print("documentation", reader.isDocumentationMetadataAvailable(), g == null ? null : g.getGettingStartedGuide());
    }

    /**
     * Prints "none" only when the whole value is null; an empty list prints as "[]".
     */
    private static void print(String kind, boolean available, Object value) {
        System.out.println(kind + ": " + (available ? "available" : "not available") + ", " + (value == null ? "none" : value));
    }
}
