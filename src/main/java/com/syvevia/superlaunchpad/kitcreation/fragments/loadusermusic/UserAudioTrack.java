package com.syvevia.superlaunchpad.kitcreation.fragments.loadusermusic;

/**
 * Holds one MediaStore audio row.
 */
public class UserAudioTrack {
    String path;
    String title;
    String albumId;
    String artist = "Unknown";

    public String getAlbumId() {
        return albumId;
    }

    public String getArtist() {
        return artist;
    }

    public String getTitle() {
        return title;
    }
    public String getPath() {
        return path;
    }

    /** What the list's preview player plays: the track's file path. */
    public String getAudioUri() {
        return path;
    }

    /** The album cover through MediaStore's album-art URI, or null (placeholder) without an album id. */
    public String getImagePath() {
        return albumId == null ? null : "content://media/external/audio/albumart/" + albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setArtist(String artist) {
        // Null leaves the "Unknown" default in place instead of clearing it.
        if(artist == null)
            return;
        this.artist = artist;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
