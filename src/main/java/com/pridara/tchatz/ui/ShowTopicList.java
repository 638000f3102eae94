/*
 * Builds and shows a form listing the topics of one channel, one page at a time. The constructor
 * puts the MainHeader component at the top, then showTopicListMethod fetches the current page
 * through TopicList, reads paging, notice and alert values from the reply header, and fills the
 * center with one row per topic plus a pagination bar. Each row wraps a button in createPair with
 * rating, topic-type and crowd images that getRatingImage, getCrowdImage and MainHeader image
 * regions choose. Topic buttons and the Select command both open ShowChat, and the Prev/Next
 * buttons change the shared current_page before they refetch.
 */
package com.pridara.tchatz.ui;

import com.sun.lwuit.Button;
import com.sun.lwuit.Command;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Font;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.BorderLayout;
import com.sun.lwuit.layouts.BoxLayout;
import com.sun.lwuit.layouts.GridLayout;
import com.sun.lwuit.plaf.Border;

import config.Configuration;
import config.ErrorMessage;

import java.util.Vector;

import javax.microedition.rms.RecordStoreException;

public class ShowTopicList extends Form {

    /**
     * Supplies the header component, the channel button and every image region used for the rows,
     * so it must exist before any row is built.
     */
    public MainHeader mainHeader;
    private TopicList topicList;
    private String currentChannel;
    private String currentChannelId;
    /**
     * Reply header of the last fetch, as key/value rows that getDataFromHeaderArray reads.
     */
    private String[][] header;
    /**
     * Rows of the last successful fetch, each a String[5]; the Select command indexes it by the
     * focused button's UIID, so its order must match the rows on screen.
     */
    private Vector arrayTopicList = null;
    private Button tchatzTopicList;
    /**
     * Stays 0 when the reply header carries no total-page entry.
     */
    private int total_page;
    /**
     * 1-based page number, changed only by the pagination buttons.
     */
    private int current_page = 1;
    /**
     * Corner arcs for the round borders of the pagination buttons.
     */
    private int arcWidth = 8;
    private int arcHeight = 8;
    /**
     * Hold the last image picked by getRatingImage and getCrowdImage; each call overwrites them.
     */
    private Image ratingImage, crowdImage;
    private String noDataMessage = Configuration.noDataMessage;

    /**
     * Builds the form for the given channel title and id, fetches page 1 and shows it.
     */
    public ShowTopicList(final String channelLists, final String channelId) {

        System.gc();

        currentChannel = channelLists;
        currentChannelId = channelId;

        this.setLayout(new BorderLayout());
        this.setScrollable(false);
        
        mainHeader = new MainHeader(channelLists, channelId);
        addComponent(BorderLayout.NORTH, mainHeader.createHeader());
        // Fetches and lays out the first page before the commands are attached and the form is
        // shown.
        showTopicListMethod(channelLists, channelId, current_page);
        
        addCommand(new Command("Back") {
            public void actionPerformed(ActionEvent evt) {
               new MainForm();
            }
        });
        addCommand(new Command("Exit") {
            public void actionPerformed(ActionEvent evt) {
                TchatzMidlet.exit();
            }
        });
        addCommand(new Command("Create topic") {
            public void actionPerformed(ActionEvent evt) {
                new CreateTopic(currentChannel,channelId);
            }
        });
        addCommand(new Command("Select") {
            public void actionPerformed(ActionEvent evt) {
                // Refetches the current page so the focused button's index maps onto fresh rows;
                // if the fetch fails, the dialog is shown and the previous vector is used.
                topicList = new TopicList(channelId,current_page);
                try {
                    arrayTopicList = topicList.getFullTopicList();

                } catch (RecordStoreException ex) {
                    FunctionList.showDialogErrorMessage(ErrorMessage.ApplicationErrorTitle, ErrorMessage.Error1010);
                } catch (Exception ex) {
                    FunctionList.showDialogErrorMessage(ErrorMessage.ApplicationErrorTitle, ErrorMessage.Error1011);
                }
                
                // topic buttons carry their list index as UIID
                if(!(getFocused().getUIID().equalsIgnoreCase("button"))) {
                    // The UIID holds the row index j set in showTopicListMethod; for example "2"
                    // selects the third element of arrayTopicList.
                    int topicid = Integer.parseInt(getFocused().getUIID());
                     String currentTopicData[] = ((String[]) arrayTopicList.elementAt(topicid));

                     // Column 3 equal to "1" passes true as ShowChat's last argument, the position
                     // where TchatzMidlet passes its stored bookmark flag.
                     if(currentTopicData[3].equalsIgnoreCase("1"))
                            new ShowChat(currentTopicData[1],currentTopicData[0], currentChannel,currentChannelId, true);
                     else
                            new ShowChat(currentTopicData[1],currentTopicData[0], currentChannel,currentChannelId, false);
                   }

            }
        });

        //Go back to channel list
        mainHeader.getChannelButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                  new MainForm();

            }
        });

        // Shown last so the header, the list and all four commands are in place first.
        show();

    }

    /**
     * Creates a container holding the given component in the center and the rating,
     * topic and crowd images on the right.
     *
     * @param crowd the crowd image
     * @param rating the rating image
     * @param c the component placed in the center
     * @param i the topic image
     * @param minWidth the minimum width of the rating label
     * @return a container wrapping the given component and images
     */
    protected Container createPair(Image crowd, Image rating,Component c, Image i, int minWidth) {
        Container pair = new Container(new BorderLayout());
        Label labelRating = new Label(rating);
        labelRating.setAlignment(Component.CENTER);
        Dimension d = labelRating.getPreferredSize();        // Retrieve preferred size
        // Widens the rating label to at least minWidth pixels, e.g. a 6-pixel-wide image with
        // minWidth 10 gets width 10, so the columns line up across rows.
        d.setWidth(Math.max(d.getWidth(), minWidth));
        labelRating.setPreferredSize(d);
        pair.addComponent(BorderLayout.CENTER, c);
        Label labelCrowd = new Label(crowd);
        // The right side nests a second BorderLayout: rating on the west, topic image in the
        // center, crowd image on the east.
        Container pair2 = new Container(new BorderLayout());
        Label labelImage = new Label(i);
        pair2.addComponent(BorderLayout.WEST, labelRating);
        pair2.addComponent(BorderLayout.CENTER, labelImage);
        pair2.addComponent(BorderLayout.EAST, labelCrowd);
        pair.addComponent(BorderLayout.EAST, pair2);

        return pair;
    }

    /**
     * Fetches the given page for channelId and adds the list, or a no-data message, to the center
     * area; the current_page parameter shadows the field, so callers pass the page explicitly.
     */
    private void showTopicListMethod(String channelLists, String channelId, int current_page) {
       
        // The box scrolls on its own because the form itself is set not to scroll.
        Container cnt = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        cnt.setScrollableY(true);

        tchatzTopicList = new Button() ;
        topicList = new TopicList(channelId, current_page);



        // On failure the dialog is shown and arrayTopicList keeps its previous value, which is
        // null on the first call and leads to the no-data branch.
        try {
            arrayTopicList = topicList.getFullTopicList();

        } catch (RecordStoreException ex) {
            FunctionList.showDialogErrorMessage(ErrorMessage.ApplicationErrorTitle, ErrorMessage.Error1012);
        } catch (Exception ex) {
            FunctionList.showDialogErrorMessage(ErrorMessage.ApplicationErrorTitle, ErrorMessage.Error1013);
        }

        // Read after the fetch because TopicList fills it only inside getFullTopicList; a null
        // header counts as having no entries.
        header = topicList.getResponseHeader();

        String totalpage = getDataFromHeaderArray(Configuration.TOTAL_PAGE, header);
        
        // The header value must be a decimal integer, or parseInt throws.
        if(totalpage != null)
            total_page = Integer.parseInt(totalpage);

        String notification = getDataFromHeaderArray(Configuration.NOTIFICATION, header);

        if(notification != null)
           new ShowNotice().showNoticeMsg(this,notification);

        String alert = getDataFromHeaderArray(Configuration.ALERT, header);
        if(alert != null){
            ShowAlert shwdialog = new ShowAlert(ErrorMessage.ApplicationAlertTitle,alert);
            shwdialog.setDialogTimeout(0);
            shwdialog.setDialogAlarm(ShowAlert.ALARM_TYPE_WARNING);
            shwdialog.addCommand(ShowAlert.OK_COMMAND);
            shwdialog.showAlertMethod();
        }
         

        if (arrayTopicList != null && arrayTopicList.size() != 0) {
            for (int j = 0; j < arrayTopicList.size(); j++) {

                // Columns used: 0 and 1 go to ShowChat, 1 is also the button label, 2 the rating
                // code, 3 the topic-type flag and 4 the crowd code.
                String[] topicListData = ((String[]) arrayTopicList.elementAt(j));
                

                // Rows flagged "1" use image region 3 and open ShowChat with true; all others use
                // region 4 and false.
                if(topicListData[3].equalsIgnoreCase("1")){
                    tchatzTopicList = new Button(topicListData[1]);
                    Container tchatzTopic = createPair(getCrowdImage(topicListData[4]), getRatingImage(topicListData[2]),tchatzTopicList, mainHeader.getImageRegion(3),10);

                    // Stores the row index so the Select command can find this row again.
                    tchatzTopicList.setUIID(Integer.toString(j));
                   
                    tchatzTopicList.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent ae) {
                            
                             new ShowChat(topicListData[1],topicListData[0],channelLists,channelId, true);

                        }
                    });
                    tchatzTopic.getStyle().setMargin(1, 1, 1, 1);

                    // Focus goes to the row with index 1, and only when that row takes this
                    // branch.
                    if(j == 1) tchatzTopicList.requestFocus();
                    cnt.addComponent(tchatzTopic);

                }
                else{
                    tchatzTopicList = new Button(topicListData[1]);
                    Container tchatzTopic = createPair(getCrowdImage(topicListData[4]), getRatingImage(topicListData[2]),tchatzTopicList, mainHeader.getImageRegion(4), 10);

                    tchatzTopicList.setUIID(Integer.toString(j));
                   
                    tchatzTopicList.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent ae) {

                             new ShowChat(topicListData[1],topicListData[0],channelLists,channelId, false);

                        }
                    });
                    tchatzTopic.getStyle().setMargin(1, 1, 1, 1);
                    cnt.addComponent(tchatzTopic);

                }
                
            }
            // The pagination bar is added only when at least one row exists, below the rows in the
            // scrolling box.
            Container paginationContainer = createPagination(total_page);
        cnt.addComponent(paginationContainer);
        addComponent(BorderLayout.CENTER, cnt);
            
        }
        else{
             
             // Empty or missing data shows the configured message in bold italic in place of both
             // the list and the pagination bar.
             addComponent(BorderLayout.CENTER, FunctionList.createFont(Font.createSystemFont(Font.FACE_SYSTEM,Font.STYLE_BOLD | Font.STYLE_ITALIC,Font.SIZE_MEDIUM),noDataMessage));
             
        }


    }

    /**
     * Creates the pagination GUI that allows us to navigate using next/back
     *
     * @param totalPageNumber the number of available pages
     * @return a container holding the pagination controls
     */
    protected Container createPagination(final int totalPageNumber) {
        Container pagination = new Container(new GridLayout(1, 3));
        Button bt1 = new Button("<< Prev");
        bt1.setAlignment(Label.CENTER);

            bt1.getStyle().setBorder(Border.createRoundBorder(arcWidth, arcHeight));

            bt1.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent ae) {
                    // Page 1 is the lower bound, so pressing Prev there does nothing.
                    if (current_page != 1) {
                        current_page -= 1;
                        // Rebuilds the list for the new page, then shows the form again to refresh
                        // it.
                        showTopicListMethod(currentChannel,currentChannelId, current_page);
                        ShowTopicList.this.show();
                    }
                }
            });


        Button bt2 = new Button("Next >>");
        bt2.setAlignment(Label.CENTER);
        bt2.getStyle().setBorder(Border.createRoundBorder(arcWidth, arcHeight));

        bt2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ae) {
                // totalPageNumber is captured when the bar is built; e.g. on page 3 of 3, Next
                // does nothing.
                if (current_page != totalPageNumber) {
                    current_page += 1;
                    showTopicListMethod(currentChannel,currentChannelId, current_page);
                    ShowTopicList.this.show();
                }
            }
        });


        // Shows e.g. "2/5"; the text is fixed when the bar is built, so each page change builds a
        // new bar.
        Label currentPage = new Label(current_page + "/" + totalPageNumber);
        currentPage.setAlignment(Label.CENTER);


        
        pagination.addComponent(bt1);
        pagination.addComponent(currentPage);
        pagination.addComponent(bt2);


        return pagination;
    }

    /**
     * Maps rating codes "0" to "4" onto image regions 6 to 10, e.g. "2" gives region 8; any other
     * string, such as "5", gives region 11.
     */
    public Image getRatingImage(String rating){
        if(rating.equalsIgnoreCase("0"))
            ratingImage = mainHeader.getImageRegion(6);
        else if(rating.equalsIgnoreCase("1"))
            ratingImage = mainHeader.getImageRegion(7);
        else if(rating.equalsIgnoreCase("2"))
            ratingImage =  mainHeader.getImageRegion(8);
        else if(rating.equalsIgnoreCase("3"))
            ratingImage =  mainHeader.getImageRegion(9);
        else if(rating.equalsIgnoreCase("4"))
            ratingImage = mainHeader.getImageRegion(10);
        else
            ratingImage = mainHeader.getImageRegion(11);

        return ratingImage;
        
    }

    /**
     * Maps crowd code "0" to region 12 and "1" to region 13; any other value gives region 14.
     */
    public Image getCrowdImage(String crowd){
        if(crowd.equalsIgnoreCase("0"))
            crowdImage = mainHeader.getImageRegion(12);
        else if(crowd.equalsIgnoreCase("1"))
            crowdImage = mainHeader.getImageRegion(13);
        else
            crowdImage =  mainHeader.getImageRegion(14);

        return crowdImage;

    }

    /**
     * Returns the value of the last row whose key matches, ignoring case, or null if none does or
     * header is null (the fetch got no reply). Each row needs a non-null key at index 0.
     */
    public String getDataFromHeaderArray(String value,String[][] header){
        
        String returnHeaderString = null;
        for (int i = 0; header != null && i < header.length; i++) {
            
            if(header[i][0].equalsIgnoreCase(value)){
                
                returnHeaderString = header[i][1];
            }
            
        }
        return returnHeaderString;
    }
}
