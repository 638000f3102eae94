/*
 * Supplies a fixed user name and password: each getter sets its field to a constant literal and
 * returns it.
 */
package com.pridara.tchatz.ui;

public class Login
{
    private String usrName;
    private String usrPassword;

    public String getUsrName()
    {
        usrName = "1003";
        return usrName;
    }

    public String getPassword()
    {
        usrPassword = "secret";
        return usrPassword;
    }
}
