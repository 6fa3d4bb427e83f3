/*
 * Static helpers for a Swing desktop client: file paths and extensions, running MVC commands on
 * the event dispatch thread, launching external programs, following HTTP redirects with timeouts,
 * deriving fonts and prompting for an archive folder. To launch a program, runShellAsync starts a
 * ShellStarter thread, which calls Runtime.exec and then starts two StreamGobbler threads that
 * copy the child's stderr and stdout to System.out. callExternal only chooses the opener command
 * for the current OS and hands it to that path. followRedirects shares lazily resolved reflective
 * Method fields and a support flag across calls. The other helpers keep no state.
 */
package com.syreren.utils;

import com.syreren.Application;
import com.syreren.cache.IDObjectsCollection;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.popedit.StringParser;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.DirPathDialog;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.Color;
import java.awt.Font;
import java.awt.font.TextAttribute;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class Utils
{
    private static Logger logger = Logger.getLogger(Utils.class);

    public final static String FILE_SEPARATOR = System.getProperty("file.separator");
    public final static String LINE_SEPARATOR = System.getProperty("line.separator");
    public final static String USER_DIR = System.getProperty("user.dir");
    public final static String USER_HOME = System.getProperty("user.home");


    public final static String PROTOCOL_PREFIX_FILE = "file:";

    /**
     * Cleared on the first NoSuchMethodException in followRedirects, after which later calls no
     * longer try to set timeouts.
     */
    private static boolean bJVM1_5Supported = true;
    /**
     * The class on which setConnectTimeout and setReadTimeout are looked up by reflection;
     * parmTypes describes their single int parameter.
     */
    private static Class urlConnectClass = HttpURLConnection.class;
    private static Class[] parmTypes =
    { int.class};
    /**
     * Resolved on first use in followRedirects and cached here for later calls.
     */
    private static Method setConnectTimeout = null;
    private static Method setReadTimeout = null;
    /**
     * The argument array of 5000 ms passed to both timeout setters.
     */
    private static Object[] fiveSeconds =
    { new Integer(5000)};
    private static Object[] tenSeconds =
    { new Integer(10000)};

    /**
     * Returns at once because the command runs on a new ShellStarter thread, so launch failures
     * reach only the log and an error dialog, never the caller.
     */
    public static void runShellAsync(String[] commands)
    {
        new ShellStarter(commands).start();
    }

    /**
     * Only the last path component is searched for a dot, so a dot in a directory is ignored:
     * "a.b/c" has no dot in "c" and returns the whole input "a.b/c". "dir/x.tar.gz" gives "gz" and
     * "x." gives "". validateExtention relies on the whole input coming back when there is no
     * extension.
     */
    public static String getExtention(String fileOrig)
    {
        String file = null;
        if (fileOrig == null)
        {
            return null;
        }
        file = new File(fileOrig).getName();
        int index = file.lastIndexOf(".");
        if (index < 0)
        {
            return fileOrig;
        }
        else
        {
            String extension = file.substring(index + 1);
            return extension;
        }
    }

    /**
     * The resource is resolved relative to the class's package using only the part after the last
     * dot, so com.syreren.utils.Utils looks up "Utils.class".
     */
    public static String getClassDirectory(Class cls)
    {
        String className = cls.getName();
        URL url = cls
                .getResource(className.substring(className.lastIndexOf(".") + 1)
                        + ".class");
        // The result is the directory part of the resource URL's file path, with its percent
        // escapes decoded, always ending with a separator.
        StringBuffer fileName = new StringBuffer(new File(URI.create(url.getFile()).getPath())
                .getParent());
        fileName.append(System.getProperty("file.separator"));
        return fileName.toString();
    }

    /**
     * For debug usage
     */
    public static void compareString(String s1, String s2)
    {
        String expl = "the string are different, beginning from index";
        String sameSubstr = "";
        int i = 0;
        // Compares prefixes of growing length up to the shorter length; the empty prefix at i = 0
        // always matches, so i - 1 is at least 0 when it is used. If one string is a prefix of the
        // other, nothing is logged.
        for (i = 0; i <= Math.min(s1.length(), s2.length()); i++)
        {
            sameSubstr = s1.substring(0, i);
            if (!s2.substring(0, i).equals(sameSubstr))
            {
                logger.debug(expl + " [" + sameSubstr.length() + "]");
                logger.debug("same part is [" + sameSubstr + "]");
                logger.debug("must be [" + s2.substring(i - 1) + "]");
                logger.debug("is [" + s1.substring(i - 1) + "]");
                break;
            }
        }
    }

    /**
     * The check ignores case, so "Page.HTM" is kept while "page.txt" becomes "page.txt.html".
     */
    public static String normalizePreviewFileName(String file)
    {
        String upperFile = file.toUpperCase();
        if (!upperFile.endsWith(".HTML") && !upperFile.endsWith(".HTM"))
        {
            file = file + ".html";
        }
        return file;
    }

    /**
     * Returns existing parent file for the passed file. If the passed file is
     * null returns null. Returns null if no any file from the tree exists.
     * 
     * @param file
     * @return file
     */
    public static File getExistingParentFile(File file)
    {
        if (file == null)
        {
            return null;
        }
        while (!file.exists())
        {
            file = file.getParentFile();
            if (file == null)
            {
                return null;
            }
        }
        return file;
    }

    public static String getFileName(String path)
    {
        File file = new File(path);
        return file.getName();
    }

    /**
     * Runs the command synchronously either way; on the event dispatch thread it runs inline
     * because invokeAndWait throws an Error when called from that thread. An exception thrown by
     * processCommand arrives wrapped in InvocationTargetException and is only logged, so the
     * caller cannot tell success from failure.
     */
    public static void invokeCommandAndWait(MVCController controller, Command c)
    {
        if (SwingUtilities.isEventDispatchThread())
        {
            new CommandRunner(controller, c).run();
        }
        else
        {
            try
            {
                SwingUtilities.invokeAndWait(new CommandRunner(controller, c));
            }
            catch (InterruptedException e)
            {
                logger.error(e, e);
            }
            catch (InvocationTargetException e)
            {
                logger.error(e, e);
            }
        }
    }

    /**
     * On the event dispatch thread the command runs immediately instead of being queued, so it
     * finishes before this method returns and before events already queued; from other threads
     * this returns at once.
     */
    public static void invokeCommandLater(MVCController controller, Command c)
    {
        if (SwingUtilities.isEventDispatchThread())
        {
            new CommandRunner(controller, c).run();
        }
        else
        {
            SwingUtilities.invokeLater(new CommandRunner(controller, c));
        }
    }

    /**
     * The complement flips all 32 bits, alpha included, but Color(int) ignores the alpha byte and
     * makes the result opaque: opaque white 0xFFFFFFFF becomes 0x00000000, which gives opaque
     * black.
     */
    public static Color invertColor(Color c)
    {
        return new Color(~c.getRGB());
    }

    public static void finalizeDelete(IDObjectsCollection c)
    {
        Application.disposeFrame(c);
    }

    /**
     * Opens a path or URL with the desktop's default handler for its type; since the launch goes
     * through runShellAsync, this returns before the program starts.
     */
    public static void callExternal(String addArg)
    {
        logger.debug("callExternal entered");

        // replace non-breaking hyphens (U+2011) with plain hyphens
        while (addArg.indexOf(8209) != -1)
        {
            addArg = addArg.replace('\u2011', '-');
        }
        String[] command;
        // The first matching OS wins; an OS that matches none of the three throws before anything
        // is launched.
        if (OS.isMacOS())
        {
            command = new String[] { "open", addArg };
        }
        else if (OS.isWinOS())
        {
            // The URL handler in url.dll opens addArg with its associated Windows program; each
            // argument is a separate array element and no shell is involved.
            command = new String[] { "rundll32", "url.dll,FileProtocolHandler", addArg };
        }
        else if (OS.isLinuxOS())
        {
            // KDE sessions use kfmclient exec; any other Linux desktop falls back to gnome-open.
            if(OS.isKDESession())
            {
                command = new String[] { "kfmclient", "exec", addArg };
            }
            else
            {
                // default linux behaviuor
                command = new String[] { "gnome-open", addArg };
            }
        }
        else
        {
            throw new IllegalStateException("Unrecognized OS");
        }
        runShellAsync(command);
        logger.debug("callExternal exited");
    }

    /**
     * Depth first: each subdirectory is emptied before its own delete, because File.delete does
     * not remove a non-empty directory. f itself is kept, and failed deletes are ignored.
     */
    public static void clearDir(File f)
    {
        File[] flist = f.listFiles();
        for (int i = 0; i < flist.length; i++)
        {
            File delf = flist[i];
            if (delf.isDirectory())
            {
                clearDir(delf);
            }
            delf.delete();
        }
    }

    public static boolean fileExists(String f)
    {
        if (f == null || f == "")
        {
            return false;
        }
        File fil = new File(f);
        return fil.exists();
    }

    /**
     * Compares abstract pathnames, not canonical files, so "a/../b" and "b", or a relative and an
     * absolute path to the same file, count as different. The comparison is case-insensitive on
     * Windows and case-sensitive on Unix.
     */
    public static boolean sameFiles(String f1, String f2)
    {
        if (f1 == null || f2 == null)
        {
            return false;
        }
        return new File(f1).compareTo(new File(f2)) == 0;
    }

    /**
     * Parses a string containing a list of file names separated by "\r\n",
     * optionally terminated by a NUL character. Entries starting with "file:"
     * are treated as URIs. Only files that exist are returned.
     * 
     * @param filesToParce: List of files encoded into string
     * @return List of File objects
     */
    public static List getFileList(String filesToParce)
    {
        // Only one trailing NUL is removed.
        if (filesToParce.length() > 0 && filesToParce.charAt(filesToParce.length() - 1) == '\0')
        {
            filesToParce = filesToParce.substring(0, filesToParce.length() - 1);
        }

        List tokens = StringParser.getTokens(filesToParce, "\r\n");
        ArrayList resList = new ArrayList(tokens.size());
        File f = null;
        String tmpPath = null;

        for (int i = 0, tSize = tokens.size(); i < tSize; i++)
        {
            tmpPath = (String) tokens.get(i);
            // The prefix match is case-sensitive, so a "FILE:" entry is treated as a plain path.
            if (tmpPath.startsWith(PROTOCOL_PREFIX_FILE))
            {
                try
                {
                    URI uri = new URI(tmpPath);
                    tmpPath = uri.isOpaque() ? uri.getSchemeSpecificPart() : uri.getPath();
                }
                catch (URISyntaxException e)
                {
                    logger.debug("failed to create URI for: " + tmpPath);
                    tmpPath = tmpPath.substring(PROTOCOL_PREFIX_FILE.length());
                    if (tmpPath.startsWith("//"))
                    {
                        tmpPath = tmpPath.substring(2);
                    }
                }
            }

            f = new File(tmpPath);
            // Missing files are logged and skipped, so the result can be shorter than the token
            // list or empty.
            if (f.exists())
            {
                resList.add(f);
            }
            else
            {
                logger.debug("following file was not found: " + f);
            }
        }

        logger.debug("found files: " + resList.size());
        return resList;
    }

    /**
     * Follows HTTP redirects manually, up to a fixed number of hops.
     */
    public static HttpURLConnection followRedirects(HttpURLConnection conn)
            throws IOException
    {
        // Redirects are counted from 0 and the check throws once the count reaches LIMIT, so five
        // hops are followed and a sixth redirect response throws.
        final int LIMIT = 5;

        int redirects = 0;
        boolean again = false;

        do
        {
            try
            {
                // Runs once per loop pass, so each redirect target also gets 5000 ms connect and
                // read timeouts.
                if (bJVM1_5Supported)
                {
                    if (setConnectTimeout == null)
                    {
                        setConnectTimeout = urlConnectClass.getMethod(
                                "setConnectTimeout", parmTypes);
                    }
                    if (setReadTimeout == null)
                    {
                        setReadTimeout = urlConnectClass.getMethod(
                                "setReadTimeout", parmTypes);
                    }

                    setConnectTimeout.invoke(conn, fiveSeconds);
                    setReadTimeout.invoke(conn, fiveSeconds);
                }

            }
            catch (NoSuchMethodException e)
            {
                // A JVM without these methods turns the attempt off for good; other reflection
                // failures are only logged, and the next call tries again.
                bJVM1_5Supported = false; // No 1.5!!!
                logger.debug(e, e);
            }
            catch (IllegalAccessException e)
            {
                logger.error(e, e);
            }
            catch (InvocationTargetException e)
            {
                logger.error(e, e);
            }

            // Automatic following is switched off for this connection so that each 3xx response
            // reaches the code below.
            conn.setInstanceFollowRedirects(false);

            again = false;

            // This call connects and sends the request; I/O failures propagate as IOException.
            int status = conn.getResponseCode();

            // Only 300-303 and 305 are followed; 304 and any other status, including 307 and 308,
            // end the loop and the connection is returned.
            if ((status >= 300) && (status <= 305) && (status != 304))
            {
                URL hit = conn.getURL();

                String loc = conn.getHeaderField("Location");

                URL tmpl_url = null;

                if (loc != null)
                {
                    tmpl_url = new URL(hit, loc);
                }

                // A missing Location header or a reached limit throws the unchecked
                // SecurityException rather than IOException.
                if (tmpl_url == null || redirects >= LIMIT)
                {
                    throw new SecurityException("illegal URL redirect");
                }

                again = true;

                // The new connection starts with default settings; a request method or request
                // properties set on the original are not carried over.
                URLConnection next = tmpl_url.openConnection();
                if (!(next instanceof HttpURLConnection))
                {
                    throw new IOException(conn.getURL()
                            + " redirected to non-http URL");
                }
                conn = (HttpURLConnection) next;

                ++redirects;
            }
        }
        while (again);

        if (!(conn instanceof HttpURLConnection))
        {
            throw new IOException(conn.getURL()
                    + " redirected to non-http URL");
        }

        return conn;
    }

    /**
     * Appends initialFileName's extension only when fileToCheck has none. ("report", "old.pdf")
     * gives "report.pdf", ("report.txt", "old.pdf") is unchanged, and ("report", "old") is
     * unchanged because "old" has no extension either.
     */
    public static String validateExtention(String fileToCheck,
            String initialFileName)
    {
        String ext = getExtention(fileToCheck);
        if (ext.equals(fileToCheck))
        {
            String suppExt = getExtention(initialFileName);
            if (!suppExt.equals(initialFileName))
            {
                return fileToCheck + "." + suppExt;
            }
        }
        return fileToCheck;
    }

    public static Font deriveFontForSize(Font font, float size)
    {
        if (font == null)
        {
            return null;
        }
        return deriveFont(font, font.getStyle(), size);
    }

    public static Font deriveFont(Font font, int style)
    {
        if (font == null)
        {
            return null;
        }
        return deriveFont(font, style, font.getSize());
    }

    /**
     * The font is rebuilt from four attributes only, so any other attribute of the source font is
     * dropped. Font.BOLD maps to WEIGHT_BOLD and Font.ITALIC to POSTURE_OBLIQUE, so BOLD | ITALIC
     * sets both.
     */
    public static Font deriveFont(Font font, int style, float size)
    {
        if (font == null)
        {
            return null;
        }
        HashMap attributes = new HashMap();
        attributes.put(TextAttribute.FAMILY, font.getFamily());
        attributes.put(TextAttribute.SIZE, new Float(size));
        attributes.put(TextAttribute.WEIGHT, (style & Font.BOLD) != 0 ? TextAttribute.WEIGHT_BOLD
                : TextAttribute.WEIGHT_REGULAR);
        attributes.put(TextAttribute.POSTURE, (style & Font.ITALIC) != 0 ? TextAttribute.POSTURE_OBLIQUE
                : TextAttribute.POSTURE_REGULAR);
        return new Font(attributes);
    }

    /**
     * Takes a comma-separated list; entries that are blank after trimming are skipped, so "" and "
     * , " are valid. Any entry containing '/', '.' or an inner space makes the whole list invalid:
     * "doc, pdf" passes, "doc,.pdf" and "d f" fail.
     */
    public static boolean isValidExtension(String exts)
    {
        StringTokenizer tokenizer = new StringTokenizer(exts, ",");
        while (tokenizer.hasMoreTokens())
        {
            String ext = tokenizer.nextToken().trim();
            if (ext.equals(""))
                continue;
            if ((ext.indexOf('/') != -1) || (ext.indexOf('.') != -1)
                    || (ext.indexOf(' ') != -1))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true at once when the configured archive path exists, and false when the prompt
     * returns null. A path that can neither be created nor already exists makes the method call
     * itself, which reads the archive location again and prompts again. A usable path is saved
     * through OptionManager for this login.
     */
    public static boolean checkArchivePath(String userLogin)
    {
        String archPath = GWCommandManager.getInstance(userLogin)
                .getArchiveLocation();
        if (!Utils.fileExists(archPath))
        {
            String path = DirPathDialog.getPath(archPath,
                    StringResources.PATH_TO_ARCHIVE_FOLDER,
                    StringResources.ENTER_PATH_TO_ARCHIVE_FOLDER_C);
            if (path != null)
            {
                File f = new File(path);
                // mkdirs returns false for a directory that already exists, so the fileExists
                // check also accepts an existing path.
                boolean success = f.mkdirs() || Utils.fileExists(path);
                if (!success)
                {
                    return checkArchivePath(userLogin);
                }
                else
                {
                    OptionManager.getInstance().setArchiveDir(path, userLogin);
                    return true;
                }
            }
            else
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Wraps a controller and command so that processCommand runs on whichever thread calls run;
     * both invokeCommand helpers build one.
     */
    static class CommandRunner implements Runnable
    {
        private MVCController controller;
        private Command command;

        public CommandRunner(MVCController cntrl, Command cmnd)
        {
            controller = cntrl;
            command = cmnd;
        }

        public void run()
        {
            controller.processCommand(command);
        }
    }

    private static class ShellStarter extends Thread
    {
        private String[] commands;

        public ShellStarter(String[] commands)
        {
            this.commands = commands;
        }

        /**
         * Starting the process is the only blocking step here. The two gobbler threads drain
         * stderr and stdout so the child does not stall on a full pipe, and an exec failure is
         * logged and shown in an error dialog.
         */
        public void run()
        {
            try
            {
                logger.debug("EXECUTING SHELL COMMAND: ");
                for(int i = 0; i < commands.length; i++){
                    logger.debug(commands[i]);
                }

                Process process = Runtime.getRuntime().exec(commands);
                // The program name labels each copied line, for example "PROCCESS: open OUTPUT>"
                // followed by the text.
                String commandName = commands[0];
                StreamGobbler errorGobbler  = new StreamGobbler(process.getErrorStream(), 
                        "PROCCESS: " + commandName + " ERROR");            
                StreamGobbler outputGobbler = new StreamGobbler(process.getInputStream(), 
                        "PROCCESS: " +commandName + " OUTPUT");
                errorGobbler.start();
                outputGobbler.start();
            }
            catch (IOException e)
            {
                logger.debug(e,e);         
                JOptionPane.showMessageDialog(null,e.getMessage(),StringResources.CANNOT_EXECUTE_SHELL_COMMAND_C,JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Copies each line of the stream to System.out, prefixed by type and ">", decoding with the
     * platform default charset, until the stream ends.
     */
    private static class StreamGobbler extends Thread
    {
        InputStream is;
        String type;

        StreamGobbler(InputStream is, String type)
        {
            this.is = is;
            this.type = type;
        }

        public void run()
        {
            try
            {
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);
                String line=null;
                while ( (line = br.readLine()) != null)
                    System.out.println(type + ">" + line);    
            }
            catch (IOException ioe)
            {
                ioe.printStackTrace();  
            }
        }
    }

    /**
     * Each check runs a /bin/sh child. The result is true if KDE_FULL_SESSION contains "true" or
     * GDMSESSION contains "kde", in any case since the output is lowercased; the second command
     * runs only when the first finds no match.
     */
    public static boolean isKDESession()
    {
        String[] command1 = {"/bin/sh", "-c", "echo $KDE_FULL_SESSION"};
        String[] command2 = {"/bin/sh", "-c", "echo $GDMSESSION"};
        return commandOutputContains(command1, "true") || 
               commandOutputContains(command2, "kde");
    }
    
    /**
     * Reads stdout to its end and lowercases each line before searching, so txt must be lowercase
     * to match; stderr is drained on a separate gobbler thread. On an error the method returns
     * whatever was found up to that point, and the finally block destroys the process in every
     * case.
     */
    private static boolean commandOutputContains(String[] commands, String txt)
    {
        boolean contains = false;
        Process proc = null;
        try
        {
            proc = Runtime.getRuntime().exec(commands);
            String commandName = commands[0];
            StreamGobbler errorGobbler = new StreamGobbler(proc.getErrorStream(), "PROCCESS: " + commandName + " ERROR");
            errorGobbler.start();
            InputStream is = proc.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line = null;
            while ((line = br.readLine()) != null)
                contains = contains || line.toLowerCase().indexOf(txt) != -1;
            // The error stream is read to its end before destroy closes it.
            errorGobbler.join();
        }
        catch (IOException | InterruptedException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (proc != null)
            {
                proc.destroy();
            }
        }
        return contains;
    }
}
