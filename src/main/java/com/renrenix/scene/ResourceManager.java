package com.renrenix.scene;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens files of the theme directory; paths are relative to it.
 */
public class ResourceManager {
	private final String themeDir;

	public ResourceManager(String themeDir) {
		this.themeDir = themeDir;
	}

	/**
	 * Throws FileNotFoundException when the file is absent.
	 */
	public InputStream openStream(String path) throws IOException {
		return new FileInputStream(new File(themeDir, path));
	}
}
