/*
 * Plain data holder with a database id and an app package name. The no-argument constructor leaves
 * both null for the setters to fill.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data;

/**
 * An app locked for visitors (the user lock).
 * Stored by data.VisitorModelDao.
 */
public class VisitorModel {
    /**
     * Boxed Long, so the id can be null before any value is set.
     */
    private Long id;
    private String packageName;

    public VisitorModel() {
    }

    public VisitorModel(Long id, String packageName) {
        this.id = id;
        this.packageName = packageName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
