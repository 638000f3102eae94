/*
 * A standalone MIDlet that exercises the device record store. On start it opens or creates a
 * store, appends two text records, closes it, reopens it and prints every record to standard
 * output. It then shows an empty form with one command, whose handler reopens the store and prints
 * all records again. addRecord always appends and the store persists, so each launch adds two more
 * records and the printed list grows across runs.
 */
package util;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class recordStoreMidlet extends MIDlet implements CommandListener{

    RecordStore rms;
    Form f ;

    Command Test;

    public void startApp(){
        Display display = Display.getDisplay(this);
        String testValue = "username";
        String textValue2 = "john sample";
        try{
            // Passing true creates the store when it does not exist yet.
            rms = RecordStore.openRecordStore("myDB", true);
        }catch (RecordStoreException ex){
            ex.printStackTrace();
        }
        // getBytes uses the platform default encoding, and new String(output) below decodes with
        // the same default, so the text round-trips on one device.
        byte[] value1 = testValue.getBytes();
        byte[] value2 = textValue2.getBytes();
        try{
            rms.addRecord(value1, 0, value1.length);
            rms.addRecord(value2, 0, value2.length);
        }catch (RecordStoreNotOpenException ex){
            ex.printStackTrace();
        }catch (RecordStoreException ex){
            ex.printStackTrace();
        }
        try{
            rms.closeRecordStore();
        }catch (RecordStoreNotOpenException ex){
            ex.printStackTrace();
        }catch (RecordStoreException ex){
            ex.printStackTrace();
        }
        try{
            // Reopening reads back what the earlier close committed; ids run contiguously from 1
            // to getNumRecords only while no record has been deleted, because deleted ids are not
            // reused.
            rms = RecordStore.openRecordStore("myDB", true);
            int rmsSize = rms.getNumRecords();
            System.out.println("rms size =" + rmsSize);
            // record ids start at 1
            for(int i=1; i<=rmsSize;i++){
                byte[] output = rms.getRecord(i);
                String result = new String(output);
                System.out.println("The RecordSetValueid :" + i + " =" + result);
            }
            rms.closeRecordStore();
        }catch(RecordStoreException ex){
             ex.printStackTrace();
        }
        f = new Form("");
        Test = new Command("testIT", Command.OK, 1);
        f.addCommand(Test);
        f.setCommandListener(this);
        
        display.setCurrent(f);
    }

    public void pauseApp(){}

    public void destroyApp(boolean unconditional){}

    public void commandAction(Command c, Displayable d) {
            // Matching is on command type, which is OK, so any OK-type command on this form would
            // also trigger the dump.
            if(c.getCommandType()==Test.getCommandType()){                       
                try{
                     rms = RecordStore.openRecordStore("myDB", true);
                     int rmsSize = rms.getNumRecords();
                     for(int i=1; i<=rmsSize;i++){
                        byte[] output = rms.getRecord(i);                                 
                        String result = new String(output);
                        System.out.println("The RecordSetValueid :" + i + " =" + result);
                     }
                     rms.closeRecordStore();
                    }catch(RecordStoreException ex){
                         ex.printStackTrace();
                    }
            }
        }
    }
