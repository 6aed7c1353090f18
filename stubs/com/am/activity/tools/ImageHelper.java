/*
 * Stand-in for the outside tools library's ImageHelper: a small working replacement that loads
 * an image resource once a path and keeps it.
 */
package com.am.activity.tools;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public class ImageHelper {

	private static Hashtable images = new Hashtable();

	/**
	 * The image at the resource path; a missing one stops the caller with its path.
	 */
	public static Image loadCached(String path) {
		Image image = (Image) images.get(path);
		if (image == null) {
			try {
				image = Image.createImage(path);
			} catch (IOException e) {
				throw new RuntimeException("ImageHelper: cannot load " + path + ": " + e.getMessage());
			}
			images.put(path, image);
		}
		return image;
	}
}
