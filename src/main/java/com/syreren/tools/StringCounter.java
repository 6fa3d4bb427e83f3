/*
 * Walks the source tree under ROOT recursively, counting subdirectories and files whose names end
 * in "java", and totals the lines read from each such file. lookJavaFile recurses and hands each
 * matching file to loadFile. Both update shared static counters, and main logs them once the walk
 * finishes.
 */
package com.syreren.tools;

import com.syreren.utils.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.apache.log4j.Logger;

public class StringCounter {

	private static Logger logger = Logger.getLogger(StringCounter.class);

	/**
	 * This resolves to <working dir>/src/main/java/com, so the tool must be started from the project root.
	 */
	public static final String ROOT = Utils.USER_DIR + File.separator + "src" + File.separator + "main" +
			File.separator + "java" + File.separator + "com";
	
	private static int Dir_count = 0;
	private static int Java_files_count = 0;
	/**
	 * Despite the log text in main, this holds the number of lines read across all counted files.
	 */
	private static int TOTAL_COUNT = 0;
	
	/**
	 * This is the per-file line count. lookJavaFile zeroes it before each loadFile call, so the
	 * value it logs afterwards belongs to that file alone.
	 */
	private static int LINE_COUNT = 0;

	
	public static void main(String[] args) {
		
		lookJavaFile(ROOT);
		
		logger.debug("Dir count is - " + Dir_count + ",  java files - " + Java_files_count);
		logger.debug("");
		logger.debug("all strings count is - " + TOTAL_COUNT);

	}


	private static void lookJavaFile(String dir) {

		File f = new File(dir);
		String[] fileList = f.list();
		// File.list returns null when the path is not a readable directory, so that path adds
		// nothing to any counter.
		if (fileList == null) {
			logger.debug("cannot list - " + dir);
			return;
		}
		int fileLen = fileList.length;

		for (int i = 0; i < fileLen; i++) {

			// Skip CVS metadata directories
			if (fileList[i].equals("CVS")) {
				continue;
			}

			String curFileName = dir + "/" + fileList[i];

			File curF = new File(curFileName);

			// The root passed in by main is never counted in Dir_count, only the directories below
			// it. The suffix test that follows has no dot, so any name ending in those four
			// letters counts.
			if (curF.isDirectory()) {
				Dir_count++;
				lookJavaFile(curFileName);
			} else if (curFileName.endsWith("java")) {
				
				logger.debug("file - " + curFileName);
				
				Java_files_count++;
				LINE_COUNT = 0;
				
				loadFile(curFileName);
				
				logger.debug("lines - " + LINE_COUNT);
			}
		}
	}

	private static void loadFile(String fileName) {

		try (BufferedReader inputStream = new BufferedReader(new FileReader(fileName))) {

			String line = null;

			// If a read fails partway, the lines counted so far stay in both counters and the
			// error is only logged.
			while ((line = inputStream.readLine()) != null) {
				TOTAL_COUNT++;
				LINE_COUNT++;
			}

		} catch (FileNotFoundException e) {
			logger.debug(e);
		} catch (IOException e) {
			logger.debug(e);
		}
	}
}
