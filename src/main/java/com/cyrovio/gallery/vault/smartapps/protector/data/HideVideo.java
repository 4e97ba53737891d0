/*
 * Mutable holder for one hidden-video row. It has a full constructor in column order, an empty
 * one, and a getter and setter for each of its twelve fields. No setter checks its input, so nulls
 * and any values pass straight through.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data;

/**
 * A hidden video file: where it came from (oldPathUrl) and where it is kept (newPathUrl).
 * Stored by data.HideVideoDao.
 */
public class HideVideo {
    /**
     * Every field is boxed or a String, so each may be null. With the no-arg constructor all
     * twelve start null until set.
     */
    private Long id;
    private Integer beyondGroupId;
    private String title;
    private String album;
    private String artist;
    private String oldPathUrl;
    private String displayName;
    private String mimeType;
    /**
     * A Long here, while HIDE_AUDIO declares its DURATION column as a String. Values move as
     * given, with no unit conversion in this class.
     */
    private Long duration;
    private String newPathUrl;
    private Long size;
    /**
     * Paired with the HIDE_TIME column. The class never sets it itself, so callers supply the
     * value.
     */
    private Long hideTime;

    public HideVideo() {
    }

    /**
     * Parameters run in the same order as the HideVideoDao.Properties ordinals 0 to 11. Keep both
     * orders in step when adding a field.
     */
    public HideVideo(Long id, Integer beyondGroupId, String title, String album, String artist, String oldPathUrl, String displayName, String mimeType, Long duration, String newPathUrl, Long size, Long hideTime) {
        this.id = id;
        this.beyondGroupId = beyondGroupId;
        this.title = title;
        this.album = album;
        this.artist = artist;
        this.oldPathUrl = oldPathUrl;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.duration = duration;
        this.newPathUrl = newPathUrl;
        this.size = size;
        this.hideTime = hideTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getBeyondGroupId() {
        return beyondGroupId;
    }

    public void setBeyondGroupId(Integer beyondGroupId) {
        this.beyondGroupId = beyondGroupId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getOldPathUrl() {
        return oldPathUrl;
    }

    public void setOldPathUrl(String oldPathUrl) {
        this.oldPathUrl = oldPathUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public String getNewPathUrl() {
        return newPathUrl;
    }

    public void setNewPathUrl(String newPathUrl) {
        this.newPathUrl = newPathUrl;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public Long getHideTime() {
        return hideTime;
    }

    public void setHideTime(Long hideTime) {
        this.hideTime = hideTime;
    }
}
