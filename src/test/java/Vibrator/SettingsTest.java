/*
 * Checks that changed settings are kept across a restart, and that a settings record of the wrong
 * size loads the defaults.
 */
package Vibrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class SettingsTest {

    @Test
    public void changedSettingsAreKept() throws Exception {
        Phone phone = new Phone();
        // Opens Settings, then chooses rows 1 to 3 once each: full screen goes off, scrolling goes
        // by page, and the font goes from 2 to 3.
        phone.choose(5);
        phone.choose(1);
        phone.choose(2);
        phone.choose(3);
        assertEquals("Full screen: off", phone.row(1));
        assertEquals("Scrolling: by page", phone.row(2));
        assertEquals("Font: large", phone.row(3));
        // Back saves the settings before the restart.
        phone.choose(4);
        phone.restart();
        assertFalse(phone.screen.fullScreen);
        assertTrue(TextLayout.scrollByPage);
        assertEquals(3, phone.screen.fontSize);
    }

    @Test
    public void aRecordOfTheWrongSizeGivesTheDefaults() throws Exception {
        Phone phone = new Phone();
        // Moved away from the default, so the reset to 2 can be seen.
        phone.screen.fontSize = 3;
        RecordStore store = RecordStore.openRecordStore("SETTINGS.DAT", true);
        store.addRecord(new byte[10], 0, 10);
        store.closeRecordStore();
        assertTrue(new SettingsStore(phone.screen).loadSettings(true));
        assertEquals(2, phone.screen.fontSize);
    }
}
