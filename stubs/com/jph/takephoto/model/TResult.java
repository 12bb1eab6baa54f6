/*
 * Stand-in for the TakePhoto library's TResult (com.jph.takephoto): the image a take produced.
 */
package com.jph.takephoto.model;

public class TResult {

    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
