/*
 * Plain holder for one hidden-file row: id, folder number, name and both paths.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data;

/**
 * A hidden file: its old path and its hidden one, in folder beyondGroupId. Stored by data.HideFileDao.
 */
public class HideFile {
    private Long id;
    private Integer beyondGroupId;
    private String name;
    private String oldPathUrl;
    private String newPathUrl;

    /**
     * With the empty constructor every field stays null, and no setter can fill it in later.
     */
    public HideFile() {
    }

    /**
     * Arguments follow the column order of HideFileDao.Properties. There are no setters, so the
     * values are fixed once the object is built.
     */
    public HideFile(Long id, Integer beyondGroupId, String name, String oldPathUrl, String newPathUrl) {
        this.id = id;
        this.beyondGroupId = beyondGroupId;
        this.name = name;
        this.oldPathUrl = oldPathUrl;
        this.newPathUrl = newPathUrl;
    }

    public Long getId() { return id; }

    public Integer getBeyondGroupId() { return beyondGroupId; }

    public String getName() { return name; }

    public String getOldPathUrl() { return oldPathUrl; }

    public String getNewPathUrl() { return newPathUrl; }
}
