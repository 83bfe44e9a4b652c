/*
 * Checks that a chosen pattern plays until another is chosen or Back. It also checks that a
 * VibrationPlayer run directly with pattern 27 gives growing lengths and ends with state 0 once
 * set to 2.
 */
package Vibrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class ProgramsTest {

    /**
     * Collects vibrations every 10 ms until count have arrived or about 3 seconds pass, so it can
     * return fewer.
     */
    static Vector waitFor(int count) throws InterruptedException {
        Vector all = new Vector();
        for (int i = 0; i < 300 && all.size() < count; i++) {
            Thread.sleep(10);
            all.addAll(Phone.vibrations());
        }
        return all;
    }

    /**
     * Fails on an empty vector, so a silent device cannot pass.
     */
    static void assertAll(int ms, Vector vibrations) {
        assertFalse(vibrations.isEmpty());
        for (int i = 0; i < vibrations.size(); i++) assertEquals(new Integer(ms), vibrations.elementAt(i));
    }

    @Test
    public void aPatternPlaysUntilAnotherOneOrBack() throws Exception {
        Phone phone = new Phone();
        phone.choose(1);
        phone.choose(3);
        assertEquals("Pulse 800 ms (a)", phone.screen.list.getTitle());
        assertAll(800, waitFor(1));
        // Row 19 replaces the playing pattern, and only its 25 ms pulses follow.
        phone.choose(19);
        assertAll(25, waitFor(5));
        phone.choose(39);
        assertEquals(GameScreen.MAIN, phone.screen.screen);
        // Vibrations begun before Back are allowed to finish and are dropped; the next 300 ms must
        // stay silent.
        Thread.sleep(150);
        Phone.vibrations();
        Thread.sleep(300);
        assertTrue(Phone.vibrations().isEmpty());
    }

    @Test
    public void aRisingRampGrowsAndStateTwoEndsIt() throws Exception {
        Phone phone = new Phone();
        VibrationPlayer player = new VibrationPlayer(phone.screen);
        player.patterns = new int[] { 27 };
        player.counts = new int[] { 5 };
        Thread thread = new Thread(player);
        thread.start();
        Vector lengths = waitFor(5);
        for (int i = 1; i < 5; i++)
            assertTrue(((Integer) lengths.elementAt(i)).intValue() > ((Integer) lengths.elementAt(i - 1)).intValue());
        // Setting state to 2 must end the thread within a second.
        player.state = 2;
        thread.join(1000);
        assertFalse(thread.isAlive());
        assertEquals(0, player.state);
    }
}
