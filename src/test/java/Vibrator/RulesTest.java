/*
 * Checks ItemList's wrapping and paging, TextLayout's line breaks and both scroll modes, and
 * ByteUtil's conversions with the low byte first. Each is tested on its own, with no screen apart
 * from the font.
 */
package Vibrator;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Font;

import org.junit.Test;

/** The rules that the screens rest on: list moves, line breaks and scrolling, byte conversions. */
public class RulesTest {

    @Test
    public void listMovesWrapBothWaysAndKeepTheNextRowInView() {
        // pageSize is static and shared by all lists, so the test sets it.
        ItemList.pageSize = 5;
        ItemList list = new ItemList(0, "", null, null, 0, null, null);
        for (int i = 0; i < 12; i++) list.add(new MenuItem(1, ""));
        // Up from row 1 wraps to row 12. The page of 5 then starts at index 12 - 5 = 7, showing
        // the last five rows.
        list.move(-1);
        assertEquals(12, list.getSelectedIndex());
        assertEquals(7, list.getFirstIndex());
        list.move(-2);
        assertEquals(1, list.getSelectedIndex());
        assertEquals(0, list.getFirstIndex());
        // Four downs reach row 5 while the page starts at index 1. Rows 2 to 6 show, which keeps
        // row 6 in view below the selection.
        for (int i = 0; i < 4; i++) list.move(-2);
        assertEquals(5, list.getSelectedIndex());
        assertEquals(1, list.getFirstIndex());
    }

    @Test
    public void textBreaksAtSpacesParagraphsAndInWordsAndScrolls() throws Exception {
        // A started phone gives the Font calls a device.
        new Phone();
        Font font = Font.getDefaultFont();
        TextLayout.screenWidth = 10 * font.charWidth('u');
        TextLayout text = new TextLayout(0, "", null, null, 0, null, "aaaa bbbb cc\u00b60123456789abcd\u00b6", font, 0,
                2 * font.getHeight());
        // -1 starts the text. 9 is the space after "bbbb" (type 1), and 12 is the ¶ after "cc"
        // (type 2). 22 is a break inside the 14-character word after ten characters (type 0), and
        // 27 is the final ¶.
        int[] starts = { -1, 9, 12, 22, 27 }, types = { 0, 1, 2, 0, 2 };
        assertEquals(starts.length, text.getLineStarts().size());
        for (int i = 0; i < starts.length; i++) {
            assertEquals(starts[i], ((Integer) text.getLineStarts().elementAt(i)).intValue());
            assertEquals(types[i], ((Byte) text.getLineTypes().elementAt(i)).intValue());
        }
        TextLayout.scrollByPage = false;
        // There are four lines and two fit on a page, so by line the offset stops at 2.
        for (int i = 0; i < 3; i++) text.scroll(-2);
        assertEquals(2, text.getScrollOffset());
        TextLayout.scrollByPage = true;
        // By page, DOWN on the last page goes back to 0, and UP from 0 goes to the last page.
        text.scroll(-2);
        assertEquals(0, text.getScrollOffset());
        text.scroll(-1);
        assertEquals(2, text.getScrollOffset());
    }

    @Test
    public void bytesKeepNegativeAndHighValues() {
        // The low byte comes first: 0x80, then 0xFF, then 0xC8.
        byte[] b = ByteUtil.intToBytes(0x12C8FF80);
        assertEquals((byte) 0x80, b[0]);
        assertEquals((byte) 0xFF, b[1]);
        assertEquals((byte) 0xC8, b[2]);
        assertEquals(0x12C8FF80, ByteUtil.bytesToInt(b[0], b[1], b[2], b[3]));
        b = ByteUtil.intToBytes(-2);
        assertEquals(-2, ByteUtil.bytesToInt(b[0], b[1], b[2], b[3]));
        assertEquals(300, ByteUtil.bytesToShort(ByteUtil.intToBytes(300)[0], ByteUtil.intToBytes(300)[1]));
        // Negative and extreme longs must survive the round trip.
        long[] longs = { -5L, Long.MAX_VALUE, Long.MIN_VALUE + 200 };
        for (int i = 0; i < longs.length; i++) {
            b = ByteUtil.longToBytes(longs[i]);
            assertEquals(longs[i], ByteUtil.bytesToLong(b[0], b[1], b[2], b[3], b[4], b[5], b[6], b[7]));
        }
    }
}
