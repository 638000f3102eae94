package com.pridara.tchatz.ui;

import com.sun.lwuit.Command;
import com.sun.lwuit.Dialog;
import com.sun.lwuit.TextArea;
import com.sun.lwuit.TextField;
import com.sun.lwuit.animations.CommonTransitions;
import com.sun.lwuit.animations.Transition;

import java.util.Vector;

/**
 * Gathers command names and settings, shows a modal dialog through the static Dialog.show, and
 * returns the chosen command's name.
 */
public class ShowAlert extends Dialog{
    //Setting for the Command
    public static final String OK_COMMAND = "Ok";
    public static final String CANCEL_COMMAND = "Cancel";
    public static final String BACK_COMMAND = "Back";
    public static final String EXIT_COMMAND = "Exit";

    //Alarm Type
    public static final int ALARM_TYPE_ALARM = 1;
    public static final int ALARM_TYPE_CONFIRMATION = 2;
    public static final int ALARM_TYPE_ERROR = 3;
    public static final int ALARM_TYPE_INFO = 4;
    public static final int ALARM_TYPE_WARNING = 5;

     /** Set Transition */
    private Transition transitionSelection = CommonTransitions.createSlide(CommonTransitions.SLIDE_VERTICAL,false, 1000);
    /**
     * ARGB black with alpha 0x8f, which is 143 of 255.
     */
    private int tintColor = 0x8f000000;
    private int timeout;
    private int alarmValue;
    private String titleContent;
    private String bodyContent;
    private Vector commandVector = new Vector(2);

    /** Constructor */
    public ShowAlert(){
        
    }

    /**
     * The dialog's own title is empty. titleContent is passed to Dialog.show instead.
     */
    public ShowAlert(String titleContent,String bodyContent){
        super("");
        this.titleContent = titleContent;
        this.bodyContent = bodyContent;
    }

    //set the time out(dialog)
    public void setDialogTimeout(int dialogTimeout){
        timeout = dialogTimeout;
    }

    //get the time out(dialog)
    public int getDialogTimeout(){
        return timeout;
    }

    //set the Alert Alarm type(dialog)
    public void setDialogAlarm(int dialogAlarm){
        alarmValue = dialogAlarm;
    }

    //get the Alert Alarm Type(dialog)
    public int getDialogAlarm(){
        return alarmValue;
    }

    //set the Command function for the Alert(dialog)
    public void addCommand(String command){
        // Adding the same name twice yields two commands.
        commandVector.addElement(new Command(command));
    }

    //Navigate to the previous page
    public void showPreviousForm(){
        dispose(); //dispose the dialog
    }
  
    //Alert method gone through when explicitly called
    public String showAlertMethod(){
        //Set the TextField for the alert
        TextArea title = new TextField(titleContent);
        TextArea body  = new TextArea(bodyContent,3,20);

        setTintColor(tintColor);

        // Set Command Button
        Command[] command = new Command[commandVector.size()];
        for(int i=0;i<command.length;i++){
            command[i] = (Command)commandVector.elementAt(i);
        }
        // Blocks until a command is chosen or the timeout passes. A timeout of 0 waits
        // indefinitely.
        Command commandAnswer = Dialog.show(title.getText(), body.getText(), command, getDialogAlarm() ,null, getDialogTimeout(), transitionSelection);

        // Callers compare this name with OK_COMMAND and the other constants. It is null when the
        // timeout passed with no command chosen.
        String answer = commandAnswer == null ? null : commandAnswer.getCommandName();
        return answer;
    }
}
