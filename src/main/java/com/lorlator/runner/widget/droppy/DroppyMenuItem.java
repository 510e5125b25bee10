package com.lorlator.runner.widget.droppy;

/**
 * One entry of a {@link DroppyMenuPopup}: its title; the builder numbers the entries.
 */
public class DroppyMenuItem {

    private final String title;
    /**
     * Stays -1 until a Builder numbers it; an id set earlier is kept.
     */
    int id = -1;

    public DroppyMenuItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }
}
