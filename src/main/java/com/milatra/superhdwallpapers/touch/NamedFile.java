/*
 * Pairs a display name with a File reference in two public fields.
 */
package com.milatra.superhdwallpapers.touch;

import java.io.File;

public class NamedFile {
    public String name;
    public File file;

    public NamedFile(String name, File file) {
        this.name = name;
        this.file = file;
    }
}
