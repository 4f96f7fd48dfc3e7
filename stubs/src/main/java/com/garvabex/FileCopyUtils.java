// Stand-in for the workflow monitor's file helper: copies a classpath file to disk.
package com.garvabex;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * Copies classpath files out of the jar into one folder under java.io.tmpdir, keeping their
 * relative paths, so files copied one after another lie beside each other.
 */
public class FileCopyUtils {

    private static final Path ROOT = Paths.get(System.getProperty("java.io.tmpdir"), "scp-bpms-monitor");

    /**
     * @param name classpath name, e.g. WEB-INF/flex/services-config.xml
     * @return absolute path of the copy
     */
    public static String copy(String name) throws IOException {
        Path target = ROOT.resolve(name);
        try (InputStream in = FileCopyUtils.class.getClassLoader().getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException("not on the classpath: " + name);
            }
            Files.createDirectories(target.getParent());
            Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
        }
        return target.toAbsolutePath().toString();
    }
}
