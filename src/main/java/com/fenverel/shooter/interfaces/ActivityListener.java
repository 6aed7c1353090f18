/*
 * Callbacks for switching to a numbered state, passing event codes, and adding or removing text.
 */
package com.fenverel.shooter.interfaces;

public interface ActivityListener{
    
    void changeState(int newState);
    void handleEvent(int event);
    void addText(String text);
    void removeText();

}
