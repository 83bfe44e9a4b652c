package Vibrator;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

import device.VibratorDevice;

/**
 * Vibrator_2 started by MicroEmulator's headless launcher with the stand-in device, worked as a user would.
 */
class Phone {

    GameScreen screen;

    /** A new phone: a new emulator and an empty record store. */
    Phone() throws InterruptedException {
        this(new String[] { "--device", "device.VibratorDevice" });
    }

    Phone(String[] device) throws InterruptedException {
        String[] args = new String[device.length + 2];
        System.arraycopy(device, 0, args, 0, device.length);
        // The MIDlet is loaded with the system class loader, so statics the tests read, such as
        // VibratorDevice.vibrations, are the ones it uses.
        args[device.length] = "--usesystemclassloader";
        args[device.length + 1] = "Vibrator.Vibrator_2";
        // The canvas of the MIDlet that ran before, so that started waits for a different one.
        screen = current();
        Headless.main(args);
        started();
    }

    /** Exit from the main menu, then the MIDlet is started again on the same record store. */
    void restart() throws InterruptedException {
        choose(7);
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        started();
    }

    private static GameScreen current() {
        MIDlet midlet = MIDletBridge.getCurrentMIDlet();
        return midlet instanceof Vibrator_2 ? ((Vibrator_2) midlet).mainCanvas : null;
    }

    /** Waits until a new MIDlet shows its canvas. */
    private void started() throws InterruptedException {
        GameScreen old = screen;
        // Gives up after 200 tries of 20 ms each.
        for (int i = 0; i < 200; i++) {
            screen = current();
            if (screen != null && screen != old && Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent() == screen) return;
            Thread.sleep(20);
        }
        throw new IllegalStateException("Vibrator_2 did not start");
    }

    void key(int gameAction) {
        // Calls keyPressed on the test thread, so its effect is complete when key returns.
        screen.keyPressed(screen.getKeyCode(gameAction));
    }

    /** FIRE on a row of the list shown, reached with DOWN. */
    void choose(int row) {
        while (screen.list.getSelectedIndex() != row) key(Canvas.DOWN);
        // DOWN wraps, so a row outside 1 to the list size would never be reached by the loop
        // above.
        key(Canvas.FIRE);
    }

    String row(int row) {
        // row counts from 1.
        return ((MenuItem) screen.list.getItems().elementAt(row - 1)).getText();
    }

    /** What the device vibrated since the last call. */
    static Vector vibrations() {
        // Playing threads add to this Vector. Copying and clearing it under its lock loses nothing
        // between the two steps.
        synchronized (VibratorDevice.vibrations) {
            Vector v = new Vector(VibratorDevice.vibrations);
            VibratorDevice.vibrations.removeAllElements();
            return v;
        }
    }
}
