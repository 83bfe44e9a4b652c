/*
 * Checks the main menu on start together with the default device's settings. It also checks Help's
 * text and its scrolling, and that Exit ends the MIDlet after saving the settings record.
 */
package Vibrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MainMenuTest {

    @Test
    public void startsOnTheMainMenuWithTheDefaultSettings() throws Exception {
        Phone phone = new Phone();
        // The canvas must be what the display shows, not merely created.
        assertSame(phone.screen, Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent());
        assertEquals(GameScreen.MAIN, phone.screen.screen);
        String[] rows = { "Programs", "My programs", "Touch", "Contacts", "Settings", "Help", "Exit" };
        assertEquals(rows.length, phone.screen.list.size());
        for (int i = 0; i < rows.length; i++) assertEquals(rows[i], phone.row(i + 1));
        // the default device: 176 pixels wide, with a touch screen
        assertEquals(2, phone.screen.fontSize);
        assertTrue(phone.screen.fullScreen);
        assertFalse(TextLayout.scrollByPage);
    }

    @Test
    public void helpShowsTheTextBrokenIntoLinesAndScrolls() throws Exception {
        Phone phone = new Phone();
        phone.choose(6);
        TextLayout help = phone.screen.text;
        assertEquals(GameScreen.TEXT, phone.screen.screen);
        // ¶ marks paragraph ends, where TextLayout breaks a line.
        assertTrue(help.getBody().startsWith("Vibrator makes the phone vibrate.\u00b6"));
        // The text has more lines than fit on a page, so scrolling has room.
        assertTrue(help.getLineCount() > help.getLinesPerPage());
        // Scrolling is by line by default, so each DOWN adds one to the offset and UP takes one
        // back.
        phone.key(Canvas.DOWN);
        phone.key(Canvas.DOWN);
        assertEquals(2, help.getScrollOffset());
        phone.key(Canvas.UP);
        assertEquals(1, help.getScrollOffset());
        phone.key(Canvas.FIRE);
        assertEquals(GameScreen.MAIN, phone.screen.screen);
    }

    @Test
    public void exitSavesTheSettingsAndEndsTheApp() throws Exception {
        Phone phone = new Phone();
        phone.choose(7);
        // Once notifyDestroyed has run, the bridge no longer reports Vibrator_2 as current.
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Vibrator_2);
        RecordStore settings = RecordStore.openRecordStore("SETTINGS.DAT", false);
        // Record 1 holds all the settings in 383 bytes. SettingsTest shows that a record of
        // another size loads the defaults instead.
        assertEquals(383, settings.getRecordSize(1));
        settings.closeRecordStore();
    }
}
