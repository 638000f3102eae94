/*
 * Builds and shows the main screen: a MainHeader strip at the top and, below it, a scrolling
 * column in which each channel name label is followed by buttons for that channel's sub-channel
 * rows, each paired with a side label. Channel names and the full row list come from two
 * ChannelList instances, and the first instance's response header is then searched for
 * notification and alert entries, which are shown once the list is built. Each button's UIID is
 * overwritten with its row index in FullSubChannelListVector, which lets the Select command find
 * the row of whichever button has focus. The constructor ends by calling show().
 */
package com.pridara.tchatz.ui;

import com.sun.lwuit.Button;
import com.sun.lwuit.Command;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.BorderLayout;
import com.sun.lwuit.layouts.BoxLayout;

import config.Configuration;
import config.ErrorMessage;

import java.util.Vector;

import javax.microedition.rms.RecordStoreException;

public class MainForm extends Form{
    
    private MainHeader mainHeader;
    private ChannelList channelList;
    private String[][] header;
    private String[] arrayChannelList=null;
    private Button tchatzSubChannelList;
    /**
     * One String[] per sub-channel row as returned by getAllChannelList: element 0 is compared
     * with channel names, element 2 is the button text and, with element 1, is passed to
     * ShowTopicList, and element 3 is the side label text.
     */
    private Vector FullSubChannelListVector;
    
    public  MainForm() {
        super("");
        System.gc();
        setLayout(new BorderLayout());
        setScrollable(false);
        /* Set MainHeader Container at North */
        mainHeader = new MainHeader();
        addComponent(BorderLayout.NORTH, mainHeader.createHeader());

        /* Adding TchatzChannelList to the Center layout */
        Container cnt = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        cnt.setScrollableY(true);
        try{
            channelList=new ChannelList();
            arrayChannelList=channelList.getChannelList();
            // A second ChannelList supplies the full row list, while the header searched below
            // comes from the first instance, channelList.
            FullSubChannelListVector = new ChannelList().getAllChannelList();
        }catch(RecordStoreException ex){
            FunctionList.showDialogErrorMessage(ErrorMessage.ApplicationErrorTitle, ErrorMessage.Error1008);
        }catch(Exception ex){
            FunctionList.showDialogErrorMessage(ErrorMessage.ApplicationErrorTitle, ErrorMessage.Error1009);
        }
        // Each channel label is followed by every entry whose [0] equals that channel name, in
        // vector order. Every channel scans the whole vector.
        // After a failed fetch (dialog above) the list stays empty.
        for(int i=0;arrayChannelList!=null && FullSubChannelListVector!=null && i<arrayChannelList.length;i++){
            Label channelLabel=new Label(arrayChannelList[i]);
            channelLabel.getStyle().setBgTransparency(0);
            cnt.addComponent(channelLabel);
            
            //for Getting SubList of Channel
            for(int j=0;j<FullSubChannelListVector.size();j++){
                final String channelListData[] = (String[])FullSubChannelListVector.elementAt(j);
                if(arrayChannelList[i].equals(channelListData[0])){
                    tchatzSubChannelList = new Button(channelListData[2]);
                    Container tchatzChannelList = createPair(channelListData[3], tchatzSubChannelList, 10);
                    // The UIID now holds the row index j as text, for example "4", so the Select
                    // command can parse it back and reach the same row.
                    tchatzSubChannelList.setUIID(Integer.toString(j));
                    //set action listener for selection
                    tchatzSubChannelList.addActionListener(
                        new ActionListener()
                        {
                            public void actionPerformed(ActionEvent ae) {
                                // channelListData is final, so each listener keeps its own row and
                                // opens that row's topic list when pressed.
                                new ShowTopicList(channelListData[2], channelListData[1]);
                            }
                        });
                    tchatzChannelList.getStyle().setMargin(1, 1 ,1, 1);
                    cnt.addComponent(tchatzChannelList);
                }
            }
        }
        addComponent(BorderLayout.CENTER, cnt);
 
        // If the ChannelList constructor threw, channelList is null; the empty array then makes
        // both lookups below return null, so neither a notice nor an alert is shown.
        header=channelList==null ? new String[0][] : channelList.getResponseHeader();
        // Time to get the notification data from response Header
        String notification=getDataFromHeaderArray(Configuration.NOTIFICATION, header);
        if(notification!=null){
            new ShowNotice().showNoticeMsg(this, notification);
        }
        
        // Time to get the alert data from response Header
        String alert=getDataFromHeaderArray(Configuration.ALERT, header);
        if(alert!=null){
            ShowAlert shwdialog = new ShowAlert(ErrorMessage.ApplicationAlertTitle, alert);
            shwdialog.setDialogTimeout(0);
            shwdialog.setDialogAlarm(ShowAlert.ALARM_TYPE_WARNING);
            shwdialog.addCommand(ShowAlert.OK_COMMAND);
            shwdialog.showAlertMethod();
        }


        //add Command Exit
        addCommand(new Command("Exit") {
            @Override
            public void actionPerformed(ActionEvent evt) {
                TchatzMidlet.exit();
            }
        });

        //add Command Select
        addCommand(new Command("Select") {
                @Override
            public void actionPerformed(ActionEvent evt) {
                // A focused component whose UIID is not "button" (any case) is taken to be a
                // channel button carrying its row index; UIID "4" selects row 4 of
                // FullSubChannelListVector.
                if(!getFocused().getUIID().equalsIgnoreCase("button")){
                    int channelid = Integer.parseInt(getFocused().getUIID());
                    String[] currentChannelData = (String[])FullSubChannelListVector.elementAt(channelid);
                    new ShowTopicList(currentChannelData[2], currentChannelData[1]);
                }
            }
        });

        //add Command About
        addCommand(new Command("About") {
                @Override
            public void actionPerformed(ActionEvent evt) {
                new ShowAbout();
            }
        });

        show();
    }

    //paired two components horizontally.
    //Places the topic count label beside the button
    protected Container createPair(String totalTopic, Component c, int minWidth) {
       Container pair = new Container(new BorderLayout());
       Label label_totalTopic = new Label(totalTopic);
       label_totalTopic.setAlignment(Label.CENTER);
       Dimension d = label_totalTopic.getPreferredSize();
       // The label gets at least minWidth (preferred 6 with minWidth 10 gives 10), but the next
       // line sets the preferred width to 30, so 30 is what remains.
       d.setWidth(Math.max(d.getWidth(), minWidth));
       label_totalTopic.setPreferredSize(d);
       label_totalTopic.setPreferredW(30);
       pair.addComponent(BorderLayout.CENTER, c);
       pair.addComponent(BorderLayout.EAST, label_totalTopic);
       return pair;
    }

    //get the information from HeaderArray
    public String getDataFromHeaderArray(String value, String[][] header){
        String returnHeaderString=null;
        // The loop does not stop on a match, so with duplicate keys the last row wins; keys match
        // case-insensitively, each row needs at least two elements, and an empty header returns
        // null.
        for(int i=0; i<header.length; i++){
            if(header[i][0].equalsIgnoreCase(value)){
                returnHeaderString=header[i][1];
            }
        }
        return returnHeaderString;
    }

}
