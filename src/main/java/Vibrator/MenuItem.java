/*
 * Pairs a text with an index into a static image table. loadImages fills that table from resource
 * files, and getImage returns null for slots that have not been loaded.
 */
package Vibrator;

import javax.microedition.lcdui.Image;

/**
 * Položka zoznamu s obrázkom a textom.
 * Obrázky sa načítajú do statického poľa metódou loadImages.
 */
public final class MenuItem {
	
    private static Image images[]=new Image[24]; 

    public static void loadImages(GameScreen gs){
   	
        try{
         // Slots 1 to 23 load "/01.png" up to "/23.png", and slot 0 stays null. The first failure
         // ends the loop, keeps the images already loaded and reports through showError.
         for (int i=1; i<images.length; i++) { if (i<=9) images[i]=Image.createImage("/0"+String.valueOf(i)+".png");
            else images[i]=Image.createImage("/"+String.valueOf(i)+".png");
         }
        } catch(Exception e_load){gs.showError(" ERROR, chyba pri nacitani obrazku:"+e_load.toString());}
    }
   
    private int id;
    private String text;
    
    public static Image imageAt(int i) {
    return images[i];
    }
   
    public MenuItem(int id,String text)
    {
		this.id = id;
	    this.text=text;
    }

    public final Image getImage() {
		return images[id];
    }

    public final String getText() {
		// The stored text keeps its ¶ characters; only the returned string shows them as '|'.
		return text.replace('\u00b6','|');
	}

    public final void setId(int value) {
		id = value;
    }

    public final void setText(String text){
		this.text=text;
	}
}
