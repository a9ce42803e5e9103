/*
 * Carries one neighborhood content card: title, date, media and image links with a night variant,
 * a web address, state allow and avoid lists, and article text as a string or sections.
 */
package com.quarebex.elbevex.data;

import java.util.List;

public final class NeighborhoodCard {
    public static final int $stable = 8;
    /**
     * Boxed Boolean, so null is possible besides true and false.
     */
    private Boolean pilotOnly;
    private String title;
    /**
     * Kept as a raw string; no parsing happens here.
     */
    private String dateAdded;
    private String mediaUrl;
    private String imageUrl;
    private String nightImageUrl;
    private String imageDescription;
    private String webAddress;
    /**
     * Both state lists are returned as stored, with no copy or null check.
     */
    private List<String> statesAllowedList;
    private List<String> statesAvoidList;
    private String articleContent;
    private List<ArticleSections> articleSections;

    public final Boolean getPilotOnly() {
        return this.pilotOnly;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getDateAdded() {
        return this.dateAdded;
    }

    public final String getMediaUrl() {
        return this.mediaUrl;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getNightImageUrl() {
        return this.nightImageUrl;
    }

    public final String getImageDescription() {
        return this.imageDescription;
    }

    public final String getWebAddress() {
        return this.webAddress;
    }

    public final List<String> getStatesAllowedList() {
        return this.statesAllowedList;
    }

    public final List<String> getStatesAvoidList() {
        return this.statesAvoidList;
    }

    public final String getArticleContent() {
        return this.articleContent;
    }

    public final List<ArticleSections> getArticleSections() {
        return this.articleSections;
    }
}
