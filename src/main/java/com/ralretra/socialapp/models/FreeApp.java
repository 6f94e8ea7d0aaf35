/*
 * Holds one entry of the visited-app list: a display name, an icon, a visit count and the link
 * opened for the app. The count is the only value that can change after construction.
 */
package com.ralretra.socialapp.models;

public class FreeApp {
    private String name;
    /**
     * A drawable resource id such as R.drawable.facebook_icon, not image data.
     */
    private int icon;
    private int numberOfVisits;
    private String link;

    public FreeApp(String name, int icon, int numberOfVisits, String link) {
        this.name = name;
        this.icon = icon;
        this.numberOfVisits = numberOfVisits;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public int getNumberOfVisits() {
        return numberOfVisits;
    }

    public void setNumberOfVisits(int numberOfVisits) {
        this.numberOfVisits = numberOfVisits;
    }

    public String getLink() {
        return link;
    }
}
