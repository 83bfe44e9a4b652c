package Vibrator;

import java.util.Random;

import javax.microedition.lcdui.Font;

/**
 * Pomocná trieda pre prevod rôznych dátových typov na pole bytov a späť.
 */
public final class ByteUtil {

    public ByteUtil(GameScreen gs){
    }

    public static byte[] intToBytes(int num) {
       int i, x;
       byte[] a = new byte[4];

       x=(i=num>>8)<<8; if (num-x<=127) a[0]=(byte)(num-x); else a[0]=(byte)((num-x)-256); num=x>>8;
       x=(i=num>>8)<<8; if (num-x<=127) a[1]=(byte)(num-x); else a[1]=(byte)((num-x)-256); num=x>>8;
       x=(i=num>>8)<<8; if (num-x<=127) a[2]=(byte)(num-x); else a[2]=(byte)((num-x)-256); num=x>>8;
       x=(i=num>>8)<<8; if (num-x<=127) a[3]=(byte)(num-x); else a[3]=(byte)((num-x)-256);

       return a;
    }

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

    public static short bytesToShort(byte a, byte b) {
       short x=0;  // x = vysledne cislo
       if (b>=0) x=(short)(x+b); else x=(short)(x+b+256);
       x=(short)(x<<8); if (a>=0) x=(short)(x+a); else x=(short)(x+a+256);
       return x;
    }

    public static int bytesToInt(byte a, byte b, byte c, byte d) {
       int x=0;  // x = vysledne cislo
       if (d>=0) x=x+d; else x=x+d+256;
       x=x<<8; if (c>=0) x=x+c; else x=x+c+256;
       x=x<<8; if (b>=0) x=x+b; else x=x+b+256;
       x=x<<8; if (a>=0) x=x+a; else x=x+a+256;
       return x;
    }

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

    private static Random random = new Random();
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
    public static byte fontSize(byte setting){ byte size=Font.SIZE_SMALL;
        if (setting==0) size=Font.SIZE_SMALL; else
            if (setting==1) size=Font.SIZE_SMALL; else
                if (setting==2) size=Font.SIZE_MEDIUM; else
                    size=Font.SIZE_LARGE;
        return size;
    }

    // Prevod číselnej pozície menu na text pre zobrazenie v menu
    public static String getMenuText(GameScreen m,int main_menu_position){ String text="not found";
        switch(main_menu_position){case 1: text=m.firstLabel;    break;
            case 2: text=m.secondLabel;    break;
            case 3: text=m.thirdLabel+" (a)";   break;
            case 4: text=m.thirdLabel+" (b)";   break;
            case 5: text=m.thirdLabel+" (c)";   break;
            case 6: text=m.thirdLabel+" (d)";   break;
            case 7: text=m.fourthLabel+" (a)";   break;
            case 8: text=m.fourthLabel+" (b)";   break;
            case 9: text=m.fourthLabel+" (c)";   break;
            case 10: text=m.fourthLabel+" (d)"; break;
            case 11: text=m.fifthLabel+" (a)";   break;
            case 12: text=m.fifthLabel+" (b)";   break;
            case 13: text=m.fifthLabel+" (c)";   break;
            case 14: text=m.fifthLabel+" (d)"; break;
            case 15: text=m.sixthLabel+" (a)";   break;
            case 16: text=m.sixthLabel+" (b)";   break;
            case 17: text=m.sixthLabel+" (c)";   break;
            case 18: text=m.sixthLabel+" (d)"; break;
            case 19: text=m.seventhLabel+" (a)";   break;
            case 20: text=m.seventhLabel+" (b)";   break;
            case 21: text=m.seventhLabel+" (c)";   break;
            case 22: text=m.seventhLabel+" (d)"; break;
            case 23: text=m.eighthLabel+" (a)";   break;
            case 24: text=m.eighthLabel+" (b)";   break;
            case 25: text=m.eighthLabel+" (c)";   break;
            case 26: text=m.eighthLabel+" (d)"; break;
            case 27: text=m.ninthLabel+" (a)";   break;
            case 28: text=m.ninthLabel+" (b)";   break;
            case 29: text=m.ninthLabel+" (c)";   break;
            case 30: text=m.ninthLabel+" (d)"; break;
            case 31: text=m.tenthLabel+" (a)";   break;
            case 32: text=m.tenthLabel+" (b)";   break;
            case 33: text=m.tenthLabel+" (c)";   break;
            case 34: text=m.tenthLabel+" (d)"; break;
            case 35: text=m.eleventhLabel+" (a)";   break;
            case 36: text=m.eleventhLabel+" (b)";   break;
            case 37: text=m.eleventhLabel+" (c)";   break;
            case 38: text=m.eleventhLabel+" (d)"; break;
        }; return text;
    }

    // Hodnota priradená k pozícii v menu
    public static int getFieldWidth(int field){ int width=1;
        switch(field){case 1: width=11; break;
            case 2: width=4;  break;
            case 3: width=5;  break;
            case 4: width=5;  break;
            case 5: width=5;  break;
            case 6: width=5;  break;
            case 7: width=6;  break;
            case 8: width=6;  break;
            case 9: width=6;  break;
            case 10: width=6; break;
            case 11: width=7;  break;
            case 12: width=7;  break;
            case 13: width=7;  break;
            case 14: width=7; break;
            case 15: width=8;  break;
            case 16: width=8;  break;
            case 17: width=8;  break;
            case 18: width=8; break;
            case 19: width=9;  break;
            case 20: width=9;  break;
            case 21: width=9;  break;
            case 22: width=9; break;
            case 23: width=10;  break;
            case 24: width=10;  break;
            case 25: width=10;  break;
            case 26: width=10; break;
            case 27: width=11;  break;
            case 28: width=11;  break;
            case 29: width=11;  break;
            case 30: width=11; break;
            case 31: width=12;  break;
            case 32: width=12;  break;
            case 33: width=12;  break;
            case 34: width=12; break;
            case 35: width=13;  break;
            case 36: width=13;  break;
            case 37: width=13;  break;
            case 38: width=13; break;
        }; return width;
    }

}
