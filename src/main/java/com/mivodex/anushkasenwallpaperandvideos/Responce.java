package com.mivodex.anushkasenwallpaperandvideos;

import java.util.List;

/**
 * The API's answer: success is the string "true" when data lists the images.
 */
public class Responce {

    private String success;
    private List<ImageList> data;

    public String getSuccess() {
        return success;
    }

    public List<ImageList> getData() {
        return data;
    }

    public static class ImageList {

        private String image_path;

        public String getImage_path() {
            return image_path;
        }
    }
}
