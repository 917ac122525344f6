// Stand-in for the handout files teachers upload to the study-center server: small real PDFs made with PDFBox.
package com.lorlanex.android.studycenter.stubserver;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitWidthDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** Makes a handout PDF: the given number of A4 pages, each with a line of text and an outline entry. */
final class HandoutPdf {

    private HandoutPdf() {
    }

    static byte[] make(String title, int pages) throws IOException {
        try (PDDocument document = new PDDocument()) {
            PDDocumentOutline outline = new PDDocumentOutline();
            document.getDocumentCatalog().setDocumentOutline(outline);
            document.getDocumentInformation().setTitle(title);
            for (int i = 1; i <= pages; i++) {
                PDPage page = new PDPage(PDRectangle.A4);
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.beginText();
                    content.setFont(PDType1Font.HELVETICA, 18);
                    content.newLineAtOffset(72, PDRectangle.A4.getHeight() - 96);
                    // The standard fonts carry no CJK glyphs, so the page text is ASCII; the outline names the pages.
                    content.showText("Handout page " + i + " of " + pages);
                    content.endText();
                }
                PDPageFitWidthDestination destination = new PDPageFitWidthDestination();
                destination.setPage(page);
                PDOutlineItem item = new PDOutlineItem();
                item.setTitle("第" + i + "页");
                item.setDestination(destination);
                outline.addLast(item);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            document.save(out);
            return out.toByteArray();
        }
    }
}
