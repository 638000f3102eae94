package util;

import javax.microedition.rms.RecordComparator;

/**
 * Orders records byte by byte; EQUIVALENT when both hold the same bytes.
 */
public class Comparator implements RecordComparator {

    public int compare(byte[] rec1, byte[] rec2) {
        for (int i = 0; i < rec1.length && i < rec2.length; i++) {
            if (rec1[i] != rec2[i]) {
                return rec1[i] < rec2[i] ? PRECEDES : FOLLOWS;
            }
        }
        if (rec1.length == rec2.length) {
            return EQUIVALENT;
        }
        return rec1.length < rec2.length ? PRECEDES : FOLLOWS;
    }
}
