// Stand-in for PdfiumAndroid's PdfDocument (native, cannot load on this host): only the nested Meta and Bookmark.
package com.shockwave.pdfium;

import java.util.List;

/**
 * Holder of the document information and outline types the viewer hands out.
 */
public class PdfDocument {

    /**
     * The document information; the project only holds it.
     */
    public static class Meta {
    }

    /**
     * One outline entry with its sub-entries.
     */
    public static class Bookmark {
        /**
         * Unlike PdfiumAndroid's Bookmark, no title or page index is kept.
         */
        private final List<Bookmark> children;

        public Bookmark(List<Bookmark> children) {
            this.children = children;
        }

        public boolean hasChildren() {
            return !children.isEmpty();
        }

        public List<Bookmark> getChildren() {
            return children;
        }
    }
}
