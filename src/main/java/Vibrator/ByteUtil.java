/*
 * Static helpers with no instance state: byte packing for numbers, a bounded random value, and
 * font-size and pattern-number lookups for the menus. The packing pairs are inverses in
 * little-endian order. intToBytes and longToBytes put the lowest byte at index 0, and the bytesTo
 * methods take their first argument as the lowest byte. So bytesToInt(a[0], a[1], a[2], a[3])
 * restores the int that produced a. getMenuText and getPatternIcon use the same pattern numbers 1
 * to 38, so a new pattern needs an entry in both switches.
 */
package Vibrator;

import java.util.Random;

import javax.microedition.lcdui.Font;

/**
 * Pomocná trieda pre prevod rôznych dátových typov na pole bytov a späť.
 */
public final class ByteUtil {

    /**
     * The GameScreen argument is neither stored nor used, and an instance carries no data.
     */
    public ByteUtil(GameScreen gs){
    }

    /**
     * Each step finds the lowest byte as num minus num with its low 8 bits cleared, which gives
     * 0..255. It subtracts 256 from 128..255 so the value fits a signed byte, then keeps the
     * arithmetically shifted rest. For example, 300 gives {44, 1, 0, 0}, and -1 gives four -1
     * bytes because the shift keeps the sign.
     */
    public static byte[] intToBytes(int num) {
       int i, x;
       byte[] a = new byte[4];

       x=(i=num>>8)<<8; if (num-x<=127) a[0]=(byte)(num-x); else a[0]=(byte)((num-x)-256); num=x>>8;
       x=(i=num>>8)<<8; if (num-x<=127) a[1]=(byte)(num-x); else a[1]=(byte)((num-x)-256); num=x>>8;
       x=(i=num>>8)<<8; if (num-x<=127) a[2]=(byte)(num-x); else a[2]=(byte)((num-x)-256); num=x>>8;
       x=(i=num>>8)<<8; if (num-x<=127) a[3]=(byte)(num-x); else a[3]=(byte)((num-x)-256);

       return a;
    }

    /**
     * Applies the same per-byte steps as intToBytes over eight bytes, lowest byte first.
     */
    public static byte[] longToBytes(long num) {
       long i, x;
       byte[] a = new byte[8];
       x=(i=num>>8)<<8; if (num-x<=127) a[0]=(byte)(num-x); else a[0]=(byte)((num-x)-256); num=x>>8;
       x=(i=num>>8)<<8; if (num-x<=127) a[1]=(byte)(num-x); else a[1]=(byte)((num-x)-256); num=x>>8;
       x=(i=num>>8)<<8; if (num-x<=127) a[2]=(byte)(num-x); else a[2]=(byte)((num-x)-256); num=x>>8;
       x=(i=num>>8)<<8; if (num-x<=127) a[3]=(byte)(num-x); else a[3]=(byte)((num-x)-256); num=x>>8;
       x=(i=num>>8)<<8; if (num-x<=127) a[4]=(byte)(num-x); else a[4]=(byte)((num-x)-256); num=x>>8;
       x=(i=num>>8)<<8; if (num-x<=127) a[5]=(byte)(num-x); else a[5]=(byte)((num-x)-256); num=x>>8;
       x=(i=num>>8)<<8; if (num-x<=127) a[6]=(byte)(num-x); else a[6]=(byte)((num-x)-256); num=x>>8;
       x=(i=num>>8)<<8; if (num-x<=127) a[7]=(byte)(num-x); else a[7]=(byte)((num-x)-256);

       return a;
    }

    /**
     * Treats b as the high byte and a as the low byte, adding 256 to negative bytes to read them
     * unsigned. For example, a=44 and b=1 give 256+44=300. A negative b wraps the result to a
     * negative short in the cast.
     */
    public static short bytesToShort(byte a, byte b) {
       short x=0;  // x = vysledne cislo
       if (b>=0) x=(short)(x+b); else x=(short)(x+b+256);
       x=(short)(x<<8); if (a>=0) x=(short)(x+a); else x=(short)(x+a+256);
       return x;
    }

    /**
     * Shifts the bytes in from the highest, d, down to the lowest, a, which undoes intToBytes.
     * Four -1 bytes build 0xFFFFFFFF, which int overflow reads as -1.
     */
    public static int bytesToInt(byte a, byte b, byte c, byte d) {
       int x=0;  // x = vysledne cislo
       if (d>=0) x=x+d; else x=x+d+256;
       x=x<<8; if (c>=0) x=x+c; else x=x+c+256;
       x=x<<8; if (b>=0) x=x+b; else x=x+b+256;
       x=x<<8; if (a>=0) x=x+a; else x=x+a+256;
       return x;
    }

    /**
     * Uses the same scheme as bytesToInt over eight bytes, with h highest and a lowest.
     */
    public static long bytesToLong(byte a, byte b, byte c, byte d,byte e, byte f, byte g, byte h) {
       long x=0;  // x = vysledne cislo
       if (h>=0) x=x+h; else x=x+h+256;
       x=x<<8; if (g>=0) x=x+g; else x=x+g+256;
       x=x<<8; if (f>=0) x=x+f; else x=x+f+256;
       x=x<<8; if (e>=0) x=x+e; else x=x+e+256;
       x=x<<8; if (d>=0) x=x+d; else x=x+d+256;
       x=x<<8; if (c>=0) x=x+c; else x=x+c+256;
       x=x<<8; if (b>=0) x=x+b; else x=x+b+256;
       x=x<<8; if (a>=0) x=x+a; else x=x+a+256;
       return x;
    }

    /**
     * One generator is shared by every caller of nextRandom.
     */
    private static Random random = new Random();
    /**
     * The remainder takes the sign of the random value, so a negative remainder is negated, giving
     * 0 up to |i|-1. An i of zero makes the remainder throw ArithmeticException.
     */
    public static int nextRandom(int i){ int hodnota;
        hodnota=random.nextInt()%i; if (hodnota<0) hodnota=(-1)*hodnota; return hodnota;
    }

    public static int min(int a,int b){
        if(a<=b) return a;
        return b;
    }
    public static int max(int a,int b){
        if(a>=b) return a;
        return b;
    }
    /**
     * Settings 0 and 1 both map to the small font and 2 to medium. Every other value, negative
     * ones included, maps to large.
     */
    public static byte fontSize(byte setting){ byte size=Font.SIZE_SMALL;
        if (setting==0) size=Font.SIZE_SMALL; else
            if (setting==1) size=Font.SIZE_SMALL; else
                if (setting==2) size=Font.SIZE_MEDIUM; else
                    size=Font.SIZE_LARGE;
        return size;
    }

    // Prevod číselnej pozície menu na text pre zobrazenie v menu
    public static String getMenuText(GameScreen m,int pattern){ String text="not found";
        // Numbers 3 to 38 form nine groups of four variants: the group is (pattern-3)/4 and the
        // suffix letter is (pattern-3)%4. For example, 12 gives 9/4=2, the 100 label, and 9%4=1,
        // "(b)". Numbers outside 1..38 keep "not found".
        switch(pattern){case 1: text=m.pauseLabel;    break;
            case 2: text=m.steadyPulseLabel;    break;
            case 3: text=m.pulse800Label+" (a)";   break;
            case 4: text=m.pulse800Label+" (b)";   break;
            case 5: text=m.pulse800Label+" (c)";   break;
            case 6: text=m.pulse800Label+" (d)";   break;
            case 7: text=m.pulse400Label+" (a)";   break;
            case 8: text=m.pulse400Label+" (b)";   break;
            case 9: text=m.pulse400Label+" (c)";   break;
            case 10: text=m.pulse400Label+" (d)"; break;
            case 11: text=m.pulse100Label+" (a)";   break;
            case 12: text=m.pulse100Label+" (b)";   break;
            case 13: text=m.pulse100Label+" (c)";   break;
            case 14: text=m.pulse100Label+" (d)"; break;
            case 15: text=m.pulse50Label+" (a)";   break;
            case 16: text=m.pulse50Label+" (b)";   break;
            case 17: text=m.pulse50Label+" (c)";   break;
            case 18: text=m.pulse50Label+" (d)"; break;
            case 19: text=m.pulse25Label+" (a)";   break;
            case 20: text=m.pulse25Label+" (b)";   break;
            case 21: text=m.pulse25Label+" (c)";   break;
            case 22: text=m.pulse25Label+" (d)"; break;
            case 23: text=m.pulse5Label+" (a)";   break;
            case 24: text=m.pulse5Label+" (b)";   break;
            case 25: text=m.pulse5Label+" (c)";   break;
            case 26: text=m.pulse5Label+" (d)"; break;
            case 27: text=m.risingRampLabel+" (a)";   break;
            case 28: text=m.risingRampLabel+" (b)";   break;
            case 29: text=m.risingRampLabel+" (c)";   break;
            case 30: text=m.risingRampLabel+" (d)"; break;
            case 31: text=m.fallingRampLabel+" (a)";   break;
            case 32: text=m.fallingRampLabel+" (b)";   break;
            case 33: text=m.fallingRampLabel+" (c)";   break;
            case 34: text=m.fallingRampLabel+" (d)"; break;
            case 35: text=m.randomPulsesLabel+" (a)";   break;
            case 36: text=m.randomPulsesLabel+" (b)";   break;
            case 37: text=m.randomPulsesLabel+" (c)";   break;
            case 38: text=m.randomPulsesLabel+" (d)"; break;
        }; return text;
    }

    // Hodnota priradená k pozícii v menu
    public static int getPatternIcon(int pattern){ int icon=1;
        // For 3 to 38 the icon is 5+(pattern-3)/4, so 35 gives 5+8=13. Pattern 1 shares icon 11
        // with the rising ramps, and numbers outside 1..38 keep 1.
        switch(pattern){case 1: icon=11; break;
            case 2: icon=4;  break;
            case 3: icon=5;  break;
            case 4: icon=5;  break;
            case 5: icon=5;  break;
            case 6: icon=5;  break;
            case 7: icon=6;  break;
            case 8: icon=6;  break;
            case 9: icon=6;  break;
            case 10: icon=6; break;
            case 11: icon=7;  break;
            case 12: icon=7;  break;
            case 13: icon=7;  break;
            case 14: icon=7; break;
            case 15: icon=8;  break;
            case 16: icon=8;  break;
            case 17: icon=8;  break;
            case 18: icon=8; break;
            case 19: icon=9;  break;
            case 20: icon=9;  break;
            case 21: icon=9;  break;
            case 22: icon=9; break;
            case 23: icon=10;  break;
            case 24: icon=10;  break;
            case 25: icon=10;  break;
            case 26: icon=10; break;
            case 27: icon=11;  break;
            case 28: icon=11;  break;
            case 29: icon=11;  break;
            case 30: icon=11; break;
            case 31: icon=12;  break;
            case 32: icon=12;  break;
            case 33: icon=12;  break;
            case 34: icon=12; break;
            case 35: icon=13;  break;
            case 36: icon=13;  break;
            case 37: icon=13;  break;
            case 38: icon=13; break;
        }; return icon;
    }

}
