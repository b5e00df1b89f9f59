/*
 * Stores a JAppProperties object as bytes in a MIDP record store and reads it back. Saving opens
 * the store, creating it if needed, adds the new record, then deletes the records that existed
 * before. Loading returns the first record that parses. Both methods close the store in finally
 * and swallow exceptions.
 */
package org.pridara.monitor;

import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class JStoreRecords {
    private String storeName = "JNetMon";

    public void saveToStore(JAppProperties appProp) {
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore(storeName, true);
            byte[] data = appProp.toBytes();
            // The enumeration is taken before addRecord and is not kept updated, so it lists only
            // the old records, never the new one.
            RecordEnumeration older = rs.enumerateRecords(null, null, false);
            rs.addRecord(data, 0, data.length);
            // The older records go only once the new one is stored, leaving one record per save;
            // a failed save keeps the previous settings.
            while (older.hasNextElement()) {
                rs.deleteRecord(older.nextRecordId());
            }
        } catch (Exception e) {
        } finally {
            if (rs != null) {
                try { rs.closeRecordStore(); } catch (Exception e) {}
            }
        }
    }

    protected JAppProperties loadFromStore() {
        JAppProperties appProp = null;
        RecordStore rs = null;
        try {
            // Passing false means a missing store is not created; the exception is caught and null
            // is returned.
            rs = RecordStore.openRecordStore(storeName, false);
            RecordEnumeration enumerator = rs.enumerateRecords(null, null, false);

            while (enumerator.hasNextElement()) {
                byte[] data = enumerator.nextRecord();
                try {
                    // A record that throws IOException is skipped and the next one is tried.
                    appProp = new JAppProperties(data);
                    break;
                } catch (IOException e) {};
            }
        } catch (Exception e) {
        } finally {
            if (rs != null) {
                try { rs.closeRecordStore(); } catch (Exception e) {}
            }
        }

        // Null if the store is missing, empty, or no record parses.
        return appProp;
    }
}
