/*
 * A serializable bean for one feed item, so a list of them can travel as a broadcast extra;
 * equality and hashing use the id alone.
 */
package com.wellerio.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * One item of the feed document: an id, a link to open and an image to show.
 */
public class FeedItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The element names of the feed XML: a feed root holding item elements, each with id, link and
     * image children.
     */
    public static final String ROOT_TAG = "feed";
    public static final String ITEM_TAG = "item";
    public static final String ID_TAG = "id";
    public static final String LINK_TAG = "link";
    public static final String IMAGE_TAG = "image";

    private String id;
    private String link;
    private String imageUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /** Items are the same item when their ids are: each download makes new ones. */
    @Override
    public boolean equals(Object other) {
        // A null id equals only another item whose id is also null.
        return other instanceof FeedItem && Objects.equals(id, ((FeedItem) other).id);
    }

    @Override
    public int hashCode() {
        // Uses the id alone, in line with equals; a null id hashes to 0.
        return Objects.hashCode(id);
    }
}
