/*
 * A plain holder with public fields: an id, a preview string, and small and large Image entries,
 * each with width, height and url.
 */
package com.bralerix.model.keyboard;

/**
 * A sticker fetched from the server, with its images.
 */
public class OnlineStickerObject {
    public String id;
    public Image small;
    public Image large;
    public String preview;

    public static class Image {
        public int width;
        public int height;
        public String url;
    }
}
