/*
 * Splits a body string into lines of at most a fixed number of characters and tracks a scroll
 * offset over them. The constructor lays out the whole text once, and callers read lineStarts and
 * lineTypes in parallel. Entry 0 is -1, and entry k+1 is the index of the character that ends line
 * k. So line k runs from lineStarts[k]+1 through lineStarts[k+1], which is the space or ¶ for
 * those break types. screenWidth and scrollByPage are static and shared by every layout.
 */
package Vibrator;

import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * Trieda, ktorá rozdelí text na riadky na zobrazenie a riadi jeho posúvanie.
 *
 */
public final class TextLayout {

    private int id;
    private String title;
    private String subtitle;
    private String hint;
    private int style;
    private String note;
    private String body;
    private Font font;
    private int lineCount;
    private int linesPerPage;
    private int scrollOffset = 0;
    private Vector lineStarts = new Vector();
    private Vector lineTypes = new Vector();
    public static int screenWidth;
    private int areaWidth;
    private int areaHeight;
    public static boolean scrollByPage;

    public TextLayout(int id, String title, String subtitle, String hint, int style, String note, String body,Font font, int areaWidth, int areaHeight) {
        this.id     = id;
        this.title    = title;
        this.subtitle    = subtitle;
        this.hint = hint;
        this.style = style;
        this.note = note;
        this.body     = body;
        this.font     = font;
        this.areaWidth  = areaWidth;
        this.areaHeight = areaHeight;

        // Integer division drops a partly fitting last line; for example, a 100-pixel area with
        // 12-pixel lines gives 8 lines.
        linesPerPage = areaHeight / font.getHeight();

        // Vypočítaj rozloženie textu
        int w = (screenWidth - 1) / font.charWidth('u') + 1;
        // w is screenWidth divided by the width of 'u', rounded up. For example, 176 pixels at 6
        // per 'u' gives 175/6+1=30 characters. areaWidth plays no part, and a later change to
        // screenWidth does not redo existing layouts.
        layoutLines(w);
    }

    public final int getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final String getHint() {
        return hint;
    }

    public final int getStyle() {
        return style;
    }

    public final String getNote() {
        return note;
    }

    public final String getBody() {
        return body;
    }

    public final Vector getLineStarts() {
        return lineStarts;
    }

    public final Vector getLineTypes() {
        return lineTypes;
    }

    public final int getLineCount() {
        return lineCount;
    }

    public final int getLinesPerPage() {
        return linesPerPage;
    }

    public final int getScrollOffset() {
        return scrollOffset;
    }

    public final Font getFont() {
        return font;
    }

    public final int getLineHeight() {
        return font.getHeight();
    }

    public final int getAreaWidth() {
        return areaWidth;
    }

    public final int getAreaHeight() {
        return areaHeight;
    }

    public final void setScrollOffset(int value) {
        scrollOffset = value;
    }

    /**
     * Does nothing when all lines fit; -1 scrolls up and -2 down. In page mode both directions
     * wrap. Going up from offset 0 with 23 lines and 10 per page steps 0, 10, 20 and lands on 20.
     * Line mode stops at 0 and at lineCount-linesPerPage without wrapping.
     */
    public final void scroll(int direction) {
        if (lineCount > linesPerPage) {
            if (direction == -1) {
                if (scrollByPage) {
                    if (scrollOffset >= linesPerPage) {
                        scrollOffset -= linesPerPage;
                    }
                    else {
                        while (scrollOffset + linesPerPage < lineCount) {
                            scrollOffset += linesPerPage;
                        }
                    }
                }
                else {
                    if (scrollOffset > 0) {
                        scrollOffset--;
                    }
                }
            }
            else if (direction == -2) {
                if (scrollByPage) {
                    if (scrollOffset + linesPerPage < lineCount) {
                        scrollOffset += linesPerPage;
                    }
                    else {
                        scrollOffset = 0;
                    }
                }
                else {
                    if (scrollOffset < lineCount - linesPerPage) {
                        scrollOffset++;
                    }
                }
            }
        }
    }
   // rozdelenie textu na riadky: typ 0 = zlom v slove, 1 = zlom na medzere, 2 = znak ¶
    private void layoutLines(int maxChars) {
        // As an example, take "hello world foo" with maxChars 10. By index 9 the scan has seen the
        // space at 5, so it breaks there with type 1. The remaining 9 characters then fit and end
        // at 14 with type 0. The result is lineStarts -1, 5, 14 and lineCount 2.
        lineCount = 0;
        lineStarts.addElement(new Integer(-1));
        lineTypes.addElement(new Byte((byte)0));
        int length = body.length();
        boolean more = true;
        int lineStart = -1;
        // lastSpace is not reset per line. The lastSpace > lineStart+2 test below discards spaces
        // left over from earlier lines.
        int lastSpace = -1;
        while (more) {
            // More than maxChars characters remain, so the scan over lineStart+1 through
            // lineStart+maxChars stays inside the string.
            if ((length - lineStart) > maxChars) {
                boolean searching = true;
                for (int i = lineStart + 1; searching;) {
                    if (body.charAt(i) == ' ') {
                        lastSpace = i;
                    }
                    if (body.charAt(i) == '\u00b6') {
                        lineCount++;
                        lineStarts.addElement(new Integer(i));
                        lineTypes.addElement(new Byte((byte)2));
                        lineStart = i;
                        searching = false;
                    }
                    else if (i < (lineStart + maxChars)) {
                        i++;
                    }
                    else {
                        // Spaces at the first two positions of the line are ignored, so a space
                        // break leaves at least three characters. Without a usable space, the text
                        // is cut after maxChars characters.
                        if (lastSpace > (lineStart + 2)) {
                            lineCount++;
                            lineStarts.addElement(new Integer(lastSpace));
                            lineTypes.addElement(new Byte((byte)1));
                            lineStart = lastSpace;
                            searching = false;
                        }
                        else {
                            lineCount++;
                            lineStarts.addElement(new Integer(lineStart + maxChars));
                            lineTypes.addElement(new Byte((byte)0));
                            lineStart += maxChars;
                            searching = false;
                        }
                    }
                }
            }
            else if (!((length - 1) > lineStart)) {
                more = false;
            }
            else {
                boolean searching = true;
                for (int i = lineStart + 1; searching;) {
                    if (body.charAt(i) == '\u00b6') {
                        lineCount++;
                        lineStarts.addElement(new Integer(i));
                        lineTypes.addElement(new Byte((byte)2));
                        lineStart = i;
                        searching = false;
                    }else if (i < (length - 1)) {
                        i++;
                    }else {
                       lineCount++;
                       lineStarts.addElement(new Integer(length - 1));
                       lineTypes.addElement(new Byte((byte)0));
                       searching = false;
                       more = false;
                    }
                }
            }
        }
    }
}
