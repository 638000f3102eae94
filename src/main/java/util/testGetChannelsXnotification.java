/*
 * A standalone MIDlet test screen for the REST endpoints. startApp loads an LWUIT theme and builds
 * a form of editable fields: login name and secret, authentication URL, a session passcode, a
 * target URL, two optional parameter pairs and an HTTP method. On OK with an empty passcode, it
 * posts the credentials to the authentication URL and fills the passcode field with the session
 * parsed from the JSON reply. It then sends the chosen method to the target URL using the name and
 * passcode, and shows the response headers and body in two single-line fields.
 */
package util;

import JSON.JSONConvert;

import RestClient.RestClient_2;

import com.sun.lwuit.Button;
import com.sun.lwuit.Command;
import com.sun.lwuit.Container;
import com.sun.lwuit.Display;
import com.sun.lwuit.Form;
import com.sun.lwuit.Label;
import com.sun.lwuit.TextArea;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.layouts.BoxLayout;
import com.sun.lwuit.plaf.UIManager;
import com.sun.lwuit.util.Resources;

import java.io.IOException;

import javax.microedition.midlet.MIDlet;

public class testGetChannelsXnotification extends MIDlet implements ActionListener {

    /**
     * Initial texts for the editable fields; actionPerformed reads the fields rather than these
     * strings, though it does write chnnlpass, xHeader and result.
     */
    String channelsUrl = "http://app.chat-test.example/TChatz/1001/topics";
    String authenUrl = "http://app.chat-test.example/TChatz/users/auth";
    String authUsrname = "1002";
    String AuthPass = "secret";
    String chnnlUsername = "";
    String chnnlpass = "";
    String xHeader = "";
    String result = "";
    private Form f;
    Command ExitCommand;
    Command OkCommand;
    Command FResultCommand;
    Command FHeaderCommand;
    TextArea TAAuthenURL;
    TextArea TAChannelsURL;

    TextArea TAUsername;
    TextArea TASecret;

    Label LblChannelUsername;
    TextArea TAChannelPass;


    TextArea TAnotification;
    TextArea TAresult;

    TextArea TAParam1;
    TextArea TAParam2;
    TextArea TAParamValue1;
    TextArea TAParamValue2;

    TextArea TAMethod;

    Button BResult;
    Button BHeaderResult;


    public void startApp() {
        
        // Display.init must run before any LWUIT component or form below is created.
        Display.init(this);
        //----- Theme
        Resources r;
        try {
            //Notice: Resource File
            r = Resources.open("/moon_walkTheme.res");
            // A missing or unreadable theme file only prints a trace, and the form is still built
            // with the default look.
            UIManager.getInstance().setThemeProps(r.getTheme("moon_walkTheme"));
        } catch (IOException ex) {
            ex.printStackTrace();
        }


        f = new Form("");
        // A vertical box layout stacks each row container from top to bottom in the order it is
        // added.
        f.setLayout(new BoxLayout(BoxLayout.Y_AXIS));
        ExitCommand = new Command("Exit");
        OkCommand = new Command("OK");
        f.addCommand(ExitCommand);
        f.addCommand(OkCommand);
        // Routes the Exit and OK commands to actionPerformed on this instance.
        f.setCommandListener(this);


        TAAuthenURL = new TextArea(authenUrl);//Authen / Session (main)
        TAUsername = new TextArea(authUsrname);
        TASecret = new TextArea(AuthPass);

        TAParam1 = new TextArea();
        TAParam2 = new TextArea();
        TAParamValue1 = new TextArea();
        TAParamValue2 = new TextArea();

        TAMethod = new TextArea("GET");
        // The label shows the login name as it is at start and is not updated when the name field
        // is edited later.
        chnnlUsername = authUsrname;
        LblChannelUsername = new Label(chnnlUsername);//Authen / Session (secondary)
        TAChannelPass = new TextArea(chnnlpass);//Authen / Session (secondary)
        TAChannelsURL = new TextArea(channelsUrl);
        TAnotification = new TextArea(xHeader);//returned headers
        TAresult = new TextArea(result);//response body
        BResult = new Button("Click for Result");
        BResult.addActionListener(this);
        BHeaderResult = new Button("Click for Header Result");
        BHeaderResult.addActionListener(this);


         //LOGIN
        Container contLogin = new Container(new BoxLayout(BoxLayout.X_AXIS));
        contLogin.addComponent(new Label("userName : "));
        contLogin.addComponent(TAUsername);
        contLogin.addComponent(new Label("Secret : "));
        contLogin.addComponent(TASecret);
        f.addComponent(contLogin);

        //AUTHEN MAIN URL
        Container contAuthenUrl = new Container(new BoxLayout(BoxLayout.X_AXIS));
        contAuthenUrl.addComponent(new Label("Authen URl : "));
        contAuthenUrl.addComponent(TAAuthenURL);
        f.addComponent(contAuthenUrl);

        //LOGIN PASSCODE (AUTHEN SECONDARY)
        Container contSessContainer = new Container(new BoxLayout(BoxLayout.X_AXIS));
        contSessContainer.addComponent(new Label("2ndary pass : "));
        contSessContainer.addComponent(TAChannelPass);
        f.addComponent(contSessContainer);


        //MAIN URL
        Container contMainUrl = new Container(new BoxLayout(BoxLayout.X_AXIS));
        contMainUrl.addComponent(new Label("MainUrl : "));
        contMainUrl.addComponent(TAChannelsURL);
        f.addComponent(contMainUrl);


        //PARAM
        //Param - 1
        Container contParam1 = new Container(new BoxLayout(BoxLayout.X_AXIS));
        contParam1.addComponent(new Label("Param1 =>"));
        contParam1.addComponent(TAParam1);
        contParam1.addComponent(new Label(" : "));
        contParam1.addComponent(TAParamValue1);
        f.addComponent(contParam1);

        //Param - 2
        Container contParam2 = new Container(new BoxLayout(BoxLayout.X_AXIS));
        contParam2.addComponent(new Label("Param2 =>"));
        contParam2.addComponent(TAParam2);
        contParam2.addComponent(new Label(" : "));
        contParam2.addComponent(TAParamValue2);
        f.addComponent(contParam2);

        //Method
        //PARM - HTTPMETHORD
        Container contMethod = new Container(new BoxLayout(BoxLayout.X_AXIS));
        contMethod.addComponent(new Label("HttpMethod : "));
        contMethod.addComponent(TAMethod);
        f.addComponent(contMethod);

        //DESCRIPTION - HEADER
        Container contHeaderResult = new Container(new BoxLayout(BoxLayout.X_AXIS));
        contHeaderResult.addComponent(new Label("Return Header : "));
        contHeaderResult.addComponent(TAnotification);
        f.addComponent(contHeaderResult);

        //RESULT
        Container contResult = new Container(new BoxLayout(BoxLayout.X_AXIS));
        contResult.addComponent(new Label("Result : "));
        contResult.addComponent(TAresult);
        f.addComponent(contResult);


        // Keeping the header and body fields single-line at a fixed height stops a long response
        // from stretching the form.
        TAnotification.setGrowByContent(false);
        TAnotification.setSingleLineTextArea(true);

      

        TAresult.setGrowByContent(false);
        TAresult.setSingleLineTextArea(true);

        f.show();

    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    public void actionPerformed(ActionEvent evt) {
        // Commands are matched by identity against the two instances added to the form.
        if (evt.getCommand() == OkCommand) {
            //OK = start authen / redirect urls
            String returnMessage = null;
            
            int run=1;
            
            //AUTHEN ---- PRE
            //Check PASSCODE
            if (TAChannelPass.getText().equals("")) //first time
            {
                //Initial Login
System.out.println("tester@test chnnlpas:"+run++);                
                // Runs only when the passcode field is empty, exchanging the credentials for a
                // session first; a non-empty field skips login and its text is reused as is.
                RestClient_2 rest = new RestClient_2();
                // These literal names match UNIQUE_USER_ID_NAME and UNIQUE_PASSWORD_NAME in the
                // configuration constants.
                rest.addPostData("usr_id", TAUsername.getText());
                rest.addPostData("secret", TASecret.getText());
                try {
                    //Initial Result
                    returnMessage = rest.post(TAAuthenURL.getText());

                    //Get Authen Result
                    JSONConvert jsonChannel = new JSONConvert();
                    // The parsed session goes into both chnnlpass and the passcode field, and the
                    // next request reads it back from the field.
                    chnnlpass = jsonChannel.getSession(returnMessage);

                    TAChannelPass.setText(chnnlpass);
                    
                } catch (IOException ex) {
                    // On an I/O failure the passcode field stays empty, and the request below
                    // still runs with that empty passcode.
                    ex.printStackTrace();
                }
            }


            //CURL URL
            RestClient_2 rest = new RestClient_2(TAUsername.getText(), TAChannelPass.getText());//new PASS

            //---- PARAMETER - accodring to ID
            String methodUse = TAMethod.getText().toUpperCase();
            // The request client takes the login name and the passcode field's text as its
            // credentials. The method text is upper-cased, so get or Put also match; any other
            // text leaves method at 0.
            int method = 0;
            if (methodUse.equals("GET")) {
                method = 1;
            }
            if (methodUse.equals("POST")) {
                method = 2;
            }
            if (methodUse.equals("PUT")) {
                method = 3;
            }


            // A pair is sent only when both its name and value are non-empty, and it is attached
            // in the form that matches the method; with method 0 nothing is added.
            if (!TAParam1.getText().equals("") && !TAParamValue1.getText().equals("")) {
                switch (method) {
                    case (1):
                        rest.addGetData(TAParam1.getText(), TAParamValue1.getText());
                        break;
                    case (2):
                        rest.addPostData(TAParam1.getText(), TAParamValue1.getText());
                        break;
                    case (3):
                        rest.addPutData(TAParam1.getText(), TAParamValue1.getText());
                        break;
                    default:
                        break;
                }
            }

            if (!TAParam2.getText().equals("") && !TAParamValue2.getText().equals("")) {
                switch (method) {
                    case (1):
                        rest.addGetData(TAParam2.getText(), TAParamValue2.getText());
                        break;
                    case (2):
                        rest.addPostData(TAParam2.getText(), TAParamValue2.getText());
                        break;
                    case (3):
                        rest.addPutData(TAParam2.getText(), TAParamValue2.getText());
                        break;
                    default:
                        break;
                }
            }

            //---- RESULT -----------------//
            try {
                // Example: method text post gives 2, so the parameters were added as post data and
                // rest.post sends them; unknown text falls back to GET with no parameters.
                switch (method) {
                    case (1):
                        result = rest.get(TAChannelsURL.getText());
                        break;
                    case (2):
                        result = rest.post(TAChannelsURL.getText());
                        break;
                    case (3):
                        result = rest.put(TAChannelsURL.getText());
                        break;
                    default:
                        result = rest.get(TAChannelsURL.getText());//METHOD UNDEFINED, GET AS DEFAULT
                        break;
                }
            //---- X-HEADER --------------//
                String[][] responeMessage = rest.getResponeHeaderData();
                // Each header row holds a name and a value, joined into name=value lines in order.
                StringBuffer stringbuff = new StringBuffer();
                for (int i = 0; i < responeMessage.length; i++) {
                    stringbuff.append(responeMessage[i][0] + "=" + responeMessage[i][1] + "\n");
                }
                xHeader = stringbuff.toString();

            } catch (IOException ex) {
                // On failure the body field shows the exception text and the header field is
                // cleared.
                ex.printStackTrace();
                result = ex.toString();
                xHeader = "";
            }


            TAnotification.setText(xHeader);

            TAresult.setText(result);

        
            f.show();
        }
        // notifyDestroyed tells the platform the MIDlet has finished; it does not call destroyApp.
        if (evt.getCommand() == ExitCommand) {
            notifyDestroyed();
        }
    }
}
