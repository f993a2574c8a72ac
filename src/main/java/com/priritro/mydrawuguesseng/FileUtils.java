/*
 * Copies a file or a stream to a destination path, overwriting it, and reports success as a
 * boolean instead of throwing.
 */
package com.priritro.mydrawuguesseng;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileUtils {

    // false when the source does not exist or the copy fails
    public static boolean copyFile(File src, File dst) {
        try {
            Files.copy(src.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean copyFileStream(InputStream in, File dst) {
        // The stream passed in is closed whether the copy succeeds or fails, so callers must not
        // reuse it.
        try (InputStream is = in) {
            Files.copy(is, dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
