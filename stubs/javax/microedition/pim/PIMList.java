/* Stand-in for JSR-75's PIMList: see PIM. */
package javax.microedition.pim;

import java.util.Enumeration;

public interface PIMList {

    Enumeration items() throws PIMException;

    void close() throws PIMException;
}
