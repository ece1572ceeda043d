/*
 * One row for MyMarqueeLayout. The layout reads only getTitle, and oid is not used by it.
 */
package com.dorroza.apppublic.vo;

public class MarqueeBean {
    private String oid;
    private String title;

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
