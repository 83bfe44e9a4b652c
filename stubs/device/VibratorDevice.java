/*
 * Stand-in for a phone's vibration motor: MicroEmulator's J2SE device, whose
 * vibrate(ms) prints "vibrate <ms>" and keeps the lengths for tests to read.
 */
package device;

import java.util.Vector;

import org.microemu.device.j2se.J2SEDevice;

public class VibratorDevice extends J2SEDevice {

    /** The lengths asked for, oldest first. */
    public static final Vector vibrations = new Vector();

    public boolean vibrate(int duration) {
        System.out.println("vibrate " + duration);
        vibrations.addElement(new Integer(duration));
        return true;
    }
}
