/**
 * Chat window tied to one ChatSession, the parent. Outgoing text, typing notices and the active
 * flag pass straight to the parent. Incoming text is shown with its sender's name, and when the
 * window is hidden a message that names the user highlights the parent's list entry. Each time the
 * window is shown it picks its back screen: private sessions return to the active list, and other
 * sessions return to the alternate list or the chats screen.
 */
public final class ChatForm extends ChatScreen {

    private ChatSession parent;

    public ChatForm(ChatSession parent, String title) {
        super(title);        
        this.parent = parent;
    }
    
    
    public void showInfo(String message) {
        // Show the message under the user's own nickname
        addMessage(Settings.nickname + " : " + message, Settings.ownColor, false);                
    }
    
     
    public void appendMessage(String senderName, String message, int color) {        
        // The third argument is true only while this window is hidden, so messages that arrive off
        // screen are marked differently from ones the user sees as they arrive.
        addMessage(senderName + " : " + message, color, !isShown());
    
        // Play the alert while the chat is visible
        if(isShown()) {
        	Twogo.playAlert(4, 1);
		}

        // My Nickname in the message?
        if(message.indexOf(Settings.nickname) != -1 && !isShown()) {
            // The check is a plain substring match. A nickname found anywhere in the text, even
            // inside a longer word, highlights the list entry, and this happens only while the
            // chat is not shown.
            parent.getListEntry().setHighlighted(true);
        }
    }    
    
    public void appendAction(String action) {
        super.addPrefixed("* ", action, false);
    }
    
    public void sendMessage(String message) {
        parent.send(message);        
    }
    
    public void sendTyping() {
        // The typing notice goes out as ordinary text through the same parent.send path as a user
        // message.
        sendMessage("Sam_Orbit says Write");
    }
    
    public void setActive(boolean b) {
        parent.setActive(b);
    }
    
    public void showNotify() {
        super.showNotify();  
        
        // Checked before the list-screen test, so a private session always goes back to the active
        // list, whichever list that is.
        if(parent instanceof PrivateSession) {
            backScreen = Twogo.activeListScreen;
        }
        else if(Twogo.activeListScreen == Twogo.alternateListScreen) {
            backScreen = Twogo.alternateListScreen;
        }
        else {
            backScreen = Twogo.chatsScreen;
        }
    }
}
