package Vibrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import nanoxml.XMLElement;

import org.junit.Test;
import org.microemu.device.impl.Rectangle;
import org.microemu.device.j2se.J2SEDeviceDisplay;

import device.VibratorDevice;

/** A phone of another kind than the default one; MicroEmulator keeps its first device in a JVM. */
public class KeypadPhoneTest {

    /** The stand-in device with a screen 480 pixels wide and no touch screen. */
    public static class Device extends VibratorDevice {

        /**
         * Set after super.loadConfig, so these rectangles are the ones that stay. The paintable
         * area starts 22 pixels down.
         */
        protected void loadConfig(ClassLoader loader, String base, XMLElement descriptor) throws IOException {
            super.loadConfig(loader, base, descriptor);
            ((J2SEDeviceDisplay) getDeviceDisplay()).setDisplayRectangle(new Rectangle(0, 0, 480, 640));
            ((J2SEDeviceDisplay) getDeviceDisplay()).setDisplayPaintable(new Rectangle(0, 22, 480, 596));
        }

        public boolean hasPointerEvents() {
            return false;
        }
    }

    @Test
    public void theDefaultsFollowTheScreenAndItsPointer() throws Exception {
        // The $ is the binary name of the nested Device class.
        Phone phone = new Phone(new String[] { "--device", "Vibrator.KeypadPhoneTest$Device" });
        // A wide screen without a pointer defaults to font 4 and scrolling by page.
        assertEquals(4, phone.screen.fontSize);
        assertTrue(TextLayout.scrollByPage);
    }
}
