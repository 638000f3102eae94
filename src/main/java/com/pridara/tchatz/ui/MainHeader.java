/*
 * Builds the header strip shared by the screens: a logo on the left, a channel button above a
 * topic button, and a bookmark toggle beside the topic when the topic title is not the configured
 * default. Every icon except the logo is a 16x16 cell cut from one icon sheet by getImageRegion,
 * which is reloaded on each call. Bookmarking runs through bookmarkTopic, which calls
 * createBookmark: it reads the session and user id from the record store, flips the bookmark
 * field, posts the new state to a URL built from the channel and topic ids, and swaps the button
 * icon. createHeader must run before createBookmark, because only createHeader creates
 * bookmarkButton.
 */
package com.pridara.tchatz.ui;

import RestClient.RestClient_2;

import com.sun.lwuit.Button;
import com.sun.lwuit.Container;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.layouts.BorderLayout;
import com.sun.lwuit.layouts.BoxLayout;
import com.sun.lwuit.plaf.Border;

import config.Configuration;
import config.ErrorMessage;

import java.io.IOException;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

import util.rms;

public class MainHeader{
    private Button bookmarkButton;
    private Button channelButton;
    private Button topicButton;    
    private Image bookmarkImage;
    private Image MainHeaderbackgroupImage;  // To create the background image of MainHeader
    private Image new_results;
    private Image full_image;
    private Image leftLabelImage;
    /**
     * Current bookmark state of the topic; createBookmark flips it, and getBookmarkImage picks the
     * icon from it.
     */
    private boolean bookmark;
    private rms classrms;
    private RestClient_2 rc;
    private String[][] returnHeader;
    private String channelId;
    private String topicId;
    private String returnMessage=null;
    private String fav;
    private String http_body_string;

    //rms Setting
    private String leftLabel = "Tchatz";
    private String channelTitle = Configuration.channelTitle;
    private String topicTitle = Configuration.topicTitle;
    private String Session_id=Configuration.SESSION_ID_NAME;
    private String UniqueUserId=Configuration.UNIQUE_USER_ID_NAME;

    //imagePath
    private String mainHeaderBackgroundString=Configuration.imageMainHeaderBackground;
    private String logoImageString=Configuration.imageLogo;
    private String iconImageString=Configuration.imageIcon;

    /**
     * Keeps the configured default titles, so createHeader adds no bookmark button.
     */
    public MainHeader(){
    }

    /**
     * Sets only the channel; the topic title stays the default, so again no bookmark button is
     * built.
     */
    public MainHeader(String selectionChannel, String selectionChannelId){
        channelTitle = selectionChannel;
        channelId = selectionChannelId;
    }

    public MainHeader(String selectionChannel, String selectionChannelId, String selectionTopic, String selectionTopicId, boolean bookmark){
        channelTitle = selectionChannel;
        channelId = selectionChannelId;
        topicTitle = selectionTopic;
        topicId = selectionTopicId;
        this.bookmark=bookmark;
    }

    public Button getChannelButton(){
        return channelButton;
    }

    public Button getTopicButton(){
        return topicButton;
    }

    public Button getBookmarkButton(){
        return bookmarkButton;
    }

    public Container createHeader(){
        Container cnt = new Container(new BorderLayout());

        //Left Label
        Label leftLabelTchatz = new Label();
        leftLabelTchatz.setIcon(getLogoImage());
        leftLabelTchatz.setAlignment(Label.CENTER);
        leftLabelTchatz.setVerticalAlignment(Label.CENTER);
        cnt.addComponent(BorderLayout.WEST, leftLabelTchatz);

        Container cnt1 = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        // The channel button uses icon cell 0 and the topic button uses cell 2, cut from the sheet
        // by getImageRegion.
        channelButton = new Button(channelTitle, getImageRegion(0));
        channelButton.getStyle().setBorder(Border.createEmpty());
        channelButton.getStyle().setMargin(1,1,1,1);
        cnt1.addComponent(channelButton);

        Container cnt2 = new Container(new BorderLayout());
        topicButton = new Button(topicTitle, getImageRegion(2));
        topicButton.getStyle().setBorder(Border.createEmpty());
        topicButton.getStyle().setMargin(1,1,1,1);
        cnt2.addComponent(BorderLayout.CENTER, topicButton);

        // The bookmark button exists only when a caller passed a topic title different from the
        // default; otherwise getBookmarkButton returns null.
        if(!topicTitle.equals(Configuration.topicTitle)){
            bookmarkButton = new Button();
            //set bookmarkButton action listener for selection
            bookmarkButton.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent ae) {
                    }
                });
            //bookmark
            bookmarkButton.setIcon(getBookmarkImage(bookmark));
            bookmarkButton.getStyle().setBorder(Border.createEmpty());
            bookmarkButton.getStyle().setMargin(1,1,1,1);
            cnt2.addComponent(BorderLayout.EAST, bookmarkButton);
        }
        cnt1.addComponent(cnt2);
        cnt.addComponent(BorderLayout.CENTER, cnt1);
        cnt.setScrollable(false);

        return cnt;
    }

    //Bookmark a topic
    public void bookmarkTopic(){
        // Uses the ids and state set by the five-argument constructor; with the other constructors
        // channelId or topicId are null when the URL is built.
        http_body_string=createBookmark(channelId, topicId, bookmark);
        
        // Any non-empty response body from the bookmark post is shown to the user; a failed post
        // (null) has shown its error already.
        if (http_body_string != null && !http_body_string.equals("")) {
            ShowAlert shwdialog = new ShowAlert(ErrorMessage.ApplicationErrorTitle,http_body_string);
            shwdialog.setDialogTimeout(0);
            shwdialog.setDialogAlarm(ShowAlert.ALARM_TYPE_WARNING);
            shwdialog.addCommand(ShowAlert.OK_COMMAND);
            shwdialog.addCommand(ShowAlert.CANCEL_COMMAND);
            String resultCommand = shwdialog.showAlertMethod();

            // showAlertMethod returns null if the timeout passes with no choice, so callers must
            // not rely on a command name; with timeout 0 set above, the dialog waits for a
            // command.
            if(resultCommand.equalsIgnoreCase(ShowAlert.OK_COMMAND)){
                shwdialog.dispose();
            }
        }
    }

    //create bookmarkTopic
    public String createBookmark(String channelId, String topicId, boolean bookmark){
        // Reset first, so a failure returns null rather than the previous call's response.
        returnMessage = null;
        try{
            classrms = new rms();
            String session_id = classrms.getRecordData(Session_id);
            String usr_id = classrms.getRecordData(UniqueUserId);

            //toggle the bookmark state
            rc=new RestClient_2(usr_id, session_id);
            // The stored state is flipped before posting, and fav carries the new state: true
            // becomes false with fav "0", false becomes true with fav "1".
            if(this.bookmark == true){
                this.bookmark=false;
                fav="0"; //currently bookmarked: fav = 0 removes the bookmark
            }
            else{
                this.bookmark=true;
                fav="1"; //not bookmarked yet: fav = 1 adds the bookmark
            }

            rc.addPostData(Configuration.BOOKMARK_URL_PARAM_FAV_NAME, fav);
            returnMessage = rc.post(getBookmarkURL(channelId, topicId));
            returnHeader = rc.getResponeHeaderData();
            // Needs the button created by createHeader; the icon now reflects the flipped state.
            bookmarkButton.setIcon(getBookmarkImage(this.bookmark));
            
        }catch(RecordStoreNotOpenException ex){
            FunctionList.showDialogErrorMessage(ErrorMessage.ApplicationErrorTitle, ErrorMessage.Error1027);
        }catch(InvalidRecordIDException ex){
            FunctionList.showDialogErrorMessage(ErrorMessage.ApplicationErrorTitle, ErrorMessage.Error1028);
        }catch(RecordStoreException ex){
            FunctionList.showDialogErrorMessage(ErrorMessage.ApplicationErrorTitle, ErrorMessage.Error1029);
        }catch(Exception ex){
            FunctionList.showDialogErrorMessage(ErrorMessage.ApplicationErrorTitle, ErrorMessage.Error1030);
        }
        // On any caught exception an error dialog is shown and null is returned.
        return returnMessage;
    }

    //Local Function get the data information from the Image
    //create the image for mainHeaderBackgroupImage Image
    public Image getMainHeaderBackgroupImage(){
        try{
            // The image is reloaded on each call; if loading fails, an error dialog is shown and
            // the field keeps its earlier value, null if it was never loaded.
            MainHeaderbackgroupImage=Image.createImage(mainHeaderBackgroundString);
        }catch(IOException ex){
            FunctionList.showDialogErrorMessage(ErrorMessage.ApplicationErrorTitle, ErrorMessage.Error1031);
        }
        return MainHeaderbackgroupImage;
    }

    //create the image for bookmarkImage Image
    public Image getBookmarkImage(boolean bookmark){
        // true selects cell 3 of the sheet (x 0, y 16) and false selects cell 4 (x 16, y 16).
        if(bookmark == true){
            bookmarkImage = getImageRegion(3);
        }
        else if(bookmark==false){
            bookmarkImage = getImageRegion(4);
        }
        return bookmarkImage;
    }

    //create the image of the tchatz logo
    public Image getLogoImage(){
        try{
            leftLabelImage=Image.createImage(logoImageString);
        }catch(IOException ex){
            FunctionList.showDialogErrorMessage(ErrorMessage.ApplicationErrorTitle, ErrorMessage.ApplicationError); 
        }
        return leftLabelImage;
    }

    public Image getImageRegion(int image_number){
        //boolean flag to indicate image is to be treated as opaque
        boolean image_control = true;
        //upper left x,y  and width and height of image region
        int image_x =0, image_y=0, width = 16, height = 16;
        //wrap indexes above 14 back into range
        if (image_number > 14 ){
            // Only indexes above 14 wrap, by modulo 14: 17 becomes 3 and 15 becomes 1, while 14
            // itself stays.
            image_number = image_number%14;
        }
        // The sheet is read as three 16-pixel columns: index 4 gives column 1, row 1, so the cell
        // starts at (16,16); index 2 gives (32,0).
        int loc_x = image_number%3;
        int loc_y = (image_number - loc_x)/3;
        image_x = loc_x*width ;
        image_y = loc_y*height ;
        try{
            // If loading fails, only the stack trace is printed, and full_image keeps whatever it
            // held from an earlier call.
            full_image = Image.createImage(iconImageString);
        }catch(IOException ex){
            ex.printStackTrace();
        }
        //get the sub image
        new_results = full_image.subImage(image_x,image_y, width, height, image_control);

        return new_results;
    }

    //Get Bookmark Topic URL
    private String getBookmarkURL(String channelID, String topicID){
        // Channel "7" and topic "42" give ROOT_URL followed by "7/42/" and then the bookmark name.
        return Configuration.ROOT_URL + channelID + "/" + topicID + "/" + Configuration.BOOKMARK_URL_BOOKMARK_NAME;
    }
}
