/*
 * Stand-in for the phone's SMS: the emulator's own sms connection makes no messages, so this
 * class of the same name, earlier on the class path, takes its place. It writes the number and
 * text of each message it sends to standard output, and refuses a number that is not all digits.
 */
package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.Date;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;
import org.microemu.cldc.ClosedConnection;

public class Connection implements MessageConnection, ClosedConnection {
    private String number;

    public javax.microedition.io.Connection open(String name) throws IOException {
        number = name.substring(name.indexOf("://") + 3);
        return this;
    }

    public Message newMessage(String type) {
        return newMessage(type, number);
    }

    public Message newMessage(String type, final String address) {
        return new TextMessage() {
            private String text;

            public String getPayloadText() {
                return text;
            }

            public void setPayloadText(String s) {
                text = s;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String a) {
            }

            public Date getTimestamp() {
                return null;
            }
        };
    }

    public void send(Message m) throws IOException {
        String to = m.getAddress();
        for(int i = 0; i < to.length(); i++) {
            if(!Character.isDigit(to.charAt(i))) {
                throw new IOException("Cannot send an SMS to " + to);
            }
        }
        System.out.println("SMS to " + to + ": " + ((TextMessage)m).getPayloadText());
    }

    public int numberOfSegments(Message m) {
        return 1;
    }

    public Message receive() throws IOException {
        throw new IOException("Receiving is not supported");
    }

    public void setMessageListener(MessageListener l) {
    }

    public void close() {
    }
}
