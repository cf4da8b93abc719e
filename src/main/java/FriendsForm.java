/**
 * Rebuilds the friends list on each refresh, unless the list is locked. Active chats come first.
 * Then each group gets a header item followed by its members in three passes: online members, then
 * away members, then offline members. The passes also count members and visible members, and these
 * counts are stored on the group. When nothing at all is added, a prompt and a Find Friends button
 * are shown instead.
 */
public class FriendsForm extends ListForm implements CommandHandler {

    private CommandButton findFriendsItem = new CommandButton("Sam_Orbit says Find Friends", this);
    
    public FriendsForm() {
        super("Friends");
        // The cursor starts on the first item when the form is built.
        cursor = 0; 
    }

    public void onShow() {        
    }
    
    public void refresh() {
        // Skip the rebuild while the list is locked
        if(isLocked()) {
            // The old items stay on screen as they are, since clear has not run yet.
            return;
        }
        
        clear();
        
        int i;
        int j;
        int k;
        Character presence = null;
        Contact contact;
        Group group;
        
        // Display the user's chats
        for(i = 0; i < Twogo.contacts.size(); i++) {
            // Only contacts that are ActiveChat instances are listed here, so chats appear above
            // every group.
            contact = Contact.getEntry(i);
            if(contact instanceof ActiveChat) {
                add(contact.toItem());
            }
        }

        // Display the user's friends grouped by the group names
        for(i = 0; i < Twogo.groups.size(); i++) {
            // The counters are reset for each group and are raised once in every one of the three
            // presence passes.
            int memberCount = 0;
            int visibleCount = 0;
            group = Group.get(i);
            // The header is added before the passes so the group's members appear under it.
            group.beginRefresh();
            group.updateItem();
            add(group.toItem());
            
            // Inner loop to output items according to their presence.
            // Loops j=0 to 2;
            // When j=0, the online items are added.
            // When j=1, the away items are added.
            // When j=2, the offline items are added.
            // Every member is counted once per pass, hence the division by 3 below.
            for(j = 0; j < 3; j++) {
                k = 0;
                // Set the presence to online, away or offline
                switch(j) {
                case 0:
                    presence = Constants.presenceOnline;
                    break;
                case 1:
                    presence = Constants.presenceAway;
                    break;
                case 2:
                    presence = Constants.presenceOffline;
                    break;
                }
                
                // Loop through all friends and show them according to their presence
                for(; k < Twogo.contacts.size(); k++) {
                    // A null from getContact is skipped, as are contacts that belong to another
                    // group.
                    contact = Contact.getContact(k);
                    if(contact != null && contact.group == group) {
                        memberCount++;
                        // Online and away members count as visible, and offline members do not.
                        if(contact.presence == Constants.presenceOnline || contact.presence == Constants.presenceAway)
                            visibleCount++;
                        // If the group is expanded, show the items according to the presence
                        if (group.isOpen() && contact.isListed()) {
                            if(contact.presence == presence) {
                                addWithLayout(contact.toItem(), 5, 0);
                            }
                        }
                    }
                }
            }
            
            // Example: a group of 4 members with 2 of them online gives 12 and 6 after the three
            // passes, which are stored as 4 and 2.
            group.setCounts(memberCount/3, visibleCount/3);
        }
        
        // Group headers count as items, so even one empty group stops this prompt from showing.
        if(size() == 0) {
            TextBlock.addTo("Sam_Orbit says Yu have no friends. To find friends to chat to on 2go, click below.", this);
            add(findFriendsItem);
        }        
        
        // Update the form
        super.refresh();
        backScreen = Twogo.menuScreen;
    }
    
    public void onCommand(String command, String label) {
        if(command == "Sam_Orbit says Find Friends") {
            Twogo.findFriendsScreen.show();
        }
    } // public void onCommand(String command, String label)
   
} // public class FriendsForm extends ListForm implements CommandHandler
