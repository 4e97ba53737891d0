/*
 * Plain holder for one hidden-picture row, filled by the full constructor and read through
 * getters.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data;

/**
 * A hidden picture: where it was (oldPathUrl), where its hidden file is (newPathUrl) and the folder
 * (beyondGroupId) it belongs to.
 */
public class HideImage {

    /**
     * Every field is boxed or a String, so each can be null. Id is the only one with a setter,
     * which lets it be filled in after construction.
     */
    private Long id;
    private Integer beyondGroupId;
    private String title;
    private String oldPathUrl;
    private String displayName;
    private String mimeType;
    private String newPathUrl;
    private Long size;
    /**
     * Paired with the MOVE_DATE column of HideImageDao. The class does no conversion, so its unit
     * is whatever the caller stored.
     */
    private Long moveDate;

    public HideImage() {
    }

    /**
     * Argument order follows the HideImageDao.Properties ordinals 0 to 8.
     */
    public HideImage(Long id, Integer beyondGroupId, String title, String oldPathUrl, String displayName,
                     String mimeType, String newPathUrl, Long size, Long moveDate) {
        this.id = id;
        this.beyondGroupId = beyondGroupId;
        this.title = title;
        this.oldPathUrl = oldPathUrl;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.newPathUrl = newPathUrl;
        this.size = size;
        this.moveDate = moveDate;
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

    public String getTitle() {
        return title;
    }

    public String getOldPathUrl() {
        return oldPathUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getNewPathUrl() {
        return newPathUrl;
    }

    public Long getSize() {
        return size;
    }

    public Long getMoveDate() {
        return moveDate;
    }
}
