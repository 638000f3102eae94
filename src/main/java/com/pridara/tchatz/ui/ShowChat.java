/*
 * Shows one chat topic as a form with a header, a vertically scrolling box of message bubbles and
 * a text field for sending. A repeating timer queues a fetch thread on each tick, and sending
 * queues a PUT thread in the same queue. A second timer task starts queued threads one at a time
 * under threadQueueLock, which each thread clears when it ends. Fetched and typed entries collect
 * in chatEntryVector until showChatMessageToScreen draws them, newest on top. Leaving the screen
 * calls stopAllThread first, which stops both timers and the queue loop.
 */
package com.pridara.tchatz.ui;

import RestClient.RestClient_2;

import com.sun.lwuit.Command;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.List;
import com.sun.lwuit.TextArea;
import com.sun.lwuit.TextField;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.layouts.BorderLayout;
import com.sun.lwuit.layouts.BoxLayout;
import com.sun.lwuit.plaf.Border;

import config.Configuration;
import config.ErrorMessage;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

import util.GoToUrl;
import util.rms;

/**
 * The form is its own listener for the send field, so pressing its action runs actionPerformed at
 * the end of the class.
 */
public class ShowChat extends Form implements ActionListener{
    private MainHeader mainHeader;
    /**
     * Replaced on every fetch; the fetch thread reads both the new messages and the response
     * header through it.
     */
    ChatMessageList chatmessagelist;
    /**
     * Rows of the last response header, where column 0 is the key and column 1 the value, searched
     * by getDataFromHeaderArray.
     */
    String[][] header;

    /*--------For RMS---------*/
    private rms classrms;

    /*--------Initail variable---------*/

    private Container ChatBox = new Container();
    TextArea send;
    private Image backgroupImageMe;
    private Image backgroupImageThem;
    
    private String currentChannel;
    String currentChannelId;
    private String currentTopic;
    String currentTopicId;
    private String currentBookmarkString;

    /**
     * Values already in the record store when the screen opens; the current selection is written
     * only when both are null.
     */
    private String ChannelId;
    private String TopicId;

    private String RMSChannelIdName = Configuration.RMSCHANNEL_ID;
    private String RMSChannelTitleName = Configuration.RMSCHANNEL_TITLE;
    private String RMSTopicIdName = Configuration.RMSTOPIC_ID;
    private String RMSTopicTitleName = Configuration.RMSTOPIC_TITLE;
    private String RMSBookmarkedTopic = Configuration.RMSBOOKMARKED_TOPIC;
    private String messageBackgroundImageMeString = Configuration.imageMessageBackgroundMe;
    private String messageBackgroundImageThemString = Configuration.imageMessageBackgroundThem;

    /**
     * Sent with each fetch and replaced by the STATE value of any response header that carries
     * one.
     */
    String currentState = "0";
    private boolean currentBookmark;
    /**
     * Fetch period in seconds, replaced when a response header gives a different REFRESH value.
     */
    int currentRefreshTime = 5;
    
    /*--------Container Design---------*/
    private int arcWidth=8;
    private int arcHeight=8;

    /*--------For queue program---------*/
    public Vector chatEntryVector = new Vector();
    private Vector ThreadQueue = new Vector(10,5);//initial capacity 10, grows by 5
    /**
     * Set by ExecuteThreadTask just before it starts a queued thread and cleared by that thread at
     * its end, so the next queued thread waits until then.
     */
    boolean threadQueueLock = false;

    /*--------For Timer process---------*/
    /*for update the queue when that queue have new message input */
    protected Timer timer = new Timer();
    /**
     * Runs the single ExecuteThreadTask; cancelling it does not end that task's loop, which stops
     * only when stopExecuteTask is set.
     */
    protected Timer queueThreadTimer = new Timer();
    /**
     * Passed to ShowNotice by the fetch thread as the form to show notices on.
     */
    Form instance;
    boolean stopExecuteTask= false;

    public ShowChat(String selectionTopic,String selectionTopicId,String selectionChannel,String selectionChannelId,boolean bookmark) {
        System.gc();
        instance = this;
        // The form itself does not scroll; only ChatBox scrolls, so the header and the send field
        // stay in place.
        this.setScrollable(false);

        currentChannel =selectionChannel;
        currentChannelId =selectionChannelId;
        currentTopic =selectionTopic;
        currentTopicId =selectionTopicId;
        currentBookmark = bookmark;
        currentBookmarkString = String.valueOf(currentBookmark);

        
        try{
            classrms = new rms();
            // If either id is already stored, nothing is written and the stored values stay, even
            // when they differ from this selection.
            ChannelId = classrms.getRecordData(RMSChannelIdName);
            TopicId = classrms.getRecordData(RMSTopicIdName);

            //Insert the current selection data to RMS
            if(ChannelId == null && TopicId ==null){
                classrms.insertRecord(RMSChannelIdName, currentChannelId);
                classrms.insertRecord(RMSChannelTitleName, currentChannel);
                classrms.insertRecord(RMSTopicIdName, currentTopicId);
                classrms.insertRecord(RMSTopicTitleName, currentTopic);
                classrms.insertRecord(RMSBookmarkedTopic, currentBookmarkString);
            }
        }catch(RecordStoreNotOpenException ex){
            // Record store errors only show a dialog; construction goes on and the screen still
            // opens.
            FunctionList.showDialogErrorMessage(ErrorMessage.ApplicationErrorTitle,ErrorMessage.Error1016);
        }catch(RecordStoreException ex){
            FunctionList.showDialogErrorMessage(ErrorMessage.ApplicationErrorTitle,ErrorMessage.Error1017);
        }catch (Exception ex){
            FunctionList.showDialogErrorMessage(ErrorMessage.ApplicationErrorTitle,ErrorMessage.Error1018);
        }
        
        mainHeader = new MainHeader(selectionChannel,selectionChannelId,selectionTopic,selectionTopicId,bookmark);

        //Setting the border layout
        setLayout(new BorderLayout());
        addComponent(BorderLayout.NORTH,mainHeader.createHeader());

        /*Setting main Container scrollable */
        ChatBox.setLayout(new BoxLayout(BoxLayout.Y_AXIS));
        ChatBox.setScrollableY(true);
        ChatBox.getStyle().setBorder(Border.createRoundBorder(arcWidth, arcHeight), true);

        addComponent(BorderLayout.CENTER,ChatBox);

        /*----------Setting the txtMsg Format-------------*/
        send = new TextField("", 50);
        send.addActionListener(this);
        Container sendContainer = new Container(new BorderLayout());
        sendContainer.addComponent(BorderLayout.CENTER, send);
        addComponent(BorderLayout.SOUTH,sendContainer);

        // Back and both header buttons stop the timers and the queue loop, then delete the five
        // stored selection records, then open the next screen.
        addCommand(new Command("Back") {
            public void actionPerformed(ActionEvent evt) {
                stopAllThread();
                deleteRMSRecord();
                new ShowTopicList(currentChannel, currentChannelId);
            }
        });

        addCommand(new Command("Bookmark / Unbookmark") {
            public void actionPerformed(ActionEvent evt) {
                mainHeader.bookmarkTopic();
            }
        });


        // Exit only closes the store without deleting, so the selection records stay stored.
        addCommand(new Command("Exit") {
            public void actionPerformed(ActionEvent evt) {
                stopAllThread();
                classrms.closeRMS();
                TchatzMidlet.exit();
            }
        });
        
        mainHeader.getChannelButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                stopAllThread();
                deleteRMSRecord();
                new MainForm();
            }
        });

        mainHeader.getTopicButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                stopAllThread();
                deleteRMSRecord();
                new ShowTopicList(currentChannel, currentChannelId);
            }
        });

        mainHeader.getBookmarkButton().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ae) {
                mainHeader.bookmarkTopic();
            }
        });



        
        
    // Started before show(), so the first fetch is queued at once with delay 0.
    activeUpdateTimerTask(currentRefreshTime);  // Start periodic chat update
    activeQueueThreadTask();    //Start Queue
    show();


    }   //End Constructor

    /**
     * Builds one bubble with the name at the centre, the time at the east edge and the read-only
     * text below it, growing with its content. The "me" background is chosen when the username
     * equals "me" ignoring case; any other name gets the other background.
     */
    public Container GenerateChatEntry(String text, String username,String times){
        final Label Name = new Label(username);
        Name.getStyle().setPadding(0, 0, 0, 0);
        Name.getStyle().setBgTransparency(0);
        Name.setPreferredW(40);

        final Label Time = new Label(times);
        Time.getStyle().setPadding(0, 0, 0, 0);
        Time.getStyle().setBgTransparency(0);

        final TextArea textarea = new Text(text);
        textarea.setGrowByContent(true);
        textarea.setSingleLineTextArea(false);
        textarea.setEditable(false);
        textarea.getStyle().setBgTransparency(0);

        Container chatboxContainer = new Container(new BorderLayout());

        if(username.equalsIgnoreCase("me")){
            chatboxContainer.getStyle().setBgImage(getMessageBackgroupImageMe(), true);
        }else{
            chatboxContainer.getStyle().setBgImage(getMessageBackgroupImageThem(), true);
        }


        chatboxContainer.getStyle().setBorder(Border.createRoundBorder(9, 9), true);
        chatboxContainer.getStyle().setPadding(3, 3, 3, 3);

        chatboxContainer.addComponent(BorderLayout.CENTER, Name);
        chatboxContainer.addComponent(BorderLayout.EAST, Time);
        chatboxContainer.addComponent(BorderLayout.SOUTH, textarea);
        chatboxContainer.requestFocus();

        // Lays out the form again, not only the new bubble.
        revalidate();
        return chatboxContainer;
    }

    /**
     * Like GenerateChatEntry, but the text sits in a one-item List whose action opens link through
     * GoToUrl; ConnectionNotFoundException is only printed. The background is always the "them"
     * image.
     */
    public Container GenerateAds(String text, String username,String times,final String link){
        final Label Name = new Label(username);
        Name.getStyle().setPadding(0, 0, 0, 0);
        Name.getStyle().setBgTransparency(0);
        Name.setPreferredW(40);

        final Label Time = new Label(times);
        Time.getStyle().setPadding(0, 0, 0, 0);
        Time.getStyle().setBgTransparency(0);

        final List list = new List();
        list.addItem(text);

        list.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent arg0) {
                try {
                    new GoToUrl((TchatzMidlet)TchatzMidlet.getMidlet(), link);
                } catch (ConnectionNotFoundException ex) {
                    ex.printStackTrace();
                }
            }
        });

        Container chatboxContainer = new Container(new BorderLayout());
        chatboxContainer.getStyle().setBgImage(getMessageBackgroupImageThem(), true);
        chatboxContainer.getStyle().setBorder(Border.createRoundBorder(9, 9), true);
        chatboxContainer.getStyle().setPadding(3, 3, 3, 3);

        chatboxContainer.addComponent(BorderLayout.CENTER, Name);
        chatboxContainer.addComponent(BorderLayout.EAST, Time);
        chatboxContainer.addComponent(BorderLayout.SOUTH, list);
        chatboxContainer.requestFocus();

        revalidate();
        return chatboxContainer;
    }
    
    
    /**
     * The first failing delete skips the rest, leaving them stored, and shows one of four error
     * dialogs chosen by exception type.
     */
    public void deleteRMSRecord(){
        try{
            classrms = new rms();
            classrms.DeleteRecord(RMSChannelIdName);
            classrms.DeleteRecord(RMSChannelTitleName);
            classrms.DeleteRecord(RMSTopicIdName);
            classrms.DeleteRecord(RMSTopicTitleName);
            classrms.DeleteRecord(RMSBookmarkedTopic);
            classrms.closeRMS();

        }catch(RecordStoreNotOpenException ex){
        FunctionList.showDialogErrorMessage(ErrorMessage.ApplicationErrorTitle,ErrorMessage.Error1019);
        }catch(InvalidRecordIDException ex){
            FunctionList.showDialogErrorMessage(ErrorMessage.ApplicationErrorTitle,ErrorMessage.Error1020);
        }catch(RecordStoreException ex){
            FunctionList.showDialogErrorMessage(ErrorMessage.ApplicationErrorTitle,ErrorMessage.Error1021);
        }catch (Exception ex){
            FunctionList.showDialogErrorMessage(ErrorMessage.ApplicationErrorTitle,ErrorMessage.Error1022);
        }
    }

    /**
     * Matching is case-insensitive and the last matching row wins; returns null when no key
     * matches. Keys are read from the header field and values from passheader; every caller here
     * passes chat.header, so both are the same array.
     */
    public String getDataFromHeaderArray(String value,String[][] passheader){
        String returnHeaderString = null;
        int i;
        
        for(i=0;i<passheader.length;i++){
            if(header[i][0].equalsIgnoreCase(value)){
                returnHeaderString = passheader[i][1];
            }
        }
        return returnHeaderString;
    }

    /**
     * Loads the image again on each call; on IOException it shows a dialog and returns the image
     * from an earlier call, or null if none loaded.
     */
    public Image getMessageBackgroupImageMe() {

        try {
            backgroupImageMe = Image.createImage(messageBackgroundImageMeString);
        } catch (IOException ex) {
            FunctionList.showDialogErrorMessage(ErrorMessage.ApplicationErrorTitle,ErrorMessage.Error1023);
        }
        return backgroupImageMe;
    }

    public Image getMessageBackgroupImageThem() {

        try {
            backgroupImageThem = Image.createImage(messageBackgroundImageThemString);
        } catch (IOException ex) {
            FunctionList.showDialogErrorMessage(ErrorMessage.ApplicationErrorTitle,ErrorMessage.Error1024);
        }
        return backgroupImageThem;
    }

    /**
     * Shows the typed message at once, before the PUT runs and whatever its result.
     */
    public void addNewMsg(String msg) {
        addChatElement(new ChatEntry("Me", msg, "", 1));
        showChatMessageToScreen();
        show();
    }

    /*Put the message(Share Source sol:Threading not touch at the same time */
    final synchronized void addChatElement(ChatEntry returnArray) {
        // Synchronized on this form, like showChatMessageToScreen, so a fetch thread cannot add
        // while pending entries are drawn and removed.
        chatEntryVector.addElement(returnArray);
    }

    /*For queue slot of thread*/
    private synchronized void addQueThread(Thread thread){
        ThreadQueue.addElement(thread);
    }

    private synchronized void removeQueThreadElementAt(int queIndex){
        ThreadQueue.removeElementAt(queIndex);
    }

    private synchronized void removeAllQueThread(){
        ThreadQueue.removeAllElements();
    }

    /**
     * When non-empty, the live queue itself is returned, so the caller reads its real first
     * element; removal still goes through removeQueThreadElementAt.
     */
    private synchronized Vector getQueThread(){
        if(ThreadQueue.size() > 0){
            return ThreadQueue;
        }else{
            return new Vector();
        }
    }

    /**
     * Drains the pending entries into ChatBox. Because it and addChatElement lock the same object,
     * entries added during a draw wait for the next call.
     */
    final synchronized void showChatMessageToScreen(){
        // This is the same Vector object as chatEntryVector, so removing entries here empties the
        // shared vector.
        Vector outPutEntryVector = chatEntryVector;
        int chatEntrySize = outPutEntryVector.size(); //check new massage size
        Container entryContainer;
        if (outPutEntryVector!=null){
            // The oldest go: with a limit of N and N+3 pending entries, the three added first are
            // dropped.
            if(chatEntrySize >= Configuration.SHOW_CHAT_VECTOR_SIZE){
                chatEntrySize = Configuration.SHOW_CHAT_VECTOR_SIZE;
                while(outPutEntryVector.size() > chatEntrySize) outPutEntryVector.removeElementAt(0);
            }
            // Entries are taken oldest first and each is inserted at index 0, so pending A, B, C
            // end up as C, B, A at the top, above older bubbles.
            while(!outPutEntryVector.isEmpty()){
                entryContainer = null;
                ChatEntry data = (ChatEntry)outPutEntryVector.elementAt(0);
                // Type 1 is a chat message and type 2 an ad; other types build no bubble.
                if(data.getType() == 1){
                    entryContainer = GenerateChatEntry(data.getText(), data.getParticipant(), data.getTime());
                }else if(data.getType() == 2){
                    entryContainer = GenerateAds(data.getText(), data.getParticipant(), data.getTime(),data.getLink());
                }
                ChatBox.addComponent(0,entryContainer);
                outPutEntryVector.removeElementAt(0);   //Show output screen that not show again
            }
            // Drops only the local reference; chatEntryVector still holds the emptied vector for
            // later entries.
            outPutEntryVector = null;
            System.gc();
        }
    }
    
    /**
     * Builds the send thread without starting it; it runs only when ExecuteThreadTask takes it
     * from the queue.
     */
    public synchronized void generateSendThread(final String sendValue){

        Thread SendOutThread = new Thread(new Runnable(){
        public void run(){
            try{
                classrms = new rms();
               // The user id and session are read from the store on every send and passed to
               // RestClient_2.
               String username = classrms.getRecordData(Configuration.UNIQUE_USER_ID_NAME);
               String session = classrms.getRecordData(Configuration.SESSION_ID_NAME);
                    // INITIALIZE THE RESTCLIENT
                   RestClient_2 rs = new RestClient_2(username,session);
                   
                    // ADD THE PUT PARAMETERS
                    rs.addPutData(Configuration.MESSAGE_URL_PARAM_MSG_NAME,sendValue);

                    // EXECUTE PUT REQUEST
                    rs.put(Configuration.ROOT_URL+currentChannelId+"/"+currentTopicId+"/"+Configuration.CHATROOM_URL_MESSAGE_NAME);
            }catch(RecordStoreException ex){
                FunctionList.showDialogErrorMessage(ErrorMessage.ApplicationErrorTitle,ErrorMessage.Error1025);
            }catch(Exception ex){
                FunctionList.showDialogErrorMessage(ErrorMessage.ApplicationErrorTitle,ErrorMessage.Error1026);
            }
            // Runs whether or not the PUT succeeded, after any error has been shown.
            threadQueueLock = false;
            }
        });
        // Queued behind any pending fetch threads, and started only after the thread before it
        // clears threadQueueLock.
        addQueThread(SendOutThread);
    }

    /**
     * Setting the flag ends the ExecuteThreadTask loop. Queued threads that have not started are
     * never run after this.
     */
    private void stopAllThread(){
        stopExecuteTask = true;
        timer.cancel();
        queueThreadTimer.cancel();
    }

    public void activeQueueThreadTask(){
        // Scheduled once with delay 0; the task then loops for the life of the screen instead of
        // repeating.
        queueThreadTimer.schedule(new ExecuteThreadTask(this), 0);
    }

    /*Starts queued threads one at a time, waiting for the lock to be released*/
    static class ExecuteThreadTask extends TimerTask {

        private final ShowChat chat;
        ExecuteThreadTask(ShowChat chat) {
            this.chat = chat;
        }

        /**
         * Polls without pause. On each pass it takes the first queued thread only while the lock
         * is free, sets the lock, and removes the thread from the queue before starting it, so no
         * thread is started twice.
         */
        public synchronized void run(){
            Vector queThread;
            Thread runObject;

            while(chat.stopExecuteTask == false){
                queThread = chat.getQueThread();
                if(!queThread.isEmpty() && chat.threadQueueLock == false){
                    chat.threadQueueLock=true;
                    runObject = (Thread)queThread.elementAt(0);
                    chat.removeQueThreadElementAt(0);
                    runObject.start();
                }
            }
        }
    }

    /**
     * Period is given in seconds and scheduled in milliseconds, so 5 gives 5000. The first run is
     * immediate, and a new Timer always replaces the old one.
     */
    public void activeUpdateTimerTask(int seconds){
    //Cancel the timer and clear resource
        if(timer != null){
            timer.cancel();
            timer = new Timer();
        }
        timer.schedule(new prepareUpdateChatThread(this), 0 , seconds*1000);
    }

    /**
     * Each tick queues a new fetch thread instead of fetching on the timer thread. The fetch
     * therefore waits its turn behind any sends.
     */
    static class prepareUpdateChatThread extends TimerTask {

        final ShowChat chat;
        prepareUpdateChatThread(ShowChat chat){
            this.chat = chat;
        }

        public void run(){
            Thread updateChatThread = new Thread(new Runnable(){
                public void run(){
                   // Each fetch sends the state taken from the last response, starting from "0".
                   chat.chatmessagelist = new ChatMessageList(chat.currentChannelId, chat.currentTopicId,chat.currentState);
                   try{
                            // Fetched entries are appended to chatEntryVector in their received
                            // order and are drawn together later in this run.
                            Vector returnVector = chat.chatmessagelist.getFullChatMessageList();

                            if(returnVector != null){

                                int returnVectorSize = returnVector.size();
                                for(int i =0;i<returnVectorSize;i++){
                                    ChatEntry returnData = (ChatEntry)returnVector.elementAt(i);
                                 chat.addChatElement(returnData);
                                }
                            }

                            //get the current header data
                            chat.header = chat.chatmessagelist.getResponseHeader();
                            if(chat.header != null){
                                // A missing STATE value keeps the previous state for the next
                                // fetch.
                                String state = chat.getDataFromHeaderArray(Configuration.STATE, chat.header);
                                        if(state != null)
                                        chat.currentState = state;

                                String refresh = chat.getDataFromHeaderArray(Configuration.REFRESH, chat.header);
                                    if(refresh != null && Integer.parseInt(refresh) != chat.currentRefreshTime){
                                        // A non-numeric value throws here. The catch below then
                                        // skips the notification, alert, ads and display for this
                                        // round. Only a changed period restarts the timer, and the
                                        // restarted timer queues a fetch at once.
                                        chat.currentRefreshTime = Integer.parseInt(refresh);
                                        chat.timer.cancel();
                                        chat.activeUpdateTimerTask(chat.currentRefreshTime);
                                        }

                                        //get notification or not?
                                String notification = chat.getDataFromHeaderArray(Configuration.NOTIFICATION, chat.header);
                                    // Any notification value is shown over this form through
                                    // ShowNotice.
                                    if(notification != null){
                                        new ShowNotice().showNoticeMsg(chat.instance, notification);
                                        }

                                String alert = chat.getDataFromHeaderArray(Configuration.ALERT, chat.header);
                                    if(alert != null){
                                        // The alert is shown as a warning dialog with timeout 0
                                        // and an OK command.
                                        ShowAlert shwdialog = new ShowAlert(ErrorMessage.ApplicationAlertTitle,alert);
                                        shwdialog.setDialogTimeout(0);
                                        shwdialog.setDialogAlarm(ShowAlert.ALARM_TYPE_WARNING);
                                        shwdialog.addCommand(ShowAlert.OK_COMMAND);
                                        shwdialog.showAlertMethod();
                                        }
                              //get ads
                            String ads_text = chat.getDataFromHeaderArray(Configuration.ADS_TEXT, chat.header);
                            String ads_desc = chat.getDataFromHeaderArray(Configuration.ADS_DESC, chat.header);
                            String ads_link = chat.getDataFromHeaderArray(Configuration.ADS_LINK, chat.header);
                            // An ad entry of type 2 is added only when text, description and link
                            // are all present.
                            if(ads_text != null && ads_desc != null && ads_link != null){
                                chat.addChatElement(new ChatEntry(ads_text,ads_desc,"",ads_link, 2));
                              }
                        }
                     // Draws every pending entry, including typed messages added since the last
                     // fetch.
                     chat.showChatMessageToScreen();
                     if(chat.send != null){
                         // Shows the form again only when the send field is not focusable.
                         if(!chat.send.isFocusable()){
                            chat.show();
                         }
                     }
                  }catch(RecordStoreException ex){

                  }catch(Exception ex){

                  }
                  // Cleared after every outcome, including silently caught exceptions, so the
                  // queue keeps moving.
                  chat.threadQueueLock = false;
               }
            });
            chat.addQueThread(updateChatThread);
        }
    }

    /**
     * Empty input is ignored. Otherwise the text is shown locally, a PUT is queued and the field
     * is cleared.
     */
    public void actionPerformed(ActionEvent ae) {
        if(send.getText().length()>0){
            addNewMsg(send.getText());

            // The text is read again here, before setText("") clears it on the next line.
            generateSendThread(send.getText());
            send.setText("");
            send.setFocus(false);
        }
    }
}
