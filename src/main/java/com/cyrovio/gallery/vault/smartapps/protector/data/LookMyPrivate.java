/*
 * Mutable holder for one LOOK_MY_PRIVATE row: an id plus two strings, resolver and picPath, each
 * with a getter and setter.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data;

/**
 * A record of someone looking at a locked app, with the picture taken.
 * Stored by data.LookMyPrivateDao.
 */
public class LookMyPrivate {
    private Long id;
    private String resolver;
    /**
     * Stored as given; the class never checks that the path exists.
     */
    private String picPath;

    public LookMyPrivate() {
    }

    /**
     * Argument order matches the LookMyPrivateDao.Properties ordinals 0 to 2. Any of the three
     * values may be null.
     */
    public LookMyPrivate(Long id, String resolver, String picPath) {
        this.id = id;
        this.resolver = resolver;
        this.picPath = picPath;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getResolver() {
        return resolver;
    }

    public void setResolver(String resolver) {
        this.resolver = resolver;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
