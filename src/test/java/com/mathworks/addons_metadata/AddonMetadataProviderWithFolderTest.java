/*
 * Tests for the folder-based metadata provider on a fresh temporary add-on root per test. Each
 * round-trip test writes through fProvider and reads through a new provider from reopen(), so the
 * assertions check what reached disk rather than state held in memory. Further tests check that a
 * fresh root reports nothing, that a missing root throws, that stored files resolve inside a
 * copied add-on, that unreadable files report as available but read as null, and that a setter
 * returns false when the metadata folder cannot be made.
 */
package com.mathworks.addons_metadata;

import static com.mathworks.addons_metadata.AddonMetadataProviderWithFolder.*;
import static org.junit.Assert.*;

import com.mathworks.metadata_core.*;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AddonMetadataProviderWithFolderTest {

    /**
     * JUnit creates a new temporary folder before each test and deletes it afterwards, so tests
     * share no files.
     */
    @Rule
    public TemporaryFolder fTemporaryFolder = new TemporaryFolder();

    private File fRoot;
    private AddonMetadataProviderWithFolder fProvider;

    @Before
    public void setUp() throws Exception {
        // The add-on root exists but starts empty; the resources folder is not created here.
        fRoot = fTemporaryFolder.newFolder("addon");
        fProvider = new AddonMetadataProviderWithFolder(fRoot);
    }

    /**
     * Every call builds a new provider, so each read goes through the files rather than through an
     * earlier instance.
     */
    private AddonMetadataProviderWithFolder reopen() throws FileNotFoundException {
        return new AddonMetadataProviderWithFolder(fRoot);
    }

    @Test
    public void addonCoreMetadataRoundTrip() throws Exception {
        AddonCoreMetadataImpl metadata = new AddonCoreMetadataImpl();
        metadata.setIdentifier("id-1");
        metadata.setName("Signal Tools");
        metadata.setVersion("2.1");
        // The image path is under the root, so it is stored relative to the root and can be
        // compared after reading.
        metadata.setImageFile(new File(fRoot, "images/icon.png"));
        assertTrue(fProvider.setAddonCoreMetadata(metadata));

        // The core record is expected as a file in the resources subfolder of the root.
        assertTrue(new File(fRoot, "resources/" + FILE_NAME_ADDONS_CORE).isFile());
        assertTrue(reopen().isAddonCoreMetadataAvailable());
        AddonCoreMetadata read = reopen().getAddonCoreMetadata();
        // Compares the three strings as one list so a failure shows all of them at once.
        assertEquals(List.of("id-1", "Signal Tools", "2.1"), List.of(read.getIdentifier(), read.getName(), read.getVersion()));
        // The read file equals the written one because both are the root joined with
        // "images/icon.png".
        assertEquals(new File(fRoot, "images/icon.png"), read.getImageFile());
    }

    @Test
    public void addonDependencyMetadataRoundTrip() throws Exception {
        AddonDependencyMetadataImpl metadata = new AddonDependencyMetadataImpl();
        // Order matters: the comparison below is between lists, so reading back dep-b before dep-a
        // would fail.
        metadata.setAddonIdentifiers(List.of("dep-a", "dep-b"));
        assertTrue(fProvider.setAddonDependencyMetadata(metadata));

        assertTrue(reopen().isAddonDependencyMetadataAvailable());
        assertEquals(List.of("dep-a", "dep-b"), reopen().getAddonDependencyMetadata().getAddonIdentifiers());
    }

    @Test
    public void compatibilityMetadataRoundTripKeepsOpenEnd() throws Exception {
        CompatibilityMetadataImpl metadata = new CompatibilityMetadataImpl();
        // End release left null to check that an open end stays null rather than becoming an empty
        // string.
        metadata.setStartRelease("R2020a");
        assertTrue(fProvider.setCompatibilityMetadata(metadata));

        assertTrue(reopen().isCompatibilityMetadataAvailable());
        CompatibilityMetadata read = reopen().getCompatibilityMetadata();
        assertEquals("R2020a", read.getStartRelease());
        assertNull(read.getEndRelease());
    }

    @Test
    public void includedAppsMetadataRoundTrip() throws Exception {
        IncludedAppsMetadataImpl metadata = new IncludedAppsMetadataImpl();
        metadata.setAppNames(List.of("Viewer", "Editor"));
        assertTrue(fProvider.setIncludedAppsMetadata(metadata));

        assertTrue(reopen().isIncludedAppsMetadataAvailable());
        assertEquals(List.of("Viewer", "Editor"), reopen().getIncludedAppsMetadata().getAppNames());
    }

    @Test
    public void pathEntryRecordsRoundTripApart() throws Exception {
        // Two entries, one nested in the other, checking that order and nesting survive.
        List<File> matlabEntries = List.of(new File(fRoot, "code"), new File(fRoot, "code/util"));
        PathMetadataImpl matlabPath = new PathMetadataImpl();
        matlabPath.setEntries(matlabEntries);
        assertTrue(fProvider.setMATLABPathEntriesMetadata(matlabPath));
        // Checked before the Java record is written, so writing the first path record must not
        // make the second one available.
        assertFalse(reopen().isJavaClassPathEntriesMetadataAvailable());

        PathMetadataImpl javaPath = new PathMetadataImpl();
        javaPath.setEntries(List.of(new File(fRoot, "lib/tools.jar")));
        assertTrue(fProvider.setJavaClassPathEntriesMetadata(javaPath));

        assertTrue(reopen().isMATLABPathEntriesMetadataAvailable());
        // Equality holds because the stored relative paths are resolved against the same root.
        assertEquals(matlabEntries, reopen().getMATLABPathEntriesMetadata().getEntries());
        assertTrue(reopen().isJavaClassPathEntriesMetadataAvailable());
        // Both records are read after both writes, so neither write overwrote the other.
        assertEquals(javaPath.getEntries(), reopen().getJavaClassPathEntriesMetadata().getEntries());
    }

    @Test
    public void documentationMetadataRoundTrip() throws Exception {
        DocumentationMetadataImpl metadata = new DocumentationMetadataImpl();
        metadata.setGettingStartedGuide(new File(fRoot, "doc/GettingStarted.mlx"));
        assertTrue(fProvider.setDocumentationMetadata(metadata));

        assertTrue(reopen().isDocumentationMetadataAvailable());
        // Compares against the written File, root joined with "doc/GettingStarted.mlx".
        assertEquals(metadata.getGettingStartedGuide(), reopen().getDocumentationMetadata().getGettingStartedGuide());
    }

    /**
     * The constructor itself is expected to reject a root folder that does not exist.
     */
    @Test(expected = FileNotFoundException.class)
    public void missingRootFolderThrows() throws Exception {
        new AddonMetadataProviderWithFolder(new File(fRoot, "missing"));
    }

    @Test
    public void freshRootHasNoMetadata() {
        // The metadata folder is expected to be the resources subfolder even before anything is
        // written.
        assertEquals(new File(fRoot, "resources"), fProvider.getMetadataFolder());
        // With no metadata files present every availability check must be false.
        assertFalse(fProvider.isAddonCoreMetadataAvailable() || fProvider.isAddonDependencyMetadataAvailable()
                || fProvider.isCompatibilityMetadataAvailable() || fProvider.isIncludedAppsMetadataAvailable()
                || fProvider.isMATLABPathEntriesMetadataAvailable() || fProvider.isJavaClassPathEntriesMetadataAvailable()
                || fProvider.isDocumentationMetadataAvailable());
        // new Object[7] holds seven nulls, so the assertion requires all seven getters to return
        // null.
        assertArrayEquals(new Object[7], new Object[] {fProvider.getAddonCoreMetadata(), fProvider.getAddonDependencyMetadata(),
                fProvider.getCompatibilityMetadata(), fProvider.getIncludedAppsMetadata(), fProvider.getMATLABPathEntriesMetadata(),
                fProvider.getJavaClassPathEntriesMetadata(), fProvider.getDocumentationMetadata()});
    }

    @Test
    public void filesResolveInsideACopiedAddonFolder() throws Exception {
        AddonCoreMetadataImpl core = new AddonCoreMetadataImpl();
        core.setImageFile(new File(fRoot, "images/icon.png"));
        PathMetadataImpl path = new PathMetadataImpl();
        path.setEntries(List.of(new File(fRoot, "code")));
        DocumentationMetadataImpl documentation = new DocumentationMetadataImpl();
        documentation.setGettingStartedGuide(new File(fRoot, "doc/guide.html"));
        assertTrue(fProvider.setAddonCoreMetadata(core) && fProvider.setMATLABPathEntriesMetadata(path)
                && fProvider.setDocumentationMetadata(documentation));

        // Creates copy/resources in one call; getParentFile gives the copy root itself.
        File copy = fTemporaryFolder.newFolder("copy", "resources").getParentFile();
        // Copies only the metadata files; the image, code and guide files never exist, so only
        // stored paths are checked.
        for (File file : fProvider.getMetadataFolder().listFiles()) {
            Files.copy(file.toPath(), new File(copy, "resources/" + file.getName()).toPath());
        }
        AddonMetadataProviderWithFolder provider = new AddonMetadataProviderWithFolder(copy);
        // Resolves against the copy, not fRoot, which shows the core record keeps no absolute
        // path.
        assertEquals(new File(copy, "images/icon.png"), provider.getAddonCoreMetadata().getImageFile());
        assertEquals(List.of(new File(copy, "code")), provider.getMATLABPathEntriesMetadata().getEntries());
        assertEquals(new File(copy, "doc/guide.html"), provider.getDocumentationMetadata().getGettingStartedGuide());
    }

    @Test
    public void unreadableMetadataFileIsAvailableButReadsAsNull() throws Exception {
        // The root exists from setUp, so this creates only its resources subfolder.
        File metadataFolder = fTemporaryFolder.newFolder("addon", "resources");
        // Truncated XML makes parsing throw, with no closing tags.
        Files.writeString(new File(metadataFolder, FILE_NAME_ADDONS_CORE).toPath(), "<addonCore><name>");
        // Valid XML with the wrong root element, so the root-name check in read throws.
        Files.writeString(new File(metadataFolder, FILE_NAME_DOCUMENTATION).toPath(), "<compatibility/>");

        // Availability follows from the file being present, not from its content, while the getter
        // returns null instead of throwing.
        assertTrue(fProvider.isAddonCoreMetadataAvailable());
        assertNull(fProvider.getAddonCoreMetadata());
        assertTrue(fProvider.isDocumentationMetadataAvailable());
        assertNull(fProvider.getDocumentationMetadata());
    }

    @Test
    public void setterFailsWhenMetadataFolderCannotBeMade() throws Exception {
        // A plain file named resources occupies the place of the metadata folder.
        assertTrue(new File(fRoot, "resources").createNewFile());
        // The setter is expected to report the failure as false rather than throw.
        assertFalse(fProvider.setAddonCoreMetadata(new AddonCoreMetadataImpl()));
    }
}
