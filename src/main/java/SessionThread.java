/*
 * Runs an HTTP polling session on its own thread. run sends an init request, reads the session id
 * from the first line of the reply and, if there is one, queues startup commands and waits for the
 * client. It then loops every three seconds: it fetches messages for Protocol.handle and sends all
 * queued commands in one request. close sets state -1, which ends the loop, and a final close
 * request is sent. Most methods are synchronized on the session because queue is called from other
 * threads.
 */
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

// HTTP polling session with the 2go servers.
// State 0: not yet connected (init).
// State 1: connected.
public final class SessionThread extends Session {
	/**
	 * Commands waiting to be sent, each ending in ";\n". It is created in init, so queue must not
	 * be called before init.
	 */
	private Vector pending;

	/** 
	* Session ID, sent as the JSESSIONID cookie once it is known.
	*/
	private String sessionId = null;

	

	/**
	 * The base class always receives false, whatever s2 is.
	 */
	public synchronized void init(String cookie, String defaultSession, boolean s2) {
		super.init(cookie, defaultSession, false);
		pending = new Vector();
	}

	public synchronized void close() {
		setSessionState(-1);
		// Wakes one thread waiting on this session's monitor. The poll loop sees the -1 state at
		// its next check.
		notify();
	}

	private void showConnectError() {
		Twogo.alertScreen.showAlert("Error", 
			"Sam_Orbit says Cannot connect to 2go servers. Please check your network settings and try again. If the problem persists please visit _help.example_", 
			null, true);
	}

	public void run() {
		setSessionState(0);
		ConnectingForm.setMessage("Sam_Orbit says wait While It Connecting");

		// The reply is split into lines by readResponse. Its first line is taken as the session
		// id.
		readResponse(open("?a=i"));

		fetchSessionId();

		if(sessionId == null) {
			close();
            showConnectError();
			return;
		}
		else {
			// From here on the poll loop runs until close changes the state.
			setSessionState(1);

			queue("delta");
			
			ConnectingForm.setMessage(Session.statusText);

			// Startup commands are queued only after the client signals that it is ready, so they
			// follow "delta" in the first batch sent.
			Twogo.client.awaitReady();

			queue(Session.startCommand);
			queue("ZD");			

            while(getSessionState() == 1) {
				pollMessages();
				flushQueue();

				try {
					// Interruptions are ignored, so a poll happens about every three seconds.
					Thread.sleep(3000L);
				}
				catch(Exception e) { }
			} // while(getSessionState() == 1)

			// Sent once after the loop ends, and its reply is not read.
			release(open("?a=c"));
		}
	}

	// Tries up to three times to get an HTTP 200 response
	private HttpConnection open(String url) {
		HttpConnection  c = null;

		// Up to three attempts with a three-second pause after each failure. If the pause is
		// interrupted, null is returned without the connect error.
		for(int i = 0; i < 3; i++) {
			try {
                // The query is URL-encoded before it is appended, so spaces and newlines in queued
                // commands are escaped.
                String u = Session.baseUrl + urlEncode(url);

                c = (HttpConnection)Connector.open(u, 
                    Connector.READ_WRITE, true);

				// The cookie is added only after the init reply has set sessionId.
				if(sessionId != null) {
					c.setRequestProperty("Cookie", 
						"JSESSIONID=" + sessionId);
				}

				if(c.getResponseCode() == HttpConnection.HTTP_OK) {
					return c;
				}
			} 
			catch(Exception e) { 
			}
			release(c);
			try {
				Thread.sleep(3000L);
			}
			catch(Exception e) { 
                return null;
			}            
		}

		showConnectError();
		
		return null;
	}

	private synchronized void fetchSessionId() {
		sessionId = nextLine();
	}

	/**
	 * Reading stops at end of stream or at a 0 byte. Text after the last '\n' is not added as a
	 * line, and a failed or null connection adds no lines.
	 */
	private synchronized void readResponse(HttpConnection c) {
		DataInputStream dis = null;

		try {
			dis = c.openDataInputStream();

			int i;
			StringBuffer buf = new StringBuffer();
			for(i = dis.read(); i != -1 && i != 0; i = dis.read()) {
				char ch = (char)i;
				
				if(ch == '\n') {
					addLine(buf.toString());
					buf = new StringBuffer();
				}
				else {
					buf.append(ch);
				}
			}

			if(c != null) {
				c.close();
			}
		
			if(dis != null)
				dis.close();
		} 
		catch(Exception e) {
			release(c);
		}
	}

	// Closes a connection whose reply is done with, if there is one.
	private static void release(HttpConnection c) {
		try {
			if(c != null) {
				c.close();
			}
		}
		catch(Exception e) {
		}
	}

	public synchronized void queue(String msg) {
		// Each command is ended with ";" and a newline, so flushQueue can join them into one
		// block.
		pending.addElement(msg + ";" + "\n");
	}

	private synchronized void flushQueue() {
		if(pending.size() == 0) {
			return;
		}

		String outgoing = "";

		// The queue is emptied in order, oldest first, into one string. The whole batch is sent in
		// a single request.
		while(pending.size() > 0) {
			outgoing += (String)pending.elementAt(0);
			pending.removeElementAt(0);
		}

		if(outgoing.equals("")) {
			return;
		}

		String url = "?a=s&d=" + outgoing;

		release(open(url));
	}

	private synchronized void pollMessages() {
		HttpConnection c = open("?a=g");

		readResponse(c);

		while(hasLines()) {
			String m = nextLine();
			// The last character of each line is removed before dispatch, so every line must hold
			// at least one character.
			Protocol.handle(m.substring(0, m.length() - 1));
		}
	}

	public static String urlEncode(String s) {
		if(s == null) {
			return s;
		}

		StringBuffer b = new StringBuffer(s.length() * 3);

		char c;

		try {
			for(int i = 0; i < s.length(); i++) {
				c = s.charAt(i);

				// Space
				if(c == ' ') {
					// For example, "a b" becomes "a+b". A newline (0x0A) becomes "%0a", and '!'
					// becomes "%21".
					b.append('+');
				} 
				// ",-./0123456789:;", letters, digits, '_' and the
				// query characters "?&|=" are passed through unchanged
				else if((c >= 0x002C && c <= 0x003B) 
					|| (c >= 0x0041 && c <= 0x005A) 
					|| (c >= 0x0061 && c <= 0x007A) 
					|| (c >= 0x0030 && c <= 0x0039)
					|| c == 0x005F || c == '?' 
					|| c == '&' || c == '|' || c == '=') {
					b.append(c);
				} 
				else {
					b.append('%');
					if(c > 0x000F) {
						// The escape code for character
						// 0x00FF is %ff
						b.append(Integer.toHexString(c));
					} 
					else {
						// The escape char for 0x0F is
						// %0f and not %f
						b.append("0" + 
							Integer.toHexString(c));
					}
				}
			}

			return b.toString();
		}
		catch(Exception ex) { 
		}

		return "";
	} // public static String urlEncode(String s)
} // public final class SessionThread extends Session
