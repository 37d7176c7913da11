/* Stand-in for Apache Cordova 3.x, which no registry serves: only the members this app calls.
 * Keeps the one result of a call, the first that is sent, where the page's side reads it. */
package org.apache.cordova;

public class CallbackContext {
    public Boolean ok;
    public String message;

    public synchronized void success(String message) {
        send(true, message);
    }

    public synchronized void error(String message) {
        send(false, message);
    }

    private void send(boolean ok, String message) {
        if (this.ok == null) {
            this.ok = ok;
            this.message = message;
        }
    }
}
