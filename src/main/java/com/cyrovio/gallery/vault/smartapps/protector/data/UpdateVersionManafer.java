/*
 * Mutable holder for one update-check record. It has seven boxed fields, each with a getter and
 * setter, and no checks on input.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data;

/**
 * An update-check reply: version, download url, size and intro, when it was checked, and a status (0 when saved).
 * Stored by data.UpdateVersionManaferDao.
 */
public class UpdateVersionManafer {
    private Long id;
    /**
     * Held as a Double, so 2.10 and 2.1 are the same value.
     */
    private Double versioncode;
    private String url;
    /**
     * Size is text, not a number, so it is kept as received and no arithmetic is done on it here.
     */
    private String size;
    private String intro;
    /**
     * checkTime and status are boxed Longs and start null with the empty constructor.
     */
    private Long checkTime;
    private Long status;

    public UpdateVersionManafer() {
    }

    /**
     * All seven values are stored as given, and any of them may be null.
     */
    public UpdateVersionManafer(Long id, Double versioncode, String url, String size, String intro, Long checkTime, Long status) {
        this.id = id;
        this.versioncode = versioncode;
        this.url = url;
        this.size = size;
        this.intro = intro;
        this.checkTime = checkTime;
        this.status = status;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Double getVersioncode() {
        return versioncode;
    }

    public void setVersioncode(Double versioncode) {
        this.versioncode = versioncode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public Long getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(Long checkTime) {
        this.checkTime = checkTime;
    }

    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }
}
