/*
 * Stand-in for the TakePhoto library's TImage (com.jph.takephoto): the path of a taken image.
 */
package com.jph.takephoto.model;

public class TImage {

    private final String originalPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
