/*
 * Scans the application source tree for loadString calls whose argument is a single string
 * literal, and writes each literal to the properties file as a key mapped to itself. main starts a
 * recursive directory walk, each Java file is read whole into memory, and lookForString repeatedly
 * finds the next call in that text. Keys collect in the static newProperties table, so a literal
 * repeated in many files is stored once. The static counters and current file name only feed
 * console messages.
 */
package com.syreren.tools;

import com.syreren.utils.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Scans all application java files for StringResources.loadString(...) invocations.
 * String constants found inside method arguments are written to <code>GWClient.properties</code>
 * file, each entry with value equal to the key.
 *
 */
public class StringBundleBuilder {
	
	private static final String LOOKING_STRING = "StringResources.loadString(";
	
	public static String fileseparator = File.separator;
	public static String ROOT = Utils.USER_DIR + fileseparator +"src"+fileseparator+"main"+fileseparator+"java"+fileseparator+
	    "com"+fileseparator+"novell"+fileseparator+"gw"+fileseparator+"jclient"+fileseparator+"application";
	public static String PROPERTIES = ROOT  + fileseparator + "resources" + fileseparator +"GWClient.properties";
	
	private static int Dir_count   = 0;
	private static int Java_files_count = 0;
	private static String shortFileName;
	
	static Properties newProperties = new Properties();

	/**
	 * Creates new properties by finding constants in {@link #LOOKING_STRING} invocations.
	 * @param  commands
	 */
	public static void main(String[] commands) {
		
	    findResourceInJavaFile(ROOT);
	    
	    System.out.println("Dir count is - "+Dir_count+",  java files - "+Java_files_count+
				"\nfound new entries - " + newProperties.size());
	    
	    try{
			File propertiesFile = new File(PROPERTIES);
			OutputStream outPropertiesStream = null;			
			
			// FileOutputStream truncates an existing file, so the file ends up holding only the
			// entries found in this scan.
			if (propertiesFile.exists()){
				outPropertiesStream = new FileOutputStream(PROPERTIES);				
			}
			else{
				propertiesFile.createNewFile();
				outPropertiesStream = new FileOutputStream(propertiesFile);
			}			

			newProperties.store(outPropertiesStream, "header");
			outPropertiesStream.close();		
	    }
	    catch( Exception ex ){
	    	// Any exception, including one raised while storing, ends up in this single message.
	    	System.out.println("File not found - "+PROPERTIES);
	    }
	    

	}
	
	
	/**
	 * Gets appl tree directory and looks for java files 
	 * 
	 * @param dir
	 */
	private static void findResourceInJavaFile( String dir){ 				
		  		
		String [] _currFile = (new File(dir)).list();
		if (_currFile == null){
			System.out.println("Directory not readable - "+dir);
			return;
		}

		int size = _currFile.length;
				
		for (int i = 0; i < size; i++){
			
			String fileName = _currFile[i];
			
			// Version control folders are skipped at every depth.
			if ( fileName.equals("CVS")){
				continue;
			}
			
			String _currDir = dir + "/" + fileName;
			
			if ( (new File(_currDir)).isDirectory() ){
				Dir_count++;
		        findResourceInJavaFile(_currDir);
			}
		  	else{
		  		// Names must end in java, and this builder's own source is excluded so its
		  		// LOOKING_STRING constant is not scanned as a call.
		  		if ( _currDir.endsWith("java") && !_currDir.endsWith("StringBundleBuilder.java")){
		  			Java_files_count++;
		  			loadFile(_currDir);
		  		}
		  	}
		}  //for cycle
	}
	
	/** 
	 * load java file in file buffer and run check  
	 * 
	 * @param fileName
	 */
	private static void loadFile(String fileName)		
	{
		// Keeps the path from the first "com" onward, used only in console messages.
		shortFileName = fileName.substring(fileName.indexOf("com") );
		StringBuffer sbuf = new StringBuffer();
		try 
		{			
			BufferedReader in = new BufferedReader(new FileReader(fileName));
			char[] buffer = new char[1000];
			int read = -1;
			while ((read = in.read(buffer)) > 0) 
			{
				sbuf.append(buffer, 0, read);
			}
			in.close();
		}
		catch (Exception e) 
		{		
			// A read failure is printed, and whatever text was read so far is still scanned.
			e.printStackTrace();
		}
		
		lookForString(new String(sbuf));		
	}
	
	
	/** 
	 * Look for string				
	 */
	private static void lookForString(String content)		
	{
		int lookingIndex = content.indexOf(LOOKING_STRING);
		
		if (lookingIndex < 0) 
		{
			return; 			//no more invocations
		}
		
		String substring = content.substring(lookingIndex);
        int closeIndex = 0;
        
		substring = substring.substring(LOOKING_STRING .length());
		
		if (substring.length() == 0)
		{
			return;					
		}

		// Only a literal directly after the parenthesis counts; a variable or constant argument is
		// reported and skipped.
		if (substring.charAt(0) == '"'){	
			substring = substring.substring(1); // remove first "
			int quoteIndex = substring.indexOf('"');
			// Skips escaped quotes: in a\"b") the quote at index 2 follows a backslash, so the
			// search moves on to index 4, and the key keeps the backslash.
			while (quoteIndex > 0 && substring.charAt(quoteIndex - 1) == '\\'){
				quoteIndex = substring.indexOf('"', quoteIndex + 1);
			}
			// The literal must be followed immediately by ")", so a concatenation such as "a" + b
			// is rejected; an empty literal gives index 0 and is reported as well.
			closeIndex = (quoteIndex >= 0 && substring.startsWith(")", quoteIndex + 1)) ? quoteIndex : 0;
			
			if ( closeIndex > 0){
				
			  String newKey = substring.substring(0, closeIndex);			  
			  newProperties.put(newKey, newKey);
			  
			  System.out.println("New STRING WAS ADDED : " + newKey);
			}
			else	// something wrong
			{
				System.out.println("Something incorrect in file - "+shortFileName);
			}
		}
		else 
		{
			System.out.println("Something incorrect in file - "+shortFileName);
		}
		
		// For "Ok") the close index is 2, so the scan resumes at the ")"; with index 0 it resumes
		// one character on, and each call found adds one stack frame.
		lookForString(substring.substring( closeIndex+ 1));
	}
	
}
