/*
 * Stand-in for the chat service, which is not part of this project: an HTTP server on loopback
 * that speaks the client's polling protocol for several users at once and relays between them,
 * keeping everything in memory. A user is registered at the first login with that password.
 * It writes each request line with its session id to standard output.
 * Run: java ChatServer [port]
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/** The HTTP is read by hand: the client sends '|' unescaped, which the JDK's HTTP server refuses. */
public class ChatServer {
    /** The credit options sent after each login. */
    public static Vector options = new Vector();
    private Hashtable passwords = new Hashtable();
    private Hashtable presences = new Hashtable();
    /** User name to a Vector of {friend, group}. */
    private Hashtable friends = new Hashtable();
    /** Session id to the lines waiting for it, and to its user once logged in. */
    private Hashtable outboxes = new Hashtable();
    private Hashtable users = new Hashtable();
    private int lastId;

    static {
        options.addElement("O|o|33001|50|N50");
        options.addElement("O|o|33002|120|N100");
    }

    public static ServerSocket start(int port) throws IOException {
        final ServerSocket socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        final ChatServer server = new ChatServer();
        new Thread() {
            public void run() {
                while(!socket.isClosed()) {
                    try {
                        server.serve(socket.accept());
                    }
                    catch(IOException e) {
                    }
                }
            }
        }.start();
        return socket;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8077);
    }

    private synchronized void serve(Socket s) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
        String request = in.readLine();
        String id = "";
        for(String h = in.readLine(); h != null && h.length() > 0; h = in.readLine()) {
            if(h.toLowerCase().startsWith("cookie:")) {
                id = h.substring(h.indexOf('=') + 1).trim();
            }
        }
        System.out.println(request + " " + id);
        byte[] body = reply(request.substring(request.indexOf('?') + 1, request.lastIndexOf(' ')), id).getBytes("UTF-8");
        OutputStream out = s.getOutputStream();
        out.write(("HTTP/1.0 200 OK\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
        out.write(body);
        s.close();
    }

    private String reply(String query, String id) throws IOException {
        Vector outbox = (Vector)outboxes.get(id);
        StringBuffer reply = new StringBuffer();
        if(query.startsWith("a=i")) {
            id = "S" + ++lastId;
            outboxes.put(id, new Vector());
            reply.append(id).append('\n');
        }
        else if(outbox != null && query.startsWith("a=g")) {
            for(int i = 0; i < outbox.size(); i++) {
                reply.append(outbox.elementAt(i)).append(";\n");
            }
            outbox.removeAllElements();
        }
        else if(outbox != null && query.startsWith("a=s&d=")) {
            String data = URLDecoder.decode(query.substring(6), "UTF-8");
            for(int i = data.indexOf(";\n"); i >= 0; i = data.indexOf(";\n")) {
                command(id, outbox, data.substring(0, i));
                data = data.substring(i + 2);
            }
        }
        else if(outbox != null && query.startsWith("a=c")) {
            String user = (String)users.remove(id);
            outboxes.remove(id);
            if(user != null) {
                setPresence(user, "X");
            }
        }
        return reply.toString();
    }

    private void command(String id, Vector outbox, String command) {
        String[] f = split(command);
        String user = (String)users.get(id);
        if(f[0].equals("L")) {
            String password = (String)passwords.get(f[1]);
            if(password != null && !password.equals(f[2])) {
                outbox.addElement("E|Wrong password for " + f[1]);
                return;
            }
            passwords.put(f[1], f[2]);
            users.put(id, f[1]);
            outbox.addElement("K|" + f[1]);
            Vector list = friendsOf(f[1]);
            for(int i = 0; i < list.size(); i++) {
                String[] friend = (String[])list.elementAt(i);
                outbox.addElement("C|" + friend[0] + "|" + friend[1] + "|" + presenceOf(friend[0]));
            }
            for(int i = 0; i < options.size(); i++) {
                outbox.addElement(options.elementAt(i));
            }
            setPresence(f[1], f[4]);
        }
        else if(user == null) {
            return;
        }
        else if(f[0].equals("P")) {
            setPresence(user, f[1]);
        }
        else if(f[0].equals("M")) {
            if(!sendTo(f[1], id, "M|" + user + "|" + f[2])) {
                outbox.addElement("E|" + f[1] + " is not online.");
            }
        }
        else if(f[0].equals("R")) {
            sendTo(null, id, "R|" + f[1] + "|" + user + "|" + f[2]);
        }
        else if(f[0].equals("F")) {
            if(passwords.get(f[1]) == null) {
                outbox.addElement("E|No such user: " + f[1]);
                return;
            }
            friendsOf(user).addElement(new String[] { f[1], "Friends" });
            outbox.addElement("C|" + f[1] + "|Friends|" + presenceOf(f[1]));
        }
    }

    /** Tells every session whose user has this user as a friend. */
    private void setPresence(String user, String presence) {
        presences.put(user, presence);
        for(Enumeration e = users.keys(); e.hasMoreElements();) {
            Object id = e.nextElement();
            Vector list = friendsOf((String)users.get(id));
            for(int i = 0; i < list.size(); i++) {
                String[] friend = (String[])list.elementAt(i);
                if(friend[0].equals(user)) {
                    ((Vector)outboxes.get(id)).addElement("C|" + user + "|" + friend[1] + "|" + presence);
                }
            }
        }
    }

    /** Sends to each session of the user, or with no user to every session but the sender's. */
    private boolean sendTo(String user, String sender, String line) {
        boolean sent = false;
        for(Enumeration e = users.keys(); e.hasMoreElements();) {
            Object id = e.nextElement();
            if(user == null ? !id.equals(sender) : users.get(id).equals(user)) {
                ((Vector)outboxes.get(id)).addElement(line);
                sent = true;
            }
        }
        return sent;
    }

    private String presenceOf(String user) {
        String p = (String)presences.get(user);
        return p == null ? "X" : p;
    }

    private Vector friendsOf(String user) {
        Vector list = (Vector)friends.get(user);
        if(list == null) {
            list = new Vector();
            friends.put(user, list);
        }
        return list;
    }

    /** The fields of a command; the last field of a message takes the rest of the line. */
    private static String[] split(String command) {
        int count = command.startsWith("L|") ? 5 : (command.startsWith("M|") || command.startsWith("R|") ? 3 : 2);
        String[] f = new String[count];
        for(int i = 0; i < count - 1; i++) {
            int j = command.indexOf('|');
            f[i] = j < 0 ? command : command.substring(0, j);
            command = j < 0 ? "" : command.substring(j + 1);
        }
        f[count - 1] = command;
        return f;
    }
}
