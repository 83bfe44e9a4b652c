/*
 * Shows a GameScreen and runs a vibration loop on its thread. When run starts with x other than
 * -1000, it waits about 320 ms and then calls vibrate(x) repeatedly. The sleep adapts so each step
 * takes about 60 to 80 ms. Setting x back to -1000 ends either phase.
 */
package Vibrator;

import java.util.Date;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 *  MIDlet má na starosti vibrátor telefónu, skladá príkazy volaním metódy vibrate(int) triedy GameScreen.
 *
 *  Pauza medzi krokmi sa prispôsobuje podľa nameraného času jedného kroku.
 */
public class Vibrator_2 extends MIDlet implements Runnable{

    Display display;
    GameScreen mainCanvas;
    Thread t=new Thread(this);
    int x = -1000;

    public void startApp() {
        display = Display.getDisplay(this);
        mainCanvas = new GameScreen(this);

         display.setCurrent(mainCanvas);
    }
    public void destroyApp(boolean b) {
    }

    public void pauseApp() {
    }

    public void run() {
        try {
            int speed=70;

            if (x!=-1000){
                // This local t is a timestamp and hides the Thread field t.
                long t=(new Date()).getTime();
                int xx=0;

                while(x!=-1000){
                    if ((new Date()).getTime()>t+320) {t=(new Date()).getTime(); break;}; //chvilka
                    Thread.sleep(8);
                }

                while(x!=-1000) {
                mainCanvas.vibrate(x);
                Thread.sleep(speed);

                // A step under 60 ms adds 10 ms of sleep, and a step over 80 ms removes 10 while
                // speed is at least 25. Starting from 70, the sleep therefore never drops below
                // 20. For example, a 90 ms step at speed 70 gives 60.
                xx=(int) ((new Date()).getTime() - t); if (xx<60) speed=speed+10; else if ((xx>80)&&(speed>=25)) speed=speed-10;
                t=(new Date()).getTime();
            }
         }

        } catch (InterruptedException e) {};
    }

}
