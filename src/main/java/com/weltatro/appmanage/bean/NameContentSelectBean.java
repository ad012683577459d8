/*
 * Pairs a fixed name and content with a selected flag that callers may toggle.
 */
package com.weltatro.appmanage.bean;

public class NameContentSelectBean {

    public final String name;
    public final String content;
    public boolean selected;

    public NameContentSelectBean(String name, String content, boolean selected) {
        this.name = name;
        this.content = content;
        this.selected = selected;
    }
}
