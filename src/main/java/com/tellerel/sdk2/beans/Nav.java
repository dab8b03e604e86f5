/*
 * Holds one menu item. Gson fills it from the channel's JSON, or NavBuilder assembles it in code.
 * Its getters feed the adapters and KyzhWealActivity, which receives the item back as JSON in an
 * Intent extra.
 */
package com.tellerel.sdk2.beans;

/**
 * One item of the floating-ball menu, as the channel sends it and as it is posted on the
 * EventBus (Gson writes these fields).
 */
public class Nav {
    private String name;
    private String content;
    private String icon;
    private String type;
    private String url;
    private String o;
    private boolean back;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setO(String o) {
        this.o = o;
    }

    public void setBack(boolean back) {
        this.back = back;
    }

    /**
     * Requires only name and type. build returns the same instance every time, so setter calls
     * made after build change an item that was already handed out.
     */
    public static class NavBuilder {
        private final Nav nav = new Nav();

        public NavBuilder(String name, String type) {
            nav.name = name;
            nav.type = type;
        }

        public NavBuilder setContent(String content) {
            nav.content = content;
            return this;
        }

        public NavBuilder setBack(boolean back) {
            nav.back = back;
            return this;
        }

        public Nav build() {
            return nav;
        }
    }
}
