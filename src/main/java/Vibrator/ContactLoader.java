/*
 * Walks a PIM contact enumeration on its own thread and adds one MenuItem to an ItemList for each
 * contact that has both a name and a phone number. It redraws the owner's contacts screen as the
 * list grows. Another thread stops the walk by setting state to 2. When the walk ends without a
 * cancel or an exception, the owner's closing item is appended and the final list is shown.
 */
package Vibrator;

import java.util.Enumeration;

import javax.microedition.pim.Contact;

/**
 * Načítava kontakty zo záznamníka telefónu.
 */
public final class ContactLoader implements Runnable {

    private ItemList list;
    private Enumeration contacts;
    /**
     * Holds 0 while loading; another thread sets 2 to cancel. run resets it to 0 on entry, so a
     * cancel set before run starts is lost.
     */
    public int state = 0;
    private GameScreen owner;

    public ContactLoader(ItemList list, Enumeration contacts, GameScreen owner) {
        this.list     = list;
        this.contacts = contacts;
        this.owner    = owner;
    }

    public final void run() {
        state = 0;
        try {
            // stav 2 = načítavanie zrušené
            while ((contacts.hasMoreElements()) && (state != 2)) {
                // Yields once per contact so other threads, such as the UI, get time during a long
                // walk.
                Thread.yield();
                Contact contact = (Contact) contacts.nextElement();
                String displayName = null;
                try {
                    displayName = contact.getString(Contact.FORMATTED_NAME, 0);
                } catch (Exception e) {};
                // Without a formatted name, the NAME fields are joined with spaces from the last
                // index to the first, skipping null slots. Reading NAME as a plain string is the
                // last resort.
                if (displayName == null) {
                    try {
                        String[] name = contact.getStringArray(Contact.NAME, 0);
                        for (int i = name.length - 1;  i >= 0;  i--) {
                            if (name[i] != null) {
                                if (displayName == null) {
                                    displayName = name[i];
                                }
                                else {
                                    displayName = displayName + " " + name[i];
                                }
                            }
                        }
                    } catch (Exception e) {};
                }
                if (displayName == null) {
                    try {
                        displayName = contact.getString(Contact.NAME, 0);
                    } catch (Exception e) {};
                }
                String telNo = null;
                try {
                    telNo = contact.getString(Contact.TEL, 0);
                } catch (Exception e) {};
                if ((displayName != null) && (telNo != null)) {
                    list.add(new MenuItem(23, displayName + " (" + telNo + ")"));
                }
                // The size is checked after every contact, including ones that were not added.
                // While the size sits on a multiple of ten, zero included, each skipped contact
                // triggers another redraw.
                if ((list.getItems().size() % 10) == 0) {
                    if (state == 2) {
                         break;
                    }
                    owner.showList(owner.contactsScreen, list);
                    owner.repaint();
                    owner.serviceRepaints();
                }
            }
            if (state != 2) {
                list.add(owner.closingItem);
                owner.showList(owner.contactsScreen, list);
                owner.repaint();
                owner.serviceRepaints();
            }
        } catch (Exception e) {};
    }
}
