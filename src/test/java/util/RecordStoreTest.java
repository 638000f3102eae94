package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Command;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/** The record-store check, and util.rms that the chat client keeps its data in. */
public class RecordStoreTest {

    private static final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeClass
    public static void start() {
        System.setOut(new PrintStream(out, true));
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "util.recordStoreMidlet"});
    }

    private static long printed(String line) {
        return out.toString().lines().filter(l -> l.equals(line)).count();
    }

    @Test
    public void writesTwoRecordsAndPrintsThemAgainOnTestIt() throws Exception {
        while (MIDletBridge.getMIDletAccess().getDisplayAccess() == null
                || MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrentUI() == null) {
            Thread.sleep(50);
        }
        assertEquals(1, printed("The RecordSetValueid :1 =username"));
        assertEquals(1, printed("The RecordSetValueid :2 =john sample"));
        Object ui = MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrentUI().getCommandsUI().get(0);
        Command testIt = ((CommandUI) ui).getCommand();
        MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction(testIt, MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent());
        for (int i = 0; i < 100 && printed("The RecordSetValueid :2 =john sample") < 2; i++) {
            Thread.sleep(50);
        }
        assertEquals(2, printed("The RecordSetValueid :2 =john sample"));
    }

    @Test
    public void fieldsAreInsertedReplacedReadAndDeleted() throws Exception {
        rms store = new rms();
        store.DeleteRecord("a");
        store.insertRecord("a", "1");
        store.insertRecord("b", "2");
        store.insertRecord("c", "Zo\u00eb \ud83d\ude00");
        store.insertRecord("b", "22");
        assertEquals("22", store.getRecordData("b"));
        assertEquals("Zo\u00eb \ud83d\ude00", store.getRecordData("c"));
        assertNull(store.getRecordData("d"));

        store.DeleteRecord("b");
        assertNull(store.getRecordData("b"));
        assertEquals("1", store.getRecordData("a"));
        assertEquals("Zo\u00eb \ud83d\ude00", store.getRecordData("c"));
    }
}
