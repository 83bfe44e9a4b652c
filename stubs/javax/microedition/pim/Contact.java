/* Stand-in for JSR-75's Contact: see PIM. */
package javax.microedition.pim;

/**
 * Unlike JSR-75's Contact, this does not extend PIMItem.
 */
public interface Contact {

    int FORMATTED_NAME = 105;
    int NAME = 106;
    int TEL = 115;

    String getString(int field, int index);

    String[] getStringArray(int field, int index);
}
