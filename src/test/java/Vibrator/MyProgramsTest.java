/*
 * Works My programs as a user would. Slot 1 starts with one step, a step is added and counts are
 * changed, and the program survives a restart and plays. Slot 4 shows that Back, the count floor
 * of 1 and Remove last always leave one step.
 */
package Vibrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MyProgramsTest {

    private static String rows(Phone phone) {
        StringBuffer rows = new StringBuffer();
        for (int i = 1; i <= phone.screen.list.size(); i++) rows.append(phone.row(i)).append('|');
        return rows.toString();
    }

    @Test
    public void aProgramIsMadeKeptAndPlayed() throws Exception {
        Phone phone = new Phone();
        phone.choose(2);
        phone.choose(1);
        assertEquals("Steady pulse x 10|Add|Remove last|Play|Back|", rows(phone));
        // Add is row 2; choosing pattern 3 then appends it with count 10.
        phone.choose(2);
        phone.choose(3);
        phone.key(Canvas.RIGHT);
        phone.key(Canvas.UP);
        // RIGHT made the new step 11. On row 1, eight LEFTs take 10 to 2.
        for (int i = 0; i < 8; i++) phone.key(Canvas.LEFT);
        String program = "Steady pulse x 2|Pulse 800 ms (a) x 11|Add|Remove last|Play|Back|";
        assertEquals(program, rows(phone));
        // Row 6 is the editor's Back, which saves; the second row 6 is the slot list's Back.
        phone.choose(6);
        phone.choose(6);
        phone.restart();
        phone.choose(2);
        phone.choose(1);
        assertEquals(program, rows(phone));
        // Drops earlier vibrations, so only Play's are read.
        Phone.vibrations();
        phone.choose(5);
        Vector played = ProgramsTest.waitFor(3);
        assertEquals("[200, 200, 800]", played.subList(0, 3).toString());
        phone.choose(6);
    }

    @Test
    public void editingKeepsAStepAndACountOfOne() throws Exception {
        Phone phone = new Phone();
        assertNull(new SettingsStore(phone.screen).loadCustom(4));
        phone.choose(2);
        phone.choose(4);
        // Back from the pattern list changes nothing, after Add or on a step
        phone.choose(2);
        phone.choose(39);
        phone.choose(1);
        phone.choose(39);
        // Ten LEFTs from 10 stop at 1, not 0.
        for (int i = 0; i < 10; i++) phone.key(Canvas.LEFT);
        // Row 3 is Remove last, which leaves the single step in place.
        phone.choose(3);
        assertEquals("Steady pulse x 1|Add|Remove last|Play|Back|", rows(phone));
    }
}
