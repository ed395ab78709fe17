/*
 * An album with an id, a display name, its photos in insertion order, and a cover taken from the
 * first photo added.
 */
package com.priletor.photopicker.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * An album: the photos of one folder (bucket), the newest one being the cover.
 */
public class PhotoDirectory {

    private String id;
    private String name;
    private String coverPath;
    private List<Photo> photos = new ArrayList<>();

    public PhotoDirectory(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public List<Photo> getPhotos() {
        // The live list is returned, so callers that change it change the album.
        return photos;
    }

    public void addPhoto(Photo photo) {
        // Only the first photo sets the cover; when photos are added newest first, that is the
        // newest one.
        if (coverPath == null) {
            coverPath = photo.getPath();
        }
        photos.add(photo);
    }
}
