/*
 * Stand-in for the XtremePush SDK's push message model (ie.imobile.extremepush.api.model.Message): not served here. The
 * fields of a push payload as ResponseParser reads them.
 */
package ie.imobile.extremepush.api.model;

public class Message {
    public String id;
    public String title;
    public String text;
    public String sound;
    public String picture;
    public String deeplink;
    public String url;
}
