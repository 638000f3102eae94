/*
 * Asks the device platform to open a given URL as soon as this is constructed.
 */
package util;

import com.pridara.tchatz.ui.TchatzMidlet;

import javax.microedition.io.ConnectionNotFoundException;

public class GoToUrl {
    public GoToUrl(TchatzMidlet midlet, String url) throws ConnectionNotFoundException{
        midlet.platformRequest(url);
    }
}
