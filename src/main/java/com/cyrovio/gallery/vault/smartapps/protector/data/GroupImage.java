package com.cyrovio.gallery.vault.smartapps.protector.data;

/**
 * A folder of hidden pictures; parentId is the folder it sits in (-1 at the top).
 */
public class GroupImage {

    /**
     * These field names are the Property names in GroupImageDao, which finds them by name, so
     * renaming one breaks the DAO.
     */
    private Integer id;
    private Integer parentId;
    private String name;

    public GroupImage() {
    }

    public GroupImage(Integer id, Integer parentId, String name) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public Integer getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }
}
