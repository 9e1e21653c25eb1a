/*
 * Immutable pair set once in the constructor: GridViewAdapter shows the title in each cell and
 * decodes the file found at imagePath.
 */
package com.jalvevio.naturephotoframe.photo.galleryadapter;

/**
 * One saved image in the grid: its label and the path of its file.
 */
public class ImageItem {
    private String title;
    private String imagePath;

    public ImageItem(String title, String imagePath) {
        this.title = title;
        this.imagePath = imagePath;
    }

    public String getTitle() {
        return title;
    }

    public String getImagePath() {
        return imagePath;
    }
}
