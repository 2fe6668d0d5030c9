package com.brivovex.utils.facebook;

import com.google.gson.Gson;

import lombok.Data;

/**
 * The Graph /me answer for the fields "name, email, picture": the picture URL sits at
 * picture.data.url.
 */
@Data
public class FacebookData {
    private String name;
    private String email;
    private Picture picture;

    public static FacebookData fromJson(String json) {
        return new Gson().fromJson(json, FacebookData.class);
    }

    @Data
    public static class Picture {
        private PictureData data;
    }

    @Data
    public static class PictureData {
        private String url;
    }
}
