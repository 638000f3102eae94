/*
 * Keeps name/value string pairs in two parallel record stores, where record id i in the names
 * store belongs with id i in the values store. insertRecord either replaces the value for an
 * existing name or appends to both stores together, which preserves the pairing. getRecordData
 * looks up a name, and getAllValue lists values in id order. Names are stored with the default
 * encoding and values as modified UTF-8 without the length prefix. DeleteRecord rebuilds both
 * stores from the surviving pairs, keeping ids contiguous from 1.
 */
package util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class rms {

    String rmsName1 = "fieldName";
    String rmsName2 = "fieldValue";
    RecordStore fieldName;
    RecordStore fieldValue;
    Comparator comp = new Comparator();
    /**
     * Scratch buffers that insertRecord and getRecordData fill on each call; insertRecord resets
     * both to null when it finishes.
     */
    byte[] fieldByte;
    byte[] valueByte;
    // Shared by every instance: the host will not delete a store that another thread has just opened.
    private static final Object storeLock = new Object();

    public rms() throws RecordStoreException {
        init();
    }

    private void init() throws RecordStoreException {
        synchronized (storeLock) {
            // Opening under the shared lock keeps this from interleaving with another instance
            // deleting the same two stores.
            fieldName = RecordStore.openRecordStore(rmsName1, true);
            fieldValue = RecordStore.openRecordStore(rmsName2, true);
        }
    }

    private void DeleteRecordStore() throws RecordStoreException {
        synchronized (storeLock) {
            // Stores are closed first because deleteRecordStore fails while this instance still
            // holds them open.
            closeRMS();
            RecordStore.deleteRecordStore(rmsName1);
            RecordStore.deleteRecordStore(rmsName2);
        }
    }

    //delete record (string fieldName) if exist
    public void DeleteRecord(String fieldname) throws RecordStoreNotOpenException, InvalidRecordIDException, RecordStoreException, Exception {
        int RecordNumber = fieldName.getNumRecords();
        Vector fieldCont = new Vector(RecordNumber, 0);
        Vector valueCont = new Vector(RecordNumber, 0);
        for (int i = 1; i <= RecordNumber; i++) {
            // Survivors are copied in id order with values decoded to strings. The rewrite then
            // recreates them in the same relative order under new ids from 1. Example: a, b and c
            // at ids 1 to 3, deleting b, gives a at 1 and c at 2. If the name is absent, every
            // pair survives and the stores are still rebuilt.
            if (!(new String(fieldName.getRecord(i))).equals(fieldname)) {
                fieldCont.addElement(new String(fieldName.getRecord(i)));
                valueCont.addElement(byte2string(fieldValue.getRecord(i), 0, fieldValue.getRecord(i).length));
            }

        }
        // init must run right after the delete because insertRecord below writes through the
        // freshly reopened, empty stores.
        DeleteRecordStore();
        init();
        if(RecordNumber>0){
        for (int i = 0; i < valueCont.size(); i++) {
            insertRecord((String) fieldCont.elementAt(i), (String) valueCont.elementAt(i));
        }
        }

    }

    public void closeRMS() {
        boolean isOpen = true;
        // Closes repeatedly until getSize reports the names store is not open, since a store
        // opened n times needs n closes before the platform really closes it.
        while (isOpen == true) {
            try {
                fieldName.closeRecordStore();
                fieldValue.closeRecordStore();               
            } catch (RecordStoreNotOpenException ex) {
                ex.printStackTrace();
            } catch (RecordStoreException ex) {
                ex.printStackTrace();
            }
            try {
                fieldName.getSize();
            } catch (RecordStoreNotOpenException ex) {                
                isOpen = false;
            }
        }
    }

    //fieldname is RMS fieldName to be store, Value is RMS fieldValue to be store
    public void insertRecord(String fieldname, String Value) throws RecordStoreNotOpenException, RecordStoreException, Exception {
        fieldByte = fieldname.getBytes();
        // The value goes through string2byte while the name uses getBytes, so the two stores hold
        // different encodings.
        valueByte = string2byte(Value);
        boolean fieldExist = false;
        int fieldExistID = 0;
        // The scan does not stop at a match, so if a name occurs more than once, the last matching
        // id is the one updated.
        for (int i = 1; i <= fieldName.getNumRecords(); i++) {
            if (comp.compare(fieldName.getRecord(i), fieldByte) == Comparator.EQUIVALENT) {    //exist
                fieldExist = true;
                fieldExistID = i;
            }
        }
        if (fieldExist == true) {
            fieldValue.setRecord(fieldExistID, valueByte, 0, valueByte.length);
        } else {
            fieldName.addRecord(fieldByte, 0, fieldByte.length);

            fieldValue.addRecord(valueByte, 0, valueByte.length);

        }
        fieldByte = null;
        valueByte = null;

    }

    // encodes as modified UTF-8 and strips the two-byte length prefix
    public byte[] string2byte(String s) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream outputstream = new DataOutputStream(baos);
            outputstream.writeUTF(s);
            byte[] buf = baos.toByteArray();

            // writeUTF writes a two-byte big-endian length before the characters; dropping it
            // leaves only the encoded text. Example: "ab" writes 00 02 61 62 and this returns 61
            // 62.
            byte[] result = new byte[buf.length - 2];
            for (int i = 2; i < buf.length; i++) {
                result[i - 2] = buf[i];
            }
            return result;
        } catch (IOException e) {
            return null;
        }
    }

    // restores the two-byte length prefix and decodes as modified UTF-8
    public String byte2string(byte b[], int offset, int len) {
        try {
            byte[] buf = new byte[len + 2];
            // Rebuilds the big-endian prefix from len as the inverse of string2byte; for example,
            // len 2 gives 00 02, so readUTF consumes exactly the two following bytes.
            buf[0] = (byte) (len >> 8);
            buf[1] = (byte) len;

            for (int i = 0; i < len; i++) {
                buf[i + 2] = b[i + offset];
            }

            ByteArrayInputStream bais = new ByteArrayInputStream(buf, 0, buf.length);
            DataInputStream inputstream = new DataInputStream(bais);

            String strValue = inputstream.readUTF();
            return strValue;
        } catch (IOException e) {
            return null;
        }
    }

    //return the field value that have the same fieldname
    public String getRecordData(String fieldname) throws RecordStoreNotOpenException, InvalidRecordIDException, RecordStoreException, Exception {
        fieldByte = fieldname.getBytes();
        String result = null;
        for (int i = 1; i <= fieldName.getNumRecords(); i++) {
            // Stops at the first matching id; the method returns null when no stored name matches.
            if (comp.compare(fieldByte, fieldName.getRecord(i)) == Comparator.EQUIVALENT) {        //same
                int resultLength = fieldValue.getRecord(i).length;
                result = byte2string(fieldValue.getRecord(i), 0, resultLength);
                break;
            }
        }

        return result;
    }

    //return all stored field values as an array of string
    public String[] getAllValue() throws RecordStoreException {
        int numberOfData = fieldValue.getNumRecords();
        // Slot i-1 holds record id i; an empty store gives an empty array.
        String[] allValue = new String[numberOfData];
        for (int i = 1; i <= numberOfData; i++) {
            byte[] ValueByte = fieldValue.getRecord(i);
            String value = byte2string(ValueByte, 0, ValueByte.length);
            allValue[i - 1] = value;// record ids start at 1
        }
        return allValue;
    }
}
