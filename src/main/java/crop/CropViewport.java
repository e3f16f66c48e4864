/*
 * Two mutable ints that CropBorderView overwrites on each size change and reads when drawing.
 */
package crop;

/**
 * Size of the crop window, centred in the crop view.
 */
public final class CropViewport {
    public int width;
    public int height;

    public CropViewport(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
