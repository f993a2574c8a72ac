/*
 * Extracts a zip archive on disk into a target folder, recreating each entry's path beneath it.
 */
package com.priritro.mydrawuguesseng;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Decompress {
    private final String zipFile;
    private final String location;

    public Decompress(String zipFile, String location) {
        this.zipFile = zipFile;
        this.location = location;
    }

    // Extracts every entry of the zip into location.
    public void unzip() {
        // An IOException ends the whole extraction and is only printed; entries already written
        // stay on disk.
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry ze;
            while ((ze = zin.getNextEntry()) != null) {
                File out = new File(location, ze.getName());
                if (ze.isDirectory()) {
                    out.mkdirs();
                } else {
                    // Parent folders are made for files too, since an archive may leave out
                    // directory entries. Files.copy reads only to the end of the current entry and
                    // leaves zin open, so getNextEntry can go on.
                    out.getParentFile().mkdirs();
                    Files.copy(zin, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
