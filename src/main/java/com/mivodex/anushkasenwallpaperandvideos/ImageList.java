package com.mivodex.anushkasenwallpaperandvideos;

/**
 * A grid entry: an image path relative to the image host.
 */
public class ImageList {

    private String image_url;

    public ImageList(String image_url) {
        this.image_url = image_url;
    }

    public String getImage_url() {
        return image_url;
    }
}
