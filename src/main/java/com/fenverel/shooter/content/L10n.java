/*
 * Loads key/value text from a UTF-8 resource into one static Hashtable and answers lookups from
 * it. initTextRes makes a throwaway instance only to run readFile. readFile pulls lines through
 * readLine, cuts each with split on "|", and stores the first piece as the key and the second as
 * the value. Because the table is static, every initTextRes call adds to the same entries, and a
 * repeated key keeps the value read last. get returns real text only after at least one load.
 */
package com.fenverel.shooter.content;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Vector;

public class L10n {

    /**
     * Shared by all instances and only ever added to here, so loading two files merges them.
     */
    private static Hashtable text = new Hashtable();

    private static final String PATH_TO_TEXT_RESOURCES = "/txt/source.txt";

    public static final String SEPARATOR = "|";

    public static final boolean LOGGING = true;

    public static void initTextRes() throws UnsupportedEncodingException, IOException {
        L10n l = new L10n();
        l.readFile(PATH_TO_TEXT_RESOURCES);
    }

    public static void initTextRes(String filename) throws UnsupportedEncodingException, IOException {
        L10n l = new L10n();
        l.readFile(filename);
    }

    public static String get(String key) {
        if (text == null) {
            throw new NullPointerException(
                    "\ufffd?\u0435\u043e\u0431\u0445\u043e\u0434\u0438\u043c\u043e \ufffd?\u043d\u0430\u0447\u0430\u043b\u0430 \u0432\u044b\u0437\u0432\u0430\u0442\u044c \u043e\u0434\u0438\u043d \u0438\u0437 \u043c\u0435\u0442\u043e\u0434\u043e\u0432 initTextRes(...)");
        }
        Object value = text.get(key);
        // A missing key yields a single space rather than null.
        String result =  " ";
        if (value != null) {
            result = (String) value;
        }
        log("L10n.get(), result:"+result);
        return result;
    }

    private void readFile(String filename) throws UnsupportedEncodingException, IOException {
        Reader reader = new InputStreamReader(this.getClass().getResourceAsStream(filename),
                "UTF-8");
        String line = null;
        try {
            while ((line = readLine(reader)) != null) {
                String [] result = split(line, SEPARATOR);
                log(line);
                // A line without the separator splits into one piece and is skipped; this includes
                // an empty line. Pieces after the second are dropped, so "k|v|x" stores k→v and
                // "k|" stores k→"".
                if (result.length > 1) {
                    text.put(result[0], result[1]);
                }
                log("Size hashtable now is: " + text.size());
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            reader.close();
        }
    }

    /**
     * Reads one character at a time up to '\n' and drops '\r', so both line endings give the same
     * text. Null comes back only when the stream is already at its end. A last line with no
     * newline is therefore still returned, and a blank line returns an empty string.
     */
    private String readLine(Reader reader) throws IOException {
        int ch = reader.read();
        if (ch == -1) {
            return null;
        }
        StringBuffer sb = new StringBuffer("");
        while (ch != -1 && ch != '\n') {
            if (ch != '\r') {
                sb.append((char) ch);
            }
            ch = reader.read();
        }
        return sb.toString();
    }

    /**
     * Cuts at every occurrence of delim from left to right, then always adds the remainder. "a|b"
     * gives ["a","b"], "a||b" gives ["a","","b"], and text without delim gives a one-element
     * array.
     */
    private String[] split(String s, String delim) {
        Vector parts = new Vector();
        int pos = s.indexOf(delim);
        while (pos >= 0) {
            parts.addElement(s.substring(0, pos));
            s = s.substring(pos + delim.length());
            pos = s.indexOf(delim);
        }
        parts.addElement(s);
        String[] temp = new String[parts.size()];
        if (parts.size() > 0) {
            for (int i = 0; i < parts.size(); i++) {
                temp[i] = (String) parts.elementAt(i);
            }
            return temp;
        }
        return temp;
    }

    private static void log(String mes) {
        System.out.println(mes);
    }
}
