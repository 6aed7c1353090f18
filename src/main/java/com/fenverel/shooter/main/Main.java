/*
 * Entry MIDlet. Until VservManager.startMainApp is true, startApp builds a settings table and
 * calls VservManager.showAtStart; once it is true, startApp shows a lazily created StateMachine
 * instead. exit runs destroyApp, then builds a second table and calls showAtEnd. The static flags
 * isStartInstanceRunning and isEndInstanceRunning, once set, make later calls return before
 * another table is built. vservMidlet and configHashTable hold what is passed to VservManager.
 * pauseApp forwards to pauseMainApp only after VservManager.startMainApp is true.
 */
package com.fenverel.shooter.main;

import com.fenverel.shooter.interfaces.MainMIDlet;
import com.fenverel.shooter.statemachine.StateMachine;
import com.fenverel.shooter.utils.Log;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Main extends MainMIDlet {

    private StateMachine stateMachine;
    
    static Hashtable configHashTable;
    static MIDlet vservMidlet;
    static boolean isStartInstanceRunning = false;
    static boolean isEndInstanceRunning = false;

    /**
     * Exit from the MIDlet
     */
    public void exit() {
    	Log.log("Main.exit");
        try {
            destroyApp(true);
        } catch (MIDletStateChangeException e) {
            e.printStackTrace();
        }
     	   vservMidlet = this;
           // A second exit returns here, after destroyApp but before another end sequence is
           // built.
           if(isEndInstanceRunning){
     		  return;
     	   }
     	    isEndInstanceRunning = true;
     	    configHashTable = new Hashtable();
     	    configHashTable.put("staticAdOnlyOnFailure","false");
     	    configHashTable.put("zoneId","YOUR_ZONE_ID");
     	    configHashTable.put("viewMandatory","true");
     	    configHashTable.put("staticAdResource","Your_Resource_Name.Extention");
     	    // Screen sizes are given as one "|"-separated string of width×height pairs.
     	    configHashTable.put("supportedScreens","352x288|300x250|216x162|168x126|120x90");
     	    configHashTable.put("staticAdPosition","0");
     	    // Only the template name differs from the start sequence, which uses
     	    // staticAd_start.txt.
     	    configHashTable.put("staticAdTemplate","staticAd_end.txt");
     	    configHashTable.put("showAds","true");
     		VservManager mVservManager = new VservManager(vservMidlet, configHashTable);
     		mVservManager.showAtEnd();
    }

    protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {

    }

    /**
     * Start interface pause
     */
    protected void pauseMainApp() {
      
    }
    
    /**
     * Start the whole appliction
     * @throws MIDletStateChangeException
     */
    protected void startMainApp() throws MIDletStateChangeException {
        Log.log("MainMIDlet.startApp()");
        // Created only on the first start, so a later startApp reuses the same state machine.
        if (stateMachine == null) {
            stateMachine = new StateMachine(this);
        }
        Display.getDisplay(this).setCurrent(stateMachine);
        stateMachine.startApp();
    }

    /**
     * Overrides the pauseApp() method
     * of the MIDlet class
     */
    protected void pauseApp() {
    	if(! VservManager.startMainApp){
			return;
		}	
        pauseMainApp();
        
    }

    public void constructorMainApp() {
        super.constructorMainApp();
    }

    protected void startApp() throws MIDletStateChangeException {
          if(VservManager.startMainApp){
    		  startMainApp();
    	  }else	if( isStartInstanceRunning){
    		  return;
    	   } else {
    	   // Set before the table is built, so a startApp call arriving before startMainApp
    	   // becomes true returns at the check above instead of making a second VservManager.
    	   isStartInstanceRunning = true;
    	   configHashTable = new Hashtable();
    	    configHashTable.put("staticAdOnlyOnFailure","false");
    	    configHashTable.put("staticAdTemplate","staticAd_start.txt");
    	    configHashTable.put("zoneId","YOUR_ZONE_ID");
    	    configHashTable.put("viewMandatory","true");
    	    configHashTable.put("staticAdPosition","0");
    	    configHashTable.put("staticAdResource","Your_Resource_Name.Extention");
    	    configHashTable.put("supportedScreens","352x288|300x250|216x162|168x126|120x90");
    	    configHashTable.put("showAds","true");
    	   VservManager mVservManager = new VservManager(this, configHashTable);
    		mVservManager.showAtStart();
    	   		}
       }
    }
