// Stand-in for PdfiumAndroid's PdfDocument (native, cannot load on this host): only the nested Meta and Bookmark.
package com.shockwave.pdfium;

import java.util.List;

/**
 * Holder of the document information and outline types the viewer hands out.
 */
public class PdfDocument {

    /**
     * The document information dictionary; a missing entry is null.
     */
    public static class Meta {
        private final String title;
        private final String author;
        private final String subject;
        private final String keywords;
        private final String creator;
        private final String producer;

        public Meta(String title, String author, String subject, String keywords, String creator,
                    String producer) {
            this.title = title;
            this.author = author;
            this.subject = subject;
            this.keywords = keywords;
            this.creator = creator;
            this.producer = producer;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getSubject() {
            return subject;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getCreator() {
            return creator;
        }

        public String getProducer() {
            return producer;
        }
    }

    /**
     * One outline entry: a title, the page it leads to (from 0, -1 if none) and its sub-entries.
     */
    public static class Bookmark {
        private final String title;
        private final int pageIdx;
        private final List<Bookmark> children;

        public Bookmark(String title, int pageIdx, List<Bookmark> children) {
            this.title = title;
            this.pageIdx = pageIdx;
            this.children = children;
        }

        public String getTitle() {
            return title;
        }

        public int getPageIdx() {
            return pageIdx;
        }

        public boolean hasChildren() {
            return !children.isEmpty();
        }

        public List<Bookmark> getChildren() {
            return children;
        }
    }
}
