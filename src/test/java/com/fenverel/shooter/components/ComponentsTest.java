/*
 * Exercises NewButton hit testing through an Activity, MultiLineText wrapping and drag clamping,
 * and Position placement, reading private fields through Phone.field. The emulator is started
 * once, before any test, so that images and fonts can be created.
 */
package com.fenverel.shooter.components;

import static org.junit.Assert.*;

import com.fenverel.shooter.statemachine.Phone;
import com.fenverel.shooter.statemachine.Position;
import com.fenverel.shooter.utils.MultiLineText;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules of the parts that the screens rest on: buttons, the text block and the aim circle.
 */
public class ComponentsTest {

	@BeforeClass
	public static void start() {
		Phone.start();
	}

	@Test
	public void buttonAnswersOnlyWhenVisibleEnabledAndHit() {
		final Vector released = new Vector();
		// The anonymous Activity records only releases, so the vector's size counts the callbacks
		// that got through.
		Activity activity = new Activity(400, 240) {
			public void buttonIsPressed(int btnNum) {
			}

			public void buttonIsReleased(int btnNum) {
				released.addElement(new Integer(btnNum));
			}

			public void buttonIsDragged(int btnNum) {
			}
		};
		// The button appends itself to the activity, so its 40x40 image at 100,100 covers x and y
		// from 100 to 139.
		NewButton button = NewButton.createButtonWithImage(activity, Image.createImage(40, 40), 7);
		button.setPosition(100, 100);
		// x 99 is one pixel left of the left edge and x 140 is the exclusive right edge, so
		// neither reaches the callback; 139,139 is the last pixel inside.
		activity.pointerReleased(99, 120);
		activity.pointerReleased(140, 120);
		assertEquals(0, released.size());
		activity.pointerReleased(139, 139);
		assertEquals(new Integer(7), released.elementAt(0));
		button.setVisible(false);
		activity.pointerReleased(120, 120);
		button.setVisible(true);
		button.disable();
		activity.pointerReleased(120, 120);
		// Neither the hidden nor the disabled release was counted, which leaves only the one from
		// 139,139.
		assertEquals(1, released.size());
	}

	@Test
	public void textWrapsToItsWidthAndScrollsWithinItsBounds() {
		StringBuffer words = new StringBuffer("word");
		for (int i = 0; i < 80; i++) {
			words.append(" word").append(i);
		}
		MultiLineText text = new MultiLineText(words.toString(), 200, 240, 0, 50);
		String[] rows = (String[]) Phone.field(text, "textRows");
		assertTrue(rows.length > 1);
		for (int i = 0; i < rows.length; i++) {
			// Each wrapped row must fit within 174 px of the default font: 200 minus 2, 20 and 4.
			assertTrue(rows[i], Font.getDefaultFont().stringWidth(rows[i]) <= 200 - 2 - 20 - 4);
		}
		int end = ((Integer) Phone.field(text, "textHeight")).intValue() - 168 - 50;
		// Dragging 99900 px down stops at -50 for a block placed at y 50, and dragging as far up
		// stops at textHeight minus 168 minus 50.
		text.pointerPressed(100, 100);
		text.pointerDragged(100, 100000);
		assertEquals(new Integer(-50), Phone.field(text, "currentY"));
		text.pointerDragged(100, -100000);
		assertEquals(new Integer(end), Phone.field(text, "currentY"));

		MultiLineText shortText = new MultiLineText("fits", 200, 240, 0, 50);
		shortText.pointerPressed(100, 100);
		// The four-letter text stays at -50 when dragged up by 100.
		shortText.pointerDragged(100, 0);
		assertEquals(new Integer(-50), Phone.field(shortText, "currentY"));
	}

	@Test
	public void positionFollowsTouchToEitherSideOfTheCircle() {
		Sprite sprite = new Sprite(Image.createImage(10, 10));
		Position position = new Position(sprite);
		position.setPosition(100, 120);
		// A touch at x 100 puts the sprite at x 130 and one at x 300 puts it at 210, while y 120
		// is taken as given.
		assertEquals(130, sprite.getX());
		assertEquals(120, sprite.getY());
		position.setPosition(300, 120);
		assertEquals(210, sprite.getX());
	}
}
