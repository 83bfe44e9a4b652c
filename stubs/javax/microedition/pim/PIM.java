/*
 * Stand-in for the phone book of JSR-75 (PIM), which no package serves.
 * Only what Vibrator calls. The contacts come from the vCard file named by
 * the system property pim.contacts (FN, N and TEL lines); without it the
 * phone book is empty.
 */
package javax.microedition.pim;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class PIM {

    public static final int CONTACT_LIST = 1;
    public static final int READ_ONLY = 1;

    private static final PIM instance = new PIM();

    public static PIM getInstance() {
        return instance;
    }

    public PIMList openPIMList(int pimListType, int mode) throws PIMException {
        final Vector contacts = new Vector();
        String file = System.getProperty("pim.contacts");
        if (file != null) {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
                VCard card = null;
                String line;
                while ((line = in.readLine()) != null) {
                    int colon = line.indexOf(':');
                    if (colon < 0) continue;
                    String name = line.substring(0, colon).toUpperCase();
                    if (name.indexOf(';') >= 0) name = name.substring(0, name.indexOf(';'));
                    String value = line.substring(colon + 1);
                    if (name.equals("BEGIN")) card = new VCard();
                    else if (name.equals("END") && card != null) { contacts.addElement(card); card = null; }
                    else if (card != null && name.equals("FN")) card.add(Contact.FORMATTED_NAME, value);
                    else if (card != null && name.equals("N")) card.add(Contact.NAME, value);
                    else if (card != null && name.equals("TEL")) card.add(Contact.TEL, value);
                }
                in.close();
            } catch (IOException e) {
                throw new PIMException("Cannot read the phone book: " + e.getMessage());
            }
        }
        return new PIMList() {
            public Enumeration items() {
                return contacts.elements();
            }
            public void close() {
            }
        };
    }

    /** One vCard: the values of each field in the order of the file. */
    private static final class VCard implements Contact {
        private final Hashtable fields = new Hashtable();

        void add(int field, String value) {
            Vector values = (Vector) fields.get(new Integer(field));
            if (values == null) fields.put(new Integer(field), values = new Vector());
            values.addElement(value);
        }

        /** Throws, as on a phone, for a field that the contact lacks. */
        public String getString(int field, int index) {
            Vector values = (Vector) fields.get(new Integer(field));
            if (values == null) throw new IndexOutOfBoundsException("no field " + field);
            return (String) values.elementAt(index);
        }

        /** N: family;given;other;prefix;suffix, an empty part as null. */
        public String[] getStringArray(int field, int index) {
            String value = getString(field, index) + ";;;;";
            String[] parts = new String[5];
            for (int i = 0, start = 0; i < parts.length; i++) {
                int end = value.indexOf(';', start);
                if (end > start) parts[i] = value.substring(start, end);
                start = end + 1;
            }
            return parts;
        }
    }
}
