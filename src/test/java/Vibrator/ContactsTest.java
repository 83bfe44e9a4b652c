/*
 * Runs the contacts screen against a phone book written as vCards to the file named by the
 * pim.contacts property. Contacts with a number are listed as name and number, Back marks the end
 * of loading, FIRE while loading stops the loader, and an unreadable file leads to the Error text.
 */
package Vibrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ContactsTest {

    /**
     * Writes the cards as UTF-8 to a temporary file that is removed when the JVM exits, and
     * returns its path.
     */
    private static String phoneBook(String vcards) throws IOException {
        File file = File.createTempFile("contacts", ".vcf");
        file.deleteOnExit();
        FileOutputStream out = new FileOutputStream(file);
        out.write(vcards.getBytes("UTF-8"));
        out.close();
        return file.getPath();
    }

    @Test
    public void listsNameAndNumberOfEachContactThatHasANumber() throws Exception {
        // The card without TEL is left out. The card with only N has its family and given parts
        // shown as "John Doe".
        System.setProperty("pim.contacts", phoneBook("BEGIN:VCARD\nFN:Ann Lee\nTEL;TYPE=CELL:111\nEND:VCARD\n"
                + "BEGIN:VCARD\nN:Doe;John;;;\nTEL:222\nEND:VCARD\n" + "BEGIN:VCARD\nFN:No Number\nEND:VCARD\n"));
        Phone phone = new Phone();
        phone.choose(4);
        ItemList list = phone.screen.list;
        // Loading runs on its own thread, and Back appearing marks its end. The test waits for it
        // up to 100 times 20 ms.
        for (int i = 0; i < 100 && !list.getItems().contains(phone.screen.closingItem); i++) Thread.sleep(20);
        assertEquals(3, list.size());
        assertEquals("Ann Lee (111)", phone.row(1));
        assertEquals("John Doe (222)", phone.row(2));
        assertEquals("Back", phone.row(3));
        // A contact row does nothing, so the screen stays; Back, row 3, returns to the main menu.
        phone.choose(1);
        assertEquals(phone.screen.contactsScreen, phone.screen.screen);
        phone.choose(3);
        assertEquals(GameScreen.MAIN, phone.screen.screen);
    }

    @Test
    public void leavingWhileItLoadsStopsTheLoader() throws Exception {
        StringBuffer book = new StringBuffer();
        // 20,000 cards keep the loader busy long enough to leave midway.
        for (int i = 0; i < 20000; i++) book.append("BEGIN:VCARD\nFN:Contact " + i + "\nTEL:" + i + "\nEND:VCARD\n");
        System.setProperty("pim.contacts", phoneBook(book.toString()));
        Phone phone = new Phone();
        phone.choose(4);
        ItemList list = phone.screen.list;
        // ContactLoader.run begins with state = 0: leave once it runs
        while (list.size() == 0) Thread.sleep(1);
        phone.key(Canvas.FIRE);
        assertEquals(GameScreen.MAIN, phone.screen.screen);
        // Had the loader gone on after leaving, the size would still grow between the two reads
        // and Back would be added at the end.
        Thread.sleep(200);
        int size = list.size();
        Thread.sleep(300);
        assertEquals(size, list.size());
        assertFalse(list.getItems().contains(phone.screen.closingItem));
    }

    @Test
    public void aPhoneBookThatCannotBeReadShowsAnError() throws Exception {
        // The failure's message names the file, and the Error text shows it.
        System.setProperty("pim.contacts", new File("no such phone book.vcf").getAbsolutePath());
        Phone phone = new Phone();
        phone.choose(4);
        assertEquals(GameScreen.TEXT, phone.screen.screen);
        assertEquals("Error", phone.screen.text.getTitle());
        assertTrue(phone.screen.text.getBody().indexOf("no such phone book.vcf") >= 0);
    }
}
