/*
 * Checks the Touch pad. A held digit vibrates at its strength until release, a short tap gives no
 * vibration, and dragging upward raises the strength.
 */
package Vibrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class TouchTest {

    @Test
    public void holdingAKeyVibratesUntilItIsReleased() throws Exception {
        Phone phone = new Phone();
        phone.choose(3);
        // Key 5 gives strength 8 × 5 = 40.
        phone.screen.keyPressed(Canvas.KEY_NUM5);
        Thread.sleep(1000);
        phone.screen.keyReleased(Canvas.KEY_NUM5);
        // Lets the last vibration finish. Every length must then be 40, followed by silence.
        Thread.sleep(150);
        ProgramsTest.assertAll(40, Phone.vibrations());
        Thread.sleep(300);
        assertTrue(Phone.vibrations().isEmpty());
        phone.key(Canvas.FIRE);
        assertEquals(GameScreen.MAIN, phone.screen.screen);
    }

    @Test
    public void aTapShorterThanTheWaitDoesNotVibrate() throws Exception {
        Phone phone = new Phone();
        phone.choose(3);
        phone.screen.pointerPressed(10, 10);
        // A press released after 100 ms must not vibrate at all.
        Thread.sleep(100);
        phone.screen.pointerReleased(10, 10);
        Thread.sleep(500);
        assertTrue(Phone.vibrations().isEmpty());
    }

    @Test
    public void higherOnThePadIsStronger() throws Exception {
        Phone phone = new Phone();
        phone.choose(3);
        int height = phone.screen.getHeight();
        // A press near the bottom is the weakest end of the pad.
        phone.screen.pointerPressed(10, height - 10);
        Thread.sleep(600);
        Vector low = Phone.vibrations();
        // Dragging to the top raises the strength; the middle read drops the lengths played during
        // the change.
        phone.screen.pointerDragged(10, 10);
        Thread.sleep(300);
        Phone.vibrations();
        Thread.sleep(300);
        Vector high = Phone.vibrations();
        phone.screen.pointerReleased(10, 10);
        assertTrue(((Integer) high.lastElement()).intValue() > ((Integer) low.lastElement()).intValue());
    }
}
